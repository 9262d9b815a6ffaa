// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.formats.UnifiedNativeAd: the assets
// of one native ad. Only a test builds one (see AdLoader.testAd); the setters are for that.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * This class is concrete and has setters here, while the real class is abstract and only the SDK
 * fills in its assets.
 */
public class UnifiedNativeAd {
    private String headline;
    private String body;
    private String callToAction;
    private String advertiser;
    private String store;
    private String price;
    private Double starRating;
    private Image icon;

    public String getHeadline() { return headline; }
    public void setHeadline(String headline) { this.headline = headline; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getCallToAction() { return callToAction; }
    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }
    public String getAdvertiser() { return advertiser; }
    public void setAdvertiser(String advertiser) { this.advertiser = advertiser; }
    public String getStore() { return store; }
    public void setStore(String store) { this.store = store; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public Double getStarRating() { return starRating; }
    public void setStarRating(Double starRating) { this.starRating = starRating; }
    public Image getIcon() { return icon; }
    public void setIcon(Image icon) { this.icon = icon; }

    /** The stand-in holds no resources, so there is nothing to release. */
    public void destroy() {
    }

    /** An image asset of the ad. */
    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
