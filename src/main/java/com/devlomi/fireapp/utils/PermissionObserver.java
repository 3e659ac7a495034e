/*
 * Holds one static listener at a time. register replaces the previous listener, unregister clears
 * it, and a result arriving from BaseActivity with no listener set is dropped.
 */
package com.devlomi.fireapp.utils;

import android.app.Activity;

//hands permission results to the visible screen
public class PermissionObserver {
    public interface Listener {
        void onPermissionResult(boolean granted);
    }

    private static Listener listener;

    public static void register(Activity activity, Listener listener) {
        PermissionObserver.listener = listener;
    }

    public static void unregister() {
        listener = null;
    }

    public static void onResult(boolean granted) {
        if (listener != null)
            listener.onPermissionResult(granted);
    }
}
