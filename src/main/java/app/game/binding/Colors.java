/*
 * Mirrors selected R.color ids in one class so callers need only app.game.binding. Each field is
 * an integer resource id, not a colour value, and equals its R counterpart. Renaming or removing a
 * colour resource breaks compilation here first.
 */
package app.game.binding;

import app.game.R;

/**
 * Colour resources of the app, as R.color.
 */
public final class Colors {

    /**
     * An id such as md_black_1000 passed to setBackgroundColor would be read as an ARGB value;
     * resolve it through Resources or ContextCompat, or pass it to a method that takes a resource
     * id.
     */
    public static final int md_black_1000 = R.color.md_black_1000;
    public static final int md_blue_200 = R.color.md_blue_200;
    public static final int md_grey_200 = R.color.md_grey_200;
    public static final int md_indigo_200 = R.color.md_indigo_200;
    public static final int md_purple_200 = R.color.md_purple_200;
    public static final int md_red_300 = R.color.md_red_300;
    public static final int md_teal_200 = R.color.md_teal_200;
    public static final int md_white_1000 = R.color.md_white_1000;
    /**
     * The native_ ids come in _dark and _light pairs for the same role; add or remove both members
     * together.
     */
    public static final int native_bg_color_dark = R.color.native_bg_color_dark;
    public static final int native_bg_color_light = R.color.native_bg_color_light;
    public static final int native_cta_text_color_dark = R.color.native_cta_text_color_dark;
    public static final int native_cta_text_color_light = R.color.native_cta_text_color_light;
    public static final int native_text_body_dark = R.color.native_text_body_dark;
    public static final int native_text_body_light = R.color.native_text_body_light;
    public static final int native_text_sponsored_dark = R.color.native_text_sponsored_dark;
    public static final int native_text_sponsored_light = R.color.native_text_sponsored_light;
    public static final int native_text_title_2_dark = R.color.native_text_title_2_dark;
    public static final int native_text_title_2_light = R.color.native_text_title_2_light;
    public static final int native_text_title_dark = R.color.native_text_title_dark;
    public static final int native_text_title_light = R.color.native_text_title_light;
    public static final int shrimer_color = R.color.shrimer_color;
    public static final int transparent_fuck_white = R.color.transparent_fuck_white;
}
