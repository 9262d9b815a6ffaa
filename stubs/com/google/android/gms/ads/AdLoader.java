// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdLoader: a native ad request that
// answers on the main thread with no fill, unless a test handed the network an ad through testAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    /** Test hook: while set, every load delivers this ad instead of failing. Main code never sets it. */
    public static UnifiedNativeAd testAd;

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        onLoaded = builder.onLoaded;
        adListener = builder.adListener;
    }

    /**
     * The request is ignored and no network call is made here, unlike the real loader, which sends
     * the request to the network.
     */
    public void loadAd(AdRequest request) {
        final UnifiedNativeAd ad = testAd;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null && onLoaded != null) {
                onLoaded.onUnifiedNativeAdLoaded(ad);
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public static final class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded;
        private AdListener adListener;

        /**
         * Both arguments are ignored here, while the real builder keeps them for its requests.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            onLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
