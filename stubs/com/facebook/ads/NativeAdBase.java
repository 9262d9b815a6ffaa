// Stand-in for the Facebook Audience Network SDK com.facebook.ads.NativeAdBase: a native ad request that
// answers on the main thread with onError(NO_FILL), unless a test handed it an ad through testAd.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class NativeAdBase implements Ad {
    /**
     * Test hook: while set, every load takes this ad's texts and reports onAdLoaded. Main code never
     * sets it; a test builds a NativeAd and fills it with the setters below.
     */
    public static NativeAdBase testAd;

    private String advertiserName;
    private String adBodyText;
    private String adCallToAction;
    private String adSocialContext;

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        // testAd is read when loadAd is called, not when the answer runs, so a test sets it first;
        // the SDK has no such field and gets its ads from the network.
        final NativeAdBase fill = testAd;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.listener == null) {
                return;
            }
            if (fill == null) {
                config.listener.onError(this, AdError.NO_FILL);
                return;
            }
            advertiserName = fill.advertiserName;
            adBodyText = fill.adBodyText;
            adCallToAction = fill.adCallToAction;
            adSocialContext = fill.adSocialContext;
            config.listener.onAdLoaded(this);
        });
    }

    /** The stand-in registers nothing, so there is nothing to release. */
    public void unregisterView() {
    }

    /** The stand-in holds no resources, so there is nothing to release. */
    public void destroy() {
    }

    public String getAdvertiserName() { return advertiserName; }
    /**
     * The SDK's native ads have no public setters for these texts; here they fill the ad that
     * testAd lends.
     */
    public void setAdvertiserName(String text) { advertiserName = text; }
    public String getAdBodyText() { return adBodyText; }
    public void setAdBodyText(String text) { adBodyText = text; }
    public String getAdCallToAction() { return adCallToAction; }
    public void setAdCallToAction(String text) { adCallToAction = text; }
    public String getAdSocialContext() { return adSocialContext; }
    public void setAdSocialContext(String text) { adSocialContext = text; }

    public boolean hasCallToAction() {
        return adCallToAction != null && !adCallToAction.isEmpty();
    }

    /** The label that marks the ad as paid; the stand-in speaks English only. */
    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        /** Marks which asset a view shows; the stand-in reports no impressions, so it keeps no mark. */
        public static void tagView(View view, NativeComponentTag tag) {
        }
    }

    public static final class LoadConfigBuilder {
        private NativeAdListener listener;

        public LoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    public static final class LoadConfig {
        final NativeAdListener listener;

        LoadConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
