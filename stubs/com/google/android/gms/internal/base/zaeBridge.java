// Bridge into Play services base 17.0.0 (served): the cross-fade drawable zae is made from its
// state class zai only through package-private constructors; this class in the same package makes
// one from a state's two values (its own changing configurations and its two drawables').
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

public final class zaeBridge {
    public static Drawable newDrawable(int changingConfigurations, int childChangingConfigurations) {
        zai state = new zai(null);
        state.mChangingConfigurations = changingConfigurations;
        state.zanw = childChangingConfigurations;
        return new zae(state);
    }
}
