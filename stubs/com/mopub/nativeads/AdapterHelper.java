// Stand-in for the MoPub SDK com.mopub.nativeads.AdapterHelper: builds the view of a native ad with the
// renderer that loaded it.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class AdapterHelper {
    private final Context context;

    /**
     * Start and interval are ignored in this stub.
     */
    public AdapterHelper(Context context, int start, int interval) {
        this.context = context;
    }

    /** The ad's own renderer decides the layout; the binder argument is not used. */
    public View getAdView(View convertView, ViewGroup parent, NativeAd ad, ViewBinder viewBinder) {
        View view = convertView != null ? convertView : ad.renderer.createAdView(context, parent);
        ad.renderer.renderAdView(view, ad);
        return view;
    }
}
