/*
 * Gives file locations under the app's files dir, creating each folder on first use.
 */
package com.devlomi.fireapp.utils;

import java.io.File;
import java.util.UUID;

public class DirManager {
    private static File dir(String name) {
        File dir = new File(MyApp.getContext().getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    //where a status's media is kept: 1 image, 2 video
    public static File getStatusFile(String statusId, int type) {
        // Any type other than 2 gets .jpg. For example, ("abc", 2) gives status/abc.mp4.
        return new File(dir("status"), statusId + (type == 2 ? ".mp4" : ".jpg"));
    }

    //a new file for a message of this type (11 voice note)
    public static File generateFile(int type) {
        // Each type gets its own folder, so 11 gives sent11/<uuid>.pcm. Other types get no
        // extension.
        return new File(dir("sent" + type), UUID.randomUUID() + (type == 11 ? ".pcm" : ""));
    }
}
