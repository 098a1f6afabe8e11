/*
 * Declares the map operations that callers use, all expressed in AMap 2D SDK types. They cover
 * zoom and camera control, adding markers, text, shapes and tile overlays, the my-location
 * display, registering event listeners, display settings, and host lifecycle calls. Most methods
 * declare the checked RemoteException, so calls to them must be wrapped or rethrown. The zoom
 * getters, several setters, getHandler, recycle, getMapBounds and the lifecycle methods do not
 * declare it.
 */
package com.velvolor.common.tools;

import android.location.Location;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.GroundOverlay;
import com.amap.api.maps2d.model.GroundOverlayOptions;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.maps2d.model.Text;
import com.amap.api.maps2d.model.TextOptions;
import com.amap.api.maps2d.model.TileOverlay;
import com.amap.api.maps2d.model.TileOverlayOptions;

import java.util.List;

/**
 * Some getter and setter pairs differ in checked exceptions. getLogoPosition, isTrafficEnabled and
 * getMyLocation declare RemoteException, but their setters do not.
 */
public interface MapDelegate {

    /**
     * 对地图缩放
     */
    void setZoomLevel(float zoomLevel) throws RemoteException;

    /**
     * 获取当前地图缩放级别
     */
    float getZoomLevel();

    /**
     * 获取当前地图所能缩放的最大级别
     */
    float getMaxZoomLevel();

    /**
     * 获取当前地图所能缩放的最小级别
     */
    float getMinZoomLevel();

    /**
     * 是否允许地图缩放手势
     */
    void setZoomGesturesEnabled(boolean enabled);

    /**
     * Adds a GroundOverlay to the map.
     */
    GroundOverlay addGroundOverlay(GroundOverlayOptions groundOverlayOptions) throws RemoteException;

    /**
     * Adds a Marker to the map.
     */
    Marker addMarker(MarkerOptions options) throws RemoteException;

    /**
     * Adds a Text to the map.
     */
    Text addText(TextOptions options) throws RemoteException;

    /**
     * Adds a Polygon to the map.
     */
    Polygon addPolygon(PolygonOptions options) throws RemoteException;

    /**
     * Adds a Polyline to the map.
     */
    Polyline addPolyline(PolylineOptions options) throws RemoteException;

    /**
     * Adds a Circle to the map.
     */
    Circle addCircle(CircleOptions options) throws RemoteException;

    /**
     * Adds a TileOverlay to the map.
     */
    TileOverlay addTileOverlay(TileOverlayOptions options) throws RemoteException;

    /**
     * Returns the projection between screen and map coordinates.
     */
    Projection getProjection() throws RemoteException;

    /**
     * 获取UiSettings类，用来对地图上的ui进行设置
     */
    UiSettings getUiSettings() throws RemoteException;

    /**
     * Takes the SDK's LocationSource, which feeds the my-location display switched by
     * setMyLocationEnabled and styled by setMyLocationStyle.
     */
    void setLocationSource(LocationSource source) throws RemoteException;

    void setMyLocationStyle(MyLocationStyle myLocationStyle) throws RemoteException;

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    boolean isMyLocationEnabled() throws RemoteException;

    /**
     * Takes an SDK CameraUpdate. moveCamera applies it directly, while the animate variants below
     * move the camera to it over time.
     */
    void moveCamera(CameraUpdate camera) throws RemoteException;

    void animateCamera(CameraUpdate update) throws RemoteException;

    /**
     * The duration is given in milliseconds. The SDK's CancelableCallback reports whether the
     * animation finished or was cancelled.
     */
    void animateCameraWithDuration(CameraUpdate update, long durationMs, AMap.CancelableCallback callback) throws RemoteException;

    void animateCameraWithCallback(CameraUpdate update, AMap.CancelableCallback callback) throws RemoteException;

    /**
     * This ends a camera animation started through one of the animate methods above.
     */
    void stopAnimation() throws RemoteException;

    /**
     * Each listener setter takes one SDK callback interface and declares RemoteException, so
     * registration code needs exception handling.
     */
    void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) throws RemoteException;

    void setOnMapTouchListener(AMap.OnMapTouchListener listener) throws RemoteException;

    void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener listener) throws RemoteException;

    void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) throws RemoteException;

    void setOnMarkerDragListener(AMap.OnMarkerDragListener listener) throws RemoteException;

    void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) throws RemoteException;

    void setOnInfoWindowClickListener(AMap.OnInfoWindowClickListener listener) throws RemoteException;

    void setOnMapLongClickListener(AMap.OnMapLongClickListener listener) throws RemoteException;

    void setOnMapClickListener(AMap.OnMapClickListener listener) throws RemoteException;

    /**
     * The load listener is registered like the others, through a call that declares
     * RemoteException.
     */
    void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) throws RemoteException;

    /**
     * 清除缓存，完成后通知回调
     */
    void removeCache(AMap.OnCacheRemoveListener listener) throws RemoteException;

    /**
     * 获取地图在当前缩放级别下每个像素点所对应的实际距离：米/像素点
     */
    float getScalePerPixel();

    /**
     * 修改地图的显示模式
     *
     * @param displayMode 地图的显示模式
     */
    void setMapDisplayMode(int displayMode);

    /**
     * 获取地图的显示模式
     */
    int getMapDisplayMode();

    /**
     * Unlike setZoomGesturesEnabled, this gesture toggle declares RemoteException.
     */
    void setRotateGesturesEnabled(boolean enabled) throws RemoteException;

    /**
     * 在地图上显示室内信息
     *
     * @param enabled 地图上是否显示室内信息的标识;true 在地图上显示室内信息  false不显示
     */
    void setIndoorEnabled(boolean enabled);

    /**
     * 获取地图屏幕内所有的marker
     */
    List<Marker> getMapScreenMarkers() throws RemoteException;

    /**
     * 获取地图的相机位置
     */
    CameraPosition getCameraPosition() throws RemoteException;

    /**
     * 重新加载地图
     */
    void reloadMap() throws RemoteException;

    /**
     * 设置logo位置
     */
    void setLogoPosition(int position);

    /**
     * 获取logo位置
     */
    int getLogoPosition() throws RemoteException;

    /**
     * 设置地图Overlay纹理刷新帧率
     */
    void setRenderFps(int fps) throws RemoteException;

    /**
     * 设置地图截屏回调接口
     */
    void setOnMapScreenShotListener(AMap.OnMapScreenShotListener onMapScreenShotListener);

    /**
     * 根据图层对应的tag标识，移除对应的overlay
     */
    boolean removeOverlayByTag(String tag) throws RemoteException;

    /**
     * Returns an android.os.Handler, and callers can post work through it.
     */
    Handler getHandler();

    /**
     * Declared separately from destroy, and neither one declares a checked exception.
     */
    void recycle();

    /**
     * The custom style is passed as a single String.
     */
    void setCustomMapStyle(String style) throws RemoteException;

    /**
     * Map types are plain ints, read and written by this getter and setMapType below.
     */
    int getMapType();

    void setMapType(int mapType);

    /**
     * 设置是否显示交通流量
     */
    void setTrafficEnabled(boolean enabled);

    /**
     * The getter declares RemoteException although setTrafficEnabled does not.
     */
    boolean isTrafficEnabled() throws RemoteException;

    /**
     * This toggles the scale control and declares no checked exception, like setCompassEnabled's
     * neighbours in the UI group.
     */
    void setScaleControlsEnabled(boolean enabled);

    /**
     * 获取当前地图可视范围的地理边框参数
     */
    LatLngBounds getMapBounds();

    /**
     * Returns an android.location.Location; setMyLocation below takes the same type without
     * declaring RemoteException.
     */
    Location getMyLocation() throws RemoteException;

    /**
     * onPause and onResume declare no checked exception, so they can be forwarded straight from
     * the host's lifecycle callbacks.
     */
    void onPause();

    void onResume();

    void destroy();

    /**
     * Declares RemoteException, unlike destroy just above.
     */
    void clear() throws RemoteException;

    void setMyLocation(Location location);

    /**
     * Returns the android View that hosts the map, and declares RemoteException.
     */
    View getView() throws RemoteException;

    /**
     * This compass toggle declares RemoteException, as setRotateGesturesEnabled does.
     */
    void setCompassEnabled(boolean enabled) throws RemoteException;
}
