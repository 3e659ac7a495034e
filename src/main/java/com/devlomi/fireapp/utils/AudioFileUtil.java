/*
 * Looks up an audio item's file path and duration through the content resolver.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class AudioFileUtil {
    public static String[] getPathAndDuration(Context context, Uri uri) {
        String[] cols = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
        // try-with-resources closes the cursor on every return path.
        try (Cursor cur = context.getContentResolver().query(uri, cols, null, null, null)) {
            // Returns null when there is no cursor or no row.
            if (cur == null || !cur.moveToFirst()) return null;
            String path = cur.getString(0);
            // The result is {path, "mm:ss"}; for example, 65000 ms gives "01:05". A row without a
            // path gives null.
            return path == null ? null : new String[]{path, Util.formatDuration(cur.getLong(1))};
        }
    }
}
