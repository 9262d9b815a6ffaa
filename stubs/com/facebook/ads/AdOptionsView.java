// Stand-in for the Facebook Audience Network SDK com.facebook.ads.AdOptionsView: a plain, empty row where
// the AdChoices icon would sit.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
