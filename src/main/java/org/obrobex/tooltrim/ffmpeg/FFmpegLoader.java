/*
 * Asks the FFmpeg library to load its binary before any command can run. The response handler does
 * nothing in any callback, and an unsupported device exception is caught and dropped, so
 * loadLibrary returns without telling the caller whether loading worked.
 */
package org.obrobex.tooltrim.ffmpeg;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

public class FFmpegLoader {

    public void loadLibrary(FFmpeg ffmpeg) {
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {

                @Override
                public void onStart() {
                    //load started
                }

                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess() {
                }

                @Override
                public void onFinish() {
                    //load finished
                }
            });
        } catch (FFmpegNotSupportedException e) {
            // FFmpeg is not supported by this device; ignored
        }
    }
}
