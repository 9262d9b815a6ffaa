/*
 * Declares named int constants whose values rise from 2131886080 to 2131886365 in the same order
 * as the field names sort by character code, so the MediaControlView_ names, which begin with an
 * uppercase letter, come first. Each field is a static final int set from a literal: javac copies
 * the value into the code that reads it, reading one doesn't start this class's initialization,
 * and any field can be a case label in a switch. Every value declared here lies above all those in
 * AnimRes and RawRes, so no id here equals one of theirs.
 */
package app.game.binding;

public final class StringRes {


    /**
     * Lowest value in the class; each later field is one above the field before it except where a
     * comment marks a jump, so counting fields gives a value only inside an unbroken run.
     */
    public static final int MediaControlView_ad_remaining_time = 2131886080;

    public static final int MediaControlView_ad_skip_wait_time = 2131886081;

    public static final int MediaControlView_ad_text = 2131886082;

    public static final int MediaControlView_audio_track_none_text = 2131886083;

    public static final int MediaControlView_audio_track_number_text = 2131886084;

    public static final int MediaControlView_audio_track_text = 2131886085;

    public static final int MediaControlView_custom_playback_speed_text = 2131886086;

    public static final int MediaControlView_playback_speed_normal = 2131886087;

    public static final int MediaControlView_playback_speed_text = 2131886088;

    public static final int MediaControlView_subtitle_off_text = 2131886089;

    public static final int MediaControlView_subtitle_track_number_and_lang_text = 2131886090;

    public static final int MediaControlView_subtitle_track_number_text = 2131886091;

    public static final int MediaControlView_time_placeholder = 2131886092;

    public static final int MediaControlView_video_quality_auto_text = 2131886093;

    
    /**
     * Value jumps by three from the field above, 2131886093 to 2131886096, ending the first run of
     * fourteen one-apart values.
     */
    public static final int abc_action_bar_home_description = 2131886096;

    public static final int abc_action_bar_up_description = 2131886097;

    public static final int abc_action_menu_overflow_description = 2131886098;

    public static final int abc_action_mode_done = 2131886099;

    public static final int abc_activity_chooser_view_see_all = 2131886100;

    public static final int abc_activitychooserview_choose_application = 2131886101;

    public static final int abc_capital_off = 2131886102;

    public static final int abc_capital_on = 2131886103;

    public static final int abc_menu_alt_shortcut_label = 2131886104;

    public static final int abc_menu_ctrl_shortcut_label = 2131886105;

    public static final int abc_menu_delete_shortcut_label = 2131886106;

    public static final int abc_menu_enter_shortcut_label = 2131886107;

    public static final int abc_menu_function_shortcut_label = 2131886108;

    public static final int abc_menu_meta_shortcut_label = 2131886109;

    public static final int abc_menu_shift_shortcut_label = 2131886110;

    public static final int abc_menu_space_shortcut_label = 2131886111;

    public static final int abc_menu_sym_shortcut_label = 2131886112;

    public static final int abc_prepend_shortcut_label = 2131886113;

    public static final int abc_search_hint = 2131886114;

    public static final int abc_searchview_description_clear = 2131886115;

    public static final int abc_searchview_description_query = 2131886116;

    public static final int abc_searchview_description_search = 2131886117;

    public static final int abc_searchview_description_submit = 2131886118;

    public static final int abc_searchview_description_voice = 2131886119;

    public static final int abc_shareactionprovider_share_with = 2131886120;

    public static final int abc_shareactionprovider_share_with_application = 2131886121;

    public static final int abc_toolbar_collapse_description = 2131886122;

    public static final int action_mark_as_read = 2131886123;

    public static final int ad_attribution = 2131886124;


    /**
     * Jumps by two from the field above, 2131886124 to 2131886126; adding one to the previous
     * field would give 2131886125, not this value.
     */
    public static final int appbar_scrolling_view_behavior = 2131886126;

    public static final int application_url = 2131886127;

    public static final int bottom_sheet_behavior = 2131886128;

    /**
     * Jumps by six from the field above, 2131886128 to 2131886134, the widest step in the early
     * part of the class.
     */
    public static final int cancel = 2131886134;

    public static final int cancel_str = 2131886135;

    public static final int character_counter_content_description = 2131886136;

    public static final int character_counter_overflowed_content_description = 2131886137;

    public static final int character_counter_pattern = 2131886138;

    public static final int check_network_connection = 2131886139;

    public static final int check_permission = 2131886140;

    public static final int chip_text = 2131886141;

    public static final int clear_text_end_icon_content_description = 2131886142;

    
    /**
     * Jumps by two from the field above, 2131886142 to 2131886144, after which three one-apart
     * values follow.
     */
    public static final int com_mopub_nativeads_sponsored_by = 2131886144;

    public static final int common_google_play_services_unknown_issue = 2131886145;

    public static final int continue_str = 2131886146;


    /**
     * Jumps by four from the field above, 2131886146 to 2131886150.
     */
    public static final int default_notification_channel_name = 2131886150;

    public static final int define_roundedimageview = 2131886151;

    
    /**
     * Jumps by three from the field above, 2131886151 to 2131886154, so these two fields are not
     * neighbours in value.
     */
    public static final int dismiss_str = 2131886154;

    public static final int empty_list = 2131886155;


    /**
     * Jumps by two from the field above, 2131886155 to 2131886157; the run that begins here rises
     * by one without a break up to 2131886204.
     */
    public static final int error_icon_content_description = 2131886157;

    public static final int exit = 2131886158;

    public static final int exit_app = 2131886159;

    public static final int exit_game = 2131886160;

    public static final int exit_message = 2131886161;

    /**
     * The 40 fields from here to 2131886201 rise by one each, so within them a field's value is
     * 2131886162 plus its zero-based position; the 21st, for example, is 2131886182.
     */
    public static final int exo_controls_fastforward_description = 2131886162;

    public static final int exo_controls_fullscreen_description = 2131886163;

    public static final int exo_controls_hide = 2131886164;

    public static final int exo_controls_next_description = 2131886165;

    public static final int exo_controls_pause_description = 2131886166;

    public static final int exo_controls_play_description = 2131886167;

    public static final int exo_controls_previous_description = 2131886168;

    public static final int exo_controls_repeat_all_description = 2131886169;

    public static final int exo_controls_repeat_off_description = 2131886170;

    public static final int exo_controls_repeat_one_description = 2131886171;

    public static final int exo_controls_rewind_description = 2131886172;

    public static final int exo_controls_show = 2131886173;

    public static final int exo_controls_shuffle_off_description = 2131886174;

    public static final int exo_controls_shuffle_on_description = 2131886175;

    public static final int exo_controls_stop_description = 2131886176;

    public static final int exo_controls_vr_description = 2131886177;

    public static final int exo_download_completed = 2131886178;

    public static final int exo_download_description = 2131886179;

    public static final int exo_download_downloading = 2131886180;

    public static final int exo_download_failed = 2131886181;

    public static final int exo_download_notification_channel_name = 2131886182;

    public static final int exo_download_removing = 2131886183;

    public static final int exo_item_list = 2131886184;

    public static final int exo_track_bitrate = 2131886185;

    public static final int exo_track_mono = 2131886186;

    public static final int exo_track_resolution = 2131886187;

    public static final int exo_track_role_alternate = 2131886188;

    public static final int exo_track_role_closed_captions = 2131886189;

    public static final int exo_track_role_commentary = 2131886190;

    public static final int exo_track_role_supplementary = 2131886191;

    public static final int exo_track_selection_auto = 2131886192;

    public static final int exo_track_selection_none = 2131886193;

    public static final int exo_track_selection_title_audio = 2131886194;

    public static final int exo_track_selection_title_text = 2131886195;

    public static final int exo_track_selection_title_video = 2131886196;

    public static final int exo_track_stereo = 2131886197;

    public static final int exo_track_surround = 2131886198;

    public static final int exo_track_surround_5_point_1 = 2131886199;

    public static final int exo_track_surround_7_point_1 = 2131886200;

    public static final int exo_track_unknown = 2131886201;

    public static final int exposed_dropdown_menu_content_description = 2131886202;

    public static final int fab_transformation_scrim_behavior = 2131886203;

    public static final int fab_transformation_sheet_behavior = 2131886204;

    

    /**
     * Jumps by two from the field above, 2131886204 to 2131886206.
     */
    public static final int force_update = 2131886206;


    /**
     * Jumps by two again, 2131886206 to 2131886208, so the field above is separated by a step of
     * two from both of its neighbours.
     */
    public static final int free = 2131886208;

    
    public static final int game_store = 2131886209;
    public static final int grant_message = 2131886210;

    public static final int have_fun = 2131886211;


    /**
     * Jumps by four from the field above, 2131886211 to 2131886215.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131886215;

    public static final int icon_content_description = 2131886216;

    public static final int item_view_role_description = 2131886217;


    /**
     * Jumps by three from the field above, 2131886217 to 2131886220; from here values rise by one
     * without a break up to 2131886254.
     */
    public static final int library_roundedimageview_author = 2131886220;

    public static final int library_roundedimageview_authorWebsite = 2131886221;

    public static final int library_roundedimageview_isOpenSource = 2131886222;

    public static final int library_roundedimageview_libraryDescription = 2131886223;

    public static final int library_roundedimageview_libraryName = 2131886224;

    public static final int library_roundedimageview_libraryVersion = 2131886225;

    public static final int library_roundedimageview_libraryWebsite = 2131886226;

    public static final int library_roundedimageview_licenseId = 2131886227;

    public static final int library_roundedimageview_repositoryLink = 2131886228;

    public static final int loading_ads = 2131886229;

    public static final int mark_all_message_as_read = 2131886230;

    public static final int material_slider_range_end = 2131886231;

    public static final int material_slider_range_start = 2131886232;

    /**
     * These 22 fields run one apart from 2131886233 to 2131886254, so the last is the first plus
     * 21.
     */
    public static final int mcv2_back_button_desc = 2131886233;

    public static final int mcv2_cc_is_off = 2131886234;

    public static final int mcv2_cc_is_on = 2131886235;

    public static final int mcv2_error_dialog_button = 2131886236;

    public static final int mcv2_ffwd_button_desc = 2131886237;

    public static final int mcv2_full_screen_button_desc = 2131886238;

    public static final int mcv2_launch_button_desc = 2131886239;

    public static final int mcv2_music_artist_unknown_text = 2131886240;

    public static final int mcv2_music_title_unknown_text = 2131886241;

    public static final int mcv2_next_button_desc = 2131886242;

    public static final int mcv2_non_music_title_unknown_text = 2131886243;

    public static final int mcv2_overflow_left_button_desc = 2131886244;

    public static final int mcv2_overflow_right_button_desc = 2131886245;

    public static final int mcv2_pause_button_desc = 2131886246;

    public static final int mcv2_play_button_desc = 2131886247;

    public static final int mcv2_playback_error_text = 2131886248;

    public static final int mcv2_previous_button_desc = 2131886249;

    public static final int mcv2_replay_button_desc = 2131886250;

    public static final int mcv2_rewind_button_desc = 2131886251;

    public static final int mcv2_seek_bar_desc = 2131886252;

    public static final int mcv2_settings_button_desc = 2131886253;

    public static final int mcv2_video_quality_button_desc = 2131886254;

    
    /**
     * Jumps by two from the field above, 2131886254 to 2131886256.
     */
    public static final int message_center = 2131886256;

    /**
     * Jumps by two from the field above, 2131886256 to 2131886258, so the field above is two away
     * from both of its neighbours.
     */
    public static final int msg_loading = 2131886258;

    public static final int msg_unsuccessful_try_again = 2131886259;

    /**
     * Starts a run of 35 fields, 2131886260 to 2131886294, each one above the last.
     */
    public static final int mtrl_badge_numberless_content_description = 2131886260;

    public static final int mtrl_chip_close_icon_content_description = 2131886261;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131886262;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131886263;

    public static final int mtrl_picker_a11y_next_month = 2131886264;

    public static final int mtrl_picker_a11y_prev_month = 2131886265;

    public static final int mtrl_picker_announce_current_selection = 2131886266;

    public static final int mtrl_picker_cancel = 2131886267;

    public static final int mtrl_picker_confirm = 2131886268;

    public static final int mtrl_picker_date_header_selected = 2131886269;

    public static final int mtrl_picker_date_header_title = 2131886270;

    public static final int mtrl_picker_date_header_unselected = 2131886271;

    public static final int mtrl_picker_day_of_week_column_header = 2131886272;

    public static final int mtrl_picker_invalid_format = 2131886273;

    public static final int mtrl_picker_invalid_format_example = 2131886274;

    public static final int mtrl_picker_invalid_format_use = 2131886275;

    public static final int mtrl_picker_invalid_range = 2131886276;

    public static final int mtrl_picker_navigate_to_year_description = 2131886277;

    public static final int mtrl_picker_out_of_range = 2131886278;

    public static final int mtrl_picker_range_header_only_end_selected = 2131886279;

    public static final int mtrl_picker_range_header_only_start_selected = 2131886280;

    public static final int mtrl_picker_range_header_selected = 2131886281;

    public static final int mtrl_picker_range_header_title = 2131886282;

    public static final int mtrl_picker_range_header_unselected = 2131886283;

    public static final int mtrl_picker_save = 2131886284;

    public static final int mtrl_picker_text_input_date_hint = 2131886285;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886286;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886287;

    public static final int mtrl_picker_text_input_day_abbr = 2131886288;

    public static final int mtrl_picker_text_input_month_abbr = 2131886289;

    public static final int mtrl_picker_text_input_year_abbr = 2131886290;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886291;

    public static final int mtrl_picker_toggle_to_day_selection = 2131886292;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886293;

    public static final int mtrl_picker_toggle_to_year_selection = 2131886294;

    /**
     * Jumps by two from the field above, 2131886294 to 2131886296, ending that run of 35.
     */
    public static final int new_version = 2131886296;

    public static final int no_message = 2131886297;

    public static final int not_available = 2131886298;

    
    /**
     * Jumps by three from the field above, 2131886298 to 2131886301.
     */
    public static final int offline_notification_text = 2131886301;

    public static final int offline_notification_title = 2131886302;

    public static final int offline_opt_in_confirm = 2131886303;

    public static final int offline_opt_in_confirmation = 2131886304;

    public static final int offline_opt_in_decline = 2131886305;

    public static final int offline_opt_in_message = 2131886306;

    public static final int offline_opt_in_title = 2131886307;

    public static final int password_toggle_content_description = 2131886308;

    public static final int path_password_eye = 2131886309;

    public static final int path_password_eye_mask_strike_through = 2131886310;

    public static final int path_password_eye_mask_visible = 2131886311;

    public static final int path_password_strike_through = 2131886312;

    public static final int pause_button_content_description = 2131886313;


    /**
     * Jumps by three from the field above, 2131886313 to 2131886316, so these two fields are not
     * neighbours in value.
     */
    public static final int play_button_content_description = 2131886316;

    public static final int quit_game = 2131886317;

    public static final int rate_me = 2131886318;

    public static final int rate_now = 2131886319;

    public static final int rate_this_app = 2131886320;

    public static final int recommend_apps = 2131886321;


    /**
     * Jumps by two from the field above, 2131886321 to 2131886323; this field and the seven after
     * it rise by one each.
     */
    public static final int retry = 2131886323;

    public static final int s1 = 2131886324;

    public static final int s2 = 2131886325;

    public static final int s3 = 2131886326;

    public static final int s4 = 2131886327;

    public static final int s5 = 2131886328;

    public static final int s6 = 2131886329;

    public static final int s7 = 2131886330;

    
    /**
     * Jumps by two from the field above, 2131886330 to 2131886332; the 14 fields from here to
     * 2131886345 are one apart.
     */
    public static final int search_menu_title = 2131886332;

    public static final int share = 2131886333;

    public static final int share_done = 2131886334;

    public static final int share_facebook = 2131886335;

    public static final int share_google_plus = 2131886336;

    public static final int share_instagram = 2131886337;

    public static final int share_messenger = 2131886338;

    public static final int share_more = 2131886339;

    public static final int share_save = 2131886340;

    public static final int share_title = 2131886341;

    public static final int share_to = 2131886342;

    public static final int share_twitter = 2131886343;

    public static final int share_via = 2131886344;

    public static final int share_whatsapp = 2131886345;


    
    /**
     * Jumps by three from the field above, 2131886345 to 2131886348.
     */
    public static final int show_ads = 2131886348;

    public static final int skip_to_next_item_button_content_description = 2131886349;

    public static final int skip_to_previous_item_button_content_description = 2131886350;

    public static final int start_game = 2131886351;

    public static final int status_bar_notification_info_overflow = 2131886352;


    /**
     * Jumps by two from the field above, 2131886352 to 2131886354.
     */
    public static final int suggest_update = 2131886354;


    
    /**
     * The largest step in the class: nine, from 2131886354 to 2131886363.
     */
    public static final int update = 2131886363;

    public static final int wait_for_minutes = 2131886364;

    /**
     * Largest value declared: the fields span 2131886080 to 2131886365, 286 values, but with the
     * jumps marked above a value can't stand in for a field's position.
     */
    public static final int watch_video = 2131886365;

}
