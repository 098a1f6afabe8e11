/*
 * Holds the two configuration masks that copies of a drawable share, and hands both to zaeBridge
 * each time a new drawable is built.
 */
package com.velvolor.common.tools;

import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.base.zaeBridge;

public final class DrawableState extends Drawable.ConstantState {
    public int changingConfigs;
    public int childChangingConfigs;

    /**
     * A null state leaves both masks at 0, so the copy starts with no changing configurations.
     */
    public DrawableState(DrawableState state) {
        if (state != null) {
            this.changingConfigs = state.changingConfigs;
            this.childChangingConfigs = state.childChangingConfigs;
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        // Reports only the own mask; childChangingConfigs is read only by newDrawable.
        return this.changingConfigs;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        return zaeBridge.newDrawable(this.changingConfigs, this.childChangingConfigs);
    }
}
