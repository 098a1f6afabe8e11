/*
 * Builds the bind intent from an action plus a package when an action is set, and otherwise from
 * the component; it also carries the flags to pass when binding.
 */
package com.velvolor.common.tools;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * What a shared service connection binds to: a service action in a package, or a component, with
 * the bind flags.
 */
public final class BindConfig {
    public final String action;
    public final String packageName;
    public final ComponentName componentName;
    public final int bindFlags;

    public BindConfig(String action, String packageName, ComponentName componentName, int bindFlags) {
        this.action = action;
        this.packageName = packageName;
        this.componentName = componentName;
        this.bindFlags = bindFlags;
    }

    /**
     * The intent that binds the service.
     */
    public Intent getBindIntent(Context context) {
        // An action takes precedence: a config with both an action and a component ignores the
        // component.
        return action != null ? new Intent(action).setPackage(packageName) : new Intent().setComponent(componentName);
    }

    /**
     * The bind flags.
     */
    public int getBindFlags() {
        return bindFlags;
    }
}
