// Stand-in for the Facebook Audience Network SDK com.facebook.ads.Ad: any ad object a listener hears about.
package com.facebook.ads;

/**
 * Declares no methods, where the SDK's Ad declares destroy and getPlacementId.
 */
public interface Ad {
}
