// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.formats.MediaView: a plain frame
// where the ad's main media would play.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
