/*
 * Implements each MediaViewListener callback with an empty body, so a MediaView given this
 * listener ignores playback, volume and fullscreen events.
 */
package jp.ixleria.ui.widget.medium

import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener

class NoOpMediaViewListener : MediaViewListener {
    override fun onVolumeChange(mediaView: MediaView, volume: Float) {

    }

    override fun onComplete(mediaView: MediaView) {

    }

    override fun onEnterFullscreen(mediaView: MediaView) {

    }

    override fun onExitFullscreen(mediaView: MediaView) {

    }

    override fun onFullscreenBackground(mediaView: MediaView) {

    }

    override fun onFullscreenForeground(mediaView: MediaView) {

    }

    override fun onPause(mediaView: MediaView) {

    }

    override fun onPlay(mediaView: MediaView) {
    }
}
