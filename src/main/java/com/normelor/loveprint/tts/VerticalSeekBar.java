/*
 * Draws the slider by hand and turns touches into a progress value between 0 and maxProgress.
 * thumbTop maps progress to the thumb's top edge. onDraw uses that edge both to split the track
 * and to place the thumb, and getLocationY reports it in parent coordinates. onTouchEvent does the
 * reverse mapping from the touch y and stores the result through setProgress, so it is clamped. It
 * then calls the listener: started and changed on down, changed on move, and changed and stopped
 * on up or cancel. The size setters take dp and convert them with the display density.
 */
package com.normelor.loveprint.tts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical slider drawn by hand: 0 at the bottom, the maximum at the top, a thumb drawable on a
 * track whose part below the thumb has the selected colour.
 */
public class VerticalSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Progress is clamped against the maximum in force when setProgress runs; changing the maximum
     * later leaves the stored progress as it was until the next setProgress.
     */
    private int maxProgress = 100;
    private int progress;
    private Drawable thumb;
    /**
     * The defaults are raw pixels; only setThumbSize converts from dp.
     */
    private int thumbWidth = 26;
    private int thumbHeight = 26;
    /**
     * Used as the stroke width of both track segments; the default is in pixels until
     * setmInnerProgressWidth converts a dp value.
     */
    private int mInnerProgressWidth = 12;
    private int unSelectColor = 0xFFC9CDD1;
    private int selectColor = 0xFFFF7C3C;
    private OnSlideChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamps to [0, maxProgress]; with maxProgress 100, an input of 130 stores 100 and an
        // input of -5 stores 0.
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setThumb(int resId) {
        thumb = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    /**
     * Takes dp and truncates after scaling: at density 2.0, 13 becomes 26 pixels, and at density
     * 1.5 it becomes 19 (19.5 cut down).
     */
    public void setThumbSize(int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        thumbWidth = (int) (width * density);
        thumbHeight = (int) (height * density);
        invalidate();
    }

    public void setmInnerProgressWidth(int width) {
        mInnerProgressWidth = (int) (width * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setUnSelectColor(int color) {
        unSelectColor = color;
        invalidate();
    }

    public void setSelectColor(int color) {
        selectColor = color;
        invalidate();
    }

    public void setOnSlideChangeListener(OnSlideChangeListener listener) {
        this.listener = listener;
    }

    /** Top of the thumb within the view. */
    private int thumbTop() {
        // The travel is the view height minus the thumb height, never below 0. Example: height 226
        // and thumb 26 give range 200, and progress 25 of 100 gives 200 - 200*25/100 = 150.
        // Multiplying before dividing keeps integer precision.
        int range = Math.max(0, getHeight() - thumbHeight);
        // A non-positive maximum skips the division and parks the thumb at the bottom.
        return maxProgress <= 0 ? range : range - range * progress / maxProgress;
    }

    /** Top of the thumb in the parent's coordinates, where a tip beside the bar goes. */
    public int getLocationY() {
        // getY includes any translation, so the result follows the view if it is moved.
        return (int) getY() + thumbTop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cx = getWidth() / 2;
        // The track ends are inset by half a thumb, so at 0 or at the maximum the thumb centre
        // sits exactly on a track end.
        int top = thumbHeight / 2;
        int bottom = getHeight() - thumbHeight / 2;
        int thumbCenter = thumbTop() + thumbHeight / 2;
        paint.setStrokeWidth(mInnerProgressWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(unSelectColor);
        // The unselected colour runs from the top down to the thumb centre, and the selected
        // colour runs from the thumb centre to the bottom, so the filled part grows upward with
        // progress.
        canvas.drawLine(cx, top, cx, thumbCenter, paint);
        paint.setColor(selectColor);
        canvas.drawLine(cx, thumbCenter, cx, bottom, paint);
        if (thumb != null) {
            // The thumb is centred on the track horizontally and spans thumbHeight from thumbTop,
            // the same edge used for the split above.
            thumb.setBounds(cx - thumbWidth / 2, thumbTop(), cx + thumbWidth / 2, thumbTop() + thumbHeight);
            thumb.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets the touch pass on to other views.
        if (!isEnabled()) {
            return false;
        }
        // Kept at least 1 so the division below never divides by zero when the view is no taller
        // than the thumb.
        int range = Math.max(1, getHeight() - thumbHeight);
        // The distance of the touch above the lowest thumb centre. Example: height 226, thumb 26
        // and y 126 give 87, which is clamped to [0, 200]; then 87*100/200 = 43.5 rounds to 44.
        float fromBottom = getHeight() - thumbHeight / 2f - event.getY();
        int value = Math.round(Math.max(0, Math.min(range, fromBottom)) * maxProgress / range);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking over the gesture once the drag has started
                // here.
                getParent().requestDisallowInterceptTouchEvent(true);
                setProgress(value);
                if (listener != null) {
                    // Started always comes before the first changed, so a listener can set up
                    // before it handles values.
                    listener.onSlideStarted(this, progress);
                    listener.onSlideChanged(this, progress, getLocationY());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(value);
                if (listener != null) {
                    listener.onSlideChanged(this, progress, getLocationY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgress(value);
                if (listener != null) {
                    listener.onSlideChanged(this, progress, getLocationY());
                    listener.onSlideStopped(this, progress);
                }
                return true;
        }
        // Other actions, such as extra pointers, fall back to View's default handling.
        return super.onTouchEvent(event);
    }

    public interface OnSlideChangeListener {
        void onSlideStarted(VerticalSeekBar seekBar, int progress);

        /**
         * y is getLocationY(), the thumb's top in the parent's coordinates, for placing a tip
         * beside the bar.
         */
        void onSlideChanged(VerticalSeekBar seekBar, int progress, int y);

        void onSlideStopped(VerticalSeekBar seekBar, int progress);
    }
}
