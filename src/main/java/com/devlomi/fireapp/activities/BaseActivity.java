/*
 * Base for every screen. It owns a CompositeDisposable that subclasses add their Rx subscriptions
 * to, and a PresenceUtil for typing-state updates. Each subclass must say through enablePresence
 * whether the screen counts the user as online. Permission results are folded into one boolean and
 * handed to PermissionObserver, which passes them to whichever listener registered last.
 */
package com.devlomi.fireapp.activities;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.devlomi.fireapp.utils.*;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity extends AppCompatActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final PresenceUtil presenceUtil = new PresenceUtil();

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public PresenceUtil getPresenceUtil() {
        return presenceUtil;
    }

    //whether this screen counts the user as online
    public abstract boolean enablePresence();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stays true only if every result is granted. An empty grantResults array leaves it true.
        boolean granted = true;
        for (int result : grantResults)
            granted &= result == PackageManager.PERMISSION_GRANTED;
        PermissionObserver.onResult(granted);
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are disposed before the superclass tears the screen down, so no callback
        // reaches a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }
}
