// Stand-in for the MoPub SDK com.mopub.nativeads.NativeAd: the texts of one static native ad and the
// renderer that draws it. Only a test builds one (see MoPubNative.testAd); the setters are for that.
package com.mopub.nativeads;

import android.view.View;

public class NativeAd {
    private String title;
    private String text;
    private String callToAction;
    MoPubStaticNativeAdRenderer renderer;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getCallToAction() { return callToAction; }
    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }

    /** The stand-in's ads record no clicks or impressions, so the listener is not kept. */
    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
