// Stand-in for the Facebook Audience Network SDK com.facebook.ads.AdError: why a load failed.
package com.facebook.ads;

public final class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    public final int code;
    public final String message;

    private AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
