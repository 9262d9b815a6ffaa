/*
 * Mirrors the app's R.layout ids. Pass them to setContentView or LayoutInflater.inflate, never to
 * findViewById. Each field follows its file name, so renaming a layout breaks compilation here.
 */
package app.game.binding;

import app.game.R;

/**
 * Layout resources of the app, as R.layout.
 */
public final class Layout {

    public static final int activity_game_play = R.layout.activity_game_play;
    public static final int activity_utilize = R.layout.activity_utilize;
    public static final int activity_webview = R.layout.activity_webview;
    public static final int dialog_update = R.layout.dialog_update;
    public static final int fragment_full_html = R.layout.fragment_full_html;
    public static final int fragment_slider = R.layout.fragment_slider;
    public static final int fragment_style_4_1 = R.layout.fragment_style_4_1;
    public static final int fragment_style_4_2 = R.layout.fragment_style_4_2;
    public static final int layout_custom_dialog = R.layout.layout_custom_dialog;
    public static final int layout_find_more_app = R.layout.layout_find_more_app;
    public static final int layout_gift_anim = R.layout.layout_gift_anim;
    public static final int layout_native_ads_container = R.layout.layout_native_ads_container;
    /**
     * Adaptive variants are separate layout files from their plain counterparts; each must declare
     * every view its inflating code looks up.
     */
    public static final int layout_native_ads_container_adaptive = R.layout.layout_native_ads_container_adaptive;
    public static final int loading_custom_data_layout = R.layout.loading_custom_data_layout;
    public static final int native_layout_medium = R.layout.native_layout_medium;
    public static final int native_layout_medium_adaptive = R.layout.native_layout_medium_adaptive;
    public static final int native_layout_small = R.layout.native_layout_small;
    public static final int page_adapter_slider = R.layout.page_adapter_slider;
}
