/*
 * These callbacks let a presenter hand the home page its card list, materials and sample face
 * photos. They also report whether a photo loaded, together with that photo's bitmap.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.graphics.Bitmap;

import com.normelor.loveprint.bean.FaceScanBean;
import com.normelor.loveprint.bean.HomeMaterialBean;
import com.velvolor.common.tools.FacePhoto;

import java.util.List;

/**
 * The home page as its presenters see it: the feature cards, the materials and the sample face
 * photos.
 */
public interface MainView {
    void showFaceScanList(List<FaceScanBean> beans);

    void showMaterials(List<HomeMaterialBean> data);

    void showFacePhotos(List<FacePhoto> beans);

    void onPhotoLoaded(boolean isSuccess, Bitmap photo);
}
