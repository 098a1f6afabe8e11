/*
 * Shows a non-cancelable retention dialog after a shoot or adjust step and reports the user's
 * choice. show() packs type, action and source into the arguments; initData reads them, bumps a
 * stored per-type show counter and logs a show event with that count, a function name and an entry
 * page. Either button dismisses the dialog, logs a quit or continue event with the same fields and
 * forwards the choice to the listener set through setListener.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.normelor.base.framework.BaseDialogFragment;
import com.normelor.loveprint.R;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.EventTracker;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class TakePhotoRetainDialogFragment extends BaseDialogFragment {
    private int type;
    private String action;
    private String from;
    private int shootCount;
    private String popupShowCount;
    private String functionItem;
    private String pageEntrance;

    private OnRetainListener listener;

    /**
     * setCancelable(false) leaves the two buttons as the only way to close the dialog; the
     * listener is read only on click, so setting it on the returned fragment after show still
     * works.
     */
    public static TakePhotoRetainDialogFragment show(FragmentManager fm, int type, String action, String from) {
        TakePhotoRetainDialogFragment fragment = new TakePhotoRetainDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_TYPE", type);
        bundle.putString("EXTRA_ACTION", action);
        bundle.putString("EXTRA_FROM", from);
        fragment.setArguments(bundle);
        fragment.setCancelable(false);
        fragment.show(fm, "TakePhotoRetainDialogFragment");
        VdsAgent.showDialogFragment(fragment, fm, "TakePhotoRetainDialogFragment");
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_take_photo_retain;
    }

    @Override
    public void initViews(View view) {

    }

    /**
     * Maps an action to the name sent as functionItem; any action not listed returns null, which
     * is then sent as is.
     */
    private static String resolveActionName(String action) {
        switch (action) {
            case "ACTION_TAKE_PHOTO":
                return "AllShoot";
            case "ACTION_ANIMAL_PREDICT":
                return "AnimalPredict";
            case "ACTION_REJUVENATION_SHUTTER":
                return "Rejuvenation";
        }
        return null;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing type falls back to 1, the shoot variant.
            type = arguments.getInt("EXTRA_TYPE", 1);
            action = arguments.getString("EXTRA_ACTION", "");
            from = arguments.getString("EXTRA_FROM", "");
        } else {
            type = 1;
        }

        functionItem = resolveActionName(action);

        // Each type keeps its own stored count, incremented before it is logged: a stored 2
        // becomes 3, is saved and sent as "3". Any type other than 1 or 2 leaves the count and
        // pageEntrance unset.
        switch (type) {
            case 1:
                shootCount = AppPrefs.getTakePhotoRetainTimes();
                shootCount++;
                AppPrefs.setTakePhotoRetainTimes(shootCount);
                popupShowCount = String.valueOf(shootCount);
                // Only ACTION_TAKE_PHOTO reports "AllShoot"; every other action reports
                // "SingleShoot".
                pageEntrance = TextUtils.equals(action, "ACTION_TAKE_PHOTO") ? "AllShoot" : "SingleShoot";
                break;
            case 2:
                shootCount = AppPrefs.getAdjustRetainTimes();
                shootCount++;
                AppPrefs.setAdjustRetainTimes(shootCount);
                popupShowCount = String.valueOf(shootCount);
                // pageEntrance takes the caller's from value.
                pageEntrance = TextUtils.equals(from, "CommonAlbum") ? "CommonAlbum" : from;
                break;
        }

        // Event names follow type: 1 uses the Shoot names, any other value the Adjust names.
        EventTracker.track(type == 1 ? "ShootRetentionPopupShow" : "AdjustShootRetentionPopupShow", new String[]{
                "PopupShowCount", popupShowCount,
                "functionItem", functionItem,
                "pageEntrance", pageEntrance
        });
    }

    @Override
    public void initListeners(View view) {

    }

    @OnClick({R.id.tv_check, R.id.tv_continue})
    public void onBtnClick(View v) {
        // The dialog is dismissed first, then the event is logged and the listener, if set,
        // notified.
        dismissAllowingStateLoss();

        switch (v.getId()) {
            case R.id.tv_check:
                EventTracker.track(type == 1 ? "ShootRetentionPopupQuit" : "AdjustShootRetentionPopupQuit", new String[]{
                        "PopupShowCount", popupShowCount,
                        "functionItem", functionItem,
                        "pageEntrance", pageEntrance
                });

                if (listener != null)
                    listener.onQuit();

                break;
            case R.id.tv_continue:
                EventTracker.track(type == 1 ? "ShootRetentionPopupContinue" : "AdjustShootRetentionPopupContinue", new String[]{
                        "PopupShowCount", popupShowCount,
                        "functionItem", functionItem,
                        "pageEntrance", pageEntrance
                });

                if (listener != null)
                    listener.onContinue();

                break;
        }
    }

    public void setListener(OnRetainListener listener) {
        this.listener = listener;
    }

    /**
     * onQuit answers the tv_check button and onContinue the tv_continue button.
     */
    public interface OnRetainListener {
        void onQuit();

        void onContinue();
    }
}
