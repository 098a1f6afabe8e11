/*
 * Turns a stock SeekBar upright by swapping width and height at measure and size time and by
 * rotating the canvas before the stock drawing runs. Touches are mapped by hand from the y
 * position to a progress value. Both progress setters call onSizeChanged again so the stock thumb
 * layout is redone for the rotated size.
 */
package com.normelor.loveprint.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright: the bottom is 0, the top is the maximum.
 */
public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The swapped arguments make SeekBar lay out as if it were horizontal, with its length
        // equal to this view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The parent is measured with the specs swapped, and then the measured size is flipped
        // back to stand upright.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 and shifting by the height brings the horizontal drawing back inside the
        // view, with its start at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                if (height > 0) {
                    // The touch is measured from the bottom padding edge. Example: height 220,
                    // padding 10 on each side and y 60 give 150 of 200, which is 0.75, so progress
                    // 75 when the maximum is 100.
                    float fromBottom = getHeight() - getPaddingBottom() - event.getY();
                    int progress = Math.round(getMax() * Math.max(0f, Math.min(1f, fromBottom / height)));
                    setProgressFromUser(progress);
                }
                break;
            default:
                break;
        }
        // Every event is consumed, including the actions not handled above.
        return true;
    }

    /**
     * Sets the progress as a user's touch would, so listeners hear fromUser = true.
     */
    public void setProgressFromUser(int progress) {
        // Equal values are skipped, so there is no redundant relayout or listener call.
        if (progress != getProgress()) {
            super.setProgress(progress);
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
    }
}
