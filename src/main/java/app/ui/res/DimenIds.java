/*
 * Gives each of 142 named dimension entries a fixed int id, all public static final, so other code
 * can pass an id by name instead of a raw number. Every value is a compile-time constant, so the
 * Java compiler copies it into each class that reads it, and a changed value takes effect there
 * only after that class is recompiled. The class is final and declares no constructor, so it
 * cannot be subclassed, though the implicit public constructor still allows a stateless instance.
 * Values ascend in declaration order, grouped by name prefix, and none repeats.
 */
package app.ui.res;

/**
 * Wrapper for dimension ids
 */
public final class DimenIds {
    /**
     * The six MusicView_ constants take consecutive values 0x7f070000 through 0x7f070005, each one
     * more than the last, and no constant here uses 0x7f070006.
     */
    public static final int MusicView_artist_text_size = 0x7f070000;
    public static final int MusicView_full_image_size = 0x7f070001;
    public static final int MusicView_full_padding = 0x7f070002;
    public static final int MusicView_image_title_gap = 0x7f070003;
    public static final int MusicView_landscape_text_minimum_width = 0x7f070004;
    public static final int MusicView_title_text_size = 0x7f070005;
    /**
     * The abc_ group starts at 0x7f07029a, 661 above the last MusicView_ value 0x7f070005, so none
     * of the 660 values between them belongs to a constant in this class.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f07029a;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f07029b;
    public static final int abc_action_bar_default_height_material = 0x7f07029c;
    public static final int abc_action_bar_default_padding_end_material = 0x7f07029d;
    public static final int abc_action_bar_default_padding_start_material = 0x7f07029e;
    public static final int abc_action_bar_elevation_material = 0x7f07029f;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0702a0;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0702a1;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0702a2;
    public static final int abc_action_bar_stacked_max_height = 0x7f0702a3;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0702a4;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0702a5;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0702a6;
    public static final int abc_action_button_min_height_material = 0x7f0702a7;
    public static final int abc_action_button_min_width_material = 0x7f0702a8;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0702a9;
    public static final int abc_alert_dialog_button_bar_height = 0x7f0702aa;
    public static final int abc_alert_dialog_button_dimen = 0x7f0702ab;
    public static final int abc_button_inset_horizontal_material = 0x7f0702ac;
    public static final int abc_button_inset_vertical_material = 0x7f0702ad;
    public static final int abc_button_padding_horizontal_material = 0x7f0702ae;
    public static final int abc_button_padding_vertical_material = 0x7f0702af;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f0702b0;
    public static final int abc_config_prefDialogWidth = 0x7f0702b1;
    public static final int abc_control_corner_material = 0x7f0702b2;
    public static final int abc_control_inset_material = 0x7f0702b3;
    public static final int abc_control_padding_material = 0x7f0702b4;
    public static final int abc_dialog_corner_radius_material = 0x7f0702b5;
    public static final int abc_dialog_fixed_height_major = 0x7f0702b6;
    public static final int abc_dialog_fixed_height_minor = 0x7f0702b7;
    public static final int abc_dialog_fixed_width_major = 0x7f0702b8;
    public static final int abc_dialog_fixed_width_minor = 0x7f0702b9;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0702ba;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f0702bb;
    public static final int abc_dialog_min_width_major = 0x7f0702bc;
    public static final int abc_dialog_min_width_minor = 0x7f0702bd;
    public static final int abc_dialog_padding_material = 0x7f0702be;
    public static final int abc_dialog_padding_top_material = 0x7f0702bf;
    public static final int abc_dialog_title_divider_material = 0x7f0702c0;
    /**
     * These abc_ alpha ids, 0x7f0702c1 and 0x7f0702c2, are distinct from the unprefixed
     * disabled_alpha_material_dark and _light further down, so the two pairs cannot be swapped for
     * each other.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f0702c1;
    public static final int abc_disabled_alpha_material_light = 0x7f0702c2;
    public static final int abc_dropdownitem_icon_width = 0x7f0702c3;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0702c4;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0702c5;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0702c6;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0702c7;
    public static final int abc_edit_text_inset_top_material = 0x7f0702c8;
    public static final int abc_floating_window_z = 0x7f0702c9;
    /**
     * The value jumps from 0x7f0702c9 straight to 0x7f0702cd, leaving the three values 0x7f0702ca
     * to 0x7f0702cc unassigned in this class.
     */
    public static final int abc_list_item_padding_horizontal_material = 0x7f0702cd;
    public static final int abc_panel_menu_list_width = 0x7f0702ce;
    public static final int abc_progress_bar_height_material = 0x7f0702cf;
    public static final int abc_search_view_preferred_height = 0x7f0702d0;
    public static final int abc_search_view_preferred_width = 0x7f0702d1;
    public static final int abc_seekbar_track_background_height_material = 0x7f0702d2;
    public static final int abc_seekbar_track_progress_height_material = 0x7f0702d3;
    public static final int abc_select_dialog_padding_start_material = 0x7f0702d4;
    public static final int abc_switch_padding = 0x7f0702d5;
    /**
     * The abc_text_size_ run covers 18 consecutive ids, 0x7f0702d6 through 0x7f0702e7, since 0x2e7
     * minus 0x2d6 is 17.
     */
    public static final int abc_text_size_body_1_material = 0x7f0702d6;
    public static final int abc_text_size_body_2_material = 0x7f0702d7;
    public static final int abc_text_size_button_material = 0x7f0702d8;
    public static final int abc_text_size_caption_material = 0x7f0702d9;
    public static final int abc_text_size_display_1_material = 0x7f0702da;
    public static final int abc_text_size_display_2_material = 0x7f0702db;
    public static final int abc_text_size_display_3_material = 0x7f0702dc;
    public static final int abc_text_size_display_4_material = 0x7f0702dd;
    public static final int abc_text_size_headline_material = 0x7f0702de;
    public static final int abc_text_size_large_material = 0x7f0702df;
    public static final int abc_text_size_medium_material = 0x7f0702e0;
    public static final int abc_text_size_menu_header_material = 0x7f0702e1;
    public static final int abc_text_size_menu_material = 0x7f0702e2;
    public static final int abc_text_size_small_material = 0x7f0702e3;
    public static final int abc_text_size_subhead_material = 0x7f0702e4;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0702e5;
    public static final int abc_text_size_title_material = 0x7f0702e6;
    public static final int abc_text_size_title_material_toolbar = 0x7f0702e7;
    /**
     * The seven compat_ ids run 0x7f0702f4 through 0x7f0702fa, starting 13 above the last abc_
     * value 0x7f0702e7.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f0702f4;
    public static final int compat_button_inset_vertical_material = 0x7f0702f5;
    public static final int compat_button_padding_horizontal_material = 0x7f0702f6;
    public static final int compat_button_padding_vertical_material = 0x7f0702f7;
    public static final int compat_control_corner_material = 0x7f0702f8;
    public static final int compat_notification_large_icon_max_height = 0x7f0702f9;
    public static final int compat_notification_large_icon_max_width = 0x7f0702fa;
    /**
     * These two sit 65 above the last compat_ id 0x7f0702fa, so the values in between are unused
     * here.
     */
    public static final int disabled_alpha_material_dark = 0x7f07033b;
    public static final int disabled_alpha_material_light = 0x7f07033c;
    /**
     * The highlight_ and hint_ entries form one unbroken run of seven ids, 0x7f07035e through
     * 0x7f070364.
     */
    public static final int highlight_alpha_material_colored = 0x7f07035e;
    public static final int highlight_alpha_material_dark = 0x7f07035f;
    public static final int highlight_alpha_material_light = 0x7f070360;
    public static final int hint_alpha_material_dark = 0x7f070361;
    public static final int hint_alpha_material_light = 0x7f070362;
    public static final int hint_pressed_alpha_material_dark = 0x7f070363;
    public static final int hint_pressed_alpha_material_light = 0x7f070364;
    /**
     * The 18 mcv2_ constants run 0x7f070372 through 0x7f070383 with no gaps, so adding one inside
     * this run would clash with an existing value.
     */
    public static final int mcv2_bottom_bar_height = 0x7f070372;
    public static final int mcv2_custom_progress_margin_bottom = 0x7f070373;
    public static final int mcv2_custom_progress_max_size = 0x7f070374;
    public static final int mcv2_custom_progress_thumb_size = 0x7f070375;
    public static final int mcv2_embedded_icon_padding = 0x7f070376;
    public static final int mcv2_embedded_settings_width = 0x7f070377;
    public static final int mcv2_full_icon_padding = 0x7f070378;
    public static final int mcv2_full_settings_width = 0x7f070379;
    public static final int mcv2_icon_margin = 0x7f07037a;
    public static final int mcv2_icon_size = 0x7f07037b;
    public static final int mcv2_pause_icon_padding = 0x7f07037c;
    public static final int mcv2_settings_height = 0x7f07037d;
    public static final int mcv2_settings_icon_size = 0x7f07037e;
    public static final int mcv2_settings_main_text_size = 0x7f07037f;
    public static final int mcv2_settings_offset = 0x7f070380;
    public static final int mcv2_settings_sub_text_size = 0x7f070381;
    public static final int mcv2_settings_text_height = 0x7f070382;
    public static final int mcv2_title_bar_height = 0x7f070383;
    /**
     * The 15 notification_ ids run 0x7f070427 through 0x7f070435, 164 above the last mcv2_ value.
     */
    public static final int notification_action_icon_size = 0x7f070427;
    public static final int notification_action_text_size = 0x7f070428;
    public static final int notification_big_circle_margin = 0x7f070429;
    public static final int notification_content_margin_start = 0x7f07042a;
    /**
     * These ids differ from compat_notification_large_icon_max_height and _max_width, 0x7f0702f9
     * and 0x7f0702fa, so code expecting one pair cannot use the other.
     */
    public static final int notification_large_icon_height = 0x7f07042b;
    public static final int notification_large_icon_width = 0x7f07042c;
    public static final int notification_main_column_padding_top = 0x7f07042d;
    public static final int notification_media_narrow_margin = 0x7f07042e;
    public static final int notification_right_icon_size = 0x7f07042f;
    public static final int notification_right_side_padding_top = 0x7f070430;
    public static final int notification_small_icon_background_padding = 0x7f070431;
    public static final int notification_small_icon_size_as_large = 0x7f070432;
    public static final int notification_subtext_size = 0x7f070433;
    public static final int notification_top_pad = 0x7f070434;
    public static final int notification_top_pad_large_text = 0x7f070435;
    /**
     * Four subtitle_ ids, 0x7f070438 through 0x7f07043b, follow after two unused values 0x7f070436
     * and 0x7f070437.
     */
    public static final int subtitle_corner_radius = 0x7f070438;
    public static final int subtitle_outline_width = 0x7f070439;
    public static final int subtitle_shadow_offset = 0x7f07043a;
    public static final int subtitle_shadow_radius = 0x7f07043b;
    /**
     * The eight tooltip_ ids run 0x7f070441 through 0x7f070448, after five values left unused from
     * 0x7f07043c to 0x7f070440.
     */
    public static final int tooltip_corner_radius = 0x7f070441;
    public static final int tooltip_horizontal_padding = 0x7f070442;
    public static final int tooltip_margin = 0x7f070443;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f070444;
    public static final int tooltip_precise_anchor_threshold = 0x7f070445;
    public static final int tooltip_vertical_padding = 0x7f070446;
    public static final int tooltip_y_offset_non_touch = 0x7f070447;
    /**
     * Holds the highest value in the class, so a new entry with a larger value belongs after it to
     * keep the ascending order.
     */
    public static final int tooltip_y_offset_touch = 0x7f070448;
}
