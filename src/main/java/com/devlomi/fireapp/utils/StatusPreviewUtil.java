/*
 * Gives a status's preview text and type icon for display.
 */
package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.Status;
import com.vartalab.app.R;

public class StatusPreviewUtil {
    public static final StatusPreviewUtil INSTANCE = new StatusPreviewUtil();

    public String getPreviewText(Status status) {
        // Type 3 shows its own text. Type 1 shows the photo string, and every other type shows the
        // video string.
        if (status.getType() == 3)
            return status.getTextStatus().getText();
        return MyApp.getContext().getString(status.getType() == 1 ? R.string.photo : R.string.video);
    }

    //the drawable that shows the status type, or -1 when it has none
    public int getTypeIcon(int type) {
        // Type 3 (text) and any unknown type get -1, meaning no icon.
        return type == 1 ? R.drawable.ic_photo_camera : type == 2 ? R.drawable.ic_videocam : -1;
    }
}
