package garsanix.nxn.brickbreaker;

public final class R {

    public static final class anim {
        public static final int grow = 0x7f040000;
        public static final int slide_in_left = 0x7f040001;
        public static final int slide_in_right = 0x7f040002;
        public static final int slide_in_top_dialog = 0x7f040003;
        public static final int slide_out_bottom_dialog = 0x7f040004;
        public static final int slide_out_left = 0x7f040005;
        public static final int slide_out_right = 0x7f040006;
    }

    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int cameraBearing = 0x7f010004;
        public static final int cameraTargetLat = 0x7f010005;
        public static final int cameraTargetLng = 0x7f010006;
        public static final int cameraTilt = 0x7f010007;
        public static final int cameraZoom = 0x7f010008;
        public static final int mapType = 0x7f010003;
        public static final int uiCompass = 0x7f010009;
        public static final int uiRotateGestures = 0x7f01000a;
        public static final int uiScrollGestures = 0x7f01000b;
        public static final int uiTiltGestures = 0x7f01000c;
        public static final int uiZoomControls = 0x7f01000d;
        public static final int uiZoomGestures = 0x7f01000e;
        public static final int useViewLifecycle = 0x7f01000f;
        public static final int zOrderOnTop = 0x7f010010;
    }

    public static final class color {
        public static final int black = 0x7f06000a;
        public static final int black_dark = 0x7f06000b;
        public static final int blue = 0x7f060011;
        public static final int blue_dark = 0x7f060010;
        public static final int blue_darkest = 0x7f06000f;
        public static final int common_action_bar_splitter = 0x7f060009;
        public static final int common_signin_btn_dark_text_default = 0x7f060000;
        public static final int common_signin_btn_dark_text_disabled = 0x7f060002;
        public static final int common_signin_btn_dark_text_focused = 0x7f060003;
        public static final int common_signin_btn_dark_text_pressed = 0x7f060001;
        public static final int common_signin_btn_default_background = 0x7f060008;
        public static final int common_signin_btn_light_text_default = 0x7f060004;
        public static final int common_signin_btn_light_text_disabled = 0x7f060006;
        public static final int common_signin_btn_light_text_focused = 0x7f060007;
        public static final int common_signin_btn_light_text_pressed = 0x7f060005;
        public static final int common_signin_btn_text_light = 0x7f060016;
        public static final int common_signin_btn_text_dark = 0x7f060015;
        public static final int green = 0x7f060012;
        public static final int orange_dark = 0x7f060014;
        public static final int red = 0x7f06000d;
        public static final int trans_black = 0x7f06000c;
        public static final int white = 0x7f06000e;
        public static final int yellow = 0x7f060013;
    }

    public static final class dimen {
        public static final int about_title_item_size = 0x7f090011;
        public static final int about_title_size = 0x7f09000f;
        public static final int activity_horizontal_margin = 0x7f09000e;
        public static final int arror_height = 0x7f09000d;
        public static final int btn_logo_size = 0x7f090004;
        public static final int btn_margin = 0x7f090005;
        public static final int btn_size = 0x7f090003;
        public static final int button_sms_height = 0x7f090006;
        public static final int button_sms_radius = 0x7f090008;
        public static final int button_sms_radius_0 = 0x7f090009;
        public static final int button_sms_width = 0x7f090007;
        public static final int detail_margin_bottom = 0x7f090013;
        public static final int dialog_padding = 0x7f090012;
        public static final int exit_dialog_header_height = 0x7f090000;
        public static final int flag_bg_size = 0x7f090015;
        public static final int sms_icon_height = 0x7f09000b;
        public static final int sms_menu_text_size = 0x7f09000c;
        public static final int sms_template_padding = 0x7f09000a;
        public static final int splash_bg_size = 0x7f090014;
        public static final int text_dialog_size = 0x7f090002;
        public static final int text_size = 0x7f090001;
        public static final int video_name_size = 0x7f090010;
    }

    public static final class drawable {
        public static final int ball = 0x7f020000;
        public static final int bat = 0x7f020001;
        public static final int bg1 = 0x7f020002;
        public static final int bg_alert_dialog = 0x7f020003;
        public static final int bg_menu_item_cool_theme_sms_1 = 0x7f020004;
        public static final int bg_menu_item_cool_theme_sms_10 = 0x7f020005;
        public static final int bg_menu_item_cool_theme_sms_2 = 0x7f020006;
        public static final int bg_menu_item_cool_theme_sms_3 = 0x7f020007;
        public static final int bg_menu_item_cool_theme_sms_4 = 0x7f020008;
        public static final int bg_menu_item_cool_theme_sms_5 = 0x7f020009;
        public static final int bg_menu_item_cool_theme_sms_6 = 0x7f02000a;
        public static final int bg_menu_item_cool_theme_sms_7 = 0x7f02000b;
        public static final int bg_menu_item_cool_theme_sms_8 = 0x7f02000c;
        public static final int bg_menu_item_cool_theme_sms_9 = 0x7f02000d;
        public static final int bg_null = 0x7f02000e;
        public static final int bgloading = 0x7f02000f;
        public static final int blue_spark = 0x7f020010;
        public static final int brick1 = 0x7f020011;
        public static final int brick2 = 0x7f020012;
        public static final int brick3 = 0x7f020013;
        public static final int brick4 = 0x7f020014;
        public static final int btn_level = 0x7f020015;
        public static final int click_button_exit = 0x7f020016;
        public static final int click_button_help = 0x7f020017;
        public static final int click_button_play = 0x7f020018;
        public static final int click_button_setting = 0x7f020019;
        public static final int click_button_top = 0x7f02001a;
        public static final int cloud1 = 0x7f02001b;
        public static final int cloud2 = 0x7f02001c;
        public static final int common_signin_btn_icon_dark = 0x7f02001d;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f02001e;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02001f;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020020;
        public static final int common_signin_btn_icon_disabled_light = 0x7f020021;
        public static final int common_signin_btn_icon_focus_dark = 0x7f020022;
        public static final int common_signin_btn_icon_focus_light = 0x7f020023;
        public static final int common_signin_btn_icon_light = 0x7f020024;
        public static final int common_signin_btn_icon_normal_dark = 0x7f020025;
        public static final int common_signin_btn_icon_normal_light = 0x7f020026;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f020027;
        public static final int common_signin_btn_icon_pressed_light = 0x7f020028;
        public static final int common_signin_btn_text_dark = 0x7f020029;
        public static final int common_signin_btn_text_disabled_dark = 0x7f02002a;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02002b;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f02002c;
        public static final int common_signin_btn_text_disabled_light = 0x7f02002d;
        public static final int common_signin_btn_text_focus_dark = 0x7f02002e;
        public static final int common_signin_btn_text_focus_light = 0x7f02002f;
        public static final int common_signin_btn_text_light = 0x7f020030;
        public static final int common_signin_btn_text_normal_dark = 0x7f020031;
        public static final int common_signin_btn_text_normal_light = 0x7f020032;
        public static final int common_signin_btn_text_pressed_dark = 0x7f020033;
        public static final int common_signin_btn_text_pressed_light = 0x7f020034;
        public static final int exit = 0x7f020035;
        public static final int gameover = 0x7f020036;
        public static final int highscore = 0x7f020037;
        public static final int home = 0x7f020038;
        public static final int ic_logo = 0x7f020039;
        public static final int ic_play = 0x7f02003a;
        public static final int ic_play_active = 0x7f02003b;
        public static final int ic_plusone_medium_off_client = 0x7f02003c;
        public static final int ic_plusone_small_off_client = 0x7f02003d;
        public static final int ic_plusone_standard_off_client = 0x7f02003e;
        public static final int ic_plusone_tall_off_client = 0x7f02003f;
        public static final int icon_question = 0x7f020040;
        public static final int icon_setting = 0x7f020041;
        public static final int icon_top = 0x7f020042;
        public static final int life = 0x7f020043;
        public static final int line = 0x7f020044;
        public static final int lock = 0x7f020045;
        public static final int music_off = 0x7f020046;
        public static final int music_on = 0x7f020047;
        public static final int next = 0x7f020048;
        public static final int partical = 0x7f020049;
        public static final int pause = 0x7f02004a;
        public static final int rate = 0x7f02004b;
        public static final int red_spark = 0x7f02004c;
        public static final int replay = 0x7f02004d;
        public static final int score = 0x7f02004e;
        public static final int share = 0x7f02004f;
        public static final int sound_off = 0x7f020050;
        public static final int sound_on = 0x7f020051;
        public static final int special1 = 0x7f020052;
        public static final int special2 = 0x7f020053;
        public static final int special3 = 0x7f020054;
        public static final int special4 = 0x7f020055;
        public static final int unlock = 0x7f020056;
        public static final int wall = 0x7f020057;
        public static final int yellow_spark = 0x7f020058;
    }

    public static final class id {
        public static final int btn_close = 0x7f0b000d;
        public static final int btn_ok = 0x7f0b000e;
        public static final int exit = 0x7f0b0006;
        public static final int help = 0x7f0b0009;
        public static final int hybrid = 0x7f0b0000;
        public static final int layout_adview = 0x7f0b000c;
        public static final int linearLayout1 = 0x7f0b0005;
        public static final int linearLayout2 = 0x7f0b0008;
        public static final int none = 0x7f0b0001;
        public static final int normal = 0x7f0b0002;
        public static final int play = 0x7f0b000b;
        public static final int satellite = 0x7f0b0003;
        public static final int setting = 0x7f0b0007;
        public static final int terrain = 0x7f0b0004;
        public static final int top10 = 0x7f0b000a;
    }

    public static final class integer {
        public static final int ad_shows_every_X_gameovers = 0x7f080001;
        public static final int google_play_services_version = 0x7f080000;
    }

    public static final class layout {
        public static final int activity_menu = 0x7f030000;
        public static final int custom_alert_dialog_layout = 0x7f030001;
    }

    public static final class raw {
        public static final int bad_click = 0x7f050000;
        public static final int ballout = 0x7f050001;
        public static final int bounce = 0x7f050002;
        public static final int busy = 0x7f050003;
        public static final int click_click = 0x7f050004;
        public static final int destroy = 0x7f050005;
        public static final int finish_game = 0x7f050006;
        public static final int game_over = 0x7f050007;
        public static final int gameover = 0x7f050008;
        public static final int levelup = 0x7f050009;
        public static final int music = 0x7f05000a;
        public static final int oldbackgroundmusic = 0x7f05000b;
        public static final int random_click = 0x7f05000c;
        public static final int reject = 0x7f05000d;
        public static final int success = 0x7f05000e;
    }

    public static final class string {
        public static final int BannerAd_unit_id = 0x7f070025;
        public static final int InterstitialAd_unit_id = 0x7f070026;
        public static final int Level_passed = 0x7f07001c;
        public static final int Paused = 0x7f07001f;
        public static final int Play = 0x7f070023;
        public static final int SelectLevel = 0x7f07001d;
        public static final int Share = 0x7f07001e;
        public static final int Tap_to_start = 0x7f070020;
        public static final int app_name = 0x7f07001a;
        public static final int auth_client_needs_enabling_title = 0x7f070015;
        public static final int auth_client_needs_installation_title = 0x7f070016;
        public static final int auth_client_needs_update_title = 0x7f070017;
        public static final int auth_client_play_services_err_notification_msg = 0x7f070018;
        public static final int auth_client_requested_by_msg = 0x7f070019;
        public static final int auth_client_using_bad_version_title = 0x7f070014;
        public static final int common_google_play_services_enable_button = 0x7f070006;
        public static final int common_google_play_services_enable_text = 0x7f070005;
        public static final int common_google_play_services_enable_title = 0x7f070004;
        public static final int common_google_play_services_install_button = 0x7f070003;
        public static final int common_google_play_services_install_text_phone = 0x7f070001;
        public static final int common_google_play_services_install_text_tablet = 0x7f070002;
        public static final int common_google_play_services_install_title = 0x7f070000;
        public static final int common_google_play_services_invalid_account_text = 0x7f07000c;
        public static final int common_google_play_services_invalid_account_title = 0x7f07000b;
        public static final int common_google_play_services_network_error_text = 0x7f07000a;
        public static final int common_google_play_services_network_error_title = 0x7f070009;
        public static final int common_google_play_services_unknown_issue = 0x7f07000d;
        public static final int common_google_play_services_unsupported_date_text = 0x7f070010;
        public static final int common_google_play_services_unsupported_text = 0x7f07000f;
        public static final int common_google_play_services_unsupported_title = 0x7f07000e;
        public static final int common_google_play_services_update_button = 0x7f070011;
        public static final int common_google_play_services_update_text = 0x7f070008;
        public static final int common_google_play_services_update_title = 0x7f070007;
        public static final int common_signin_button_text = 0x7f070012;
        public static final int common_signin_button_text_long = 0x7f070013;
        public static final int game_over = 0x7f07001b;
        public static final int help = 0x7f070028;
        public static final int slide_here = 0x7f070022;
        public static final int thankyou = 0x7f070024;
        public static final int time_suffix = 0x7f070021;
        public static final int unable_to_reach_market = 0x7f070027;
    }

    public static final class style {
        public static final int Animations = 0x7f0a0003;
        public static final int Animations_Activity = 0x7f0a0004;
        public static final int Animations_Dialog = 0x7f0a0005;
        public static final int AppBaseTheme = 0x7f0a0000;
        public static final int AppTheme = 0x7f0a0001;
        public static final int textview_bold = 0x7f0a0006;
        public static final int txt = 0x7f0a0002;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001,
                0x7f010002 };
        public static final int[] MapAttrs = { 0x7f010003, 0x7f010004,
                0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
                0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
                0x7f01000f, 0x7f010010 };
    }
}
