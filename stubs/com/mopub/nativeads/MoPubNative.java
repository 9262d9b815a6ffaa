// Stand-in for the MoPub SDK com.mopub.nativeads.MoPubNative: a native ad request that answers on the
// main thread with onNativeFail(NETWORK_NO_FILL), unless a test handed it an ad through testAd.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPubNative {
    /** Test hook: while set, every request delivers this ad instead of failing. Main code never sets it. */
    public static NativeAd testAd;

    private final MoPubNativeNetworkListener listener;
    private MoPubStaticNativeAdRenderer renderer;

    /**
     * The ad unit id is ignored in this stub.
     */
    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void makeRequest() {
        final NativeAd ad = testAd;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null && renderer != null) {
                ad.renderer = renderer;
                listener.onNativeLoad(ad);
            } else {
                listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
            }
        });
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
