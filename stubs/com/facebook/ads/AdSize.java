// Stand-in for the Facebook Audience Network SDK com.facebook.ads.AdSize: the size of a banner.
package com.facebook.ads;

/**
 * Only BANNER_HEIGHT_50 exists, as an enum constant; the SDK's AdSize also has BANNER_HEIGHT_90
 * and RECTANGLE_HEIGHT_250.
 */
public enum AdSize {
    BANNER_HEIGHT_50
}
