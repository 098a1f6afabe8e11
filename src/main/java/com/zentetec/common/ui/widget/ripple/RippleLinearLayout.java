/*
 * Gives a LinearLayout touch feedback by owning one RippleEffect, set up from XML attributes and
 * fed the view's size, touch position and drawable state. The constructor reads the attributes and
 * then builds the effect; onSizeChanged passes the bounds to it and stores the rectangle used for
 * optional rounded clipping. Each draw clips the canvas, paints the effect and then lets the
 * children draw over it. The effect reports changes through onEffectChanged, which invalidates the
 * view so the next frame repaints.
 */
package com.zentetec.common.ui.widget.ripple;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.velvolor.common.tools.RippleEffect;
import com.zentetec.common.R;

public class RippleLinearLayout extends LinearLayout implements RippleEffect.Callback {

    public boolean buttonCircle;
    public int rippleColor;
    public RippleEffect effect;
    /**
     * Gates drawing, hotspot updates and state forwarding; changing it does not redraw, so the
     * change shows at the next draw.
     */
    public boolean effectEnabled = true;
    /**
     * Corner radius in pixels; the -1 default from loadAttributes, or 0, turns clipping off.
     */
    public int rippleRoundRadius;
    /**
     * Set in onSizeChanged and used by clipRoundRect as the clip bounds.
     */
    public RectF rippleRect;

    public RippleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // loadAttributes must run first because initEffect reads buttonCircle and rippleColor.
        loadAttributes(context, attrs);
        initEffect();
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleEffect);
        buttonCircle = a.getBoolean(R.styleable.RippleEffect_buttonCircle, false);
        rippleColor = a.getColor(R.styleable.RippleEffect_rippleColor, 0x263E5061);
        rippleRoundRadius = a.getDimensionPixelSize(R.styleable.RippleEffect_rippleRoundRadius, -1);
        a.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Clipping comes before both the effect and super.dispatchDraw, so the ripple and the
        // children stay inside the rounded corners; the ripple is painted first, so children cover
        // it.
        clipRoundRect(canvas);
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
            this.effect.setBounds(0, 0, w, h);
        }
        rippleRect = new RectF(0, 0, w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (effect != null && effectEnabled)
                effect.setHotspot(event.getX(), event.getY());
        }
        return result;
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        if (this.effect != null && effectEnabled)
            this.effect.setState(getDrawableState());
    }

    @Override
    public void setBackgroundDrawable(Drawable d) {
        super.setBackgroundDrawable(d);
        // The View constructor applies an XML background before initEffect runs, so effect can
        // still be null here, and that first background is not passed on as the mask.
        if (getBackground() != null && effect != null)
            effect.setMask(getBackground());
    }

    public void setEffectEnabled(boolean effectEnabled) {
        this.effectEnabled = effectEnabled;
    }

    public void setMask(int resMaskResId) {
        Resources res = getContext().getResources();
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
        effect.setColor(rippleColor);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    // Clips drawing to a rounded rectangle when a corner radius is set
    public final void clipRoundRect(Canvas canvas) {
        if (rippleRoundRadius > 0) {
            Path clipPath = new Path();
            // For example, a 200x80 view with radius 12 clips to a 200x80 rectangle whose four
            // corners are arcs of 12 pixels.
            clipPath.addRoundRect(rippleRect, rippleRoundRadius, rippleRoundRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
    }
}
