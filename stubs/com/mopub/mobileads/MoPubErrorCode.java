// Stand-in for the MoPub SDK com.mopub.mobileads.MoPubErrorCode: why an interstitial load failed.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
