/*
 * SmartAdsAttrs is the attribute array for obtainStyledAttributes. Each SmartAdsAttrs_ value is an
 * index into the returned TypedArray, so it only makes sense against a TypedArray obtained with
 * this same array.
 */
package app.game.binding;

import app.game.R;

/**
 * The SmartAdsAttrs attribute set and its indexes, as R.styleable.
 */
public final class Styleable {

    public static final int[] SmartAdsAttrs = R.styleable.SmartAdsAttrs;
    public static final int SmartAdsAttrs_sm_adsPlace = R.styleable.SmartAdsAttrs_sm_adsPlace;
    public static final int SmartAdsAttrs_sm_adsSize = R.styleable.SmartAdsAttrs_sm_adsSize;
    public static final int SmartAdsAttrs_sm_color = R.styleable.SmartAdsAttrs_sm_color;
    public static final int SmartAdsAttrs_sm_small_ads_layout = R.styleable.SmartAdsAttrs_sm_small_ads_layout;
    public static final int SmartAdsAttrs_sm_theme = R.styleable.SmartAdsAttrs_sm_theme;
}
