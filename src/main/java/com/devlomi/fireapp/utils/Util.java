/*
 * Small text helpers: mm:ss durations and MIME type lookup by file extension.
 */
package com.devlomi.fireapp.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class Util {
    //e.g. 65000 -> "01:05"
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Minutes aren't capped at 59, so 3,725,000 ms gives "62:05". Leftover milliseconds are
        // dropped, not rounded.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        // The extension is lower-cased first, so IMG.JPG and img.jpg match alike. An unknown or
        // missing extension gives null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
    }
}
