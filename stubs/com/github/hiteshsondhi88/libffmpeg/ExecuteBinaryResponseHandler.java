// Stands in for the FFmpeg-Android library (com.github.hiteshsondhi88.libffmpeg); see FFmpeg.
package com.github.hiteshsondhi88.libffmpeg;

/**
 * Told about one FFmpeg.execute run, on the main thread; every method does nothing unless
 * overridden.
 */
public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    /** One line that ffmpeg printed. */
    public void onProgress(String message) {
    }

    /** ffmpeg exited with 0; message is all it printed. */
    public void onSuccess(String message) {
    }

    /** ffmpeg exited with another code or could not start; message is all it printed. */
    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}
