// Stand-in for the Facebook Audience Network SDK com.facebook.ads.AdError: why a load failed.
package com.facebook.ads;

/**
 * Carries no code or message, unlike the SDK's AdError, whose getErrorCode and getErrorMessage
 * tell the cause.
 */
public final class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
