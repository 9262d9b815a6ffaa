/*
 * Maps names of dimension values to fixed int identifiers, so other code can refer to a dimension
 * by a Java name rather than by a bare number. The class holds no state and no methods. Each of
 * its 225 members is a public static final int set from a literal and is read directly as
 * DimenRes.name, with no instance needed. Because each value is a compile-time constant, javac
 * copies the number into every class that reads it, so a changed value here reaches that code only
 * after it is recompiled. Values rise strictly from the first field to the last, which makes each
 * one unique within the class.
 */
package development.libs.timeline;

/**
 * Contains every dimension resource of the library
 */
public final class DimenRes {
    /**
     * This is the first and lowest value in the table, 2131165850, and the next field is
     * 2131165851, one higher. Treat each value as an opaque key and refer to it by name, because
     * the step between neighbours is not always one and no field is derived from another.
     */
    public static final int abc_action_bar_content_inset_material = 2131165850;
    public static final int abc_action_bar_content_inset_with_nav = 2131165851;
    public static final int abc_action_bar_default_height_material = 2131165852;
    public static final int abc_action_bar_default_padding_end_material = 2131165853;
    public static final int abc_action_bar_default_padding_start_material = 2131165854;
    public static final int abc_action_bar_elevation_material = 2131165855;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165856;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165857;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165858;
    /**
     * abc_action_bar_stacked_max_height (2131165859) and abc_action_bar_stacked_tab_max_width
     * (2131165860) differ only in the ends of their names. Both are plain int, so the compiler
     * accepts either one where the other was meant, and a swap shows up only in the value used at
     * run time.
     */
    public static final int abc_action_bar_stacked_max_height = 2131165859;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165860;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165861;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165862;
    public static final int abc_action_button_min_height_material = 2131165863;
    public static final int abc_action_button_min_width_material = 2131165864;
    public static final int abc_action_button_min_width_overflow_material = 2131165865;
    public static final int abc_alert_dialog_button_bar_height = 2131165866;
    public static final int abc_alert_dialog_button_dimen = 2131165867;
    public static final int abc_button_inset_horizontal_material = 2131165868;
    public static final int abc_button_inset_vertical_material = 2131165869;
    public static final int abc_button_padding_horizontal_material = 2131165870;
    public static final int abc_button_padding_vertical_material = 2131165871;
    public static final int abc_cascading_menus_min_smallest_width = 2131165872;
    /**
     * This mixed-case name is kept exactly as written. The field name is what callers compile
     * against, so renaming it to match its snake_case neighbours would require the same change in
     * every class that refers to it.
     */
    public static final int abc_config_prefDialogWidth = 2131165873;
    public static final int abc_control_corner_material = 2131165874;
    public static final int abc_control_inset_material = 2131165875;
    public static final int abc_control_padding_material = 2131165876;
    public static final int abc_dialog_corner_radius_material = 2131165877;
    public static final int abc_dialog_fixed_height_major = 2131165878;
    public static final int abc_dialog_fixed_height_minor = 2131165879;
    public static final int abc_dialog_fixed_width_major = 2131165880;
    public static final int abc_dialog_fixed_width_minor = 2131165881;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165882;
    public static final int abc_dialog_list_padding_top_no_title = 2131165883;
    public static final int abc_dialog_min_width_major = 2131165884;
    public static final int abc_dialog_min_width_minor = 2131165885;
    public static final int abc_dialog_padding_material = 2131165886;
    public static final int abc_dialog_padding_top_material = 2131165887;
    public static final int abc_dialog_title_divider_material = 2131165888;
    /**
     * abc_disabled_alpha_material_dark and abc_disabled_alpha_material_light take the adjacent
     * values 2131165889 and 2131165890. The same suffixes appear again without the abc_ prefix
     * further down, and those are separate constants that cannot stand in for these.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165889;
    public static final int abc_disabled_alpha_material_light = 2131165890;
    public static final int abc_dropdownitem_icon_width = 2131165891;
    public static final int abc_dropdownitem_text_padding_left = 2131165892;
    public static final int abc_dropdownitem_text_padding_right = 2131165893;
    public static final int abc_edit_text_inset_bottom_material = 2131165894;
    public static final int abc_edit_text_inset_horizontal_material = 2131165895;
    public static final int abc_edit_text_inset_top_material = 2131165896;
    /**
     * abc_floating_window_z is 2131165897 and the next field jumps to 2131165901, a step of four.
     * Because of jumps like this the numbers form no continuous range, so a loop from the first
     * value to the last would visit integers that name no field here.
     */
    public static final int abc_floating_window_z = 2131165897;
    public static final int abc_list_item_padding_horizontal_material = 2131165901;
    public static final int abc_panel_menu_list_width = 2131165902;
    public static final int abc_progress_bar_height_material = 2131165903;
    public static final int abc_search_view_preferred_height = 2131165904;
    public static final int abc_search_view_preferred_width = 2131165905;
    public static final int abc_seekbar_track_background_height_material = 2131165906;
    public static final int abc_seekbar_track_progress_height_material = 2131165907;
    public static final int abc_select_dialog_padding_start_material = 2131165908;
    public static final int abc_switch_padding = 2131165909;
    public static final int abc_text_size_body_1_material = 2131165910;
    public static final int abc_text_size_body_2_material = 2131165911;
    public static final int abc_text_size_button_material = 2131165912;
    public static final int abc_text_size_caption_material = 2131165913;
    public static final int abc_text_size_display_1_material = 2131165914;
    public static final int abc_text_size_display_2_material = 2131165915;
    public static final int abc_text_size_display_3_material = 2131165916;
    public static final int abc_text_size_display_4_material = 2131165917;
    public static final int abc_text_size_headline_material = 2131165918;
    public static final int abc_text_size_large_material = 2131165919;
    public static final int abc_text_size_medium_material = 2131165920;
    public static final int abc_text_size_menu_header_material = 2131165921;
    public static final int abc_text_size_menu_material = 2131165922;
    public static final int abc_text_size_small_material = 2131165923;
    public static final int abc_text_size_subhead_material = 2131165924;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165925;
    public static final int abc_text_size_title_material = 2131165926;
    public static final int abc_text_size_title_material_toolbar = 2131165927;
    /**
     * Values jump from 2131165927 to 2131165929 where the abc_ names end and the activity_ names
     * begin. No rule ties a name group to a block of numbers, so code must not infer a field's
     * group from its value.
     */
    public static final int activity_horizontal_margin = 2131165929;
    public static final int activity_vertical_margin = 2131165930;
    /**
     * The cardview_ and compat_ fields form one unbroken run from 2131165937 to 2131165946, ten
     * values for ten names. compat_button_inset_horizontal_material here and
     * abc_button_inset_horizontal_material above are distinct keys, 2131165940 against 2131165868,
     * even though their suffixes match.
     */
    public static final int cardview_compat_inset_shadow = 2131165937;
    public static final int cardview_default_elevation = 2131165938;
    public static final int cardview_default_radius = 2131165939;
    public static final int compat_button_inset_horizontal_material = 2131165940;
    public static final int compat_button_inset_vertical_material = 2131165941;
    public static final int compat_button_padding_horizontal_material = 2131165942;
    public static final int compat_button_padding_vertical_material = 2131165943;
    public static final int compat_control_corner_material = 2131165944;
    public static final int compat_notification_large_icon_max_height = 2131165945;
    public static final int compat_notification_large_icon_max_width = 2131165946;
    /**
     * The design_ fields run from 2131165962 to 2131166007. design_bottom_navigation_text_size at
     * 2131165973 is followed by design_bottom_sheet_modal_elevation at 2131165975, so the step can
     * exceed one even within a single prefix.
     */
    public static final int design_appbar_elevation = 2131165962;
    public static final int design_bottom_navigation_active_item_max_width = 2131165963;
    public static final int design_bottom_navigation_active_item_min_width = 2131165964;
    public static final int design_bottom_navigation_active_text_size = 2131165965;
    public static final int design_bottom_navigation_elevation = 2131165966;
    public static final int design_bottom_navigation_height = 2131165967;
    public static final int design_bottom_navigation_icon_size = 2131165968;
    public static final int design_bottom_navigation_item_max_width = 2131165969;
    public static final int design_bottom_navigation_item_min_width = 2131165970;
    public static final int design_bottom_navigation_margin = 2131165971;
    public static final int design_bottom_navigation_shadow_height = 2131165972;
    public static final int design_bottom_navigation_text_size = 2131165973;
    public static final int design_bottom_sheet_modal_elevation = 2131165975;
    public static final int design_bottom_sheet_peek_height_min = 2131165976;
    public static final int design_fab_border_width = 2131165977;
    public static final int design_fab_elevation = 2131165978;
    public static final int design_fab_image_size = 2131165979;
    public static final int design_fab_size_mini = 2131165980;
    public static final int design_fab_size_normal = 2131165981;
    public static final int design_fab_translation_z_hovered_focused = 2131165982;
    public static final int design_fab_translation_z_pressed = 2131165983;
    public static final int design_navigation_elevation = 2131165984;
    public static final int design_navigation_icon_padding = 2131165985;
    public static final int design_navigation_icon_size = 2131165986;
    public static final int design_navigation_item_horizontal_padding = 2131165987;
    public static final int design_navigation_item_icon_padding = 2131165988;
    public static final int design_navigation_max_width = 2131165989;
    public static final int design_navigation_padding_bottom = 2131165990;
    public static final int design_navigation_separator_vertical_padding = 2131165991;
    public static final int design_snackbar_action_inline_max_width = 2131165992;
    public static final int design_snackbar_background_corner_radius = 2131165994;
    public static final int design_snackbar_elevation = 2131165995;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165996;
    public static final int design_snackbar_max_width = 2131165997;
    public static final int design_snackbar_min_width = 2131165998;
    public static final int design_snackbar_padding_horizontal = 2131165999;
    public static final int design_snackbar_padding_vertical = 2131166000;
    public static final int design_snackbar_padding_vertical_2lines = 2131166001;
    public static final int design_snackbar_text_size = 2131166002;
    public static final int design_tab_max_width = 2131166003;
    public static final int design_tab_scrollable_min_width = 2131166004;
    public static final int design_tab_text_size = 2131166005;
    public static final int design_tab_text_size_2line = 2131166006;
    public static final int design_textinput_caption_translate_y = 2131166007;
    /**
     * These two unprefixed disabled_alpha_ constants are distinct keys from the
     * abc_disabled_alpha_ pair: 2131166011 here against 2131165889 above, a difference of 122.
     */
    public static final int disabled_alpha_material_dark = 2131166011;
    public static final int disabled_alpha_material_light = 2131166012;
    public static final int fastscroll_default_thickness = 2131166016;
    public static final int fastscroll_margin = 2131166017;
    public static final int fastscroll_minimum_range = 2131166018;
    /**
     * frames_video_height (2131166025) and progress_video_line_height further down (2131166262)
     * sit far apart. Placement in this table follows the order of the names, not any grouping by
     * use.
     */
    public static final int frames_video_height = 2131166025;
    public static final int highlight_alpha_material_colored = 2131166046;
    public static final int highlight_alpha_material_dark = 2131166047;
    public static final int highlight_alpha_material_light = 2131166048;
    public static final int hint_alpha_material_dark = 2131166049;
    public static final int hint_alpha_material_light = 2131166050;
    public static final int hint_pressed_alpha_material_dark = 2131166051;
    public static final int hint_pressed_alpha_material_light = 2131166052;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166056;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166057;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166058;
    /**
     * margin_normal (2131166059) and margin_small (2131166060) carry no prefix, like
     * activity_horizontal_margin and text_size_normal. The order of the two numbers follows their
     * names, so it cannot be read as an order of sizes.
     */
    public static final int margin_normal = 2131166059;
    public static final int margin_small = 2131166060;
    /**
     * mtrl_bottomappbar_fabOffsetEndMode sorts before mtrl_bottomappbar_fab_cradle_margin because
     * an uppercase letter comes before an underscore in character-code order. That is why its
     * value, 2131166095, is the lower of the two, and the next value skips to 2131166097.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166095;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166097;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166098;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166099;
    public static final int mtrl_bottomappbar_height = 2131166100;
    public static final int mtrl_btn_corner_radius = 2131166101;
    public static final int mtrl_btn_dialog_btn_min_width = 2131166102;
    public static final int mtrl_btn_disabled_elevation = 2131166103;
    public static final int mtrl_btn_disabled_z = 2131166104;
    public static final int mtrl_btn_elevation = 2131166105;
    public static final int mtrl_btn_focused_z = 2131166106;
    public static final int mtrl_btn_hovered_z = 2131166107;
    public static final int mtrl_btn_icon_btn_padding_left = 2131166108;
    public static final int mtrl_btn_icon_padding = 2131166109;
    public static final int mtrl_btn_inset = 2131166110;
    public static final int mtrl_btn_letter_spacing = 2131166111;
    public static final int mtrl_btn_padding_bottom = 2131166112;
    public static final int mtrl_btn_padding_left = 2131166113;
    public static final int mtrl_btn_padding_right = 2131166114;
    public static final int mtrl_btn_padding_top = 2131166115;
    public static final int mtrl_btn_pressed_z = 2131166116;
    public static final int mtrl_btn_stroke_size = 2131166117;
    public static final int mtrl_btn_text_btn_icon_padding = 2131166118;
    public static final int mtrl_btn_text_btn_padding_left = 2131166119;
    public static final int mtrl_btn_text_btn_padding_right = 2131166120;
    public static final int mtrl_btn_text_size = 2131166121;
    public static final int mtrl_btn_z = 2131166122;
    /**
     * After mtrl_btn_z at 2131166122, the next value is 2131166168, a jump of 46. This is the
     * largest gap between neighbouring fields in this class.
     */
    public static final int mtrl_card_elevation = 2131166168;
    public static final int mtrl_card_spacing = 2131166169;
    public static final int mtrl_chip_pressed_translation_z = 2131166170;
    public static final int mtrl_chip_text_size = 2131166171;
    public static final int mtrl_fab_elevation = 2131166193;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131166195;
    public static final int mtrl_fab_translation_z_pressed = 2131166196;
    public static final int mtrl_navigation_elevation = 2131166207;
    public static final int mtrl_navigation_item_horizontal_padding = 2131166208;
    public static final int mtrl_navigation_item_icon_padding = 2131166209;
    public static final int mtrl_snackbar_background_corner_radius = 2131166227;
    public static final int mtrl_snackbar_margin = 2131166229;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131166231;
    public static final int mtrl_textinput_box_corner_radius_small = 2131166232;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131166233;
    public static final int mtrl_textinput_box_stroke_width_default = 2131166234;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131166235;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166238;
    public static final int mtrl_toolbar_default_height = 2131166240;
    /**
     * The notification_ fields form one unbroken run of fifteen values, 2131166247 to 2131166261.
     * Within this group alone, each value is exactly one more than the field above it.
     */
    public static final int notification_action_icon_size = 2131166247;
    public static final int notification_action_text_size = 2131166248;
    public static final int notification_big_circle_margin = 2131166249;
    public static final int notification_content_margin_start = 2131166250;
    public static final int notification_large_icon_height = 2131166251;
    public static final int notification_large_icon_width = 2131166252;
    public static final int notification_main_column_padding_top = 2131166253;
    public static final int notification_media_narrow_margin = 2131166254;
    public static final int notification_right_icon_size = 2131166255;
    public static final int notification_right_side_padding_top = 2131166256;
    public static final int notification_small_icon_background_padding = 2131166257;
    public static final int notification_small_icon_size_as_large = 2131166258;
    public static final int notification_subtext_size = 2131166259;
    public static final int notification_top_pad = 2131166260;
    public static final int notification_top_pad_large_text = 2131166261;
    public static final int progress_video_line_height = 2131166262;
    public static final int screen_button_height = 2131166263;
    /**
     * text_size_big, text_size_medium and text_size_normal take 2131166269 to 2131166271. They are
     * unrelated keys to the abc_text_size_ fields near the top, such as
     * abc_text_size_medium_material at 2131165920, so sharing part of a name gives no shared
     * value.
     */
    public static final int text_size_big = 2131166269;
    public static final int text_size_medium = 2131166270;
    public static final int text_size_normal = 2131166271;
    /**
     * The tooltip_ fields run without a break from 2131166273 to 2131166280, eight values for
     * eight names.
     */
    public static final int tooltip_corner_radius = 2131166273;
    public static final int tooltip_horizontal_padding = 2131166274;
    public static final int tooltip_margin = 2131166275;
    public static final int tooltip_precise_anchor_extra_offset = 2131166276;
    public static final int tooltip_precise_anchor_threshold = 2131166277;
    public static final int tooltip_vertical_padding = 2131166278;
    public static final int tooltip_y_offset_non_touch = 2131166279;
    public static final int tooltip_y_offset_touch = 2131166280;
    /**
     * z_bottom_sheet and z_button hold the two highest values. z_button, at 2131166282, is 432
     * above the first field's 2131165850. That span covers 433 integers, of which 225 are used, so
     * 208 name no field here.
     */
    public static final int z_bottom_sheet = 2131166281;
    public static final int z_button = 2131166282;
}
