/*
 * File checks that tolerate null. A null path never exists, and a video is any path whose
 * extension maps to a video/ MIME type.
 */
package com.devlomi.fireapp.utils;

import java.io.File;

public class FileUtils {
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isVideo(String path) {
        String mimeType = Util.getMimeType(path);
        return mimeType != null && mimeType.startsWith("video");
    }
}
