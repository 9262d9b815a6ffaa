// Stand-in for the Facebook Audience Network SDK com.facebook.ads.NativeBannerAd: a banner-sized native ad
// (see NativeAdBase).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    /**
     * Both arguments are ignored; the SDK requests its ad for the placement id.
     */
    public NativeBannerAd(Context context, String placementId) {
    }

    /** The stand-in's ads lead nowhere, so clicks on the views are not taken. */
    public void registerViewForInteraction(View adView, MediaView iconView, List<View> clickableViews) {
    }
}
