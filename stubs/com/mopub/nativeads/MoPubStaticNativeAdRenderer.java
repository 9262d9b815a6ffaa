// Stand-in for the MoPub SDK com.mopub.nativeads.MoPubStaticNativeAdRenderer: inflates the ViewBinder's
// layout and puts a static native ad's texts into the bound views.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MoPubStaticNativeAdRenderer {
    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
    }

    /**
     * Only the texts are set here, while the real renderer also loads the main image, icon and
     * privacy images.
     */
    void renderAdView(View view, NativeAd ad) {
        setText(view, viewBinder.titleId, ad.getTitle());
        setText(view, viewBinder.textId, ad.getText());
        setText(view, viewBinder.callToActionId, ad.getCallToAction());
    }

    private static void setText(View view, int id, String text) {
        TextView textView = id == 0 ? null : view.findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
    }
}
