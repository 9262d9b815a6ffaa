/*
 * Gives 175 names their fixed int identifiers, read as IdRes.name with no instance and no methods
 * involved. Each member is a public static final int set from a literal, so javac copies the value
 * into any class that reads it, and a changed value here reaches that class only once it is
 * recompiled. The values climb strictly from the first field to the last, which keeps them unique,
 * but they leave gaps, so none can be worked out from its neighbours. Being unique compile-time
 * constants, any set of them can also serve as case labels in a single switch.
 */
package development.libs.timeline;

/**
 * Contains the int id resources of the library
 */
public final class IdRes {

    /**
     * The lowest value in this class, 2131361849, is 195567 above the highest value in DimenRes,
     * 2131166282, so no int here equals one there. The compiler still cannot tell the two tables
     * apart, because both use plain int, so passing an IdRes value where a DimenRes value is
     * expected compiles without complaint.
     */
    public static final int action_bar = 2131361849;
    public static final int action_bar_activity_content = 2131361850;
    public static final int action_bar_container = 2131361851;
    public static final int action_bar_root = 2131361852;
    public static final int action_bar_spinner = 2131361853;
    public static final int action_bar_subtitle = 2131361854;
    public static final int action_bar_title = 2131361855;
    public static final int action_container = 2131361856;
    public static final int action_context_bar = 2131361857;
    public static final int action_divider = 2131361858;
    public static final int action_image = 2131361859;
    /**
     * action_image at 2131361859 is followed by action_menu_divider at 2131361861. Values skip
     * here just as they do in DimenRes, so none should be computed from a neighbour.
     */
    public static final int action_menu_divider = 2131361861;
    public static final int action_menu_presenter = 2131361862;
    public static final int action_mode_bar = 2131361863;
    public static final int action_mode_bar_stub = 2131361864;
    public static final int action_mode_close_button = 2131361865;
    public static final int action_text = 2131361866;
    public static final int actions = 2131361867;
    public static final int activity_chooser_view_content = 2131361868;
    public static final int add = 2131361876;
    public static final int alertTitle = 2131361879;
    public static final int async = 2131361888;
    public static final int auto = 2131361889;
    public static final int blocking = 2131361900;
    public static final int bottom = 2131361902;
    public static final int buttonPanel = 2131361923;
    public static final int center = 2131361928;
    public static final int checkbox = 2131361936;
    public static final int chronometer = 2131361944;
    public static final int container = 2131361952;
    public static final int content = 2131361953;
    public static final int contentPanel = 2131361954;
    public static final int coordinator = 2131361957;
    public static final int custom = 2131361960;
    public static final int customPanel = 2131361961;
    public static final int decor_content_parent = 2131361968;
    public static final int default_activity_button = 2131361969;
    public static final int design_bottom_sheet = 2131361973;
    public static final int design_menu_item_action_area = 2131361974;
    public static final int design_menu_item_action_area_stub = 2131361975;
    public static final int design_menu_item_text = 2131361976;
    public static final int design_navigation_view = 2131361977;
    public static final int edit_query = 2131361995;
    public static final int end = 2131361998;
    /**
     * endH, endM and endS take 2131361999 to 2131362001 in a row. startH, startM and startS take
     * 2131362333, 2131362335 and 2131362336, so their steps are two then one rather than one then
     * one. One triple cannot be found from the other by a fixed offset.
     */
    public static final int endH = 2131361999;
    public static final int endM = 2131362000;
    public static final int endS = 2131362001;
    /**
     * endtM is its own key at 2131362003, two above endS. It sorts after endS because a lowercase
     * letter comes after an uppercase one in character-code order.
     */
    public static final int endtM = 2131362003;
    public static final int expand_activities_button = 2131362031;
    public static final int expanded_menu = 2131362032;
    public static final int fill = 2131362039;
    public static final int filled = 2131362042;
    public static final int fixed = 2131362045;
    public static final int forever = 2131362050;
    public static final int ghost_view = 2131362055;
    public static final int group_divider = 2131362065;
    public static final int handlerTop = 2131362067;
    public static final int home = 2131362074;
    public static final int icon = 2131362077;
    public static final int icon_group = 2131362079;
    public static final int icon_video_play = 2131362080;
    public static final int image = 2131362084;
    public static final int info = 2131362101;
    public static final int italic = 2131362104;
    public static final int item_touch_helper_previous_elevation = 2131362106;
    public static final int labeled = 2131362109;
    public static final int largeLabel = 2131362110;
    public static final int layout = 2131362111;
    public static final int layout_bottom_sheet = 2131362113;
    public static final int layout_surface_view = 2131362114;
    public static final int left = 2131362115;
    /**
     * line1 and line3 hold the consecutive values 2131362117 and 2131362118, so the digit in a
     * name has no arithmetic link to the number.
     */
    public static final int line1 = 2131362117;
    public static final int line3 = 2131362118;
    public static final int listMode = 2131362121;
    public static final int list_item = 2131362122;
    public static final int masked = 2131362131;
    public static final int message = 2131362134;
    public static final int mini = 2131362136;
    public static final int mtrl_child_content_container = 2131362158;
    public static final int mtrl_internal_children_alpha_tag = 2131362159;
    public static final int multiply = 2131362170;
    public static final int navigation_header_container = 2131362214;
    public static final int none = 2131362218;
    public static final int normal = 2131362219;
    public static final int notification_background = 2131362220;
    public static final int notification_main_column = 2131362221;
    public static final int notification_main_column_container = 2131362222;
    public static final int on = 2131362224;
    public static final int outline = 2131362228;
    public static final int parallax = 2131362232;
    public static final int parentPanel = 2131362234;
    public static final int parent_matrix = 2131362236;
    public static final int pin = 2131362243;
    public static final int progress_circular = 2131362252;
    public static final int progress_horizontal = 2131362253;
    public static final int radio = 2131362255;
    public static final int resolution = 2131362263;
    public static final int right = 2131362268;
    public static final int right_icon = 2131362269;
    public static final int right_side = 2131362270;
    public static final int save_non_transition_alpha = 2131362276;
    public static final int screen = 2131362280;
    /**
     * From scrollIndicatorDown to search_voice_btn, fourteen fields run unbroken from 2131362282
     * to 2131362295. This is the longest run of step-one values in this class.
     */
    public static final int scrollIndicatorDown = 2131362282;
    public static final int scrollIndicatorUp = 2131362283;
    public static final int scrollView = 2131362284;
    public static final int scrollable = 2131362285;
    public static final int search_badge = 2131362286;
    public static final int search_bar = 2131362287;
    public static final int search_button = 2131362288;
    public static final int search_close_btn = 2131362289;
    public static final int search_edit_frame = 2131362290;
    public static final int search_go_btn = 2131362291;
    public static final int search_mag_icon = 2131362292;
    public static final int search_plate = 2131362293;
    public static final int search_src_text = 2131362294;
    public static final int search_voice_btn = 2131362295;
    public static final int select_dialog_listview = 2131362298;
    public static final int selected = 2131362299;
    public static final int shortcut = 2131362303;
    public static final int smallLabel = 2131362313;
    public static final int snackbar_action = 2131362314;
    public static final int snackbar_text = 2131362315;
    public static final int spacer = 2131362318;
    public static final int split_action_bar = 2131362322;
    public static final int src_atop = 2131362327;
    public static final int src_in = 2131362328;
    public static final int src_over = 2131362329;
    public static final int start = 2131362331;
    public static final int startConvert = 2131362332;
    public static final int startH = 2131362333;
    public static final int startM = 2131362335;
    public static final int startS = 2131362336;
    public static final int stretch = 2131362342;
    public static final int submenuarrow = 2131362344;
    public static final int submit_area = 2131362345;
    public static final int tabMode = 2131362350;
    /**
     * tag_transition_group, tag_unhandled_key_event_manager and tag_unhandled_key_listeners take
     * the three consecutive values 2131362356 to 2131362358. As with every field, callers name the
     * constant rather than the number, so a value change here needs only a rebuild of callers, not
     * edits.
     */
    public static final int tag_transition_group = 2131362356;
    public static final int tag_unhandled_key_event_manager = 2131362357;
    public static final int tag_unhandled_key_listeners = 2131362358;
    public static final int text = 2131362363;
    public static final int text2 = 2131362364;
    public static final int textSize = 2131362367;
    public static final int textSpacerNoButtons = 2131362368;
    public static final int textSpacerNoTitle = 2131362369;
    public static final int textTime = 2131362371;
    public static final int textTimeSelectionEnd = 2131362372;
    public static final int textTimeSelectionStrat = 2131362373;
    public static final int textView = 2131362374;
    public static final int textinput_counter = 2131362380;
    public static final int textinput_error = 2131362381;
    public static final int textinput_helper_text = 2131362382;
    public static final int time = 2131362388;
    /**
     * timeLineBar, timeLineView, timeText and timeVideoView run one step apart from 2131362390 to
     * 2131362393. time sits just before them at 2131362388, a gap of two.
     */
    public static final int timeLineBar = 2131362390;
    public static final int timeLineView = 2131362391;
    public static final int timeText = 2131362392;
    public static final int timeVideoView = 2131362393;
    public static final int title = 2131362397;
    public static final int titleDividerNoCustom = 2131362399;
    public static final int title_template = 2131362403;
    public static final int top = 2131362407;
    public static final int topPanel = 2131362409;
    public static final int touch_outside = 2131362411;
    public static final int transition_current_scene = 2131362414;
    public static final int transition_layout_save = 2131362415;
    public static final int transition_position = 2131362416;
    public static final int transition_scene_layoutid_cache = 2131362417;
    public static final int transition_transform = 2131362418;
    public static final int uniform = 2131362424;
    public static final int unlabeled = 2131362425;
    public static final int up = 2131362426;
    public static final int video_loader = 2131362430;
    public static final int view_offset_helper = 2131362433;
    public static final int visible = 2131362434;
    public static final int wrap_content = 2131362440;
    /**
     * yes, at 2131362441, is the highest value here. The span from the first field's 2131361849 is
     * 592, so 593 integers lie in the range, and with 175 fields, 418 of them name no field in
     * this class.
     */
    public static final int yes = 2131362441;
}
