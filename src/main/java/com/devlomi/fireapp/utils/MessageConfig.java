/*
 * Holds the message size cap, MAX_MESSAGE_BYTES, counted in bytes.
 */
package com.devlomi.fireapp.utils;

public class MessageConfig {
    public static final int MAX_MESSAGE_BYTES = 4000;
}
