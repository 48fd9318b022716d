/*
 * Holds a fixed table of int ids, one public constant per name, in the form Android's resource
 * system uses for views, tags and layout options. No code runs here beyond class loading, since
 * each field is a constant set from a literal. The names are sorted by character code, with
 * uppercase before lowercase, and the values rise in that same order. That makes every value
 * distinct but leaves gaps, so a constant is best reached by its name, never by its number or by
 * arithmetic from a neighbour.
 */
package com.raltetra.fetanuser;

/**
 * The class is final and declares no constructor, so it gets the default one, but an instance
 * holds no state; callers read the static fields directly as R$id.NAME. Each field is a static
 * final int set from a literal, which makes it a constant variable in Java. It can therefore serve
 * as a switch case label, and its value is copied into each class that reads it, so changing a
 * number here has no effect on already-built callers until they are rebuilt too.
 */
public final class R$id {
    /**
     * This is the smallest value in the table. The largest, zero_corner_chip, is 2131362796, so
     * the span is 2131362796 - 2131361792 = 1004, giving 1005 possible values. The class defines
     * 577 constants, so 428 numbers inside that span belong to no name here.
     */
    public static final int AFRIKAANS = 2131361792;
    /**
     * ARABIC - AFRIKAANS = 2131361794 - 2131361792 = 2, so AFRIKAANS + 1 (2131361793) matches no
     * constant in this class. Code that steps from one id to the next by adding one would land on
     * a number this table does not name.
     */
    public static final int ARABIC = 2131361794;
    public static final int BENGALI = 2131361795;
    /**
     * BOTTOM_END sorts before BOTTOM_START because 'E' comes before 'S'. TOP_END and TOP_START
     * further down follow the same rule, so the END variant always holds the lower value of each
     * pair.
     */
    public static final int BOTTOM_END = 2131361796;
    public static final int BOTTOM_START = 2131361797;
    /**
     * CENTER (2131361798) and the lowercase center (2131362020) are separate constants that differ
     * by 222. In the same way, LEFT and left differ by 447 (2131361824 against 2131362271), and
     * RIGHT and right differ by 669 (2131361845 against 2131362514). Mixing up the case picks a
     * different id.
     */
    public static final int CENTER = 2131361798;
    /**
     * CHINESE_SIMPLIFIED and CHINESE_TRADITIONAL are consecutive (2131361799 and 2131361800).
     * CZECH then jumps to 2131361802, so 2131361801 is one of the unnamed gaps.
     */
    public static final int CHINESE_SIMPLIFIED = 2131361799;
    public static final int CHINESE_TRADITIONAL = 2131361800;
    public static final int CZECH = 2131361802;
    public static final int DANISH = 2131361803;
    public static final int DUTCH = 2131361804;
    public static final int ENGLISH = 2131361805;
    public static final int FARSI = 2131361806;
    /**
     * FIXED_LINE sorts before FIXED_LINE_OR_MOBILE because a name that is a prefix of another
     * comes first. As a result the two values are adjacent, 2131361807 and 2131361808.
     */
    public static final int FIXED_LINE = 2131361807;
    public static final int FIXED_LINE_OR_MOBILE = 2131361808;
    public static final int FRENCH = 2131361809;
    /**
     * GERMAN is 2131361814, five above FRENCH (2131361809), so four values between them are
     * unnamed. The gaps vary in size from one place to the next, and no rule in this class
     * predicts them.
     */
    public static final int GERMAN = 2131361814;
    public static final int GREEK = 2131361815;
    public static final int GUJARATI = 2131361816;
    public static final int HEBREW = 2131361817;
    public static final int HINDI = 2131361818;
    public static final int INDONESIA = 2131361819;
    public static final int ITALIAN = 2131361820;
    public static final int JAPANESE = 2131361821;
    public static final int KAZAKH = 2131361822;
    public static final int KOREAN = 2131361823;
    public static final int LEFT = 2131361824;
    /**
     * LOCALE, NETWORK and SIM appear in 15 ordered combinations across this block: the 3 _ONLY
     * names, the 6 ordered pairs and the 6 ordered triples. Each combination has its own distinct
     * value, so, for example, LOCALE_SIM (2131361828) and SIM_LOCALE (2131361852) are different
     * ids, 24 apart. This class holds only the numbers, and attaches no meaning to any order.
     */
    public static final int LOCALE_NETWORK = 2131361825;
    public static final int LOCALE_NETWORK_SIM = 2131361826;
    public static final int LOCALE_ONLY = 2131361827;
    public static final int LOCALE_SIM = 2131361828;
    public static final int LOCALE_SIM_NETWORK = 2131361829;
    public static final int MARATHI = 2131361830;
    public static final int MOBILE = 2131361832;
    public static final int NETWORK_LOCALE = 2131361833;
    public static final int NETWORK_LOCALE_SIM = 2131361834;
    public static final int NETWORK_ONLY = 2131361835;
    public static final int NETWORK_SIM = 2131361836;
    public static final int NETWORK_SIM_LOCALE = 2131361837;
    /**
     * NO_DEBUG sorts after the NETWORK_ names because 'E' comes before 'O' in the second letter,
     * which places it at 2131361838, right after NETWORK_SIM_LOCALE.
     */
    public static final int NO_DEBUG = 2131361838;
    public static final int PAGER = 2131361839;
    public static final int PERSONAL_NUMBER = 2131361840;
    public static final int POLISH = 2131361841;
    public static final int PORTUGUESE = 2131361842;
    public static final int PREMIUM_RATE = 2131361843;
    public static final int PUNJABI = 2131361844;
    public static final int RIGHT = 2131361845;
    public static final int RUSSIAN = 2131361846;
    public static final int SHARED_COST = 2131361847;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are 2131361849, 2131361850 and 2131361851. SHARED_COST
     * sits just before them at 2131361847, and 2131361848 has no name.
     */
    public static final int SHOW_ALL = 2131361849;
    public static final int SHOW_PATH = 2131361850;
    public static final int SHOW_PROGRESS = 2131361851;
    public static final int SIM_LOCALE = 2131361852;
    public static final int SIM_LOCALE_NETWORK = 2131361853;
    public static final int SIM_NETWORK = 2131361854;
    public static final int SIM_NETWORK_LOCALE = 2131361855;
    public static final int SIM_ONLY = 2131361856;
    public static final int SLOVAK = 2131361857;
    public static final int SLOVENIAN = 2131361858;
    public static final int SPANISH = 2131361859;
    public static final int SWEDISH = 2131361860;
    public static final int TAGALOG = 2131361865;
    public static final int TOLL_FREE = 2131361866;
    public static final int TOP_END = 2131361867;
    public static final int TOP_START = 2131361868;
    public static final int TURKISH = 2131361869;
    public static final int UAN = 2131361870;
    public static final int UKRAINIAN = 2131361871;
    /**
     * UNKNOWN is an ordinary positive id (2131361872), not 0 or -1. It therefore never equals
     * Android's View.NO_ID (-1), and it is not a "nothing" marker for any code that compares ids
     * numerically.
     */
    public static final int UNKNOWN = 2131361872;
    public static final int URDU = 2131361873;
    public static final int UZBEK = 2131361874;
    public static final int VIETNAMESE = 2131361875;
    public static final int VOICEMAIL = 2131361876;
    /**
     * VOIP ends the uppercase block at 2131361877. Any uppercase name sorts before any lowercase
     * one in character code, so the lowercase block starts directly above it.
     */
    public static final int VOIP = 2131361877;
    /**
     * The lowercase block begins here at 2131361878, exactly one above VOIP. At this boundary the
     * values are contiguous, unlike many other spots in the table.
     */
    public static final int accelerate = 2131361878;
    public static final int accessibility_action_clickable_span = 2131361879;
    /**
     * The 32 names accessibility_custom_action_0 through _31 fill the contiguous range 2131361880
     * to 2131361911, but they are ordered as strings, not as numbers. After _1 comes _10, so _2 is
     * 2131361892 rather than 2131361882. A loop that computed 2131361880 + n would return _10 for
     * n = 2, so each constant should be looked up by name.
     */
    public static final int accessibility_custom_action_0 = 2131361880;
    public static final int accessibility_custom_action_1 = 2131361881;
    public static final int accessibility_custom_action_10 = 2131361882;
    public static final int accessibility_custom_action_11 = 2131361883;
    public static final int accessibility_custom_action_12 = 2131361884;
    public static final int accessibility_custom_action_13 = 2131361885;
    public static final int accessibility_custom_action_14 = 2131361886;
    public static final int accessibility_custom_action_15 = 2131361887;
    public static final int accessibility_custom_action_16 = 2131361888;
    public static final int accessibility_custom_action_17 = 2131361889;
    public static final int accessibility_custom_action_18 = 2131361890;
    public static final int accessibility_custom_action_19 = 2131361891;
    public static final int accessibility_custom_action_2 = 2131361892;
    public static final int accessibility_custom_action_20 = 2131361893;
    public static final int accessibility_custom_action_21 = 2131361894;
    public static final int accessibility_custom_action_22 = 2131361895;
    public static final int accessibility_custom_action_23 = 2131361896;
    public static final int accessibility_custom_action_24 = 2131361897;
    public static final int accessibility_custom_action_25 = 2131361898;
    public static final int accessibility_custom_action_26 = 2131361899;
    public static final int accessibility_custom_action_27 = 2131361900;
    public static final int accessibility_custom_action_28 = 2131361901;
    public static final int accessibility_custom_action_29 = 2131361902;
    public static final int accessibility_custom_action_3 = 2131361903;
    public static final int accessibility_custom_action_30 = 2131361904;
    public static final int accessibility_custom_action_31 = 2131361905;
    public static final int accessibility_custom_action_4 = 2131361906;
    public static final int accessibility_custom_action_5 = 2131361907;
    public static final int accessibility_custom_action_6 = 2131361908;
    public static final int accessibility_custom_action_7 = 2131361909;
    public static final int accessibility_custom_action_8 = 2131361910;
    public static final int accessibility_custom_action_9 = 2131361911;
    /**
     * action0 sorts before action_bar because the digit '0' comes before '_' in character code.
     * The next value is 2131361919, leaving six unnamed numbers after action0's 2131361912.
     */
    public static final int action0 = 2131361912;
    public static final int action_bar = 2131361919;
    public static final int action_bar_activity_content = 2131361920;
    public static final int action_bar_container = 2131361921;
    public static final int action_bar_root = 2131361922;
    public static final int action_bar_spinner = 2131361923;
    public static final int action_bar_subtitle = 2131361924;
    public static final int action_bar_title = 2131361925;
    public static final int action_container = 2131361926;
    public static final int action_context_bar = 2131361927;
    public static final int action_divider = 2131361928;
    public static final int action_image = 2131361929;
    public static final int action_menu_divider = 2131361930;
    public static final int action_menu_presenter = 2131361931;
    public static final int action_mode_bar = 2131361932;
    public static final int action_mode_bar_stub = 2131361933;
    public static final int action_mode_close_button = 2131361934;
    public static final int action_text = 2131361941;
    public static final int actions = 2131361943;
    public static final int activity_chooser_view_content = 2131361944;
    public static final int add = 2131361945;
    public static final int alertTitle = 2131361963;
    public static final int aligned = 2131361964;
    /**
     * alpha_label, alpha_seeker and alpha_value are consecutive (2131361966 to 2131361968) because
     * label, seeker and value sort in that order. The blue_, green_ and red_ triples below follow
     * the same pattern, each three in a row.
     */
    public static final int alpha_label = 2131361966;
    public static final int alpha_seeker = 2131361967;
    public static final int alpha_value = 2131361968;
    public static final int always = 2131361969;
    public static final int animateToEnd = 2131361973;
    public static final int animateToStart = 2131361974;
    public static final int argbView = 2131361977;
    public static final int asConfigured = 2131361978;
    public static final int async = 2131361979;
    public static final int auto = 2131361980;
    /**
     * The order auto, autoComplete, auto_login follows character code: a prefix comes first, then
     * uppercase 'C' comes before '_'. The autoComplete pair slots in between auto and auto_login,
     * which places auto_login at 2131361984.
     */
    public static final int autoComplete = 2131361981;
    public static final int autoCompleteToEnd = 2131361982;
    public static final int autoCompleteToStart = 2131361983;
    public static final int auto_login = 2131361984;
    public static final int baseline = 2131361989;
    public static final int beginning = 2131361991;
    public static final int blocking = 2131361992;
    public static final int blue_label = 2131361993;
    public static final int blue_seeker = 2131361994;
    public static final int blue_value = 2131361995;
    public static final int bold = 2131361996;
    public static final int bottom = 2131361998;
    public static final int bounce = 2131362000;
    public static final int buttonPanel = 2131362009;
    public static final int cancelDialog = 2131362014;
    /**
     * cancelDialog (2131362014) comes before cancel_action (2131362017) because 'D' sorts before
     * '_'. The two naming styles for related words are separate constants with unrelated numbers.
     */
    public static final int cancel_action = 2131362017;
    public static final int cancel_button = 2131362018;
    public static final int center = 2131362020;
    public static final int chain = 2131362023;
    public static final int changePassword = 2131362025;
    public static final int changePasswordDialog = 2131362026;
    public static final int checkbox = 2131362033;
    public static final int checked = 2131362034;
    /**
     * chip, chip1, chip2, chip3 and chip_group hold the contiguous values 2131362035 to
     * 2131362039. Here the numeric suffixes do match their order, because they are single digits.
     */
    public static final int chip = 2131362035;
    public static final int chip1 = 2131362036;
    public static final int chip2 = 2131362037;
    public static final int chip3 = 2131362038;
    public static final int chip_group = 2131362039;
    public static final int chronometer = 2131362040;
    public static final int clear_text = 2131362043;
    public static final int collapseActionView = 2131362046;
    /**
     * The five color names run from 2131362048 to 2131362053, with 2131362052 unnamed. The order
     * colorArgbPage, colorChooserPager, colorChooserPagerDots, colorPresetGrid, color_view follows
     * character code, with the underscore form last.
     */
    public static final int colorArgbPage = 2131362048;
    public static final int colorChooserPager = 2131362049;
    public static final int colorChooserPagerDots = 2131362050;
    public static final int colorPresetGrid = 2131362051;
    public static final int color_view = 2131362053;
    public static final int confirm_button = 2131362066;
    public static final int container = 2131362070;
    public static final int content = 2131362071;
    public static final int contentPanel = 2131362072;
    public static final int controls_shadow = 2131362074;
    public static final int controls_wrapper = 2131362075;
    public static final int coordinator = 2131362077;
    public static final int cos = 2131362078;
    public static final int countryCodeHolder = 2131362079;
    public static final int current_date = 2131362081;
    public static final int current_month = 2131362082;
    public static final int current_year = 2131362083;
    public static final int custom = 2131362084;
    public static final int customPanel = 2131362085;
    public static final int cut = 2131362088;
    /**
     * dateTimePickerPager (capital T) and the following datetimeDatePicker and datetimeTimePicker
     * (lowercase t) are spelled differently, so their ids are not grouped together.
     * date_picker_actions sits between them at 2131362092, because '_' sorts between 'T' and 't'.
     */
    public static final int dateTimePickerPager = 2131362091;
    public static final int date_picker_actions = 2131362092;
    public static final int datetimeDatePicker = 2131362093;
    public static final int datetimePickerPagerDots = 2131362094;
    public static final int datetimeTimePicker = 2131362095;
    public static final int day_list = 2131362097;
    public static final int decelerate = 2131362098;
    public static final int decelerateAndComplete = 2131362099;
    public static final int decor_content_parent = 2131362100;
    public static final int default_activity_button = 2131362101;
    public static final int deltaRelative = 2131362102;
    public static final int design_bottom_sheet = 2131362106;
    public static final int design_menu_item_action_area = 2131362107;
    public static final int design_menu_item_action_area_stub = 2131362108;
    public static final int design_menu_item_text = 2131362109;
    public static final int design_navigation_view = 2131362110;
    public static final int dialog_button = 2131362111;
    public static final int disableHome = 2131362114;
    public static final int dragDown = 2131362123;
    public static final int dragEnd = 2131362124;
    public static final int dragLeft = 2131362125;
    public static final int dragRight = 2131362126;
    public static final int dragStart = 2131362127;
    public static final int dragUp = 2131362128;
    public static final int dropdown_menu = 2131362133;
    public static final int easeIn = 2131362134;
    public static final int easeInOut = 2131362135;
    public static final int easeOut = 2131362136;
    /**
     * The editText_ names sort before edit_profile and edit_query because 'T' comes before '_'.
     * This gives editText_search 2131362140 and edit_profile 2131362141.
     */
    public static final int editText_carrierNumber = 2131362138;
    public static final int editText_loadCarrierNumber = 2131362139;
    public static final int editText_search = 2131362140;
    public static final int edit_profile = 2131362141;
    public static final int edit_query = 2131362142;
    public static final int email = 2131362144;
    public static final int emailGroup = 2131362145;
    public static final int emailLogin = 2131362146;
    /**
     * Within each of the email, fullName, password and phone groups, an uppercase suffix such as
     * TIL sorts before the underscore forms. So emailTIL (2131362147) comes just below email_et
     * (2131362148).
     */
    public static final int emailTIL = 2131362147;
    public static final int email_et = 2131362148;
    public static final int email_tv = 2131362149;
    public static final int end = 2131362151;
    public static final int end_padder = 2131362152;
    public static final int error_info = 2131362155;
    public static final int expand_activities_button = 2131362157;
    public static final int expanded_menu = 2131362158;
    public static final int fade = 2131362162;
    public static final int fastscroll = 2131362163;
    public static final int fill = 2131362167;
    public static final int filled = 2131362170;
    public static final int first_name_et = 2131362171;
    public static final int fixed = 2131362173;
    public static final int flip = 2131362174;
    public static final int floating = 2131362175;
    public static final int forever = 2131362178;
    /**
     * fragment_container_view_tag and, further down, visible_removing_fragment_view_tag are plain
     * ids like the rest. Only the name separates them from layout ids, and nothing in this class
     * marks a value as a tag key.
     */
    public static final int fragment_container_view_tag = 2131362180;
    public static final int fullName = 2131362181;
    public static final int fullNameTIL = 2131362182;
    public static final int full_name_tv = 2131362183;
    public static final int ghost_view = 2131362188;
    public static final int ghost_view_holder = 2131362189;
    public static final int gone = 2131362191;
    public static final int green_label = 2131362196;
    public static final int green_seeker = 2131362197;
    public static final int green_value = 2131362198;
    public static final int group_divider = 2131362199;
    public static final int hexPrefixView = 2131362201;
    public static final int hexValueView = 2131362202;
    public static final int home = 2131362204;
    public static final int homeAsUp = 2131362205;
    public static final int honorRequest = 2131362206;
    public static final int horizontal = 2131362207;
    public static final int icon = 2131362212;
    public static final int icon_group = 2131362214;
    public static final int iconics_tag_id = 2131362216;
    public static final int id_for_place_chipgroup = 2131362217;
    public static final int id_for_place_type = 2131362218;
    public static final int ifRoom = 2131362219;
    public static final int ignore = 2131362220;
    public static final int ignoreRequest = 2131362221;
    public static final int image = 2131362222;
    public static final int imageView_arrow = 2131362225;
    public static final int image_flag = 2131362226;
    public static final int image_view_crop = 2131362227;
    public static final int image_view_logo = 2131362228;
    public static final int image_view_state_aspect_ratio = 2131362229;
    public static final int image_view_state_rotate = 2131362230;
    public static final int image_view_state_scale = 2131362231;
    public static final int img_clear_query = 2131362235;
    public static final int img_dismiss = 2131362236;
    public static final int info = 2131362239;
    public static final int info_tv = 2131362240;
    public static final int invisible = 2131362245;
    public static final int italic = 2131362246;
    /**
     * item_touch_helper_previous_elevation is 2131362259, a jump of 14 from italic (2131362246).
     * It is one of the larger unnamed gaps in the table.
     */
    public static final int item_touch_helper_previous_elevation = 2131362259;
    public static final int jumpToEnd = 2131362262;
    public static final int jumpToStart = 2131362263;
    public static final int labeled = 2131362264;
    public static final int largeLabel = 2131362266;
    public static final int layout = 2131362267;
    public static final int layout_aspect_ratio = 2131362268;
    public static final int layout_rotate_wheel = 2131362269;
    public static final int layout_scale_wheel = 2131362270;
    public static final int left = 2131362271;
    public static final int left_chevron = 2131362272;
    public static final int line1 = 2131362275;
    public static final int line3 = 2131362276;
    public static final int linear = 2131362277;
    public static final int linearLayout = 2131362278;
    public static final int linear_flag_border = 2131362280;
    public static final int linear_flag_holder = 2131362281;
    public static final int listMode = 2131362282;
    public static final int list_item = 2131362283;
    public static final int literal = 2131362284;
    public static final int loading = 2131362286;
    public static final int loadingProgress = 2131362287;
    public static final int loading_text = 2131362288;
    public static final int login = 2131362291;
    public static final int login_root = 2131362293;
    public static final int logoImageView = 2131362295;
    public static final int masked = 2131362300;
    /**
     * The 19 md_ names fill the contiguous range 2131362307 to 2131362325. Inside it,
     * md_button_negative, md_button_neutral and md_button_positive are 2131362308 to 2131362310
     * purely because of alphabetical order.
     */
    public static final int md_button_layout = 2131362307;
    public static final int md_button_negative = 2131362308;
    public static final int md_button_neutral = 2131362309;
    public static final int md_button_positive = 2131362310;
    public static final int md_checkbox_prompt = 2131362311;
    public static final int md_content_layout = 2131362312;
    public static final int md_control = 2131362313;
    public static final int md_grid_icon = 2131362314;
    public static final int md_grid_title = 2131362315;
    public static final int md_icon_title = 2131362316;
    public static final int md_recyclerview_content = 2131362317;
    public static final int md_root = 2131362318;
    public static final int md_root_bottom_sheet = 2131362319;
    public static final int md_scrollview_content = 2131362320;
    public static final int md_scrollview_frame_content = 2131362321;
    public static final int md_text_message = 2131362322;
    public static final int md_text_title = 2131362323;
    public static final int md_title = 2131362324;
    public static final int md_title_layout = 2131362325;
    public static final int media_actions = 2131362326;
    public static final int menu_crop = 2131362330;
    public static final int menu_loader = 2131362332;
    public static final int message = 2131362335;
    public static final int middle = 2131362336;
    public static final int mini = 2131362337;
    public static final int month_grid = 2131362339;
    public static final int month_list = 2131362340;
    public static final int month_navigation_bar = 2131362341;
    public static final int month_navigation_fragment_toggle = 2131362342;
    public static final int month_navigation_next = 2131362343;
    public static final int month_navigation_previous = 2131362344;
    public static final int month_title = 2131362345;
    public static final int more_arrow = 2131362346;
    public static final int motion_base = 2131362347;
    /**
     * The 21 mtrl_ names fill the contiguous range 2131362348 to 2131362368. As everywhere else,
     * their positions come from string order, so mtrl_picker_header_toggle lands after
     * mtrl_picker_header_title_and_selection.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131362348;
    public static final int mtrl_calendar_days_of_week = 2131362349;
    public static final int mtrl_calendar_frame = 2131362350;
    public static final int mtrl_calendar_main_pane = 2131362351;
    public static final int mtrl_calendar_months = 2131362352;
    public static final int mtrl_calendar_selection_frame = 2131362353;
    public static final int mtrl_calendar_text_input_frame = 2131362354;
    public static final int mtrl_calendar_year_selector_frame = 2131362355;
    public static final int mtrl_card_checked_layer_id = 2131362356;
    public static final int mtrl_child_content_container = 2131362357;
    public static final int mtrl_internal_children_alpha_tag = 2131362358;
    public static final int mtrl_motion_snapshot_view = 2131362359;
    public static final int mtrl_picker_fullscreen = 2131362360;
    public static final int mtrl_picker_header = 2131362361;
    public static final int mtrl_picker_header_selection_text = 2131362362;
    public static final int mtrl_picker_header_title_and_selection = 2131362363;
    public static final int mtrl_picker_header_toggle = 2131362364;
    public static final int mtrl_picker_text_input_date = 2131362365;
    public static final int mtrl_picker_text_input_range_end = 2131362366;
    public static final int mtrl_picker_text_input_range_start = 2131362367;
    public static final int mtrl_picker_title_text = 2131362368;
    public static final int multiply = 2131362369;
    public static final int navigation_header_container = 2131362379;
    public static final int never = 2131362385;
    public static final int none = 2131362388;
    public static final int normal = 2131362389;
    public static final int notification_background = 2131362390;
    public static final int notification_main_column = 2131362391;
    public static final int notification_main_column_container = 2131362392;
    public static final int off = 2131362394;
    public static final int on = 2131362395;
    public static final int outline = 2131362404;
    public static final int packed = 2131362405;
    public static final int parallax = 2131362409;
    public static final int parent = 2131362410;
    public static final int parentPanel = 2131362411;
    public static final int parentRelative = 2131362412;
    public static final int parent_matrix = 2131362413;
    /**
     * The ids run password 2131362414, password2 2131362415, password2TIL 2131362416, passwordTIL
     * 2131362417 and password_container 2131362418. The digit, then the uppercase letter, then the
     * underscore set this order.
     */
    public static final int password = 2131362414;
    public static final int password2 = 2131362415;
    public static final int password2TIL = 2131362416;
    public static final int passwordTIL = 2131362417;
    public static final int password_container = 2131362418;
    public static final int password_toggle = 2131362419;
    public static final int path = 2131362420;
    public static final int pathRelative = 2131362421;
    public static final int percent = 2131362425;
    public static final int phoneGroup = 2131362427;
    public static final int phoneTIL = 2131362428;
    public static final int phone_ccp = 2131362429;
    public static final int phone_et = 2131362430;
    public static final int phone_layout = 2131362431;
    public static final int phone_tv = 2131362432;
    public static final int pickCity = 2131362434;
    public static final int pick_profile_picture = 2131362437;
    public static final int pin = 2131362438;
    public static final int placesRecyclerView = 2131362441;
    public static final int position = 2131362443;
    public static final int postLayout = 2131362444;
    public static final int preferenceDivider = 2131362448;
    public static final int preview_frame = 2131362449;
    public static final int profile_activity = 2131362463;
    public static final int profile_picture = 2131362464;
    /**
     * progressBar2 and progressBar3 are consecutive (2131362467 and 2131362468). progress_circular
     * follows at 2131362474, after a gap of five.
     */
    public static final int progressBar2 = 2131362467;
    public static final int progressBar3 = 2131362468;
    public static final int progress_circular = 2131362474;
    public static final int progress_horizontal = 2131362475;
    public static final int radio = 2131362479;
    public static final int rectangles = 2131362490;
    public static final int recycler_countryDialog = 2131362492;
    /**
     * red_label, red_seeker and red_value are 2131362494 to 2131362496, matching the alpha, blue
     * and green triples in shape. Code can tell the four colour groups apart only by name, since
     * the values are not spaced evenly (green_label is 2131362196 and red_label is 2131362494).
     */
    public static final int red_label = 2131362494;
    public static final int red_seeker = 2131362495;
    public static final int red_value = 2131362496;
    public static final int register = 2131362497;
    public static final int reverseSawtooth = 2131362507;
    public static final int right = 2131362514;
    public static final int right_chevron = 2131362515;
    public static final int right_icon = 2131362516;
    public static final int right_side = 2131362517;
    /**
     * rlClickConsumer (2131362519) sorts before rl_holder (2131362520) because 'C' comes before
     * '_'.
     */
    public static final int rlClickConsumer = 2131362519;
    public static final int rl_holder = 2131362520;
    public static final int rl_query_holder = 2131362521;
    public static final int rl_title = 2131362522;
    public static final int rotate_scroll_wheel = 2131362524;
    public static final int rounded = 2131362525;
    public static final int row_index_key = 2131362526;
    public static final int save_non_transition_alpha = 2131362531;
    public static final int save_overlay_view = 2131362532;
    public static final int save_profile_btn = 2131362533;
    public static final int sawtooth = 2131362535;
    public static final int scale = 2131362536;
    public static final int scale_scroll_wheel = 2131362537;
    public static final int screen = 2131362538;
    public static final int scrollIndicatorDown = 2131362540;
    public static final int scrollIndicatorUp = 2131362541;
    public static final int scrollView = 2131362542;
    public static final int scrollable = 2131362543;
    public static final int search_badge = 2131362545;
    public static final int search_bar = 2131362546;
    public static final int search_button = 2131362547;
    public static final int search_close_btn = 2131362549;
    public static final int search_edit_frame = 2131362550;
    public static final int search_go_btn = 2131362552;
    public static final int search_mag_icon = 2131362553;
    public static final int search_plate = 2131362554;
    public static final int search_src_text = 2131362555;
    public static final int search_voice_btn = 2131362556;
    public static final int select_dialog_listview = 2131362563;
    /**
     * selecteChipGroup is used exactly as spelled here. It sorts after select_dialog_listview ('_'
     * before 'e') and before selected ('C' before 'd'), which places it at 2131362564.
     */
    public static final int selecteChipGroup = 2131362564;
    public static final int selected = 2131362565;
    public static final int send_again = 2131362568;
    public static final int shortcut = 2131362582;
    public static final int showCustom = 2131362583;
    public static final int showHome = 2131362584;
    public static final int showTitle = 2131362585;
    public static final int signup_LL = 2131362591;
    public static final int sin = 2131362592;
    public static final int slide = 2131362594;
    public static final int smallLabel = 2131362597;
    public static final int snackbar_action = 2131362599;
    public static final int snackbar_text = 2131362600;
    public static final int sos_phone = 2131362603;
    public static final int spacer = 2131362604;
    public static final int spline = 2131362609;
    public static final int split_action_bar = 2131362610;
    public static final int spread = 2131362611;
    public static final int spread_inside = 2131362612;
    public static final int square = 2131362613;
    public static final int src_atop = 2131362614;
    public static final int src_in = 2131362615;
    public static final int src_over = 2131362616;
    public static final int standard = 2131362617;
    public static final int start = 2131362618;
    public static final int startHorizontal = 2131362619;
    public static final int startVertical = 2131362620;
    public static final int state_aspect_ratio = 2131362624;
    public static final int state_rotate = 2131362625;
    public static final int state_scale = 2131362626;
    public static final int staticLayout = 2131362627;
    public static final int staticPostLayout = 2131362628;
    public static final int status_bar_latest_event_content = 2131362629;
    public static final int stop = 2131362630;
    public static final int stretch = 2131362642;
    public static final int submenuarrow = 2131362644;
    public static final int submit_area = 2131362646;
    public static final int tabMode = 2131362650;
    /**
     * The eight tag_ names fill 2131362652 to 2131362659 without gaps. Their distinct values keep
     * them from colliding with one another or with any other id in this table.
     */
    public static final int tag_accessibility_actions = 2131362652;
    public static final int tag_accessibility_clickable_spans = 2131362653;
    public static final int tag_accessibility_heading = 2131362654;
    public static final int tag_accessibility_pane_title = 2131362655;
    public static final int tag_screen_reader_focusable = 2131362656;
    public static final int tag_transition_group = 2131362657;
    public static final int tag_unhandled_key_event_manager = 2131362658;
    public static final int tag_unhandled_key_listeners = 2131362659;
    /**
     * The four test_ names are the contiguous ids 2131362663 to 2131362666. They are ordered
     * checkbox before radiobutton and android before app.
     */
    public static final int test_checkbox_android_button_tint = 2131362663;
    public static final int test_checkbox_app_button_tint = 2131362664;
    public static final int test_radiobutton_android_button_tint = 2131362665;
    public static final int test_radiobutton_app_button_tint = 2131362666;
    public static final int text = 2131362667;
    public static final int text2 = 2131362668;
    public static final int textSpacerNoButtons = 2131362671;
    public static final int textSpacerNoTitle = 2131362672;
    /**
     * textView, textView2 and textView3 are 2131362674 to 2131362676. textView_code then jumps to
     * 2131362679, and the textView_ family ends at textView_title 2131362683 before
     * text_input_end_icon at 2131362685.
     */
    public static final int textView = 2131362674;
    public static final int textView2 = 2131362675;
    public static final int textView3 = 2131362676;
    public static final int textView_code = 2131362679;
    public static final int textView_countryName = 2131362680;
    public static final int textView_noresult = 2131362681;
    public static final int textView_selectedCountry = 2131362682;
    public static final int textView_title = 2131362683;
    public static final int text_input_end_icon = 2131362685;
    public static final int text_input_start_icon = 2131362686;
    public static final int text_view_crop = 2131362688;
    public static final int text_view_rotate = 2131362689;
    public static final int text_view_scale = 2131362690;
    public static final int textinput_counter = 2131362691;
    public static final int textinput_error = 2131362692;
    public static final int textinput_helper_text = 2131362693;
    public static final int textinput_placeholder = 2131362694;
    public static final int textinput_prefix_text = 2131362695;
    public static final int textinput_suffix_text = 2131362696;
    public static final int time = 2131362699;
    public static final int timeoutGroup = 2131362700;
    public static final int title = 2131362701;
    public static final int titleDividerNoCustom = 2131362702;
    public static final int title_template = 2131362705;
    /**
     * toggleBtn, toggleEmail and togglePhone are the consecutive ids 2131362707 to 2131362709, in
     * the alphabetical order of B, E and P.
     */
    public static final int toggleBtn = 2131362707;
    public static final int toggleEmail = 2131362708;
    public static final int togglePhone = 2131362709;
    public static final int toolbar = 2131362710;
    public static final int toolbar_title = 2131362713;
    public static final int top = 2131362714;
    public static final int topPanel = 2131362715;
    public static final int touch_outside = 2131362718;
    /**
     * The five transition_ names run from 2131362723 to 2131362727 without gaps, followed by
     * triangle at 2131362728.
     */
    public static final int transition_current_scene = 2131362723;
    public static final int transition_layout_save = 2131362724;
    public static final int transition_position = 2131362725;
    public static final int transition_scene_layoutid_cache = 2131362726;
    public static final int transition_transform = 2131362727;
    public static final int triangle = 2131362728;
    /**
     * ucrop, ucrop_frame and ucrop_photobox are consecutive (2131362729 to 2131362731), then
     * unchecked follows at 2131362732.
     */
    public static final int ucrop = 2131362729;
    public static final int ucrop_frame = 2131362730;
    public static final int ucrop_photobox = 2131362731;
    public static final int unchecked = 2131362732;
    public static final int uniform = 2131362733;
    public static final int unlabeled = 2131362735;
    public static final int up = 2131362736;
    public static final int upper = 2131362738;
    public static final int useLogo = 2131362740;
    /**
     * username is 2131362748 and username_container is 2131362750. The number 2131362749 between
     * them has no name.
     */
    public static final int username = 2131362748;
    public static final int username_container = 2131362750;
    public static final int verificationGroup = 2131362765;
    public static final int verificationTitle = 2131362766;
    public static final int verification_number = 2131362767;
    public static final int verification_number_container = 2131362768;
    public static final int verify_btn = 2131362769;
    public static final int vertical = 2131362770;
    public static final int view_offset_helper = 2131362775;
    public static final int view_overlay = 2131362776;
    public static final int visible = 2131362778;
    public static final int visible_removing_fragment_view_tag = 2131362779;
    public static final int withText = 2131362781;
    public static final int withinBounds = 2131362782;
    public static final int wrap = 2131362784;
    public static final int wrap_content = 2131362785;
    public static final int wrapper_controls = 2131362786;
    public static final int wrapper_reset_rotate = 2131362787;
    public static final int wrapper_rotate_by_angle = 2131362788;
    public static final int wrapper_states = 2131362789;
    public static final int year_list = 2131362790;
    public static final int year_month_list_divider = 2131362791;
    /**
     * This is the largest value in the table. It sits 2147483647 - 2131362796 = 16120851 below
     * Integer.MAX_VALUE, so every constant here is positive, and adding more than 16120851 to this
     * one would overflow a Java int.
     */
    public static final int zero_corner_chip = 2131362796;
}
