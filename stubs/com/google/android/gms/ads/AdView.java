// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdView: a banner slot, a plain frame
// that stays empty because the network has no ad to give.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /** The frame wraps its (empty) content, whatever size is asked. */
    public void setAdSize(AdSize adSize) {
    }

    /** Nothing is requested, so the unit id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    /** No fill: nothing is added, and no listener is set to hear it. */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
        removeAllViews();
    }
}
