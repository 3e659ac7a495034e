/*
 * Decodes base64 thumbnails into bitmaps and makes a cheap blur by shrinking and re-enlarging.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;
import android.graphics.*;
import android.util.Base64;

public class BitmapUtils {
    //the thumbnail is base64, alone or as a data URL
    public static Bitmap decodeThumb(String thumb) {
        if (thumb == null)
            return null;
        // Everything after the first comma is decoded. With no comma, indexOf gives -1, so the +1
        // starts at 0 and the whole string is decoded.
        byte[] bytes = Base64.decode(thumb.substring(thumb.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    //blurs by scaling down to an eighth and back up
    public static Bitmap blur(Context context, Bitmap bitmap) {
        if (bitmap == null)
            return null;
        // Integer division by 8. Math.max keeps each side at least 1 px, so a 5 px width becomes 1
        // rather than 0.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8), Math.max(1, bitmap.getHeight() / 8), true);
        // Filtered upscaling back to the original size smears the lost detail, and that smear is
        // the blur.
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
