// Stand-in for ImmersionBar (com.gyf.immersionbar): the served 3.x is AndroidX-only, so this small
// version works with support-library fragments and activities. It makes the status bar
// transparent, sizes status-bar views, pads title bars and sets the dark status-bar font.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class ImmersionBar {
    private final Activity activity;
    private final Window window;
    private final View root;
    private boolean keyboardEnable;
    private boolean darkFont;
    private int statusBarViewId;
    private int titleBarId;

    private ImmersionBar(Activity activity, Window window, View root) {
        this.activity = activity;
        this.window = window;
        this.root = root;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow(), activity.getWindow().getDecorView());
    }

    public static ImmersionBar with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        Window window = activity.getWindow();
        if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
            window = ((DialogFragment) fragment).getDialog().getWindow();
        }
        View root = fragment.getView() != null ? fragment.getView() : window.getDecorView();
        return new ImmersionBar(activity, window, root);
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar statusBarView(int viewId) {
        statusBarViewId = viewId;
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        titleBarId = viewId;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    /** The alpha only matters on systems without a dark status-bar font, which this host is not. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        return statusBarDarkFont(isDarkFont);
    }

    public void init() {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkFont && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (statusBarViewId != 0) {
            View view = root.findViewById(statusBarViewId);
            if (view != null) {
                fitHeight(activity, view);
            }
        }
        // Only the top padding grows by the status-bar height here, and a tag keyed by the view id
        // stops a second init() from adding it again; ImmersionBar's titleBar also enlarges the
        // title bar's layout height by the same amount, so in this stub a title bar with a fixed
        // height loses that much of its content area.
        if (titleBarId != 0) {
            View title = root.findViewById(titleBarId);
            if (title != null && title.getTag(titleBarId) == null) {
                title.setTag(titleBarId, Boolean.TRUE);
                title.setPadding(title.getPaddingLeft(), title.getPaddingTop() + getStatusBarHeight(activity),
                        title.getPaddingRight(), title.getPaddingBottom());
            }
        }
    }

    public static void setStatusBarView(Fragment fragment, View view) {
        if (fragment.getActivity() != null) {
            fitHeight(fragment.getActivity(), view);
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static void fitHeight(Activity activity, View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        lp.height = getStatusBarHeight(activity);
        view.setLayoutParams(lp);
    }
}
