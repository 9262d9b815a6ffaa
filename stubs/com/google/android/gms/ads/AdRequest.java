// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdRequest: an ad request with no options.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code a load reports when the network has no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
