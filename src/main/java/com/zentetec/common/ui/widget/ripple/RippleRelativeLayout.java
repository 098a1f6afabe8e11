/*
 * Wraps a RelativeLayout around a single RippleEffect so the container shows press feedback under
 * its children. Styled attributes choose the circle flag, ripple color and an optional corner
 * radius, and initEffect hands the first two to the effect. Size changes set the effect bounds and
 * the clip rectangle, touches move its hotspot and drawable-state refreshes pass the pressed state
 * on. The effect calls back into onEffectChanged, which invalidates the layout so dispatchDraw
 * runs again.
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
import android.widget.RelativeLayout;

import com.velvolor.common.tools.RippleEffect;
import com.zentetec.common.R;

public class RippleRelativeLayout extends RelativeLayout implements RippleEffect.Callback{

    public boolean buttonCircle;
    public int rippleColor;
    public RippleEffect effect;
    public boolean effectEnabled = true;
    public int rippleRoundRadius;
    public RectF rippleRect;

    @SuppressWarnings("UnusedDeclaration")
    public RippleRelativeLayout(Context context) {
        // With null attrs the styled lookup yields only defaults: buttonCircle false, the fallback
        // color and radius -1, so no corner clipping.
        this(context, null);
    }

    public RippleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are loaded before initEffect because it copies buttonCircle and rippleColor
        // into the effect.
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
        // The clip applies to everything drawn after it, so both the ripple and the children are
        // cut to the rounded shape.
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
        // Rebuilt on every size change so the clip always matches the current width and height.
        rippleRect = new RectF(0, 0, w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent's result is returned unchanged; the ripple only observes the touch and never
        // consumes it.
        boolean result = super.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (effect != null && effectEnabled) effect.setHotspot(event.getX(), event.getY());
        }
        return result;
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        // Skipped while effectEnabled is false, so a disabled effect keeps the last state it was
        // given.
        if (this.effect != null && effectEnabled) this.effect.setState(getDrawableState());
    }

    @Override
    public void setBackgroundDrawable(Drawable d) {
        super.setBackgroundDrawable(d);
        // Guards against the call the View constructor makes while effect is still null.
        if (getBackground() != null && effect != null) effect.setMask(getBackground());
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
        // Applies to the whole view, including its children, not only to the ripple.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    // Clips drawing to a rounded rectangle when a corner radius is set
    public final void clipRoundRect(Canvas canvas) {
        if (rippleRoundRadius > 0) {
            Path clipPath = new Path();
            clipPath.addRoundRect(rippleRect, rippleRoundRadius, rippleRoundRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
    }
}
