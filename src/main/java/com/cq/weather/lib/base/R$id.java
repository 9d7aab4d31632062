/*
 * Maps each id-resource name the library can reference to its integer identifier, as one public
 * static final int per name, in plain ASCII order of the names. In the order shown, each value is
 * larger than the one above it, so name order and value order agree. Nothing here runs: callers
 * only read the numbers, for example to look up a view by id. Every value shares the upper half
 * 0x7F08, so under the Android resource-id layout (package byte, type byte, 16-bit entry index)
 * only the entry index changes from line to line.
 */
package com.cq.weather.lib.base;

/**
 * Every field is a public static final int with a literal value, which makes it a Java constant
 * variable. Callers therefore copy the number into their own compiled code, and a changed value
 * here reaches no caller until that caller is recompiled. The same rule lets callers use these
 * names as case labels in a switch statement. That compiles only because no two fields share a
 * value, since a repeated label is a compile error. The class is final and holds no instance
 * state, so it is only read and never subclassed.
 */
public final class R$id {
    /**
     * 2131230721 is 0x7F080001. Its top byte 0x7F is the package, the next byte 0x08 is the type,
     * and the low 16 bits give entry index 1. Because the top byte is below 0x80, the sign bit is
     * clear, so every value in this class is a positive int. None can equal -1, which Android's
     * View.NO_ID uses for "no id", or zero. Comparisons and sorting on these values can stay in
     * plain int arithmetic, with no unsigned handling.
     */
    public static final int AQI1 = 2131230721;
    public static final int AQI2 = 2131230722;
    /**
     * The sort is by raw character code, not case-insensitive. AQI1 and AQI2 come before Api
     * because uppercase 'Q' (0x51) is smaller than lowercase 'p' (0x70). Api therefore gets
     * 2131230723, right after AQI2 at 2131230722. A maintainer who expects dictionary order will
     * look for these names in the wrong place. Lookups by name still resolve correctly, since each
     * name stays bound to its own literal value.
     */
    public static final int Api = 2131230723;
    public static final int BOTTOM_END = 2131230724;
    public static final int BOTTOM_START = 2131230725;
    public static final int Backward = 2131230726;
    /**
     * The four BaseQuickAdapter_ constants are contiguous, 2131230727 to 2131230730, entry indices
     * 7 to 10. The next value, 2131230731, is bound to no name in this class; Calendar on the line
     * after them is 2131230732. So the value one above a known id is not always another id
     * declared here. Code must name each id it needs rather than add an offset to a neighbour.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131230727;
    public static final int BaseQuickAdapter_dragging_support = 2131230728;
    public static final int BaseQuickAdapter_swiping_support = 2131230729;
    public static final int BaseQuickAdapter_viewholder_support = 2131230730;
    public static final int Calendar = 2131230732;
    public static final int Charging = 2131230733;
    public static final int CityManager = 2131230734;
    public static final int DoubleAward = 2131230735;
    /**
     * Same-prefix names split at their first differing character. FixedBehind and FixedFront share
     * "Fixed" and then differ at 'B' against 'F', which puts FixedBehind first at 2131230737.
     * Forward differs from both at its second character, 'o' (0x6F) against 'i' (0x69), so it
     * sorts after them at 2131230739. The value 2131230736, between the FixedBehind block and
     * DoubleAward at 2131230735, belongs to no name here.
     */
    public static final int FixedBehind = 2131230737;
    public static final int FixedFront = 2131230738;
    public static final int Forward = 2131230739;
    public static final int General1 = 2131230740;
    public static final int General2 = 2131230741;
    public static final int General3 = 2131230742;
    public static final int Hint = 2131230743;
    /**
     * Home1 to Home3 hold the consecutive values 2131230744 to 2131230746. Main follows at
     * 2131230748, and no name here holds 2131230747. Each single-digit suffix lines up with its
     * position, but only because the suffixes run 1 to 3 with no gaps. The same holds for General1
     * to General3 at 2131230740 to 2131230742 and for More1 and More2 after More.
     */
    public static final int Home1 = 2131230744;
    public static final int Home2 = 2131230745;
    public static final int Home3 = 2131230746;
    public static final int Main = 2131230748;
    public static final int MatchLayout = 2131230749;
    public static final int More = 2131230750;
    public static final int More1 = 2131230751;
    public static final int More2 = 2131230752;
    /**
     * NO_DEBUG sorts before NewsExit because 'O' (0x4F) is smaller than 'e' (0x65) at the second
     * character. NO_DEBUG is 2131230753 and NewsExit is 2131230755; the value 2131230754 between
     * them matches no field here. Upper snake case and camel case sit together in one ordered run,
     * so writing style changes neither a name's place nor how its value was chosen.
     */
    public static final int NO_DEBUG = 2131230753;
    public static final int NewsExit = 2131230755;
    public static final int NewsVideo = 2131230756;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are three consecutive values, 2131230758 to
     * 2131230760. Their order follows the letter after the underscore: 'A' < 'P', and then "PATH"
     * against "PROGRESS" splits at 'A' against 'R'. Each one names a separate id, so code that
     * needs more than one of them has to test each constant on its own. Nothing here lets them
     * combine as bit flags.
     */
    public static final int SHOW_ALL = 2131230758;
    public static final int SHOW_PATH = 2131230759;
    public static final int SHOW_PROGRESS = 2131230760;
    /**
     * Java names are case-sensitive, so Scale here (2131230762) and scale further down
     * (2131232205) are separate constants with different values. Typing one for the other still
     * compiles and just reaches a different resource, so a mix-up shows up only at run time.
     * Scenic (2131230763) directly follows Scale because "Scale" and "Scenic" split at 'a' against
     * 'e'.
     */
    public static final int Scale = 2131230762;
    public static final int Scenic = 2131230763;
    public static final int Setting = 2131230764;
    public static final int Sidebar = 2131230765;
    /**
     * TOP_END and TOP_START follow the same pattern as BOTTOM_END and BOTTOM_START. In both pairs
     * END sorts before START because 'E' precedes 'S', giving 2131230766/2131230767 here and
     * 2131230724/2131230725 above. The four values form two adjacent pairs but are not one
     * contiguous block. Code that maps one corner to another has to list all four constants
     * explicitly.
     */
    public static final int TOP_END = 2131230766;
    public static final int TOP_START = 2131230767;
    public static final int Translate = 2131230768;
    public static final int Weather = 2131230769;
    /**
     * Withdrawal (2131230770) is the last name that starts with an uppercase letter. Every
     * uppercase letter (0x41–0x5A) has a lower code than every lowercase letter (0x61–0x7A), so
     * all capitalized names come before all lowercase ones. The lowercase run starts with
     * accelerate at 2131230772. A search for a name should therefore start by checking the case of
     * its first character.
     */
    public static final int Withdrawal = 2131230770;
    public static final int accelerate = 2131230772;
    /**
     * accelerate at 2131230772 and accessibility_action_clickable_span at 2131230777 are four
     * values apart; no name here holds 2131230773 to 2131230776. The clickable-span constant sorts
     * before the custom actions because "accessibility_a" splits from "accessibility_c" at 'a'
     * against 'c'. It is an ordinary int like every other field, and neither its value nor its
     * place depends on the custom-action block below.
     */
    public static final int accessibility_action_clickable_span = 2131230777;
    /**
     * The 32 custom-action constants, suffixes 0 to 31, take the contiguous values 2131230778 to
     * 2131230809, entry indices 0x3A to 0x59. They are ordered by text, not by number: after _1
     * comes _10, and _2 appears only after _19. Adding n to _0 therefore does not give suffix n.
     * For example, 2131230778 + 2 = 2131230780, which is _10, not _2. Code that picks an action by
     * index should go through an explicit array or switch.
     */
    public static final int accessibility_custom_action_0 = 2131230778;
    public static final int accessibility_custom_action_1 = 2131230779;
    public static final int accessibility_custom_action_10 = 2131230780;
    public static final int accessibility_custom_action_11 = 2131230781;
    public static final int accessibility_custom_action_12 = 2131230782;
    public static final int accessibility_custom_action_13 = 2131230783;
    public static final int accessibility_custom_action_14 = 2131230784;
    public static final int accessibility_custom_action_15 = 2131230785;
    public static final int accessibility_custom_action_16 = 2131230786;
    public static final int accessibility_custom_action_17 = 2131230787;
    public static final int accessibility_custom_action_18 = 2131230788;
    public static final int accessibility_custom_action_19 = 2131230789;
    /**
     * _2 is 2131230790, twelve above _0, because the ten names _10 to _19 and the name _1 all sort
     * before it. The same text ordering puts _20 to _29 after it and then _3 at 2131230801. Only
     * _30 and _31 sit between _3 and _4. An index table built in numeric order has to list these
     * constants by name, not by value.
     */
    public static final int accessibility_custom_action_2 = 2131230790;
    public static final int accessibility_custom_action_20 = 2131230791;
    public static final int accessibility_custom_action_21 = 2131230792;
    public static final int accessibility_custom_action_22 = 2131230793;
    public static final int accessibility_custom_action_23 = 2131230794;
    public static final int accessibility_custom_action_24 = 2131230795;
    public static final int accessibility_custom_action_25 = 2131230796;
    public static final int accessibility_custom_action_26 = 2131230797;
    public static final int accessibility_custom_action_27 = 2131230798;
    public static final int accessibility_custom_action_28 = 2131230799;
    public static final int accessibility_custom_action_29 = 2131230800;
    public static final int accessibility_custom_action_3 = 2131230801;
    public static final int accessibility_custom_action_30 = 2131230802;
    public static final int accessibility_custom_action_31 = 2131230803;
    public static final int accessibility_custom_action_4 = 2131230804;
    public static final int accessibility_custom_action_5 = 2131230805;
    public static final int accessibility_custom_action_6 = 2131230806;
    public static final int accessibility_custom_action_7 = 2131230807;
    public static final int accessibility_custom_action_8 = 2131230808;
    public static final int accessibility_custom_action_9 = 2131230809;
    /**
     * action0 comes after the whole accessibility_ block because the names split at their third
     * character, 'c' (0x63) against 't' (0x74). It also comes before action_bar because the digit
     * '0' (0x30) is smaller than the underscore (0x5F). So action0 is 2131230811 and action_bar is
     * 2131230812. Digits, uppercase letters, the underscore and lowercase letters sort in that
     * order throughout this class.
     */
    public static final int action0 = 2131230811;
    public static final int action_bar = 2131230812;
    public static final int action_bar_activity_content = 2131230813;
    public static final int action_bar_container = 2131230814;
    public static final int action_bar_root = 2131230815;
    public static final int action_bar_spinner = 2131230816;
    public static final int action_bar_subtitle = 2131230817;
    public static final int action_bar_title = 2131230818;
    public static final int action_container = 2131230819;
    public static final int action_context_bar = 2131230820;
    public static final int action_divider = 2131230821;
    public static final int action_image = 2131230822;
    public static final int action_menu_divider = 2131230823;
    public static final int action_menu_presenter = 2131230824;
    public static final int action_mode_bar = 2131230825;
    public static final int action_mode_bar_stub = 2131230826;
    public static final int action_mode_close_button = 2131230827;
    public static final int action_text = 2131230828;
    public static final int actions = 2131230829;
    public static final int activity_chooser_view_content = 2131230834;
    /**
     * adClose and adIcon sort before ad_icon because uppercase 'C' and 'I' are smaller than '_'.
     * As a result, adIcon (2131230838) and ad_icon (2131230839) are adjacent values for names that
     * differ only in case and underscores. Passing the wrong one to a lookup such as findViewById
     * gives either a different view or null, and neither result is reported at compile time.
     */
    public static final int adClose = 2131230837;
    public static final int adIcon = 2131230838;
    public static final int ad_icon = 2131230839;
    public static final int ad_webView = 2131230843;
    public static final int add = 2131230845;
    public static final int alertTitle = 2131230847;
    public static final int aligned = 2131230849;
    public static final int animateToEnd = 2131230856;
    public static final int animateToStart = 2131230857;
    /**
     * The three ann_view_ names hold 2131230858 to 2131230860. They sort with "pro" first, then
     * "page_code", then "page_session", because at the first split 'a' of page is compared with
     * 'r' of pro. Their suffixes name different things, but each is still just an id value. They
     * carry no data of their own, and reading one never changes another.
     */
    public static final int ann_view_ann_pro_id = 2131230858;
    public static final int ann_view_page_code_id = 2131230859;
    public static final int ann_view_page_session_id = 2131230860;
    /**
     * The 95 anythink_ names from here to anythink_tips_area are contiguous: 2131230861 to
     * 2131230955, entry indices 0x8D to 0xEB. Inside the block, sub-prefixes such as gdpr,
     * myoffer, plugin, policy and tips follow the same character-code order. The next value after
     * the block, 2131230956, belongs to app_download_container, which sorts right after anythink_
     * because "an" and "ap" split at 'n' against 'p'.
     */
    public static final int anythink_gdpr_btn_area = 2131230861;
    public static final int anythink_myoffer_banner_ad_install_btn = 2131230862;
    public static final int anythink_myoffer_banner_ad_text = 2131230863;
    public static final int anythink_myoffer_banner_ad_title = 2131230864;
    public static final int anythink_myoffer_banner_close = 2131230865;
    public static final int anythink_myoffer_banner_desc = 2131230866;
    public static final int anythink_myoffer_banner_icon = 2131230867;
    public static final int anythink_myoffer_banner_main_image = 2131230868;
    public static final int anythink_myoffer_banner_root = 2131230869;
    public static final int anythink_myoffer_banner_self_ad_logo = 2131230870;
    public static final int anythink_myoffer_banner_view_id = 2131230871;
    public static final int anythink_myoffer_bg_blur_id = 2131230872;
    public static final int anythink_myoffer_btn_banner_cta = 2131230873;
    public static final int anythink_myoffer_btn_close_id = 2131230874;
    public static final int anythink_myoffer_btn_mute_id = 2131230875;
    public static final int anythink_myoffer_count_down_view_id = 2131230876;
    public static final int anythink_myoffer_end_card_id = 2131230877;
    public static final int anythink_myoffer_feedback_et = 2131230878;
    public static final int anythink_myoffer_feedback_iv_close = 2131230879;
    public static final int anythink_myoffer_feedback_ll_abnormal = 2131230880;
    public static final int anythink_myoffer_feedback_ll_report_ad_1 = 2131230881;
    public static final int anythink_myoffer_feedback_ll_report_ad_2 = 2131230882;
    public static final int anythink_myoffer_feedback_tv_1 = 2131230883;
    public static final int anythink_myoffer_feedback_tv_2 = 2131230884;
    public static final int anythink_myoffer_feedback_tv_3 = 2131230885;
    public static final int anythink_myoffer_feedback_tv_4 = 2131230886;
    public static final int anythink_myoffer_feedback_tv_5 = 2131230887;
    public static final int anythink_myoffer_feedback_tv_6 = 2131230888;
    public static final int anythink_myoffer_feedback_tv_7 = 2131230889;
    public static final int anythink_myoffer_feedback_tv_8 = 2131230890;
    public static final int anythink_myoffer_feedback_tv_9 = 2131230891;
    public static final int anythink_myoffer_feedback_tv_abnormal = 2131230892;
    public static final int anythink_myoffer_feedback_tv_commit = 2131230893;
    public static final int anythink_myoffer_feedback_tv_other_suggestion = 2131230894;
    public static final int anythink_myoffer_feedback_tv_report_ad = 2131230895;
    public static final int anythink_myoffer_full_screen_view_id = 2131230896;
    public static final int anythink_myoffer_iv_banner_icon = 2131230897;
    public static final int anythink_myoffer_iv_logo = 2131230898;
    public static final int anythink_myoffer_loading_id = 2131230899;
    public static final int anythink_myoffer_main_image_id = 2131230900;
    public static final int anythink_myoffer_player_view_id = 2131230901;
    public static final int anythink_myoffer_rating_view = 2131230902;
    public static final int anythink_myoffer_rl_root = 2131230903;
    public static final int anythink_myoffer_splash_ad_content_image_area = 2131230904;
    public static final int anythink_myoffer_splash_ad_install_btn = 2131230905;
    public static final int anythink_myoffer_splash_ad_logo = 2131230906;
    public static final int anythink_myoffer_splash_ad_title = 2131230907;
    public static final int anythink_myoffer_splash_bg = 2131230908;
    public static final int anythink_myoffer_splash_bottom_area = 2131230909;
    public static final int anythink_myoffer_splash_desc = 2131230910;
    public static final int anythink_myoffer_splash_icon = 2131230911;
    public static final int anythink_myoffer_splash_root = 2131230912;
    public static final int anythink_myoffer_splash_self_ad_logo = 2131230913;
    public static final int anythink_myoffer_splash_skip = 2131230914;
    public static final int anythink_myoffer_tv_banner_desc = 2131230915;
    public static final int anythink_myoffer_tv_banner_title = 2131230916;
    /**
     * The plugin banner groups sort as 320, then 640, then auto, because digits come before
     * lowercase letters and '3' comes before '6'. The 320 group is 2131230917 to 2131230922 and
     * the 640 group is 2131230923 to 2131230929. The 640 group has seven names because it adds
     * from and image_area, so equal roles in the two groups are not a fixed distance apart.
     */
    public static final int anythink_plugin_320_banner_adchoice_icon = 2131230917;
    public static final int anythink_plugin_320_banner_adfrom_view = 2131230918;
    public static final int anythink_plugin_320_banner_cta = 2131230919;
    public static final int anythink_plugin_320_banner_desc = 2131230920;
    public static final int anythink_plugin_320_banner_icon = 2131230921;
    public static final int anythink_plugin_320_banner_title = 2131230922;
    public static final int anythink_plugin_640_banner_adchoice_icon = 2131230923;
    public static final int anythink_plugin_640_banner_adfrom_view = 2131230924;
    public static final int anythink_plugin_640_banner_cta = 2131230925;
    public static final int anythink_plugin_640_banner_desc = 2131230926;
    public static final int anythink_plugin_640_banner_from = 2131230927;
    public static final int anythink_plugin_640_banner_title = 2131230928;
    public static final int anythink_plugin_640_image_area = 2131230929;
    public static final int anythink_plugin_auto_banner_adchoice_icon = 2131230930;
    public static final int anythink_plugin_auto_banner_adfrom_view = 2131230931;
    public static final int anythink_plugin_auto_banner_cta = 2131230932;
    public static final int anythink_plugin_auto_banner_desc = 2131230933;
    public static final int anythink_plugin_auto_banner_icon = 2131230934;
    public static final int anythink_plugin_auto_banner_title = 2131230935;
    public static final int anythink_plugin_rating_view = 2131230936;
    public static final int anythink_plugin_splash_ad_content_image_area = 2131230937;
    public static final int anythink_plugin_splash_ad_express_area = 2131230938;
    public static final int anythink_plugin_splash_ad_from = 2131230939;
    public static final int anythink_plugin_splash_ad_install_btn = 2131230940;
    public static final int anythink_plugin_splash_ad_logo = 2131230941;
    public static final int anythink_plugin_splash_ad_title = 2131230942;
    public static final int anythink_plugin_splash_bg = 2131230943;
    public static final int anythink_plugin_splash_desc = 2131230944;
    public static final int anythink_plugin_splash_native = 2131230945;
    public static final int anythink_plugin_splash_right_area = 2131230946;
    public static final int anythink_plugin_splash_self_ad_logo = 2131230947;
    public static final int anythink_plugin_splash_skip = 2131230948;
    public static final int anythink_policy_agree_view = 2131230949;
    public static final int anythink_policy_content_view = 2131230950;
    public static final int anythink_policy_loading_view = 2131230951;
    public static final int anythink_policy_reject_view = 2131230952;
    public static final int anythink_policy_webview_area = 2131230953;
    public static final int anythink_tips = 2131230954;
    public static final int anythink_tips_area = 2131230955;
    public static final int app_download_container = 2131230956;
    public static final int app_name = 2131230957;
    public static final int app_publisher = 2131230958;
    public static final int app_version = 2131230959;
    public static final int asConfigured = 2131230973;
    public static final int async = 2131230974;
    /**
     * attachPopupContainer (2131230976), bottomPopupContainer (2131230993) and
     * centerPopupContainer (2131231049) share a suffix but are far apart, because sorting uses the
     * whole name from its first character. Names with a common ending never form a block here;
     * only names with a common beginning can. To collect every popup container, list the three
     * constants rather than scanning a value range.
     */
    public static final int attachPopupContainer = 2131230976;
    public static final int auto = 2131230978;
    public static final int autoComplete = 2131230979;
    public static final int autoCompleteToEnd = 2131230980;
    public static final int autoCompleteToStart = 2131230981;
    public static final int automatic = 2131230982;
    public static final int baseline = 2131230986;
    public static final int blocking = 2131230991;
    public static final int bottom = 2131230992;
    public static final int bottomPopupContainer = 2131230993;
    public static final int bottom_container = 2131230994;
    public static final int bottom_container_adlogo = 2131230995;
    public static final int bottom_first_text = 2131230996;
    public static final int bottom_second_text = 2131230999;
    public static final int bounce = 2131231003;
    public static final int browser_controller_back = 2131231004;
    public static final int browser_controller_back2 = 2131231005;
    public static final int browser_controller_close = 2131231006;
    public static final int browser_controller_title = 2131231007;
    public static final int btn_action = 2131231008;
    public static final int btn_download = 2131231021;
    public static final int buttonPanel = 2131231035;
    public static final int cancel_action = 2131231038;
    public static final int cancel_button = 2131231040;
    public static final int cancel_tv = 2131231042;
    public static final int cardView = 2131231044;
    public static final int center = 2131231048;
    public static final int centerPopupContainer = 2131231049;
    public static final int chain = 2131231052;
    public static final int check_view = 2131231056;
    public static final int checkbox = 2131231057;
    public static final int checked = 2131231058;
    public static final int chip = 2131231060;
    /**
     * chip1 to chip3 (2131231061 to 2131231063) sort before chip_group (2131231064) because the
     * digits 0x31–0x33 are smaller than '_' (0x5F). The bare chip name comes before all of them at
     * 2131231060, since a name that is a prefix of another always sorts first. The same two rules
     * place text before text2 further down, at 2131232325 and 2131232326.
     */
    public static final int chip1 = 2131231061;
    public static final int chip2 = 2131231062;
    public static final int chip3 = 2131231063;
    public static final int chip_group = 2131231064;
    public static final int chronometer = 2131231065;
    public static final int circular = 2131231067;
    public static final int clear_text = 2131231089;
    public static final int close_button = 2131231094;
    public static final int confirm_button = 2131231098;
    public static final int confirm_tv = 2131231099;
    public static final int container = 2131231100;
    public static final int content = 2131231101;
    public static final int contentPanel = 2131231102;
    public static final int content_layout = 2131231104;
    public static final int content_status = 2131231105;
    public static final int content_text = 2131231106;
    public static final int coordinator = 2131231108;
    public static final int cos = 2131231109;
    public static final int custom = 2131231110;
    public static final int customPanel = 2131231111;
    public static final int cut = 2131231113;
    public static final int dash_line = 2131231118;
    public static final int dataBinding = 2131231119;
    public static final int date_picker_actions = 2131231121;
    public static final int decelerate = 2131231126;
    public static final int decelerateAndComplete = 2131231127;
    public static final int decor_content_parent = 2131231128;
    public static final int default_activity_button = 2131231129;
    public static final int deltaRelative = 2131231131;
    public static final int design_bottom_sheet = 2131231136;
    public static final int design_menu_item_action_area = 2131231137;
    public static final int design_menu_item_action_area_stub = 2131231138;
    public static final int design_menu_item_text = 2131231139;
    public static final int design_navigation_view = 2131231140;
    public static final int dialog_button = 2131231143;
    public static final int dislike_icon = 2131231151;
    /**
     * The six drag names are in alphabetical order, Down, End, Left, Right, Start, Up, on the
     * consecutive values 2131231154 to 2131231159. That order does not pair opposite directions.
     * dragLeft and dragRight are neighbours only because of their letters, and dragUp is two
     * places after dragStart rather than next to dragDown. Code that needs opposite directions
     * must pair the constants itself.
     */
    public static final int dragDown = 2131231154;
    public static final int dragEnd = 2131231155;
    public static final int dragLeft = 2131231156;
    public static final int dragRight = 2131231157;
    public static final int dragStart = 2131231158;
    public static final int dragUp = 2131231159;
    public static final int drawerContentContainer = 2131231160;
    public static final int drawerLayout = 2131231161;
    public static final int dropdown_menu = 2131231162;
    /**
     * easeIn (2131231163) comes before easeInOut (2131231164) because a name that is a prefix of
     * another sorts first. Both come before easeOut (2131231165) because at the fifth character
     * 'I' (0x49) is smaller than 'O' (0x4F). The three are consecutive, but that is a result of
     * their spelling. Picking one of them by adding an offset to easeIn has no basis in this
     * class.
     */
    public static final int easeIn = 2131231163;
    public static final int easeInOut = 2131231164;
    public static final int easeOut = 2131231165;
    public static final int edit_query = 2131231167;
    public static final int end = 2131231169;
    public static final int end_padder = 2131231170;
    public static final int expand_activities_button = 2131231177;
    public static final int expanded_menu = 2131231178;
    public static final int fade = 2131231179;
    public static final int fill = 2131231181;
    public static final int filled = 2131231184;
    public static final int fixed = 2131231186;
    /**
     * fl_ad_wrap is 2131231190 and fl_info_feed is 2131231192, and no name here holds 2131231191
     * between them. fl_info_feed_container (2131231193) directly follows fl_info_feed because the
     * shorter name is its prefix. Treating one as the parent of the other is only a naming habit;
     * the constants themselves say nothing about how views are nested.
     */
    public static final int fl_ad_wrap = 2131231190;
    public static final int fl_info_feed = 2131231192;
    public static final int fl_info_feed_container = 2131231193;
    public static final int flip = 2131231195;
    public static final int floating = 2131231196;
    public static final int forever = 2131231197;
    public static final int foxBr = 2131231198;
    public static final int foxDownloadBar = 2131231199;
    public static final int fox_cycle_vp = 2131231200;
    public static final int fragmentLayout = 2131231203;
    public static final int fragment_container_view_tag = 2131231205;
    public static final int ghost_view = 2131231206;
    public static final int ghost_view_holder = 2131231207;
    /**
     * glide_custom_view_target_tag (2131231208) and ksad_glide_custom_view_target_tag (2131231548)
     * share all but their prefix and still have different values. A tag stored under one key
     * cannot be read back under the other. Because the two names sort apart, they are 340 values
     * from each other. That gap comes purely from name order and carries no relation between them.
     */
    public static final int glide_custom_view_target_tag = 2131231208;
    public static final int gone = 2131231228;
    public static final int group_divider = 2131231232;
    public static final int hardware = 2131231237;
    public static final int home = 2131231251;
    public static final int honorRequest = 2131231261;
    public static final int icon = 2131231263;
    public static final int icon_group = 2131231264;
    public static final int ignore = 2131231266;
    public static final int ignoreRequest = 2131231267;
    public static final int image = 2131231268;
    public static final int image_big_pic = 2131231269;
    public static final int image_left = 2131231271;
    public static final int image_mid = 2131231272;
    public static final int image_right = 2131231273;
    public static final int img_close = 2131231280;
    public static final int immersion_fits_layout_overlap = 2131231289;
    public static final int immersion_navigation_bar_view = 2131231290;
    public static final int immersion_status_bar_view = 2131231291;
    public static final int info = 2131231293;
    public static final int invisible = 2131231294;
    public static final int italic = 2131231295;
    public static final int item_touch_helper_previous_elevation = 2131231297;
    /**
     * ivAppIcon (2131231298) comes before iv_ad (2131231299) and iv_app_icon (2131231301) because
     * uppercase 'A' sorts before '_'. So three names for app icons in this class — ivAppIcon,
     * iv_app_icon and the later tvAppName family's neighbours — are separate constants. Any layout
     * lookup must use the exact spelling its layout declares, or the lookup reaches a different id
     * or nothing.
     */
    public static final int ivAppIcon = 2131231298;
    public static final int iv_ad = 2131231299;
    public static final int iv_app_icon = 2131231301;
    public static final int iv_back = 2131231304;
    public static final int iv_background = 2131231305;
    public static final int iv_close = 2131231319;
    public static final int iv_detail_back = 2131231324;
    public static final int iv_icon = 2131231328;
    public static final int iv_icon_image = 2131231329;
    public static final int iv_image = 2131231331;
    public static final int iv_image_view = 2131231332;
    /**
     * iv_image_view_01 to iv_image_view_03 are contiguous, 2131231333 to 2131231335. Their
     * two-digit, zero-padded suffixes make text order and numeric order the same, unlike the
     * accessibility custom actions. Here, adding n − 1 to _01 does give suffix n for n from 1 to
     * 3. That holds only inside this three-name block, since the next value belongs to
     * iv_imageview_bottom.
     */
    public static final int iv_image_view_01 = 2131231333;
    public static final int iv_image_view_02 = 2131231334;
    public static final int iv_image_view_03 = 2131231335;
    public static final int iv_imageview_bottom = 2131231336;
    public static final int iv_imageview_right = 2131231337;
    public static final int iv_mob_adIcon_2x = 2131231351;
    public static final int iv_plush = 2131231357;
    public static final int iv_plush_image = 2131231358;
    public static final int iv_privacy_back = 2131231360;
    public static final int iv_red_point = 2131231362;
    public static final int jumpToEnd = 2131231382;
    public static final int jumpToStart = 2131231383;
    /**
     * The eight kasd_comment_bottom_ad_ names, 2131231384 to 2131231391, sort before every ksad_
     * name because at the second character 'a' comes before 's'. Together with the ksad_ run that
     * follows, they form one contiguous stretch of 504 values up to 2131231887. Code that searches
     * by the ksad_ prefix will not find these eight names.
     */
    public static final int kasd_comment_bottom_ad_author_name = 2131231384;
    public static final int kasd_comment_bottom_ad_close_btn = 2131231385;
    public static final int kasd_comment_bottom_ad_close_btn_icon = 2131231386;
    public static final int kasd_comment_bottom_ad_content = 2131231387;
    public static final int kasd_comment_bottom_ad_divider = 2131231388;
    public static final int kasd_comment_bottom_ad_layout = 2131231389;
    public static final int kasd_comment_bottom_ad_link_btn = 2131231390;
    public static final int kasd_comment_bottom_ad_link_btn_layout = 2131231391;
    /**
     * From here to ksad_web_video_seek_bar there are 496 ksad_ constants with the contiguous
     * values 2131231392 to 2131231887, entry indices 0x298 to 0x48F. That is the longest unbroken
     * prefix group here. Sub-groups such as ksad_photo_, ksad_tube_ and ksad_video_ each stay
     * together inside it because they share their leading characters.
     */
    public static final int ksad_actionbar_black_style_h5 = 2131231392;
    public static final int ksad_actionbar_landscape_vertical = 2131231393;
    public static final int ksad_actionbar_logo = 2131231394;
    public static final int ksad_actionbar_portrait_horizontal = 2131231395;
    public static final int ksad_actionbar_web_card = 2131231396;
    public static final int ksad_ad_convert_btn = 2131231397;
    public static final int ksad_ad_desc = 2131231398;
    public static final int ksad_ad_dislike = 2131231399;
    public static final int ksad_ad_dislike_logo = 2131231400;
    public static final int ksad_ad_download_container = 2131231401;
    public static final int ksad_ad_h5_container = 2131231402;
    public static final int ksad_ad_image = 2131231403;
    public static final int ksad_ad_image_left = 2131231404;
    public static final int ksad_ad_image_mid = 2131231405;
    public static final int ksad_ad_image_right = 2131231406;
    public static final int ksad_ad_label_play_bar = 2131231407;
    public static final int ksad_ad_light_convert_btn = 2131231408;
    public static final int ksad_ad_normal_container = 2131231409;
    public static final int ksad_ad_normal_convert_btn = 2131231410;
    public static final int ksad_ad_normal_des = 2131231411;
    public static final int ksad_ad_normal_logo = 2131231412;
    public static final int ksad_ad_normal_title = 2131231413;
    public static final int ksad_app_ad_desc = 2131231414;
    public static final int ksad_app_container = 2131231415;
    public static final int ksad_app_desc = 2131231416;
    public static final int ksad_app_download = 2131231417;
    public static final int ksad_app_download_before = 2131231418;
    public static final int ksad_app_download_btn = 2131231419;
    public static final int ksad_app_download_btn_cover = 2131231420;
    public static final int ksad_app_download_count = 2131231421;
    public static final int ksad_app_download_cover = 2131231422;
    public static final int ksad_app_icon = 2131231423;
    public static final int ksad_app_introduce = 2131231424;
    public static final int ksad_app_name = 2131231425;
    public static final int ksad_app_score = 2131231426;
    public static final int ksad_app_title = 2131231427;
    public static final int ksad_author_button_container = 2131231428;
    public static final int ksad_author_guide_icon = 2131231429;
    public static final int ksad_author_icon = 2131231430;
    public static final int ksad_author_icon_container = 2131231431;
    public static final int ksad_back_btn = 2131231432;
    public static final int ksad_blur_video_cover = 2131231433;
    public static final int ksad_bottom_author_name = 2131231434;
    public static final int ksad_bottom_bar_container = 2131231435;
    public static final int ksad_bottom_container = 2131231436;
    public static final int ksad_bottom_content_container = 2131231437;
    public static final int ksad_bottom_content_describe = 2131231438;
    public static final int ksad_bottom_loading_animation_view = 2131231439;
    public static final int ksad_bottom_marquee_tip = 2131231440;
    public static final int ksad_bottom_shadow = 2131231441;
    public static final int ksad_card_ad_desc = 2131231442;
    public static final int ksad_card_app_close = 2131231443;
    public static final int ksad_card_app_container = 2131231444;
    public static final int ksad_card_app_desc = 2131231445;
    public static final int ksad_card_app_download_btn = 2131231446;
    public static final int ksad_card_app_download_count = 2131231447;
    public static final int ksad_card_app_icon = 2131231448;
    public static final int ksad_card_app_name = 2131231449;
    public static final int ksad_card_app_score = 2131231450;
    public static final int ksad_card_app_score_container = 2131231451;
    public static final int ksad_card_close = 2131231452;
    public static final int ksad_card_h5_container = 2131231453;
    public static final int ksad_card_h5_open_btn = 2131231454;
    public static final int ksad_card_logo = 2131231455;
    public static final int ksad_center_loading_anim = 2131231456;
    public static final int ksad_center_loading_animation_view = 2131231457;
    public static final int ksad_click_mask = 2131231458;
    public static final int ksad_close_btn = 2131231459;
    public static final int ksad_comment_list_footer_tip = 2131231460;
    public static final int ksad_comment_list_header_ad_item = 2131231461;
    public static final int ksad_comment_page_loading = 2131231462;
    public static final int ksad_container = 2131231463;
    public static final int ksad_content_alliance_bottom_panel_layout = 2131231464;
    public static final int ksad_content_alliance_trend_title = 2131231465;
    public static final int ksad_content_alliance_trend_type = 2131231466;
    public static final int ksad_content_alliance_tube_episode_name = 2131231467;
    public static final int ksad_content_alliance_tube_title = 2131231468;
    public static final int ksad_content_home_author_id = 2131231469;
    public static final int ksad_content_more_report_dislike_content_item = 2131231470;
    public static final int ksad_content_trends_container = 2131231471;
    public static final int ksad_continue_btn = 2131231472;
    public static final int ksad_cover_container = 2131231473;
    public static final int ksad_data_flow_container = 2131231474;
    public static final int ksad_data_flow_play_btn = 2131231475;
    public static final int ksad_data_flow_play_tip = 2131231476;
    public static final int ksad_detail_call_btn = 2131231477;
    public static final int ksad_detail_close_btn = 2131231478;
    public static final int ksad_detail_reward_icon = 2131231479;
    public static final int ksad_detail_reward_icon_new = 2131231480;
    public static final int ksad_detail_reward_tip_new = 2131231481;
    public static final int ksad_download_bar = 2131231482;
    public static final int ksad_download_bar_cover = 2131231483;
    public static final int ksad_download_container = 2131231484;
    public static final int ksad_download_icon = 2131231485;
    public static final int ksad_download_install = 2131231486;
    public static final int ksad_download_name = 2131231487;
    public static final int ksad_download_percent_num = 2131231488;
    public static final int ksad_download_progress = 2131231489;
    public static final int ksad_download_progress_cover = 2131231490;
    public static final int ksad_download_size = 2131231491;
    public static final int ksad_download_status = 2131231492;
    public static final int ksad_download_tips_web_card_webView = 2131231493;
    public static final int ksad_draw_h5_logo = 2131231494;
    public static final int ksad_draw_tailframe_logo = 2131231495;
    /**
     * Each name is used exactly as spelled, and a reference with even one letter changed fails to
     * compile rather than falling back to a similar name. Here the value is 2131231496, between
     * ksad_draw_tailframe_logo (2131231495) and ksad_end_close_btn (2131231497). It therefore
     * follows the same character-code order as its neighbours.
     */
    public static final int ksad_empty_contaienr = 2131231496;
    public static final int ksad_end_close_btn = 2131231497;
    public static final int ksad_end_left_call_btn = 2131231498;
    public static final int ksad_end_reward_icon = 2131231499;
    public static final int ksad_end_reward_icon_layout = 2131231500;
    public static final int ksad_end_reward_icon_new_left = 2131231501;
    public static final int ksad_end_reward_icon_new_right = 2131231502;
    public static final int ksad_end_right_call_btn = 2131231503;
    public static final int ksad_entry2_photoleft = 2131231504;
    public static final int ksad_entry2_photoright = 2131231505;
    public static final int ksad_entry_viewpager = 2131231506;
    public static final int ksad_entryitem4_background = 2131231507;
    public static final int ksad_entryitem4_container = 2131231508;
    public static final int ksad_entryitem4_duration = 2131231509;
    public static final int ksad_entryitem4_thumb = 2131231510;
    public static final int ksad_entryitem4_title = 2131231511;
    public static final int ksad_entryitem5_container = 2131231512;
    public static final int ksad_entryitem5_like_count = 2131231513;
    public static final int ksad_entryitem5_thumb = 2131231514;
    public static final int ksad_entryitem5_title = 2131231515;
    public static final int ksad_entryitem_ad_app_icon = 2131231516;
    public static final int ksad_entryitem_ad_bottom_viewstub = 2131231517;
    public static final int ksad_entryitem_ad_btn = 2131231518;
    public static final int ksad_entryitem_ad_layout = 2131231519;
    public static final int ksad_entryitem_ad_mark = 2131231520;
    public static final int ksad_entryitem_ad_text = 2131231521;
    public static final int ksad_entryitem_background = 2131231522;
    public static final int ksad_entryitem_lickcount = 2131231523;
    public static final int ksad_entryitem_lookmore = 2131231524;
    public static final int ksad_entryitem_photocover = 2131231525;
    public static final int ksad_entryitem_playbtn = 2131231526;
    public static final int ksad_entryitem_title = 2131231527;
    public static final int ksad_error_container = 2131231528;
    public static final int ksad_error_img = 2131231529;
    public static final int ksad_error_retry_btn = 2131231530;
    public static final int ksad_error_sub_title = 2131231531;
    public static final int ksad_error_tip = 2131231532;
    public static final int ksad_error_title = 2131231533;
    public static final int ksad_exit_intercept_content_layout = 2131231534;
    public static final int ksad_exit_intercept_dialog_layout = 2131231535;
    public static final int ksad_feed_ad_label = 2131231536;
    public static final int ksad_feed_item_author_icon = 2131231537;
    public static final int ksad_feed_item_author_like_count = 2131231538;
    public static final int ksad_feed_item_author_name = 2131231539;
    public static final int ksad_feed_item_blur_bg = 2131231540;
    public static final int ksad_feed_item_close = 2131231541;
    public static final int ksad_feed_item_cover = 2131231542;
    public static final int ksad_feed_item_photo_desc = 2131231543;
    public static final int ksad_feed_item_root = 2131231544;
    public static final int ksad_feed_logo = 2131231545;
    public static final int ksad_feed_video_container = 2131231546;
    public static final int ksad_fragment_container = 2131231547;
    public static final int ksad_glide_custom_view_target_tag = 2131231548;
    public static final int ksad_guider_left_anim = 2131231549;
    public static final int ksad_guider_left_title = 2131231550;
    public static final int ksad_guider_mask = 2131231551;
    public static final int ksad_guider_up_anim = 2131231552;
    public static final int ksad_guider_up_title = 2131231553;
    public static final int ksad_h5_ad_desc = 2131231554;
    public static final int ksad_h5_container = 2131231555;
    public static final int ksad_h5_desc = 2131231556;
    public static final int ksad_h5_open = 2131231557;
    public static final int ksad_h5_open_btn = 2131231558;
    public static final int ksad_h5_open_cover = 2131231559;
    public static final int ksad_home_banner_ad_content = 2131231560;
    public static final int ksad_home_banner_ad_img = 2131231561;
    public static final int ksad_home_banner_ad_layout = 2131231562;
    public static final int ksad_home_banner_ad_link_btn = 2131231563;
    public static final int ksad_home_banner_ad_link_btn_layout = 2131231564;
    public static final int ksad_home_banner_close_btn = 2131231565;
    public static final int ksad_home_banner_layout = 2131231566;
    public static final int ksad_home_banner_layout_vs = 2131231567;
    public static final int ksad_home_content_layout = 2131231568;
    public static final int ksad_home_profile_author_icon = 2131231569;
    public static final int ksad_home_profile_author_name = 2131231570;
    public static final int ksad_home_profile_author_photo_count = 2131231571;
    public static final int ksad_home_profile_bottom_layout = 2131231572;
    public static final int ksad_home_profile_layout = 2131231573;
    public static final int ksad_home_profile_recycler_view = 2131231574;
    public static final int ksad_home_profile_title = 2131231575;
    public static final int ksad_image_container = 2131231576;
    /**
     * ksad_item_touch_helper_previous_elevation (2131231577) and
     * item_touch_helper_previous_elevation (2131231297) are separate keys 280 values apart.
     * Reading with one key never returns what was stored under the other. The same prefixed and
     * unprefixed pairing happens for glide_custom_view_target_tag, so a value must be read back
     * under the same key it was written with.
     */
    public static final int ksad_item_touch_helper_previous_elevation = 2131231577;
    public static final int ksad_kwad_adwebview = 2131231578;
    public static final int ksad_kwad_titlebar_lefimg = 2131231579;
    public static final int ksad_kwad_titlebar_title = 2131231580;
    public static final int ksad_kwad_web_navi_back = 2131231581;
    public static final int ksad_kwad_web_navi_close = 2131231582;
    public static final int ksad_kwad_web_title_bar = 2131231583;
    public static final int ksad_kwad_web_titlebar = 2131231584;
    public static final int ksad_landing_page_root = 2131231585;
    public static final int ksad_light_progress = 2131231586;
    public static final int ksad_live_border_anim = 2131231587;
    public static final int ksad_live_entry_icon = 2131231588;
    public static final int ksad_live_tip_icon = 2131231589;
    public static final int ksad_load_error_img = 2131231590;
    public static final int ksad_load_error_tip = 2131231591;
    public static final int ksad_load_error_title = 2131231592;
    public static final int ksad_loading_anim = 2131231593;
    public static final int ksad_loading_lottie = 2131231594;
    public static final int ksad_loading_tip = 2131231595;
    public static final int ksad_loading_view = 2131231596;
    public static final int ksad_logo_container = 2131231597;
    public static final int ksad_logo_icon = 2131231598;
    public static final int ksad_logo_text = 2131231599;
    public static final int ksad_message_toast_txt = 2131231600;
    public static final int ksad_middle_end_card = 2131231601;
    public static final int ksad_middle_end_card_native = 2131231602;
    public static final int ksad_middle_end_card_webview_container = 2131231603;
    public static final int ksad_mini_web_card_container = 2131231604;
    public static final int ksad_mini_web_card_webView = 2131231605;
    public static final int ksad_more_report_dislike_close_btn = 2131231606;
    public static final int ksad_more_report_dislike_commit_btn = 2131231607;
    public static final int ksad_more_report_dislike_content_layout = 2131231608;
    public static final int ksad_more_report_dislike_panel_layout = 2131231609;
    public static final int ksad_more_report_dislike_panel_tilte = 2131231610;
    public static final int ksad_more_report_dislike_title_layout = 2131231611;
    public static final int ksad_no_more_tip = 2131231612;
    public static final int ksad_other_loading_anim = 2131231613;
    public static final int ksad_page_loading = 2131231614;
    public static final int ksad_patch_ad_app_status = 2131231615;
    public static final int ksad_patch_ad_close_btn = 2131231616;
    public static final int ksad_patch_ad_mark = 2131231617;
    public static final int ksad_patch_ad_mid_line = 2131231618;
    public static final int ksad_patch_ad_title = 2131231619;
    public static final int ksad_patch_ad_view_stub = 2131231620;
    public static final int ksad_patch_icon = 2131231621;
    public static final int ksad_photo_bottom_panel_buttons_layout = 2131231622;
    public static final int ksad_photo_bottom_panel_cancel_button = 2131231623;
    public static final int ksad_photo_comment_bottom_ad_panel = 2131231624;
    public static final int ksad_photo_comment_button = 2131231625;
    public static final int ksad_photo_comment_count_text = 2131231626;
    public static final int ksad_photo_comment_frame = 2131231627;
    public static final int ksad_photo_comment_item_avatar = 2131231628;
    public static final int ksad_photo_comment_item_comment = 2131231629;
    public static final int ksad_photo_comment_item_content_frame = 2131231630;
    public static final int ksad_photo_comment_item_created_time = 2131231631;
    public static final int ksad_photo_comment_item_flag_img = 2131231632;
    public static final int ksad_photo_comment_item_like_frame = 2131231633;
    public static final int ksad_photo_comment_item_name = 2131231634;
    public static final int ksad_photo_comment_item_self_img = 2131231635;
    public static final int ksad_photo_comment_like_animation_view = 2131231636;
    public static final int ksad_photo_comment_like_button_image = 2131231637;
    public static final int ksad_photo_comment_like_count_text = 2131231638;
    public static final int ksad_photo_comment_list_content = 2131231639;
    public static final int ksad_photo_comment_list_panel = 2131231640;
    public static final int ksad_photo_comment_list_panel_close = 2131231641;
    public static final int ksad_photo_comment_list_panel_layout = 2131231642;
    public static final int ksad_photo_comment_list_panel_title = 2131231643;
    public static final int ksad_photo_comment_list_space = 2131231644;
    public static final int ksad_photo_debug_view = 2131231645;
    public static final int ksad_photo_detail_bottom_toolbar = 2131231646;
    public static final int ksad_photo_func_button_image = 2131231647;
    public static final int ksad_photo_func_button_text = 2131231648;
    public static final int ksad_photo_hot_bottom_enter = 2131231649;
    public static final int ksad_photo_hot_divider = 2131231650;
    public static final int ksad_photo_hot_divider_v2 = 2131231651;
    public static final int ksad_photo_hot_enter_container = 2131231652;
    public static final int ksad_photo_hot_enter_label = 2131231653;
    public static final int ksad_photo_hot_enter_photo_count = 2131231654;
    public static final int ksad_photo_hot_enter_trend_name = 2131231655;
    public static final int ksad_photo_hot_enter_watch_count = 2131231656;
    public static final int ksad_photo_hot_extra_button = 2131231657;
    public static final int ksad_photo_hot_extra_button_arrow = 2131231658;
    public static final int ksad_photo_hot_extra_button_layout = 2131231659;
    public static final int ksad_photo_hot_extra_button_text = 2131231660;
    public static final int ksad_photo_hot_list_item_icon = 2131231661;
    public static final int ksad_photo_hot_list_item_index = 2131231662;
    public static final int ksad_photo_hot_list_item_name = 2131231663;
    public static final int ksad_photo_hot_list_item_photo = 2131231664;
    public static final int ksad_photo_hot_scroll_more_hot_label = 2131231665;
    public static final int ksad_photo_hot_up_arrow = 2131231666;
    public static final int ksad_photo_like_animation_view = 2131231667;
    public static final int ksad_photo_like_button_image = 2131231668;
    public static final int ksad_photo_like_count_text = 2131231669;
    public static final int ksad_photo_more_button = 2131231670;
    public static final int ksad_photo_trend_container = 2131231671;
    public static final int ksad_photo_tube_title_container = 2131231672;
    public static final int ksad_play_detail_top_toolbar = 2131231673;
    public static final int ksad_play_end_top_toolbar = 2131231674;
    public static final int ksad_play_end_web_card = 2131231675;
    public static final int ksad_play_end_web_card_container = 2131231676;
    public static final int ksad_play_web_card_webView = 2131231677;
    public static final int ksad_playable_webview = 2131231678;
    public static final int ksad_preload_container = 2131231679;
    public static final int ksad_product_name = 2131231680;
    public static final int ksad_profile_appbar = 2131231681;
    public static final int ksad_profile_author_icon = 2131231682;
    public static final int ksad_profile_author_name = 2131231683;
    public static final int ksad_profile_back = 2131231684;
    public static final int ksad_profile_fans = 2131231685;
    public static final int ksad_profile_fans_count = 2131231686;
    public static final int ksad_profile_follow = 2131231687;
    public static final int ksad_profile_follow_count = 2131231688;
    public static final int ksad_profile_guider_img = 2131231689;
    public static final int ksad_profile_header_bg = 2131231690;
    public static final int ksad_profile_item_root = 2131231691;
    public static final int ksad_profile_left_back = 2131231692;
    public static final int ksad_profile_left_back_normal = 2131231693;
    public static final int ksad_profile_left_back_shadow = 2131231694;
    public static final int ksad_profile_like_count = 2131231695;
    public static final int ksad_profile_like_icon = 2131231696;
    public static final int ksad_profile_net_error_tips_layout = 2131231697;
    public static final int ksad_profile_right_btn = 2131231698;
    public static final int ksad_profile_title = 2131231699;
    public static final int ksad_profile_title_bar = 2131231700;
    public static final int ksad_profile_video_img = 2131231701;
    public static final int ksad_profile_view_pager = 2131231702;
    public static final int ksad_profile_watched_tip = 2131231703;
    public static final int ksad_progress_bg = 2131231704;
    public static final int ksad_progress_container = 2131231705;
    public static final int ksad_pull_to_refresh_animation_view = 2131231706;
    public static final int ksad_pull_to_refresh_text = 2131231707;
    public static final int ksad_recycler_container = 2131231708;
    public static final int ksad_recycler_view = 2131231709;
    public static final int ksad_refresh_layout = 2131231710;
    public static final int ksad_related_close_button = 2131231711;
    public static final int ksad_related_container = 2131231712;
    public static final int ksad_related_like_count = 2131231713;
    public static final int ksad_related_like_icon = 2131231714;
    public static final int ksad_related_panel = 2131231715;
    public static final int ksad_related_panel_view_stub = 2131231716;
    public static final int ksad_related_recycler_view = 2131231717;
    public static final int ksad_related_space = 2131231718;
    public static final int ksad_related_title = 2131231719;
    public static final int ksad_related_video_cover = 2131231720;
    public static final int ksad_related_video_item_root = 2131231721;
    public static final int ksad_retry_btn = 2131231722;
    public static final int ksad_reward_container_new = 2131231723;
    public static final int ksad_reward_mini_card_close = 2131231724;
    public static final int ksad_root_container = 2131231725;
    /**
     * ksad_score_fifth (2131231726) comes before ksad_score_fourth (2131231727) because "fi" and
     * "fo" split at 'i' against 'o'. Ordinal words sort by their letters, not by the rank they
     * name. A rating display that walks these ids in value order therefore meets fifth before
     * fourth and must list them by name to get the intended order.
     */
    public static final int ksad_score_fifth = 2131231726;
    public static final int ksad_score_fourth = 2131231727;
    public static final int ksad_shoot_refresh_view = 2131231728;
    public static final int ksad_skip_icon = 2131231729;
    public static final int ksad_slide_left_guide = 2131231730;
    public static final int ksad_slide_left_guide_view_stub = 2131231731;
    public static final int ksad_slide_play_like_image = 2131231732;
    public static final int ksad_slide_play_view_pager = 2131231733;
    public static final int ksad_slide_profile_container = 2131231734;
    public static final int ksad_slide_profile_cover = 2131231735;
    public static final int ksad_slide_profile_selected = 2131231736;
    public static final int ksad_slide_profile_video_play_btn = 2131231737;
    public static final int ksad_slide_shoot_refresh_view = 2131231738;
    public static final int ksad_slide_up_guide = 2131231739;
    public static final int ksad_slide_up_guide_view_stub = 2131231740;
    public static final int ksad_space = 2131231741;
    public static final int ksad_splash_background = 2131231742;
    public static final int ksad_splash_foreground = 2131231743;
    public static final int ksad_splash_logo_container = 2131231744;
    public static final int ksad_splash_preload_tips = 2131231745;
    public static final int ksad_splash_root_container = 2131231746;
    public static final int ksad_splash_skip_time = 2131231747;
    public static final int ksad_splash_sound = 2131231748;
    public static final int ksad_splash_video_player = 2131231749;
    public static final int ksad_splash_web_card_webView = 2131231750;
    public static final int ksad_status_tv = 2131231751;
    public static final int ksad_swipe = 2131231752;
    public static final int ksad_tab_strip = 2131231753;
    public static final int ksad_tab_text = 2131231754;
    public static final int ksad_tf_h5_ad_desc = 2131231755;
    public static final int ksad_tf_h5_open_btn = 2131231756;
    public static final int ksad_title = 2131231757;
    public static final int ksad_top_container = 2131231758;
    public static final int ksad_top_container_product = 2131231759;
    public static final int ksad_top_outer = 2131231760;
    public static final int ksad_translate_progress = 2131231761;
    public static final int ksad_trend_enter_arrow = 2131231762;
    public static final int ksad_trend_enter_extra_button_vs = 2131231763;
    public static final int ksad_trend_enter_extra_button_vs_v2 = 2131231764;
    public static final int ksad_trend_feed_margin = 2131231765;
    public static final int ksad_trend_list_logo = 2131231766;
    public static final int ksad_trend_list_panel = 2131231767;
    public static final int ksad_trend_list_panel_close_button = 2131231768;
    public static final int ksad_trend_list_panel_layout = 2131231769;
    public static final int ksad_trend_list_panel_space = 2131231770;
    public static final int ksad_trend_list_recycler_view = 2131231771;
    public static final int ksad_trend_panel_title = 2131231772;
    public static final int ksad_trends_feed_back = 2131231773;
    public static final int ksad_trends_feed_info_text = 2131231774;
    public static final int ksad_trends_feed_title = 2131231775;
    public static final int ksad_trends_feed_title_info = 2131231776;
    public static final int ksad_trends_rolling_container = 2131231777;
    /**
     * ksad_trends_rolling_trend_name1 and name2 (2131231778, 2131231779) come before
     * ksad_trends_rolling_trend_name_layout (2131231780) because digits sort before '_'. The
     * single-digit suffixes line up with their offset from name1, but only while no name with a
     * two-digit suffix shares this prefix. A name10 would have sorted between name1 and name2.
     */
    public static final int ksad_trends_rolling_trend_name1 = 2131231778;
    public static final int ksad_trends_rolling_trend_name2 = 2131231779;
    public static final int ksad_trends_rolling_trend_name_layout = 2131231780;
    public static final int ksad_trends_top_panel = 2131231781;
    public static final int ksad_tube_appbar = 2131231782;
    public static final int ksad_tube_author_info = 2131231783;
    public static final int ksad_tube_author_info_area = 2131231784;
    public static final int ksad_tube_author_name = 2131231785;
    public static final int ksad_tube_author_name_label = 2131231786;
    public static final int ksad_tube_description = 2131231787;
    public static final int ksad_tube_detail_back_button = 2131231788;
    public static final int ksad_tube_detail_back_button_shadow = 2131231789;
    public static final int ksad_tube_detail_grid_loading = 2131231790;
    public static final int ksad_tube_detail_grid_no_more_tip = 2131231791;
    public static final int ksad_tube_detail_header = 2131231792;
    public static final int ksad_tube_divider_line = 2131231793;
    public static final int ksad_tube_enter_arrow = 2131231794;
    public static final int ksad_tube_enter_container = 2131231795;
    public static final int ksad_tube_enter_episode_name = 2131231796;
    public static final int ksad_tube_enter_name = 2131231797;
    public static final int ksad_tube_enter_play_count = 2131231798;
    public static final int ksad_tube_episode_detail_back = 2131231799;
    public static final int ksad_tube_fragment_loading = 2131231800;
    public static final int ksad_tube_grid = 2131231801;
    public static final int ksad_tube_hot_list_label = 2131231802;
    public static final int ksad_tube_hot_tube_item_author_name = 2131231803;
    public static final int ksad_tube_hot_tube_item_name = 2131231804;
    public static final int ksad_tube_hot_tube_item_name_arrow = 2131231805;
    public static final int ksad_tube_hot_tube_item_scroll_view = 2131231806;
    public static final int ksad_tube_hot_tube_item_tag = 2131231807;
    public static final int ksad_tube_hot_tube_item_title_area = 2131231808;
    public static final int ksad_tube_hot_tube_item_update_info = 2131231809;
    public static final int ksad_tube_left_back = 2131231810;
    public static final int ksad_tube_loading_mask_view = 2131231811;
    public static final int ksad_tube_name = 2131231812;
    public static final int ksad_tube_profile_no_more_tip_tv = 2131231813;
    public static final int ksad_tube_recycler_view = 2131231814;
    public static final int ksad_tube_tag_list_container = 2131231815;
    public static final int ksad_tube_title = 2131231816;
    public static final int ksad_tube_title_bar = 2131231817;
    public static final int ksad_tube_trend_episode_cover = 2131231818;
    public static final int ksad_tube_trend_episode_more = 2131231819;
    public static final int ksad_tube_trend_episode_name = 2131231820;
    public static final int ksad_tube_trend_item_viewpager = 2131231821;
    public static final int ksad_tube_update_info = 2131231822;
    public static final int ksad_video_app_tail_frame = 2131231823;
    public static final int ksad_video_bottom_container = 2131231824;
    public static final int ksad_video_complete_app_container = 2131231825;
    public static final int ksad_video_complete_h5_container = 2131231826;
    public static final int ksad_video_container = 2131231827;
    public static final int ksad_video_control_button = 2131231828;
    public static final int ksad_video_control_container = 2131231829;
    public static final int ksad_video_control_fullscreen = 2131231830;
    public static final int ksad_video_control_fullscreen_container = 2131231831;
    public static final int ksad_video_control_fullscreen_title = 2131231832;
    public static final int ksad_video_control_play_button = 2131231833;
    public static final int ksad_video_control_play_duration = 2131231834;
    public static final int ksad_video_control_play_status = 2131231835;
    public static final int ksad_video_control_play_total = 2131231836;
    public static final int ksad_video_count_down = 2131231837;
    public static final int ksad_video_count_down_new = 2131231838;
    public static final int ksad_video_cover = 2131231839;
    public static final int ksad_video_cover_image = 2131231840;
    public static final int ksad_video_error_container = 2131231841;
    public static final int ksad_video_fail_tip = 2131231842;
    public static final int ksad_video_first_frame = 2131231843;
    public static final int ksad_video_first_frame_container = 2131231844;
    public static final int ksad_video_h5_tail_frame = 2131231845;
    public static final int ksad_video_landscape_horizontal = 2131231846;
    public static final int ksad_video_landscape_vertical = 2131231847;
    public static final int ksad_video_network_unavailable = 2131231848;
    public static final int ksad_video_place_holder = 2131231849;
    public static final int ksad_video_play_bar_app_landscape = 2131231850;
    public static final int ksad_video_play_bar_app_portrait = 2131231851;
    public static final int ksad_video_play_bar_h5 = 2131231852;
    public static final int ksad_video_player = 2131231853;
    public static final int ksad_video_portrait_horizontal = 2131231854;
    public static final int ksad_video_portrait_vertical = 2131231855;
    public static final int ksad_video_progress = 2131231856;
    public static final int ksad_video_seek_bar = 2131231857;
    public static final int ksad_video_seek_duration = 2131231858;
    public static final int ksad_video_seek_progress = 2131231859;
    public static final int ksad_video_seek_tip_layout = 2131231860;
    public static final int ksad_video_sound_switch = 2131231861;
    public static final int ksad_video_tail_frame = 2131231862;
    public static final int ksad_video_tail_frame_container = 2131231863;
    public static final int ksad_video_text_below = 2131231864;
    public static final int ksad_video_tf_logo = 2131231865;
    public static final int ksad_video_thumb_container = 2131231866;
    public static final int ksad_video_thumb_image = 2131231867;
    public static final int ksad_video_thumb_img = 2131231868;
    public static final int ksad_video_thumb_left = 2131231869;
    public static final int ksad_video_thumb_mid = 2131231870;
    public static final int ksad_video_thumb_right = 2131231871;
    public static final int ksad_video_water_mark = 2131231872;
    public static final int ksad_video_water_mark_logo = 2131231873;
    public static final int ksad_video_water_mark_text = 2131231874;
    /**
     * ksad_video_webView (2131231875) and ksad_video_webview (2131231876) differ only in the case
     * of one letter. Uppercase 'V' (0x56) sorts before lowercase 'v' (0x76), which makes them
     * adjacent values. Both compile, so a reference with the wrong case silently reaches the other
     * id. The same happens with ksad_download_tips_web_card_webView and other webView names, which
     * use different spellings across prefixes.
     */
    public static final int ksad_video_webView = 2131231875;
    public static final int ksad_video_webview = 2131231876;
    public static final int ksad_web_card_container = 2131231877;
    public static final int ksad_web_card_frame = 2131231878;
    public static final int ksad_web_card_webView = 2131231879;
    public static final int ksad_web_download_container = 2131231880;
    public static final int ksad_web_download_progress = 2131231881;
    public static final int ksad_web_exit_intercept_negative_btn = 2131231882;
    public static final int ksad_web_exit_intercept_positive_btn = 2131231883;
    public static final int ksad_web_tip_bar = 2131231884;
    public static final int ksad_web_tip_bar_textview = 2131231885;
    public static final int ksad_web_tip_close_btn = 2131231886;
    /**
     * This is the last ksad_ name, with entry index 0x48F. The next value, 2131231888, belongs to
     * labeled, because every name starting with 'l' comes after every name starting with 'k'. The
     * end of the ksad_ block is therefore set by the alphabet, not by any grouping of features.
     */
    public static final int ksad_web_video_seek_bar = 2131231887;
    public static final int labeled = 2131231888;
    public static final int lander_foxBr = 2131231889;
    public static final int largeLabel = 2131231890;
    public static final int layout = 2131231892;
    public static final int layout_frame = 2131231895;
    public static final int left = 2131231898;
    public static final int left_icon = 2131231900;
    public static final int linBootom = 2131231903;
    public static final int lin_dialog = 2131231904;
    public static final int line = 2131231905;
    /**
     * line1 (2131231906) and line3 (2131231907) are adjacent values even though their suffixes
     * differ by two. A number at the end of a name says nothing about the distance between values.
     * Code must refer to each name directly. Computing line3 as line1 plus two would land on
     * linear at 2131231908.
     */
    public static final int line1 = 2131231906;
    public static final int line3 = 2131231907;
    public static final int linear = 2131231908;
    public static final int listMode = 2131231909;
    public static final int list_item = 2131231910;
    public static final int ll_browser_controller = 2131231911;
    public static final int ll_download = 2131231913;
    /**
     * The four load_more_ names hold 2131231920 to 2131231923. They run complete, end, fail and
     * then loading_view, because after "load_more_load" the underscore (0x5F) of the first three
     * sorts before the 'i' (0x69) of loading. As a result the spinner id comes last, after the
     * three end states, even though its name is the shortest in meaning.
     */
    public static final int load_more_load_complete_view = 2131231920;
    public static final int load_more_load_end_view = 2131231921;
    public static final int load_more_load_fail_view = 2131231922;
    public static final int load_more_loading_view = 2131231923;
    public static final int loading_progress = 2131231925;
    public static final int loading_text = 2131231926;
    public static final int lottie_layer_name = 2131231934;
    public static final int lv_dislike_custom = 2131231935;
    public static final int ly_indicators = 2131231936;
    public static final int mBannerClose = 2131231945;
    public static final int mBannerIcon = 2131231946;
    public static final int mBannerIconEnd = 2131231947;
    public static final int mBannerTitle = 2131231948;
    public static final int mCancelBtn = 2131231951;
    public static final int mChannelPager = 2131231952;
    public static final int mChannelRecyclerView = 2131231953;
    public static final int mChannelRefreshLayout = 2131231954;
    public static final int mChannelTabLayout = 2131231955;
    public static final int mContentTv = 2131231962;
    public static final int mIconView = 2131231975;
    public static final int mNativeCPUView = 2131231980;
    public static final int mNativeRoot = 2131231981;
    /**
     * The mNew names span 2131231982 to 2131231989. mNewIcon (2131231986) comes before mNewIcon1
     * to mNewIcon3 (2131231987 to 2131231989) by the prefix rule. mNewGroupIcon (2131231985) comes
     * before mNewIcon because 'G' precedes 'I'. So the four icon ids are contiguous, and the group
     * icon sits directly before them.
     */
    public static final int mNewChose = 2131231982;
    public static final int mNewClose = 2131231983;
    public static final int mNewDesc = 2131231984;
    public static final int mNewGroupIcon = 2131231985;
    public static final int mNewIcon = 2131231986;
    public static final int mNewIcon1 = 2131231987;
    public static final int mNewIcon2 = 2131231988;
    public static final int mNewIcon3 = 2131231989;
    public static final int mNewsTopTitle = 2131231990;
    public static final int mNewsVideoContainer = 2131231991;
    public static final int mSimpleCloseView = 2131232009;
    public static final int mSimpleContent = 2131232010;
    public static final int mSimpleIcon = 2131232011;
    public static final int mSliderContainer = 2131232012;
    public static final int mSliderContainerLayout = 2131232013;
    public static final int mSliderFloat = 2131232014;
    public static final int mSureBtn = 2131232016;
    public static final int mTitleTv = 2131232017;
    public static final int masked = 2131232024;
    public static final int media_actions = 2131232025;
    public static final int message = 2131232026;
    public static final int message_tv = 2131232027;
    public static final int middle = 2131232028;
    public static final int mini = 2131232029;
    public static final int month_grid = 2131232036;
    public static final int month_navigation_bar = 2131232037;
    public static final int month_navigation_fragment_toggle = 2131232038;
    public static final int month_navigation_next = 2131232039;
    public static final int month_navigation_previous = 2131232040;
    public static final int month_title = 2131232041;
    public static final int motion_base = 2131232042;
    /**
     * The 21 mtrl_ names are contiguous, 2131232043 to 2131232063. Within them, mtrl_calendar_
     * names come first, followed by card, child, internal, motion and picker, in letter order of
     * the word after the prefix. Only names that share a prefix fall together, so a family of
     * related ids spread under other prefixes would not appear in this range.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131232043;
    public static final int mtrl_calendar_days_of_week = 2131232044;
    public static final int mtrl_calendar_frame = 2131232045;
    public static final int mtrl_calendar_main_pane = 2131232046;
    public static final int mtrl_calendar_months = 2131232047;
    public static final int mtrl_calendar_selection_frame = 2131232048;
    public static final int mtrl_calendar_text_input_frame = 2131232049;
    public static final int mtrl_calendar_year_selector_frame = 2131232050;
    public static final int mtrl_card_checked_layer_id = 2131232051;
    public static final int mtrl_child_content_container = 2131232052;
    public static final int mtrl_internal_children_alpha_tag = 2131232053;
    public static final int mtrl_motion_snapshot_view = 2131232054;
    public static final int mtrl_picker_fullscreen = 2131232055;
    public static final int mtrl_picker_header = 2131232056;
    public static final int mtrl_picker_header_selection_text = 2131232057;
    public static final int mtrl_picker_header_title_and_selection = 2131232058;
    public static final int mtrl_picker_header_toggle = 2131232059;
    public static final int mtrl_picker_text_input_date = 2131232060;
    public static final int mtrl_picker_text_input_range_end = 2131232061;
    public static final int mtrl_picker_text_input_range_start = 2131232062;
    public static final int mtrl_picker_title_text = 2131232063;
    public static final int multiply = 2131232064;
    public static final int my_profile_tracker = 2131232065;
    /**
     * The n1_t2_, n2_t2_ and n3_ names form one contiguous run of 19 values, 2131232066 to
     * 2131232084. n1 has five names, n2 has seven (adding gdt_media and img2), and n3 has seven
     * (three images). Matching roles such as _btn are therefore not a fixed distance apart:
     * n1_t2_btn is 2131232066, n2_t2_btn is 2131232071 and n3_btn is 2131232078.
     */
    public static final int n1_t2_btn = 2131232066;
    public static final int n1_t2_desc = 2131232067;
    public static final int n1_t2_flg = 2131232068;
    public static final int n1_t2_img = 2131232069;
    public static final int n1_t2_title = 2131232070;
    public static final int n2_t2_btn = 2131232071;
    public static final int n2_t2_desc = 2131232072;
    public static final int n2_t2_flg = 2131232073;
    public static final int n2_t2_gdt_media = 2131232074;
    public static final int n2_t2_img = 2131232075;
    public static final int n2_t2_img2 = 2131232076;
    public static final int n2_t2_title = 2131232077;
    public static final int n3_btn = 2131232078;
    public static final int n3_desc = 2131232079;
    public static final int n3_flg = 2131232080;
    public static final int n3_img1 = 2131232081;
    public static final int n3_img2 = 2131232082;
    public static final int n3_img3 = 2131232083;
    public static final int n3_title = 2131232084;
    public static final int navigation_header_container = 2131232089;
    public static final int none = 2131232096;
    public static final int normal = 2131232097;
    public static final int notification_background = 2131232099;
    public static final int notification_container = 2131232100;
    public static final int notification_main_column = 2131232108;
    public static final int notification_main_column_container = 2131232109;
    public static final int notification_title = 2131232110;
    public static final int off = 2131232111;
    public static final int on = 2131232112;
    /**
     * onAttachStateChangeListener (2131232113) and onDateChanged (2131232114) hold plain int
     * values like every other field here. Their names suggest callbacks, but the fields store
     * nothing except the number and cannot be invoked. Like any id, the value works only as a key
     * or identifier passed to code that looks it up.
     */
    public static final int onAttachStateChangeListener = 2131232113;
    public static final int onDateChanged = 2131232114;
    public static final int outline = 2131232116;
    public static final int packed = 2131232117;
    public static final int parallax = 2131232118;
    public static final int parent = 2131232119;
    public static final int parentPanel = 2131232120;
    public static final int parentRelative = 2131232121;
    public static final int parent_matrix = 2131232124;
    public static final int password_toggle = 2131232125;
    public static final int path = 2131232127;
    public static final int pathRelative = 2131232128;
    public static final int percent = 2131232131;
    public static final int permission_link = 2131232132;
    public static final int permission_list = 2131232133;
    public static final int pin = 2131232135;
    public static final int popup_web_back = 2131232137;
    public static final int popup_web_container = 2131232138;
    public static final int popup_web_progress = 2131232139;
    public static final int position = 2131232140;
    public static final int postLayout = 2131232141;
    public static final int privacy_link = 2131232150;
    public static final int privacy_webview = 2131232152;
    /**
     * progressBar (2131232154) and progress_bar (2131232155) are separate, adjacent constants.
     * Uppercase 'B' (0x42) sorts before '_' (0x5F). progress_circular and progress_horizontal
     * follow at 2131232156 and 2131232157. A lookup must use the exact spelling the layout
     * declares, because either form compiles and returns a different view, or null if no view
     * carries that id.
     */
    public static final int progressBar = 2131232154;
    public static final int progress_bar = 2131232155;
    public static final int progress_circular = 2131232156;
    public static final int progress_horizontal = 2131232157;
    public static final int radio = 2131232160;
    public static final int reDownloadClose = 2131232163;
    public static final int reDownloadNew = 2131232164;
    public static final int reRight = 2131232165;
    public static final int rectangles = 2131232166;
    public static final int recyclerView = 2131232171;
    public static final int restart = 2131232179;
    public static final int reverse = 2131232180;
    public static final int reverseSawtooth = 2131232181;
    public static final int right = 2131232182;
    public static final int right_icon = 2131232183;
    public static final int right_side = 2131232185;
    public static final int rl_ad_container = 2131232187;
    public static final int rl_fox = 2131232189;
    public static final int root = 2131232191;
    public static final int rounded = 2131232194;
    public static final int row_index_key = 2131232195;
    public static final int rvb_banner_image_view_id = 2131232201;
    public static final int save_non_transition_alpha = 2131232202;
    public static final int save_overlay_view = 2131232203;
    public static final int sawtooth = 2131232204;
    public static final int scale = 2131232205;
    public static final int screen = 2131232206;
    public static final int scrollIndicatorDown = 2131232216;
    public static final int scrollIndicatorUp = 2131232217;
    public static final int scrollView = 2131232218;
    public static final int scrollable = 2131232222;
    /**
     * The search_ names run from 2131232223 to 2131232233. search_src_text is 2131232231 and
     * search_voice_btn is 2131232233, and no name here holds 2131232232 between them. Across these
     * eleven names, the value one above a search_ id is not always another search_ id. Scanning
     * the range with a counter would hit an id this class never names.
     */
    public static final int search_badge = 2131232223;
    public static final int search_bar = 2131232224;
    public static final int search_button = 2131232225;
    public static final int search_close_btn = 2131232226;
    public static final int search_edit_frame = 2131232227;
    public static final int search_go_btn = 2131232228;
    public static final int search_mag_icon = 2131232229;
    public static final int search_plate = 2131232230;
    public static final int search_src_text = 2131232231;
    public static final int search_voice_btn = 2131232233;
    public static final int select_dialog_listview = 2131232235;
    public static final int selected = 2131232236;
    public static final int shortcut = 2131232247;
    public static final int sin = 2131232253;
    public static final int slide = 2131232256;
    public static final int smallLabel = 2131232257;
    public static final int snackbar_action = 2131232258;
    public static final int snackbar_text = 2131232259;
    public static final int software = 2131232262;
    public static final int spacer = 2131232268;
    public static final int spline = 2131232270;
    public static final int split_action_bar = 2131232271;
    public static final int spread = 2131232272;
    public static final int spread_inside = 2131232273;
    public static final int square = 2131232274;
    public static final int src_atop = 2131232275;
    public static final int src_in = 2131232276;
    public static final int src_over = 2131232277;
    /**
     * The five srl_classics_ names are contiguous, 2131232278 to 2131232282, in the order arrow,
     * center, progress, title, update. standard at 2131232283 follows because "sr" comes before
     * "st". Code that needs all five parts must name each one, since this class offers no list or
     * array of them.
     */
    public static final int srl_classics_arrow = 2131232278;
    public static final int srl_classics_center = 2131232279;
    public static final int srl_classics_progress = 2131232280;
    public static final int srl_classics_title = 2131232281;
    public static final int srl_classics_update = 2131232282;
    public static final int standard = 2131232283;
    public static final int start = 2131232284;
    public static final int startHorizontal = 2131232285;
    public static final int startVertical = 2131232286;
    public static final int staticLayout = 2131232291;
    public static final int staticPostLayout = 2131232292;
    public static final int status_bar_latest_event_content = 2131232295;
    public static final int stop = 2131232296;
    public static final int stretch = 2131232297;
    public static final int submenuarrow = 2131232298;
    public static final int submit_area = 2131232299;
    public static final int tabMode = 2131232306;
    /**
     * The ten tag_ names are contiguous, 2131232308 to 2131232317. tag_accessibility_ comes first,
     * then ignore, screen, transition, unhandled and view_name. These are the kind of id used as
     * the key argument of View.setTag(int, Object). A tag stored under one key can only be read
     * back with the same key, so mixing up tag_unhandled_key_event_manager and
     * tag_unhandled_key_listeners returns the other entry.
     */
    public static final int tag_accessibility_actions = 2131232308;
    public static final int tag_accessibility_clickable_spans = 2131232309;
    public static final int tag_accessibility_heading = 2131232310;
    public static final int tag_accessibility_pane_title = 2131232311;
    public static final int tag_ignore = 2131232312;
    public static final int tag_screen_reader_focusable = 2131232313;
    public static final int tag_transition_group = 2131232314;
    public static final int tag_unhandled_key_event_manager = 2131232315;
    public static final int tag_unhandled_key_listeners = 2131232316;
    public static final int tag_view_name = 2131232317;
    public static final int test_checkbox_android_button_tint = 2131232321;
    public static final int test_checkbox_app_button_tint = 2131232322;
    public static final int test_radiobutton_android_button_tint = 2131232323;
    public static final int test_radiobutton_app_button_tint = 2131232324;
    public static final int text = 2131232325;
    public static final int text2 = 2131232326;
    public static final int textSpacerNoButtons = 2131232331;
    public static final int textSpacerNoTitle = 2131232332;
    public static final int textWatcher = 2131232336;
    public static final int text_input_end_icon = 2131232339;
    public static final int text_input_start_icon = 2131232340;
    /**
     * The six textinput_ names are contiguous, 2131232342 to 2131232347: counter, error,
     * helper_text, placeholder, prefix_text, suffix_text. They sort after text_input_end_icon and
     * text_input_start_icon because "text_" and "texti" split at '_' (0x5F) against 'i' (0x69). So
     * the two spellings of text input form separate blocks rather than one.
     */
    public static final int textinput_counter = 2131232342;
    public static final int textinput_error = 2131232343;
    public static final int textinput_helper_text = 2131232344;
    public static final int textinput_placeholder = 2131232345;
    public static final int textinput_prefix_text = 2131232346;
    public static final int textinput_suffix_text = 2131232347;
    public static final int time = 2131232351;
    public static final int time_button = 2131232353;
    public static final int title = 2131232354;
    public static final int titleDividerNoCustom = 2131232355;
    public static final int title_bar = 2131232356;
    public static final int title_template = 2131232361;
    public static final int toast_tv = 2131232364;
    public static final int top = 2131232367;
    public static final int topPanel = 2131232368;
    public static final int top_layout = 2131232370;
    public static final int top_text_view = 2131232374;
    public static final int touch_outside = 2131232378;
    /**
     * The five transition_ names hold 2131232381 to 2131232385. transition_scene_layoutid_cache
     * comes before transition_transform because 's' precedes 't' at the first character after the
     * prefix. Like the tag_ keys, these are separate integers, and a value stored under one key
     * cannot be found under another.
     */
    public static final int transition_current_scene = 2131232381;
    public static final int transition_layout_save = 2131232382;
    public static final int transition_position = 2131232383;
    public static final int transition_scene_layoutid_cache = 2131232384;
    public static final int transition_transform = 2131232385;
    public static final int triangle = 2131232386;
    /**
     * The 207 tt_ names from here to tt_video_traffic_tip_tv take the contiguous values 2131232387
     * to 2131232593, entry indices 0x683 to 0x751. Inside the run, sub-prefixes such as
     * tt_appdownloader_, tt_bu_, tt_reward_ and tt_video_ stay together. tvAppDesc at 2131232594
     * follows because "tt" sorts before "tv".
     */
    public static final int tt_ad_container = 2131232387;
    public static final int tt_ad_content_layout = 2131232388;
    public static final int tt_ad_logo = 2131232389;
    public static final int tt_app_detail_back_tv = 2131232390;
    public static final int tt_app_developer_tv = 2131232391;
    public static final int tt_app_name_tv = 2131232392;
    public static final int tt_app_privacy_back_tv = 2131232393;
    public static final int tt_app_privacy_title = 2131232394;
    public static final int tt_app_privacy_tv = 2131232395;
    public static final int tt_app_privacy_url_tv = 2131232396;
    public static final int tt_app_version_tv = 2131232397;
    public static final int tt_appdownloader_action = 2131232398;
    public static final int tt_appdownloader_desc = 2131232399;
    public static final int tt_appdownloader_download_progress = 2131232400;
    public static final int tt_appdownloader_download_progress_new = 2131232401;
    public static final int tt_appdownloader_download_size = 2131232402;
    public static final int tt_appdownloader_download_status = 2131232403;
    public static final int tt_appdownloader_download_success = 2131232404;
    public static final int tt_appdownloader_download_success_size = 2131232405;
    public static final int tt_appdownloader_download_success_status = 2131232406;
    public static final int tt_appdownloader_download_text = 2131232407;
    public static final int tt_appdownloader_icon = 2131232408;
    public static final int tt_appdownloader_root = 2131232409;
    public static final int tt_backup_draw_bg = 2131232410;
    public static final int tt_battery_time_layout = 2131232411;
    public static final int tt_browser_download_btn = 2131232412;
    public static final int tt_browser_download_btn_stub = 2131232413;
    public static final int tt_browser_progress = 2131232414;
    public static final int tt_browser_titlebar_dark_view_stub = 2131232415;
    public static final int tt_browser_titlebar_view_stub = 2131232416;
    public static final int tt_browser_webview = 2131232417;
    public static final int tt_browser_webview_loading = 2131232418;
    public static final int tt_bu_close = 2131232419;
    public static final int tt_bu_desc = 2131232420;
    public static final int tt_bu_dislike = 2131232421;
    public static final int tt_bu_download = 2131232422;
    public static final int tt_bu_icon = 2131232423;
    public static final int tt_bu_img = 2131232424;
    /**
     * tt_bu_img (2131232424) comes before tt_bu_img_1 to tt_bu_img_3 (2131232425 to 2131232427),
     * and those come before tt_bu_img_container and tt_bu_img_content. The bare prefix sorts
     * first, and digits sort before letters after the shared underscore. The three numbered ids
     * are contiguous, so _1 + 2 gives _3 only inside this block.
     */
    public static final int tt_bu_img_1 = 2131232425;
    public static final int tt_bu_img_2 = 2131232426;
    public static final int tt_bu_img_3 = 2131232427;
    public static final int tt_bu_img_container = 2131232428;
    public static final int tt_bu_img_content = 2131232429;
    public static final int tt_bu_name = 2131232430;
    public static final int tt_bu_score = 2131232431;
    public static final int tt_bu_score_bar = 2131232432;
    public static final int tt_bu_title = 2131232433;
    public static final int tt_bu_video_container = 2131232434;
    public static final int tt_bu_video_container_inner = 2131232435;
    public static final int tt_bu_video_icon = 2131232436;
    public static final int tt_bu_video_name1 = 2131232437;
    public static final int tt_bu_video_name2 = 2131232438;
    public static final int tt_bu_video_score = 2131232439;
    public static final int tt_bu_video_score_bar = 2131232440;
    public static final int tt_click_lower_non_content_layout = 2131232441;
    public static final int tt_click_upper_non_content_layout = 2131232442;
    public static final int tt_column_line = 2131232443;
    public static final int tt_comment_backup = 2131232444;
    public static final int tt_comment_close = 2131232445;
    public static final int tt_comment_commit = 2131232446;
    public static final int tt_comment_content = 2131232447;
    public static final int tt_comment_number = 2131232448;
    public static final int tt_comment_vertical = 2131232449;
    public static final int tt_dislike_comment_layout = 2131232450;
    public static final int tt_dislike_layout = 2131232451;
    public static final int tt_dislike_line1 = 2131232452;
    public static final int tt_download_app_btn = 2131232453;
    public static final int tt_download_app_detail = 2131232454;
    public static final int tt_download_app_developer = 2131232455;
    public static final int tt_download_app_privacy = 2131232456;
    public static final int tt_download_app_version = 2131232457;
    public static final int tt_download_btn = 2131232458;
    public static final int tt_download_cancel = 2131232459;
    public static final int tt_download_icon = 2131232460;
    public static final int tt_download_layout = 2131232461;
    public static final int tt_download_title = 2131232462;
    public static final int tt_edit_suggestion = 2131232463;
    public static final int tt_filer_words_lv = 2131232464;
    public static final int tt_full_splash_bar_layout = 2131232465;
    public static final int tt_image = 2131232466;
    public static final int tt_image_group_layout = 2131232467;
    public static final int tt_insert_ad_img = 2131232468;
    public static final int tt_insert_ad_logo = 2131232469;
    public static final int tt_insert_ad_text = 2131232470;
    public static final int tt_insert_dislike_icon_img = 2131232471;
    public static final int tt_insert_express_ad_fl = 2131232472;
    public static final int tt_install_btn_no = 2131232473;
    public static final int tt_install_btn_yes = 2131232474;
    public static final int tt_install_content = 2131232475;
    public static final int tt_install_title = 2131232476;
    public static final int tt_item_desc_tv = 2131232477;
    public static final int tt_item_select_img = 2131232478;
    public static final int tt_item_title_tv = 2131232479;
    public static final int tt_item_tv = 2131232480;
    public static final int tt_item_tv_son = 2131232481;
    public static final int tt_lite_web_back = 2131232482;
    public static final int tt_lite_web_title = 2131232483;
    public static final int tt_lite_web_view = 2131232484;
    public static final int tt_message = 2131232485;
    public static final int tt_middle_page_layout = 2131232486;
    public static final int tt_native_video_container = 2131232487;
    public static final int tt_native_video_frame = 2131232488;
    public static final int tt_native_video_img_cover = 2131232489;
    public static final int tt_native_video_img_cover_viewStub = 2131232490;
    public static final int tt_native_video_img_id = 2131232491;
    public static final int tt_native_video_layout = 2131232492;
    public static final int tt_native_video_play = 2131232493;
    public static final int tt_native_video_titlebar = 2131232494;
    public static final int tt_negtive = 2131232495;
    public static final int tt_open_app_detail_layout = 2131232496;
    public static final int tt_personalization_layout = 2131232497;
    public static final int tt_personalization_name = 2131232498;
    public static final int tt_playable_ad_close = 2131232499;
    public static final int tt_playable_ad_close_layout = 2131232500;
    public static final int tt_playable_ad_dislike = 2131232501;
    public static final int tt_playable_ad_mute = 2131232502;
    public static final int tt_playable_loading = 2131232503;
    public static final int tt_playable_pb_view = 2131232504;
    public static final int tt_playable_play = 2131232505;
    public static final int tt_playable_progress_tip = 2131232506;
    public static final int tt_positive = 2131232507;
    public static final int tt_privacy_layout = 2131232508;
    public static final int tt_privacy_list = 2131232509;
    public static final int tt_privacy_webview = 2131232510;
    public static final int tt_rb_score = 2131232511;
    public static final int tt_rb_score_backup = 2131232512;
    public static final int tt_reward_ad_appname = 2131232513;
    public static final int tt_reward_ad_appname_backup = 2131232514;
    public static final int tt_reward_ad_download = 2131232515;
    public static final int tt_reward_ad_download_backup = 2131232516;
    public static final int tt_reward_ad_download_layout = 2131232517;
    public static final int tt_reward_ad_icon = 2131232518;
    public static final int tt_reward_ad_icon_backup = 2131232519;
    public static final int tt_reward_browser_webview = 2131232520;
    public static final int tt_reward_full_endcard_backup = 2131232521;
    public static final int tt_reward_playable_loading = 2131232522;
    public static final int tt_reward_root = 2131232523;
    public static final int tt_rl_download = 2131232524;
    public static final int tt_root_view = 2131232525;
    public static final int tt_scroll_view = 2131232526;
    public static final int tt_splash_ad_gif = 2131232527;
    public static final int tt_splash_bar_text = 2131232528;
    public static final int tt_splash_express_container = 2131232529;
    public static final int tt_splash_skip_btn = 2131232530;
    public static final int tt_splash_video_ad_mute = 2131232531;
    public static final int tt_splash_video_container = 2131232532;
    public static final int tt_title = 2131232533;
    public static final int tt_titlebar_app_detail = 2131232534;
    public static final int tt_titlebar_app_name = 2131232535;
    public static final int tt_titlebar_app_privacy = 2131232536;
    public static final int tt_titlebar_back = 2131232537;
    public static final int tt_titlebar_close = 2131232538;
    public static final int tt_titlebar_detail_layout = 2131232539;
    public static final int tt_titlebar_developer = 2131232540;
    public static final int tt_titlebar_dislike = 2131232541;
    public static final int tt_titlebar_title = 2131232542;
    public static final int tt_top_countdown = 2131232543;
    public static final int tt_top_dislike = 2131232544;
    public static final int tt_top_layout_proxy = 2131232545;
    public static final int tt_top_mute = 2131232546;
    public static final int tt_top_skip = 2131232547;
    public static final int tt_video_ad_bottom_layout = 2131232548;
    public static final int tt_video_ad_button = 2131232549;
    public static final int tt_video_ad_button_draw = 2131232550;
    public static final int tt_video_ad_close = 2131232551;
    public static final int tt_video_ad_close_layout = 2131232552;
    public static final int tt_video_ad_cover = 2131232553;
    public static final int tt_video_ad_cover_center_layout = 2131232554;
    public static final int tt_video_ad_cover_center_layout_draw = 2131232555;
    public static final int tt_video_ad_covers = 2131232556;
    public static final int tt_video_ad_finish_cover_image = 2131232557;
    public static final int tt_video_ad_full_screen = 2131232558;
    public static final int tt_video_ad_logo_image = 2131232559;
    public static final int tt_video_ad_name = 2131232560;
    public static final int tt_video_ad_replay = 2131232561;
    public static final int tt_video_app_detail = 2131232562;
    public static final int tt_video_app_detail_layout = 2131232563;
    public static final int tt_video_app_name = 2131232564;
    public static final int tt_video_app_privacy = 2131232565;
    public static final int tt_video_back = 2131232566;
    public static final int tt_video_btn_ad_image_tv = 2131232567;
    public static final int tt_video_close = 2131232568;
    public static final int tt_video_current_time = 2131232569;
    public static final int tt_video_developer = 2131232570;
    public static final int tt_video_draw_layout_viewStub = 2131232571;
    public static final int tt_video_fullscreen_back = 2131232572;
    public static final int tt_video_loading_cover_image = 2131232573;
    public static final int tt_video_loading_progress = 2131232574;
    public static final int tt_video_loading_retry = 2131232575;
    public static final int tt_video_loading_retry_layout = 2131232576;
    public static final int tt_video_play = 2131232577;
    public static final int tt_video_progress = 2131232578;
    public static final int tt_video_retry = 2131232579;
    public static final int tt_video_retry_des = 2131232580;
    public static final int tt_video_reward_bar = 2131232581;
    public static final int tt_video_reward_container = 2131232582;
    public static final int tt_video_seekbar = 2131232583;
    public static final int tt_video_time_left_time = 2131232584;
    public static final int tt_video_time_play = 2131232585;
    public static final int tt_video_title = 2131232586;
    public static final int tt_video_top_layout = 2131232587;
    public static final int tt_video_top_title = 2131232588;
    public static final int tt_video_traffic_continue_play_btn = 2131232589;
    public static final int tt_video_traffic_continue_play_tv = 2131232590;
    public static final int tt_video_traffic_tip_layout = 2131232591;
    public static final int tt_video_traffic_tip_layout_viewStub = 2131232592;
    public static final int tt_video_traffic_tip_tv = 2131232593;
    /**
     * tvAppDesc to tvRightTitle (2131232594 to 2131232599) come before every tv_ name because
     * uppercase letters sort before '_'. That puts tvAppName and tv_app_name eight values apart
     * (2131232596 against 2131232604). Both names are valid constants, so code must use whichever
     * one the layout declares.
     */
    public static final int tvAppDesc = 2131232594;
    public static final int tvAppDownloadBar = 2131232595;
    public static final int tvAppName = 2131232596;
    public static final int tvAppTitle = 2131232597;
    public static final int tvBootomTitle = 2131232598;
    public static final int tvRightTitle = 2131232599;
    public static final int tv_app_detail = 2131232602;
    public static final int tv_app_developer = 2131232603;
    public static final int tv_app_name = 2131232604;
    public static final int tv_app_privacy = 2131232605;
    public static final int tv_app_version = 2131232606;
    public static final int tv_cancel = 2131232638;
    public static final int tv_confirm = 2131232650;
    public static final int tv_content = 2131232651;
    public static final int tv_desc = 2131232678;
    public static final int tv_empty = 2131232681;
    public static final int tv_error = 2131232682;
    public static final int tv_give_up = 2131232684;
    public static final int tv_info_feed_title = 2131232704;
    /**
     * tv_input is 2131232705 and tv_ok is 2131232747, and the 41 values between them belong to no
     * name in this class. Gaps of that size mean the distance between two values tells nothing
     * about how many names lie between them. Counting ids by subtracting values gives wrong
     * answers here.
     */
    public static final int tv_input = 2131232705;
    public static final int tv_ok = 2131232747;
    public static final int tv_permission_description = 2131232751;
    public static final int tv_permission_title = 2131232752;
    public static final int tv_prompt = 2131232756;
    public static final int tv_refresh = 2131232765;
    public static final int tv_text = 2131232789;
    public static final int tv_text_link_desc = 2131232790;
    public static final int tv_text_link_title = 2131232791;
    public static final int tv_title = 2131232794;
    public static final int unchecked = 2131232816;
    public static final int uniform = 2131232817;
    public static final int unlabeled = 2131232818;
    public static final int up = 2131232819;
    public static final int vf_cycle_view = 2131232826;
    public static final int video_play = 2131232837;
    public static final int view_background = 2131232846;
    public static final int view_offset_helper = 2131232870;
    public static final int visible = 2131232885;
    public static final int visible_removing_fragment_view_tag = 2131232886;
    /**
     * webView (2131232896) and web_frame (2131232897) are adjacent because uppercase 'V' (0x56)
     * sorts before '_' (0x5F). withinBounds, wrap and wrap_content follow at 2131232906 to
     * 2131232908. wrap sorts before wrap_content because a name that is a prefix of another always
     * comes first.
     */
    public static final int webView = 2131232896;
    public static final int web_frame = 2131232897;
    public static final int withinBounds = 2131232906;
    public static final int wrap = 2131232907;
    public static final int wrap_content = 2131232908;
    /**
     * zero_corner_chip is the last and largest value, 2131232912, which is 0x7F080890 with entry
     * index 0x890 (2192). That is still 16250735 below Integer.MAX_VALUE (2147483647), so adding
     * small offsets to these values in int arithmetic cannot overflow. The 16-bit entry field
     * would allow indices up to 0xFFFF.
     */
    public static final int zero_corner_chip = 2131232912;
}
