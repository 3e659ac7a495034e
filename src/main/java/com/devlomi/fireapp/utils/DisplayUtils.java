/*
 * Converts dp to whole pixels. For example, 8 dp at density 2.0 gives 16 px.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;

public class DisplayUtils {
    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
