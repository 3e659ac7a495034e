/*
 * Checks whether a font file name is among the app's bundled font assets.
 */
package com.devlomi.fireapp.utils;

import java.io.IOException;
import java.util.Arrays;

public class FontUtil {
    //whether assets/fonts holds this font
    public static boolean isFontExists(String fontName) {
        try {
            // Lists the assets/fonts folder on every call. An unreadable folder counts as the font
            // missing.
            return fontName != null && Arrays.asList(MyApp.getContext().getAssets().list("fonts")).contains(fontName);
        } catch (IOException e) {
            return false;
        }
    }
}
