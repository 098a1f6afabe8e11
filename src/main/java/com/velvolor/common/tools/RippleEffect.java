/*
 * Callers feed it bounds, a hotspot and drawable state, and call draw themselves. Every frame of
 * the running ValueAnimator writes radius and opacity and calls the callback so the owner can
 * redraw. Pressing grows the radius from 0 to maxRadius in 300 ms. Releasing carries it on to the
 * full radius while opacity falls to 0 over 250 ms, then both reset to 0. Only setColor and
 * animation frames notify the callback; the other setters do not.
 */
package com.velvolor.common.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A touch ripple for views that draw it themselves: pressing grows a circle of the ripple colour
 * from the hotspot until it covers the bounds; releasing fades it out. The circle is clipped to the
 * bounds, to their inscribed circle (setCircle), or to the opaque part of the mask drawable.
 */
public class RippleEffect {
    private static final long EXPAND_MS = 300;
    private static final long FADE_MS = 250;

    public interface Callback {
        void onEffectChanged(RippleEffect effect);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private final Rect bounds = new Rect();
    private Callback callback;
    private Drawable mask;
    private boolean circle;
    private int color = 0x263E5061;
    private float hotspotX;
    private float hotspotY;
    private boolean pressed;
    float radius;
    float opacity;
    private ValueAnimator animator;

    public RippleEffect(Context context) {
        // DST_IN keeps what lies below only where the layer drawn with this paint is opaque, which
        // is how the mask cuts the ripple.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    public void setColor(int color) {
        this.color = color;
        changed();
    }

    public void setMask(Drawable mask) {
        this.mask = mask;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
    }

    public void setHotspot(float x, float y) {
        hotspotX = x;
        hotspotY = y;
    }

    public void setState(int[] state) {
        boolean nowPressed = false;
        for (int s : state) {
            if (s == android.R.attr.state_pressed) {
                nowPressed = true;
            }
        }
        // A repeated state with the same pressed value returns early, so it does not restart the
        // animation.
        if (nowPressed == pressed) {
            return;
        }
        pressed = nowPressed;
        if (pressed) {
            animate(0f, 1f, EXPAND_MS);
        } else {
            // Starts the fade from the current radius's fraction: a radius of 60 out of 120 gives
            // 0.5. The max with 1 keeps empty bounds from dividing by zero.
            animate(radius / Math.max(1f, maxRadius()), 1f, FADE_MS);
        }
    }

    private void animate(float from, float to, long duration) {
        if (animator != null) {
            // Cancelling a running animator also runs its end listeners, so an interrupted fade
            // zeroes radius and opacity before the new animation's first frame.
            animator.cancel();
        }
        // Captured now so the listeners keep their mode even if pressed changes later.
        final boolean fading = !pressed;
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                // maxRadius is read on each frame, so a change to bounds or hotspot takes effect
                // during the animation.
                radius = maxRadius() * f;
                // Opacity follows elapsed time, not the animated value: fading from 0.5, halfway
                // through the radius fraction is 0.75 and the opacity is 0.5.
                opacity = fading ? 1f - animation.getAnimatedFraction() : 1f;
                changed();
            }
        });
        if (fading) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    radius = 0f;
                    opacity = 0f;
                    changed();
                }
            });
        }
        animator.start();
    }

    private float maxRadius() {
        if (circle) {
            // The inscribed circle: bounds 100 by 60 give a radius of 30.
            return Math.min(bounds.width(), bounds.height()) / 2f;
        }
        float dx = Math.max(hotspotX - bounds.left, bounds.right - hotspotX);
        float dy = Math.max(hotspotY - bounds.top, bounds.bottom - hotspotY);
        // The distance from the hotspot to the farthest corner, so the circle covers the whole
        // rectangle. Bounds (0,0)-(100,60) with hotspot (20,10) give dx 80, dy 50 and about 94.3.
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private void changed() {
        if (callback != null) {
            callback.onEffectChanged(this);
        }
    }

    public void draw(Canvas canvas) {
        if (radius <= 0f || opacity <= 0f || bounds.isEmpty()) {
            return;
        }
        paint.setColor(color);
        // setAlpha comes after setColor, because setColor resets the alpha; a colour alpha of 200
        // at opacity 0.5 draws with 100.
        paint.setAlpha((int) (Color.alpha(color) * opacity));
        float cx = circle ? bounds.exactCenterX() : hotspotX;
        float cy = circle ? bounds.exactCenterY() : hotspotY;
        RectF area = new RectF(bounds);
        // Drawn in an offscreen layer so that the mask, when set, cuts only the ripple and not
        // what was drawn beneath it.
        int saved = canvas.saveLayer(area, null);
        canvas.clipRect(bounds);
        canvas.drawCircle(cx, cy, radius, paint);
        if (mask != null) {
            // The mask's opaque part keeps the ripple; the rest of it is cut away.
            canvas.saveLayer(area, maskPaint);
            mask.setBounds(bounds);
            mask.draw(canvas);
        }
        // Restoring merges the mask layer into the ripple layer, then the ripple onto the canvas.
        canvas.restoreToCount(saved);
    }
}
