/*
 * Application class that keeps itself as a static context for the utilities that have none. It
 * also installs the emoji provider once at start.
 */
package com.devlomi.fireapp.utils;

import android.app.Application;
import android.content.Context;

import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

public class MyApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so getContext works from here on. It is null before onCreate
        // runs.
        context = this;
        EmojiManager.install(new GoogleEmojiProvider());
    }

    public static Context getContext() {
        return context;
    }
}
