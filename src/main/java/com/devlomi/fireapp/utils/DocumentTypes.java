/*
 * Tells whether a MIME type is one of the accepted document kinds. Only exact matches count, so
 * parameters or different casing fail.
 */
package com.devlomi.fireapp.utils;

import java.util.Set;

public class DocumentTypes {
    private static final String OFFICE = "application/vnd.openxmlformats-officedocument.";
    /**
     * A Set.of set throws on contains(null), so isSupported must check for null first.
     */
    private static final Set<String> SUPPORTED = Set.of("application/pdf", "application/msword",
            OFFICE + "wordprocessingml.document", "application/vnd.ms-excel", OFFICE + "spreadsheetml.sheet",
            "application/vnd.ms-powerpoint", OFFICE + "presentationml.presentation", "text/plain",
            "application/zip", "application/rar");

    public static boolean isSupported(String mimeType) {
        return mimeType != null && SUPPORTED.contains(mimeType);
    }
}
