/*
 * Shows a non-cancelable dialog that promotes one of four features, picked by the funId argument,
 * while the guideType argument decides which preference flags get written and tags every analytics
 * report. showGuide packs both ints into the arguments, and initViews reads them back, defaulting
 * each to 1. From funId it picks the hint text, the mask images and an analytics label, then
 * starts the frame animation on the guide view; for feature 3 it also starts an endless cross-fade
 * between two masks. The open button saves the derived gender and posts a FaceScanBean and a
 * PopupClickEvent on the EventBus, while the close button posts only the PopupClickEvent.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.base.framework.BaseDialogFragment;
import com.normelor.loveprint.R;
import com.normelor.loveprint.R2;
import com.normelor.loveprint.bean.FaceScanBean;
import com.components.RoundSketchImageView;
import com.velvolor.common.tools.AnimatedGifDrawable;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.DisplayedImageAttrs;
import com.velvolor.common.tools.DrawableUtils;
import com.velvolor.common.tools.ImageDisplayListener;
import com.velvolor.common.tools.PopupClickEvent;
import com.velvolor.common.tools.RemoteConfig;
import com.velvolor.common.tools.ReportSink;
import com.velvolor.common.tools.ScaleHelper;
import com.velvolor.common.tools.ServiceLocator;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import java.util.Random;

import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;

public class MainPageGuideFragment extends BaseDialogFragment {
    /**
     * Argument keys shared by showGuide, which writes them, and initViews, which reads them.
     */
    private static final String GUIDE_TYPE = "GUIDE_TYPE";
    private static final String FUN_ID = "FUN_ID";
    @BindView(R2.id.iv_mask_off)
    public RoundSketchImageView ivMaskOff;
    @BindView(R2.id.iv_mask_on)
    public ImageView ivMaskOn;
    @BindView(R2.id.tv_open)
    public TextView tvOpen;
    /**
     * Holds the cross-fade set that is running now; each half cycle replaces it, so onDestroyView
     * can only reach the latest one.
     */
    public AnimatorSet animatorSet;
    public ObjectAnimator alphaAnimator;
    @BindView(R2.id.ly_guide)
    public ImageView mGuideView;
    @BindView(R2.id.tv_hint)
    public TextView tvHint;
    @BindView(R2.id.tv_guide_des)
    public TextView tvGuideDes;
    @BindView(R2.id.iv_bg)
    public ImageView mIvBg;
    /**
     * Sent as text in every report, and appended to flagKey and simpleClassName.
     */
    public int guideType;
    public int funId;
    /**
     * Analytics label for the feature; unknown funIds fall back to "Rejuvenation".
     */
    public String functionItem;
    /**
     * Either "man" or "woman", and only saved to AppPrefs when the open button is tapped.
     */
    public String gender;

    @Override
    public void initViews(View view) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives 1, the same value as the branch without arguments.
            guideType = args.getInt(GUIDE_TYPE, 1);
            funId = args.getInt(FUN_ID, 1);
        } else {
            guideType = 1;
            funId = 1;
        }
        // The lookup can return null; the check below then keeps the sex at 0.
        RemoteConfig.ConfigData config = (RemoteConfig.ConfigData) ServiceLocator.getInstance().getService(139, RemoteConfig.class);
        int kidGuideSex = 0;
        // Only feature 1 reads the configured guide sex. Other features, or a null config, leave
        // kidGuideSex at 0.
        if (config != null && funId == 1) {
            kidGuideSex = config.getKidGuideSex();
        }
        // Only a sex of 1 maps to "man". A sex of 0 or any other value gives "woman", so features
        // 2 to 4 always give "woman".
        gender = kidGuideSex == 1 ? "man" : "woman";
        // The defaults are feature 1's image and hint. A mask-on id of 0 means no second image,
        // and only feature 3 sets one.
        int guideMaskOffId = R.drawable.home_guide_fun1;
        int guideMaskOnId = 0;
        int stringId = R.string.home_guide_hint_fun1;
        boolean autoFade = false;
        switch (funId) {
            case 1:
                functionItem = "Rejuvenation";
                break;
            case 2:
                stringId = R.string.home_guide_hint_fun2;
                guideMaskOffId = R.drawable.home_guide_fun2;
                functionItem = "emoji";
                break;
            case 3:
                autoFade = true;
                stringId = R.string.home_guide_hint_fun3;
                guideMaskOffId = R.drawable.home_guide_fun3_off;
                guideMaskOnId = R.drawable.home_guide_fun3_on;
                functionItem = "AnimalPredict";
                break;
            case 4:
                guideMaskOffId = R.drawable.home_guide_fun4;
                stringId = R.string.home_guide_hint_fun4;
                functionItem = "PS";
                break;
            // An unknown funId, e.g. 7, keeps feature 1's image, hint and label, but 7 is still
            // sent in the posted events.
            default:
                functionItem = "Rejuvenation";
                break;
        }
        if (stringId > 0) {
            tvHint.setText(stringId);
        }
        // nextInt(10) yields 0..9, so the text runs from "90%" to "99%". For example, 7 gives
        // "97%", and a new value is drawn on every show.
        String percentString = (90 + new Random().nextInt(10)) + "%";
        tvGuideDes.setText(getString(R.string.home_guide_des, percentString));
        if (guideMaskOffId > 0) {
            // Feature 2 loads its image through the sketch view, with GIF decoding and rounded
            // corners; the other features set the resource directly.
            if (funId == 2) {
                ivMaskOff.setRadius(ScaleHelper.dpToPx(24.0f));
                ivMaskOff.setDisplayListener(new ImageDisplayListener() {
                    @Override
                    public void onDisplayStarted() {

                    }

                    @Override
                    public void onDisplayCanceled(CancelCause cause) {
                    }

                    @Override
                    public void onDisplayFailed(ErrorCause cause) {
                    }

                    @Override
                    public void onDisplayCompleted(Drawable drawable, ImageFrom from, DisplayedImageAttrs attrs) {
                        // The displayed drawable may be wrapped, so it is unwrapped before the GIF
                        // check, and only an AnimatedGifDrawable gets its loop count set to 65535.
                        Drawable draw = DrawableUtils.unwrap(ivMaskOff.getDrawable());
                        if (draw != null && draw instanceof AnimatedGifDrawable) {
                            ((AnimatedGifDrawable) draw).setLoopCount(65535);
                        }
                    }
                });
                // GIF decoding is switched on before displayResource so that this request uses it.
                ivMaskOff.getOptions().setDecodeGif(true);
                ivMaskOff.displayResource(guideMaskOffId);
            } else {
                ivMaskOff.setImageResource(guideMaskOffId);
            }
        }
        if (guideMaskOnId > 0) {
            ivMaskOn.setImageResource(guideMaskOnId);
        }
        // autoFade is true only for feature 3, whose two masks alternate.
        if (autoFade) {
            fadeMaskOnIn();
        }
        // The guide view's background must be an AnimationDrawable, or this cast throws; a missing
        // background is skipped.
        startGuideAnimation();
        // Type 1 marks the age guide shown and the rejuvenation guide as one to show, while types
        // 2 and 3 clear their flag. Any other type writes nothing.
        if (guideType == 1) {
            AppPrefs.markAgeGuideShown();
            AppPrefs.setShowRejuvenationGuide(true);
        } else if (guideType == 2) {
            AppPrefs.setShowRejuvenationGuide(false);
        } else if (guideType == 3) {
            AppPrefs.setShowCallShowGuide(false);
        }

        // Reports the show with guideType as text, e.g. index "2".
        ReportSink.report("HomepageRecPopup","index",""+guideType,"functionItem",functionItem);
    }

    @Override
    public void initListeners(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_page_guide;
    }

    @Override
    public String flagKey(int viewId) {
        // Appending guideType gives each guide type its own key, e.g. type 2 yields the base key
        // followed by "2".
        return super.flagKey(viewId) + guideType;
    }

    @Override
    public String simpleClassName() {
        return super.simpleClassName() + guideType;
    }

    @OnClick({R2.id.tv_open, R2.id.iv_close})
    public void onBtnClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismissAllowingStateLoss();

            EventBus.getDefault().post(new PopupClickEvent(funId,true));

            ReportSink.report("HomepageRecPopupClose","index",""+guideType,"functionItem",functionItem);

        } else if (id == R.id.tv_open) {
            dismissAllowingStateLoss();
            // Gender is saved only on open, before the FaceScanBean for this funId is posted.
            AppPrefs.setGuideSex(gender);
            EventBus.getDefault().post(new FaceScanBean(funId));

            EventBus.getDefault().post(new PopupClickEvent(funId,false));

            ReportSink.report("HomepageRecPopupTry","index",""+guideType,"functionItem",functionItem);
        }

    }

    @Override
    public void onDestroyView() {
        // Animators are cancelled before the views they target are released. The cross-fade's end
        // listener goes first, since cancel ends the set and the listener would start the next one.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        stopGuideAnimation();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        // The window attributes are changed after super.onStart. The dim is set to 0.74, and the
        // null checks skip this when there is no dialog or window.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window wnd = dialog.getWindow();
            if (wnd != null) {
                WindowManager.LayoutParams attributes = wnd.getAttributes();
                attributes.dimAmount = 0.74f;
                wnd.setAttributes(attributes);
            }
        }
    }

    public void startGuideAnimation() {
        AnimationDrawable guideDrawable = (AnimationDrawable) mGuideView.getBackground();
        if (guideDrawable != null) {
            guideDrawable.start();
        }
    }

    public void stopGuideAnimation() {
        AnimationDrawable guideDrawable = (AnimationDrawable) mGuideView.getBackground();
        if (guideDrawable != null) {
            guideDrawable.stop();
        }
    }

    // Cross-fades the masks; together with fadeMaskOnOut this repeats until onDestroyView.
    public final void fadeMaskOnIn() {
        // Mask-on fades 0→1 from 1000 to 2000 ms while mask-off fades 1→0 from 1500 to 2000 ms, so
        // the set ends at 2000 ms and starts fadeMaskOnOut.
        final ObjectAnimator alphaOn = ObjectAnimator.ofFloat(ivMaskOn, "alpha", 0f, 1f);
        alphaOn.setStartDelay(1000);
        alphaOn.setDuration(1000);
        final ObjectAnimator alphaOff = ObjectAnimator.ofFloat(ivMaskOff, "alpha", 1f, 0f);
        alphaOff.setDuration(500);
        alphaOff.setStartDelay(1500);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaOn, alphaOff);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fadeMaskOnOut();
            }
        });
        animatorSet.start();
    }

    public final void fadeMaskOnOut() {
        // Mask-on fades 1→0 from 1000 to 2000 ms while mask-off fades back 0→1 from 1000 to 1500
        // ms, so one full cycle of both halves takes 4000 ms.
        final ObjectAnimator alphaOn = ObjectAnimator.ofFloat(ivMaskOn, "alpha", 1f, 0f);
        alphaOn.setStartDelay(1000);
        alphaOn.setDuration(1000);
        final ObjectAnimator alphaOff = ObjectAnimator.ofFloat(ivMaskOff, "alpha", 0f, 1f);
        alphaOff.setDuration(500);
        alphaOff.setStartDelay(1000);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaOn, alphaOff);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fadeMaskOnIn();
            }
        });
        animatorSet.start();
    }

    /**
     * The dialog can't be cancelled by back or an outside tap, so only the two buttons close it.
     * It is shown under the tag "MainPageGuideFragment", and the same tag is passed to VdsAgent.
     */
    public static void showGuide(FragmentManager fm, int guideType,int funId) {
        MainPageGuideFragment dialog = new MainPageGuideFragment();
        Bundle args = new Bundle();
        args.putInt(GUIDE_TYPE, guideType);
        args.putInt(FUN_ID,funId);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        dialog.show(fm, "MainPageGuideFragment");
        VdsAgent.showDialogFragment(dialog, fm, "MainPageGuideFragment");
    }
}
