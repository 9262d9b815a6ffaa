// Stand-in for the Facebook Audience Network SDK com.facebook.ads.NativeAdLayout: a plain frame holding a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
