package com.google.firebase.ktx;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968635;
        public static final int font = 2130969259;
        public static final int fontProviderAuthority = 2130969261;
        public static final int fontProviderCerts = 2130969262;
        public static final int fontProviderFetchStrategy = 2130969264;
        public static final int fontProviderFetchTimeout = 2130969265;
        public static final int fontProviderPackage = 2130969266;
        public static final int fontProviderQuery = 2130969267;
        public static final int fontStyle = 2130969269;
        public static final int fontVariationSettings = 2130969270;
        public static final int fontWeight = 2130969271;
        public static final int ttcIndex = 2130970172;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100735;
        public static final int notification_icon_bg_color = 2131100736;
        public static final int ripple_material_light = 2131100789;
        public static final int secondary_text_default_material_light = 2131100792;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165294;
        public static final int compat_button_inset_vertical_material = 2131165295;
        public static final int compat_button_padding_horizontal_material = 2131165296;
        public static final int compat_button_padding_vertical_material = 2131165297;
        public static final int compat_control_corner_material = 2131165298;
        public static final int compat_notification_large_icon_max_height = 2131165299;
        public static final int compat_notification_large_icon_max_width = 2131165300;
        public static final int notification_action_icon_size = 2131166265;
        public static final int notification_action_text_size = 2131166266;
        public static final int notification_big_circle_margin = 2131166267;
        public static final int notification_content_margin_start = 2131166268;
        public static final int notification_large_icon_height = 2131166269;
        public static final int notification_large_icon_width = 2131166270;
        public static final int notification_main_column_padding_top = 2131166271;
        public static final int notification_media_narrow_margin = 2131166272;
        public static final int notification_right_icon_size = 2131166273;
        public static final int notification_right_side_padding_top = 2131166274;
        public static final int notification_small_icon_background_padding = 2131166275;
        public static final int notification_small_icon_size_as_large = 2131166276;
        public static final int notification_subtext_size = 2131166277;
        public static final int notification_top_pad = 2131166278;
        public static final int notification_top_pad_large_text = 2131166279;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231455;
        public static final int notification_bg = 2131231456;
        public static final int notification_bg_low = 2131231457;
        public static final int notification_bg_low_normal = 2131231458;
        public static final int notification_bg_low_pressed = 2131231459;
        public static final int notification_bg_normal = 2131231460;
        public static final int notification_bg_normal_pressed = 2131231461;
        public static final int notification_icon_background = 2131231462;
        public static final int notification_template_icon_bg = 2131231464;
        public static final int notification_template_icon_low_bg = 2131231465;
        public static final int notification_tile_bg = 2131231466;
        public static final int notify_panel_notification_icon_bg = 2131231467;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accessibility_action_clickable_span = 2131361807;
        public static final int accessibility_custom_action_0 = 2131361808;
        public static final int accessibility_custom_action_1 = 2131361809;
        public static final int accessibility_custom_action_10 = 2131361810;
        public static final int accessibility_custom_action_11 = 2131361811;
        public static final int accessibility_custom_action_12 = 2131361812;
        public static final int accessibility_custom_action_13 = 2131361813;
        public static final int accessibility_custom_action_14 = 2131361814;
        public static final int accessibility_custom_action_15 = 2131361815;
        public static final int accessibility_custom_action_16 = 2131361816;
        public static final int accessibility_custom_action_17 = 2131361817;
        public static final int accessibility_custom_action_18 = 2131361818;
        public static final int accessibility_custom_action_19 = 2131361819;
        public static final int accessibility_custom_action_2 = 2131361820;
        public static final int accessibility_custom_action_20 = 2131361821;
        public static final int accessibility_custom_action_21 = 2131361822;
        public static final int accessibility_custom_action_22 = 2131361823;
        public static final int accessibility_custom_action_23 = 2131361824;
        public static final int accessibility_custom_action_24 = 2131361825;
        public static final int accessibility_custom_action_25 = 2131361826;
        public static final int accessibility_custom_action_26 = 2131361827;
        public static final int accessibility_custom_action_27 = 2131361828;
        public static final int accessibility_custom_action_28 = 2131361829;
        public static final int accessibility_custom_action_29 = 2131361830;
        public static final int accessibility_custom_action_3 = 2131361831;
        public static final int accessibility_custom_action_30 = 2131361832;
        public static final int accessibility_custom_action_31 = 2131361833;
        public static final int accessibility_custom_action_4 = 2131361834;
        public static final int accessibility_custom_action_5 = 2131361835;
        public static final int accessibility_custom_action_6 = 2131361836;
        public static final int accessibility_custom_action_7 = 2131361837;
        public static final int accessibility_custom_action_8 = 2131361838;
        public static final int accessibility_custom_action_9 = 2131361839;
        public static final int action_container = 2131361854;
        public static final int action_divider = 2131361856;
        public static final int action_image = 2131361857;
        public static final int action_text = 2131361864;
        public static final int actions = 2131361865;
        public static final int async = 2131361892;
        public static final int blocking = 2131361919;
        public static final int chronometer = 2131362043;
        public static final int dialog_button = 2131362138;
        public static final int forever = 2131362289;
        public static final int icon = 2131362334;
        public static final int icon_group = 2131362336;
        public static final int info = 2131362370;
        public static final int italic = 2131362378;
        public static final int line1 = 2131362513;
        public static final int line3 = 2131362514;
        public static final int normal = 2131362690;
        public static final int notification_background = 2131362692;
        public static final int notification_main_column = 2131362693;
        public static final int notification_main_column_container = 2131362694;
        public static final int right_icon = 2131362839;
        public static final int right_side = 2131362840;
        public static final int tag_accessibility_actions = 2131362983;
        public static final int tag_accessibility_clickable_spans = 2131362984;
        public static final int tag_accessibility_heading = 2131362985;
        public static final int tag_accessibility_pane_title = 2131362986;
        public static final int tag_screen_reader_focusable = 2131362993;
        public static final int tag_transition_group = 2131362996;
        public static final int tag_unhandled_key_event_manager = 2131362997;
        public static final int tag_unhandled_key_listeners = 2131362998;
        public static final int text = 2131363003;
        public static final int text2 = 2131363004;
        public static final int time = 2131363033;
        public static final int title = 2131363034;

        private id() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131427341;
        public static final int status_bar_notification_info_maxnum = 2131427409;

        private integer() {
        }
    }

    public static final class layout {
        public static final int custom_dialog = 2131558440;
        public static final int notification_action = 2131558887;
        public static final int notification_action_tombstone = 2131558888;
        public static final int notification_template_custom_big = 2131558895;
        public static final int notification_template_icon_group = 2131558896;
        public static final int notification_template_part_chronometer = 2131558900;
        public static final int notification_template_part_time = 2131558901;

        private layout() {
        }
    }

    public static final class raw {
        public static final int firebase_common_keep = 2131951617;

        private raw() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2132017311;
        public static final int status_bar_notification_info_overflow = 2132017807;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132083369;
        public static final int TextAppearance_Compat_Notification_Info = 2132083370;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132083372;
        public static final int TextAppearance_Compat_Notification_Time = 2132083375;
        public static final int TextAppearance_Compat_Notification_Title = 2132083377;
        public static final int Widget_Compat_NotificationActionContainer = 2132083779;
        public static final int Widget_Compat_NotificationActionText = 2132083780;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968635, 2130969395};
        public static final int[] FontFamily = {2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969259, 2130969269, 2130969270, 2130969271, 2130970172};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
