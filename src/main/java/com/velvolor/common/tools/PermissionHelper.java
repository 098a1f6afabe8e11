/*
 * Checks and requests Android run-time permissions in two forms. The static methods check against
 * the context from setup, or against the held application context if setup never ran. They ask
 * through a fragment or an activity, and the answer arrives in that object's
 * onRequestPermissionsResult. An instance built from a FragmentActivity instead attaches a
 * RequestFragment and returns an Observable that emits the single answer. The shared singleton has
 * no activity, so only the static methods and setup apply to it.
 */
package com.velvolor.common.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Run-time permissions (PermissionUtils is the same helper). setup gives it the context that
 * the checks use.
 */
public class PermissionHelper {
    private static final PermissionHelper INSTANCE = new PermissionHelper();
    /**
     * Static, so calling setup on any instance changes the context that every static check uses.
     */
    private static Context context;

    protected PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public void setup(Context ctx) {
        context = ctx;
    }

    private static Context context() {
        return context != null ? context : AppContextHolder.getContext();
    }

    /** Whether the permission is still to be asked for (not granted yet). */
    public static boolean isPermissionDenied(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) != PackageManager.PERMISSION_GRANTED;
    }

    /** Storage, which the app needs to save and read pictures and rings. */
    public static boolean hasPermissions(Context ctx) {
        // Uses the given context rather than the stored one; both storage permissions must be
        // granted.
        return ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when every permission is already granted; otherwise asks for them with the request
     * code (the answer comes to onRequestPermissionsResult) and returns false.
     */
    public static boolean requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        // Stops at the first missing permission but then asks for the whole array, already granted
        // ones included. An empty array returns true without asking.
        for (String p : permissions) {
            if (isPermissionDenied(p)) {
                fragment.requestPermissions(permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    public static boolean requestPermissionsIfNeeded(Fragment fragment, int requestCode, String[] permissions) {
        return requestPermissions(fragment, requestCode, permissions);
    }

    public static boolean requestPermission(Fragment fragment, int requestCode, String permission) {
        return requestPermissions(fragment, requestCode, permission);
    }

    public static boolean requestPermission(android.app.Activity activity, int requestCode, String permission) {
        // Unlike the fragment form, only this one permission is asked for, and the answer goes to
        // the activity's onRequestPermissionsResult.
        if (!isPermissionDenied(permission)) {
            return true;
        }
        android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    // The instance API (RxPermissions' shape): checks and requests for one activity.
    private android.support.v4.app.FragmentActivity activity;

    /**
     * isGranted and request need this activity; the singleton from getInstance has none.
     */
    public PermissionHelper(android.support.v4.app.FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits true once every permission is granted, false when one is refused; asks only for the
     * ones not granted yet (through a headless fragment that gets the answer).
     */
    public io.reactivex.Observable<Boolean> request(String... permissions) {
        // Only missing permissions are asked for; with three requested and one already granted,
        // the dialog asks for two.
        java.util.List<String> missing = new java.util.ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            // There is nothing to ask, so this emits true at once and completes.
            return io.reactivex.Observable.just(true);
        }
        RequestFragment fragment = new RequestFragment();
        // commitNow attaches the fragment synchronously, because Fragment.requestPermissions needs
        // an attached fragment.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PermissionHelper").commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), 42);
        // The subject emits later, when the user answers; a PublishSubject replays nothing, so
        // subscribe right away.
        return fragment.result;
    }

    public static class RequestFragment extends Fragment {
        final io.reactivex.subjects.PublishSubject<Boolean> result = io.reactivex.subjects.PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result, as from an interrupted request, counts as refused.
            boolean all = grantResults.length > 0;
            for (int r : grantResults) {
                all &= r == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before emitting, so each request attaches a fresh one.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            result.onNext(all);
            result.onComplete();
        }
    }
}
