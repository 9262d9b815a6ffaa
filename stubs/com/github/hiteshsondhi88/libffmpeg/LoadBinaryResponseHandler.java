// Stands in for the FFmpeg-Android library (com.github.hiteshsondhi88.libffmpeg); see FFmpeg.
package com.github.hiteshsondhi88.libffmpeg;

/**
 * Told how FFmpeg.loadBinary went; every method does nothing unless overridden.
 */
public class LoadBinaryResponseHandler {
    public void onStart() {
    }

    public void onFailure() {
    }

    public void onSuccess() {
    }

    public void onFinish() {
    }
}
