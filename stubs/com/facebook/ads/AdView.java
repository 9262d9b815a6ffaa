// Stand-in for the Facebook Audience Network SDK com.facebook.ads.AdView: a banner slot, a plain frame
// that stays empty because the network has no ad to give.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** No fill: nothing is added, and no listener is set to hear it. */
    public void loadAd() {
    }

    public void destroy() {
        removeAllViews();
    }
}
