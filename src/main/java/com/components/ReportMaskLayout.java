/*
 * A clickable FrameLayout that stacks three children: a full-size image for the blurred photo, a
 * translucent black shade, and a centred unlock button. setup stores the result bean and mask type
 * for callers, setBlurBitmap fills the image, and setWatchAdBtnOnClickListener wires the button.
 */
package com.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.normelor.loveprint.bean.face.BaseFaceResultBean;

/**
 * Covers a locked effect: the photo blurred, and a "watch a video to unlock" button.
 */
public class ReportMaskLayout extends FrameLayout {

    public final ImageView blurView;
    public final TextView watchAdBtn;
    public BaseFaceResultBean resultBean;
    public int maskType;

    public ReportMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the mask is clickable, it takes touches itself, so they do not reach the locked
        // content below.
        setClickable(true);
        blurView = new ImageView(context);
        blurView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(blurView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View shade = new View(context);
        // Children draw in the order they are added, so the shade sits over the photo and the
        // button over both.
        shade.setBackgroundColor(0x99000000);
        addView(shade, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        watchAdBtn = new TextView(context);
        watchAdBtn.setText(R.string.photo_report_watch_ad);
        watchAdBtn.setTextSize(20);
        watchAdBtn.setTextColor(Color.WHITE);
        watchAdBtn.setBackgroundColor(0xFFE53935);
        watchAdBtn.setGravity(Gravity.CENTER);
        // The padding is in pixels, not dp.
        watchAdBtn.setPadding(48, 24, 48, 24);
        addView(watchAdBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setup(BaseFaceResultBean resultBean, int maskType) {
        this.resultBean = resultBean;
        this.maskType = maskType;
    }

    /**
     * Shows the photo shrunk to a sixteenth and stretched back, which blurs it.
     */
    public void setBlurBitmap(Bitmap bitmap) {
        // A null bitmap leaves the previous image in place.
        if (bitmap == null) return;
        // Each side is divided by 16 and held to at least 1, so 1080x1920 becomes 67x120;
        // filtering on both scalings softens the enlarged result.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 16),
                Math.max(1, bitmap.getHeight() / 16), true);
        blurView.setImageBitmap(Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true));
    }

    public void setWatchAdBtnOnClickListener(OnClickListener listener) {
        watchAdBtn.setOnClickListener(listener);
    }
}
