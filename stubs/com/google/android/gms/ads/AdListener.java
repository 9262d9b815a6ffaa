// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdListener: ad events, all ignored by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }
}
