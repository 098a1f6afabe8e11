/*
 * Adds ripple feedback to a TextView through one RippleEffect whose only XML setting is the circle
 * flag; color and corner clipping are not read here. initEffect wires the effect after
 * loadAttributes, onSizeChanged gives it the view bounds, touches move its hotspot and
 * drawable-state refreshes forward the pressed state. When the effect changes it calls
 * onEffectChanged, which invalidates the view, and the next draw paints the ripple.
 */
package com.zentetec.common.ui.widget.ripple;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velvolor.common.tools.RippleEffect;
import com.zentetec.common.R;

public class RippleTextView extends TextView implements RippleEffect.Callback {
    public boolean buttonCircle;
    public RippleEffect effect;
    /**
     * Checked on draw, touch and state refresh only; flipping it does not invalidate the view.
     */
    public boolean effectEnabled = true;

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initEffect depends on buttonCircle, so attributes must be read first.
        loadAttributes(context, attrs);
        initEffect();
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleEffect);
        buttonCircle = a.getBoolean(R.styleable.RippleEffect_buttonCircle, false);
        a.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // View.draw calls dispatchDraw after onDraw, so the ripple is drawn over the text rather
        // than under it.
        if (effect != null && effectEnabled) effect.draw(canvas);
        super.dispatchDraw(canvas);
    }

    public RippleEffect getEffect() {
        return effect;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.effect != null) {
            // Without these bounds the effect has no size to draw in; they follow every resize.
            this.effect.setBounds(0, 0, w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Only down and move update the hotspot; up and cancel leave it at the last touched
            // point.
            if (effect != null && effectEnabled) effect.setHotspot(event.getX(), event.getY());
        }
        return result;
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        // Forwards states such as pressed so the effect can start or end the ripple.
        if (this.effect != null && effectEnabled) this.effect.setState(getDrawableState());
    }

    @Override
    public void setBackgroundDrawable(Drawable d) {
        super.setBackgroundDrawable(d);
        // Any later background becomes the mask; the one set from XML during construction arrives
        // while effect is still null and is skipped.
        if (getBackground() != null && effect != null) effect.setMask(getBackground());
    }

    public void setEffectEnabled(boolean effectEnabled) {
        this.effectEnabled = effectEnabled;
    }

    public void setMask(int resMaskResId) {
        Resources res = getContext().getResources();
        // Valid after construction, since initEffect always assigns effect.
        effect.setMask(res.getDrawable(resMaskResId));
    }

    public void setMask(Drawable mask) {
        effect.setMask(mask);
    }

    @Override
    public void onEffectChanged(RippleEffect effectInstance) {
        invalidate();
    }

    public final void initEffect() {
        effect = new RippleEffect(getContext());
        effect.setCallback(this);
        effect.setCircle(buttonCircle);
        // Forces software rendering for the whole text view.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
