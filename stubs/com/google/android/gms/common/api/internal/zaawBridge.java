// Bridge into Play services base 17.0.0 (served): zaaw's step that hands a connected client's
// pending result on is private (reached inside the jar through a synthetic accessor); this class
// calls it by reflection for callers outside.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class zaawBridge {
    public static void zaa(zaaw handler, GoogleApiClient client, StatusPendingResult result, boolean reconnect) {
        try {
            Method step = zaaw.class.getDeclaredMethod("zaa", GoogleApiClient.class, StatusPendingResult.class, boolean.class);
            step.setAccessible(true);
            step.invoke(handler, client, result, reconnect);
        } catch (InvocationTargetException e) {
            // Failures inside zaa arrive wrapped in RuntimeException, not as a direct call would
            // throw them.
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
