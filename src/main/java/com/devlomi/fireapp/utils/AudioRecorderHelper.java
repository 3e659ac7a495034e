/*
 * Gives the recorder's audio source, which is always the microphone.
 */
package com.devlomi.fireapp.utils;

import android.media.MediaRecorder;

public class AudioRecorderHelper {
    public static int getAudioSource() {
        return MediaRecorder.AudioSource.MIC;
    }
}
