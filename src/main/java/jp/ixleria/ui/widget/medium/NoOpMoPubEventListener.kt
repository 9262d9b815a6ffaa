/*
 * MoPub native event listener that ignores clicks and impressions.
 */
package jp.ixleria.ui.widget.medium

import android.view.View

import com.mopub.nativeads.NativeAd

class NoOpMoPubEventListener : NativeAd.MoPubNativeEventListener {
    override fun onClick(view: View?) {
    }

    override fun onImpression(view: View?) {
    }
}
