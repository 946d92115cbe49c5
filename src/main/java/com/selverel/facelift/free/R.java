package com.selverel.facelift.free;

public final class R {
    /**
     * Animation resource IDs. The hex form shows the layout: 0x7f package, 0x04 type, then the entry
     * index. These run from 0x0000 to 0x000d with no gap, in name order.
     */
    public static final class anim {
    	public static final int gd_grow_from_bottom=0x7f040000;
    	public static final int gd_grow_from_bottomleft_to_topright=0x7f040001;
    	public static final int gd_grow_from_bottomright_to_topleft=0x7f040002;
    	public static final int gd_grow_from_top=0x7f040003;
    	public static final int gd_grow_from_topleft_to_bottomright=0x7f040004;
    	public static final int gd_grow_from_topright_to_bottomleft=0x7f040005;
    	public static final int gd_rack=0x7f040006;
    	public static final int gd_shrink_from_bottom=0x7f040007;
    	public static final int gd_shrink_from_bottomleft_to_topright=0x7f040008;
    	public static final int gd_shrink_from_bottomright_to_topleft=0x7f040009;
    	public static final int gd_shrink_from_top=0x7f04000a;
    	public static final int gd_shrink_from_topleft_to_bottomright=0x7f04000b;
    	public static final int gd_shrink_from_topright_to_bottomleft=0x7f04000c;
    	public static final int mf_widget_wiggle=0x7f04000d;

    	public anim() {
    	}
    }

    /**
     * Attribute resource IDs, type byte 0x01. For example, 2130772052 is 0x7f010054, so activeDot is
     * entry 84. The R.styleable arrays repeat these raw values, so both files must change together.
     */
    public static final class attr {
    	public static final int activeDot = 2130772052;
    	/**
    	 * adSize and adUnitId are the two entries of R.styleable.com_google_ads_AdView, at positions 0
    	 * and 1.
    	 */
    	public static final int adSize = 2130772080;
    	public static final int adUnitId = 2130772081;
    	public static final int confirm_logout = 2130772074;
    	public static final int defaultSrc = 2130772048;
    	/**
    	 * Shared by R.styleable.ActionBar and R.styleable.SegmentedBar; both arrays hold 2130772040 at
    	 * index 0.
    	 */
    	public static final int dividerDrawable = 2130772040;
    	public static final int dividerWidth = 2130772041;
    	public static final int done_button_background = 2130772068;
    	public static final int done_button_text = 2130772066;
    	public static final int dotCount = 2130772051;
    	public static final int dotDrawable = 2130772053;
    	public static final int dotSpacing = 2130772054;
    	public static final int dotType = 2130772056;
    	public static final int drawable = 2130772035;
    	/**
    	 * Package byte 0x7f keeps this app attribute apart from any framework attribute of the same
    	 * name, whose IDs start with 0x01.
    	 */
    	public static final int enabled = 2130772032;
    	public static final int extra_fields = 2130772063;
    	public static final int fetch_user_info = 2130772075;
    	public static final int gdActionBarApplicationDrawable = 2130772014;
    	public static final int gdActionBarBackground = 2130772010;
    	public static final int gdActionBarDividerDrawable = 2130772012;
    	public static final int gdActionBarDividerStyle = 2130772021;
    	public static final int gdActionBarDividerWidth = 2130772013;
    	public static final int gdActionBarHomeDrawable = 2130772015;
    	public static final int gdActionBarItemBackground = 2130772011;
    	public static final int gdActionBarItemColorAlt = 2130772017;
    	public static final int gdActionBarItemColorNormal = 2130772016;
    	public static final int gdActionBarMaxItems = 2130772018;
    	public static final int gdActionBarStyle = 2130772019;
    	public static final int gdActionBarTitleColor = 2130772009;
    	public static final int gdActionBarTitleStyle = 2130772020;
    	public static final int gdDescriptionItemViewStyle = 2130771985;
    	public static final int gdDrawableHeight = 2130771974;
    	public static final int gdDrawableItemViewStyle = 2130771990;
    	public static final int gdDrawableItemViewStyleDrawable = 2130771992;
    	public static final int gdDrawableItemViewStyleText = 2130771991;
    	public static final int gdDrawableMargin = 2130771975;
    	public static final int gdDrawableWidth = 2130771973;
    	public static final int gdItemViewPreferredHalfHeight = 2130771980;
    	public static final int gdItemViewPreferredHeight = 2130771979;
    	public static final int gdItemViewPreferredPaddingLeft = 2130771981;
    	public static final int gdLongTextItemViewStyle = 2130771984;
    	public static final int gdPageIndicatorStyle = 2130772031;
    	public static final int gdProgressBarHeight = 2130771977;
    	public static final int gdProgressBarMargin = 2130771978;
    	public static final int gdProgressBarWidth = 2130771976;
    	public static final int gdProgressItemViewStyle = 2130771987;
    	public static final int gdProgressItemViewStyleProgressBar = 2130771989;
    	public static final int gdProgressItemViewStyleText = 2130771988;
    	public static final int gdQuickActionBarItemStyle = 2130772028;
    	public static final int gdQuickActionBarStyle = 2130772027;
    	public static final int gdQuickActionGridItemStyle = 2130772030;
    	public static final int gdQuickActionGridStyle = 2130772029;
    	public static final int gdSegmentBackground = 2130772005;
    	public static final int gdSegmentCheckmark = 2130772006;
    	public static final int gdSegmentTextColor = 2130772003;
    	public static final int gdSegmentTextSize = 2130772004;
    	public static final int gdSegmentedBarStyle = 2130772007;
    	public static final int gdSegmentedHostStyle = 2130772008;
    	public static final int gdSeparatorItemViewPreferredHeight = 2130771982;
    	public static final int gdSeparatorItemViewStyle = 2130771986;
    	public static final int gdSubtextItemViewStyle = 2130771996;
    	public static final int gdSubtextItemViewStyleSubtext = 2130771998;
    	public static final int gdSubtextItemViewStyleText = 2130771997;
    	public static final int gdSubtitleItemViewStyle = 2130771993;
    	public static final int gdSubtitleItemViewStyleSubtitle = 2130771995;
    	public static final int gdSubtitleItemViewStyleText = 2130771994;
    	public static final int gdTabIndicatorBackground = 2130772025;
    	public static final int gdTabIndicatorHeight = 2130772023;
    	public static final int gdTabIndicatorStyle = 2130772026;
    	public static final int gdTabIndicatorTextAppearance = 2130772024;
    	/**
    	 * 2130771968 is 0x7f010000, the lowest attribute ID here, entry 0.
    	 */
    	public static final int gdTextAppearance = 2130771968;
    	public static final int gdTextAppearanceLarge = 2130771969;
    	public static final int gdTextAppearanceMedium = 2130771970;
    	public static final int gdTextAppearanceSeparator = 2130771972;
    	public static final int gdTextAppearanceSmall = 2130771971;
    	public static final int gdTextItemViewStyle = 2130771983;
    	public static final int gdThumbnailItemViewStyle = 2130771999;
    	public static final int gdThumbnailItemViewStyleSubtitle = 2130772001;
    	public static final int gdThumbnailItemViewStyleText = 2130772000;
    	public static final int gdThumbnailItemViewStyleThumbnail = 2130772002;
    	/**
    	 * Like enabled, this is distinct from a framework attribute named gravity because the package
    	 * byte differs.
    	 */
    	public static final int gravity = 2130772055;
    	public static final int homeDrawable = 2130772046;
    	public static final int inDensity = 2130772050;
    	public static final int isInProgress = 2130772034;
    	public static final int is_cropped = 2130772079;
    	public static final int login_text = 2130772076;
    	public static final int logout_text = 2130772077;
    	public static final int max = 2130772058;
    	public static final int maxItems = 2130772047;
    	public static final int min = 2130772057;
    	public static final int multi_select = 2130772069;
    	public static final int preset_size = 2130772078;
    	public static final int radius_in_meters = 2130772070;
    	public static final int results_limit = 2130772071;
    	public static final int search_text = 2130772072;
    	public static final int segmentedBar = 2130772042;
    	public static final int segmentedContentView = 2130772043;
    	public static final int show_pictures = 2130772062;
    	public static final int show_search_box = 2130772073;
    	public static final int show_title_bar = 2130772064;
    	public static final int subtext = 2130772037;
    	public static final int subtitle = 2130772036;
    	/**
    	 * Shared by R.styleable.TextItem and R.styleable.VerticalLabelView, at index 0 in each.
    	 */
    	public static final int text = 2130772033;
    	public static final int textColor = 2130772060;
    	public static final int textSize = 2130772061;
    	public static final int thumbnail = 2130772038;
    	public static final int thumbnailURL = 2130772039;
    	public static final int title = 2130772044;
    	public static final int title_bar_background = 2130772067;
    	public static final int title_text = 2130772065;
    	public static final int type = 2130772045;
    	public static final int url = 2130772049;
    	public static final int value = 2130772059;

    	public attr() {
    	}
    }

    /**
     * Color IDs, type byte 0x07: 2131165184 is 0x7f070000. Index order does not follow the names.
     */
    public static final class color {
    	public static final int com_facebook_blue = 2131165186;
    	public static final int com_facebook_loginview_text_color = 2131165190;
    	public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131165188;
    	public static final int com_facebook_usersettingsfragment_connected_text_color = 2131165187;
    	public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131165189;
    	public static final int gd_action_bar_divider_tint = 2131165185;
    	public static final int gd_action_bar_tint = 2131165184;

    	public color() {
    	}
    }

    /**
     * Dimension IDs, type byte 0x08: 2131230720 is 0x7f080000. The 27 entries run from 0 to 26 with no
     * gap, but not in name order. gd_separator_item_view_height is entry 0.
     */
    public static final class dimen {
    	public static final int activity_horizontal_margin = 2131230745;
    	public static final int activity_vertical_margin = 2131230746;
    	public static final int com_facebook_loginview_height = 2131230740;
    	public static final int com_facebook_loginview_padding_bottom = 2131230738;
    	public static final int com_facebook_loginview_padding_left = 2131230735;
    	public static final int com_facebook_loginview_padding_right = 2131230736;
    	public static final int com_facebook_loginview_padding_top = 2131230737;
    	public static final int com_facebook_loginview_text_size = 2131230741;
    	public static final int com_facebook_loginview_width = 2131230739;
    	public static final int com_facebook_profilepictureview_preset_size_large = 2131230744;
    	public static final int com_facebook_profilepictureview_preset_size_normal = 2131230743;
    	public static final int com_facebook_profilepictureview_preset_size_small = 2131230742;
    	public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131230734;
    	public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131230733;
    	public static final int gd_action_bar_height = 2131230731;
    	public static final int gd_arrow_offset = 2131230732;
    	public static final int gd_drawable_height = 2131230726;
    	public static final int gd_drawable_margin = 2131230727;
    	public static final int gd_drawable_width = 2131230725;
    	public static final int gd_item_view_half_height = 2131230723;
    	public static final int gd_item_view_height = 2131230722;
    	public static final int gd_item_view_padding_left = 2131230724;
    	public static final int gd_progress_bar_height = 2131230729;
    	public static final int gd_progress_bar_margin = 2131230730;
    	public static final int gd_progress_bar_width = 2131230728;
    	/**
    	 * Lowest dimension ID, 0x7f080000.
    	 */
    	public static final int gd_separator_item_view_height = 2131230720;
    	public static final int gd_separator_item_view_padding_left = 2131230721;

    	public dimen() {
    	}
    }

    /**
     * Drawable IDs, type byte 0x02: 2130837504 is 0x7f020000. The 141 entries are contiguous and
     * sorted by name. Adding a drawable therefore shifts the index of every later name. These fields
     * are compile-time constants, so javac copies their values into any class that reads them. A class
     * compiled against old values keeps them until it is recompiled.
     */
    public static final class drawable {
    	/**
    	 * First in name order and entry 0, 0x7f020000.
    	 */
    	public static final int adjustgoodie = 2130837504;
    	public static final int albumbtn = 2130837505;
    	public static final int albumbtn_pressed = 2130837506;
    	public static final int btn_close_normal = 2130837507;
    	public static final int btn_close_pressed = 2130837508;
    	public static final int btn_close_selected = 2130837509;
    	public static final int btn_default_normal = 2130837510;
    	public static final int btn_default_normal_disable = 2130837511;
    	public static final int btn_default_pressed = 2130837512;
    	public static final int btn_toggle_off = 2130837513;
    	public static final int btn_toggle_on = 2130837514;
    	public static final int camera_icon = 2130837515;
    	public static final int camerabtn = 2130837516;
    	public static final int camerabtn_pressed = 2130837517;
    	public static final int close_btn = 2130837518;
    	public static final int closeicon = 2130837519;
    	public static final int com_facebook_button_check = 2130837520;
    	public static final int com_facebook_button_check_off = 2130837521;
    	public static final int com_facebook_button_check_on = 2130837522;
    	public static final int com_facebook_button_grey_focused = 2130837523;
    	public static final int com_facebook_button_grey_normal = 2130837524;
    	public static final int com_facebook_button_grey_pressed = 2130837525;
    	public static final int com_facebook_close = 2130837526;
    	public static final int com_facebook_icon = 2130837527;
    	public static final int com_facebook_list_divider = 2130837528;
    	public static final int com_facebook_list_section_header_background = 2130837529;
    	public static final int com_facebook_loginbutton_blue = 2130837530;
    	public static final int com_facebook_loginbutton_blue_focused = 2130837531;
    	public static final int com_facebook_loginbutton_blue_normal = 2130837532;
    	public static final int com_facebook_loginbutton_blue_pressed = 2130837533;
    	public static final int com_facebook_loginbutton_silver = 2130837534;
    	public static final int com_facebook_logo = 2130837535;
    	public static final int com_facebook_picker_item_background = 2130837536;
    	public static final int com_facebook_picker_list_focused = 2130837537;
    	public static final int com_facebook_picker_list_longpressed = 2130837538;
    	public static final int com_facebook_picker_list_pressed = 2130837539;
    	public static final int com_facebook_picker_list_selector = 2130837540;
    	public static final int com_facebook_picker_list_selector_background_transition = 2130837541;
    	public static final int com_facebook_picker_list_selector_disabled = 2130837542;
    	public static final int com_facebook_picker_top_button = 2130837543;
    	public static final int com_facebook_place_default_icon = 2130837544;
    	public static final int com_facebook_profile_default_icon = 2130837545;
    	public static final int com_facebook_profile_picture_blank_portrait = 2130837546;
    	public static final int com_facebook_profile_picture_blank_square = 2130837547;
    	public static final int com_facebook_top_background = 2130837548;
    	public static final int com_facebook_top_button = 2130837549;
    	public static final int com_facebook_usersettingsfragment_background_gradient = 2130837550;
    	public static final int custom_album_btn = 2130837551;
    	public static final int custom_camera_btn = 2130837552;
    	public static final int custom_fb_btn = 2130837553;
    	public static final int custom_feedback_btn = 2130837554;
    	public static final int custom_model_btn = 2130837555;
    	public static final int defaultloading = 2130837556;
    	public static final int fbbtn = 2130837557;
    	public static final int fbbtn_pressed = 2130837558;
    	public static final int feedbackbtn = 2130837559;
    	public static final int feedbackbtn_pressed = 2130837560;
    	public static final int flash_icon = 2130837561;
    	public static final int gd_action_bar_add = 2130837562;
    	public static final int gd_action_bar_all_friends = 2130837563;
    	public static final int gd_action_bar_compass = 2130837564;
    	public static final int gd_action_bar_compose = 2130837565;
    	public static final int gd_action_bar_edit = 2130837566;
    	public static final int gd_action_bar_export = 2130837567;
    	public static final int gd_action_bar_eye = 2130837568;
    	public static final int gd_action_bar_gallery = 2130837569;
    	public static final int gd_action_bar_group = 2130837570;
    	public static final int gd_action_bar_help = 2130837571;
    	public static final int gd_action_bar_home = 2130837572;
    	public static final int gd_action_bar_info = 2130837573;
    	public static final int gd_action_bar_item = 2130837574;
    	public static final int gd_action_bar_item_focused = 2130837575;
    	public static final int gd_action_bar_item_pressed = 2130837576;
    	public static final int gd_action_bar_list = 2130837577;
    	public static final int gd_action_bar_locate = 2130837578;
    	public static final int gd_action_bar_locate_myself = 2130837579;
    	public static final int gd_action_bar_mail = 2130837580;
    	public static final int gd_action_bar_refresh = 2130837581;
    	public static final int gd_action_bar_search = 2130837582;
    	public static final int gd_action_bar_settings = 2130837583;
    	public static final int gd_action_bar_share = 2130837584;
    	public static final int gd_action_bar_slideshow = 2130837585;
    	public static final int gd_action_bar_sort_alpha = 2130837586;
    	public static final int gd_action_bar_sort_by_size = 2130837587;
    	public static final int gd_action_bar_star = 2130837588;
    	public static final int gd_action_bar_take_photo = 2130837589;
    	public static final int gd_action_bar_talk = 2130837590;
    	public static final int gd_action_bar_trashcan = 2130837591;
    	public static final int gd_page_indicator_dot = 2130837592;
    	public static final int gd_page_indicator_dot_focused = 2130837593;
    	public static final int gd_page_indicator_dot_normal = 2130837594;
    	public static final int gd_page_indicator_dot_normal_focused = 2130837595;
    	public static final int gd_page_indicator_dot_normal_normal = 2130837596;
    	public static final int gd_page_indicator_dot_normal_pressed = 2130837597;
    	public static final int gd_page_indicator_dot_pressed = 2130837598;
    	public static final int gd_page_indicator_dot_selected = 2130837599;
    	public static final int gd_page_indicator_dot_selected_focused = 2130837600;
    	public static final int gd_page_indicator_dot_selected_normal = 2130837601;
    	public static final int gd_page_indicator_dot_selected_pressed = 2130837602;
    	public static final int gd_quick_action_arrow_up = 2130837603;
    	public static final int gd_quick_action_bar_arrow_down = 2130837604;
    	public static final int gd_quick_action_bar_background = 2130837605;
    	public static final int gd_quick_action_bar_bottom_frame = 2130837606;
    	public static final int gd_quick_action_bar_grip_left = 2130837607;
    	public static final int gd_quick_action_bar_grip_right = 2130837608;
    	public static final int gd_quick_action_bar_item = 2130837609;
    	public static final int gd_quick_action_bar_item_normal = 2130837610;
    	public static final int gd_quick_action_bar_item_pressed = 2130837611;
    	public static final int gd_quick_action_bar_item_selected = 2130837612;
    	public static final int gd_quick_action_grid_arrow_down = 2130837613;
    	public static final int gd_quick_action_grid_bg = 2130837614;
    	public static final int gd_quick_action_grid_bottom_frame = 2130837615;
    	public static final int gd_quick_action_grid_selector = 2130837616;
    	public static final int gd_quick_action_grid_selector_focused = 2130837617;
    	public static final int gd_quick_action_grid_selector_pressed = 2130837618;
    	public static final int gd_quick_action_top_frame = 2130837619;
    	public static final int gd_segment_checkmark = 2130837620;
    	public static final int gd_segment_checkmark_off = 2130837621;
    	public static final int gd_segment_checkmark_on = 2130837622;
    	public static final int gd_segment_divider = 2130837623;
    	public static final int gd_segment_label = 2130837624;
    	public static final int gd_segment_label_focused = 2130837625;
    	public static final int gd_segment_label_normal = 2130837626;
    	public static final int gd_segment_label_pressed = 2130837627;
    	public static final int gd_shadow_bottom = 2130837628;
    	public static final int gd_shadow_top = 2130837629;
    	public static final int gd_tab_indicator = 2130837630;
    	public static final int gd_tab_indicator_normal = 2130837631;
    	public static final int gd_tab_indicator_pressed = 2130837632;
    	public static final int gd_tab_indicator_selected = 2130837633;
    	public static final int gd_tab_indicator_unselected = 2130837634;
    	public static final int ic_launcher = 2130837635;
    	public static final int icon = 2130837636;
    	public static final int ideabulb = 2130837637;
    	public static final int mirrorbg = 2130837638;
    	public static final int mk_button = 2130837639;
    	public static final int mktoggle = 2130837640;
    	public static final int modelbtn = 2130837641;
    	public static final int modelbtn_pressed = 2130837642;
    	/**
    	 * Same name as R.id.switch_cam, but a different value; the type byte keeps the two apart.
    	 */
    	public static final int switch_cam = 2130837643;
    	/**
    	 * Last entry, 2130837644 = 0x7f02008c, index 140.
    	 */
    	public static final int white_to_black_gradient = 2130837644;

    	public drawable() {
    	}
    }

    /**
     * View and item IDs, type byte 0x06: 2131099648 is 0x7f060000. Index order does not follow the
     * names. Several names also exist in other types with other values, such as top, bottom,
     * switch_cam and action_settings. Pass an ID from this class, not from R.string or R.drawable,
     * wherever a view ID is expected.
     */
    public static final class id {
    	public static final int BANNER = 2131099672;
    	public static final int IAB_BANNER = 2131099674;
    	public static final int IAB_LEADERBOARD = 2131099675;
    	public static final int IAB_MRECT = 2131099673;
    	/**
    	 * Same name as R.string.action_settings but a different value.
    	 */
    	public static final int action_settings = 2131099769;
    	/**
    	 * adView and adView1 are separate IDs. A lookup with one never matches a view tagged with the
    	 * other.
    	 */
    	public static final int adView = 2131099732;
    	public static final int adView1 = 2131099768;
    	public static final int albumBut = 2131099766;
    	public static final int barMenu = 2131099703;
    	public static final int beforeAfter = 2131099704;
    	public static final int bfContainer = 2131099702;
    	/**
    	 * Distinct from R.string.bottom; only the name is shared.
    	 */
    	public static final int bottom = 2131099656;
    	public static final int cameraBut = 2131099767;
    	public static final int cancelbtn = 2131099695;
    	public static final int capture = 2131099759;
    	public static final int center = 2131099661;
    	public static final int center_horizontal = 2131099660;
    	public static final int center_vertical = 2131099659;
    	public static final int close_cam = 2131099761;
    	public static final int com_facebook_login_activity_progress_bar = 2131099707;
    	public static final int com_facebook_picker_activity_circle = 2131099706;
    	public static final int com_facebook_picker_checkbox = 2131099709;
    	public static final int com_facebook_picker_checkbox_stub = 2131099713;
    	public static final int com_facebook_picker_divider = 2131099717;
    	public static final int com_facebook_picker_done_button = 2131099716;
    	public static final int com_facebook_picker_image = 2131099710;
    	public static final int com_facebook_picker_list_section_header = 2131099714;
    	public static final int com_facebook_picker_list_view = 2131099705;
    	public static final int com_facebook_picker_profile_pic_stub = 2131099711;
    	public static final int com_facebook_picker_row_activity_circle = 2131099708;
    	public static final int com_facebook_picker_title = 2131099712;
    	public static final int com_facebook_picker_title_bar = 2131099719;
    	public static final int com_facebook_picker_title_bar_stub = 2131099718;
    	public static final int com_facebook_placepickerfragment_search_box_stub = 2131099720;
    	public static final int com_facebook_usersettingsfragment_login_button = 2131099725;
    	public static final int com_facebook_usersettingsfragment_logo_image = 2131099723;
    	public static final int com_facebook_usersettingsfragment_profile_name = 2131099724;
    	public static final int dashboard = 2131099649;
    	public static final int deletebtn = 2131099696;
    	public static final int deletedonebtn = 2131099697;
    	public static final int editText = 2131099693;
    	public static final int empty = 2131099650;
    	public static final int faceContainer = 2131099726;
    	public static final int fbBut = 2131099765;
    	public static final int flash_but = 2131099762;
    	public static final int friend_picker_fragment = 2131099757;
    	public static final int frontDotView = 2131099730;
    	public static final int frontFace = 2131099728;
    	public static final int gd_action_bar = 2131099666;
    	public static final int gd_action_bar_content_view = 2131099668;
    	public static final int gd_action_bar_home_item = 2131099736;
    	public static final int gd_action_bar_host = 2131099667;
    	public static final int gd_action_bar_item = 2131099738;
    	public static final int gd_action_bar_item_progress_bar = 2131099739;
    	public static final int gd_action_bar_title = 2131099737;
    	public static final int gd_description = 2131099740;
    	public static final int gd_drawable = 2131099741;
    	public static final int gd_progress_bar = 2131099743;
    	public static final int gd_segmented_bar = 2131099664;
    	public static final int gd_segmented_content_view = 2131099665;
    	public static final int gd_separator_text = 2131099752;
    	public static final int gd_subtext = 2131099753;
    	public static final int gd_subtitle = 2131099754;
    	public static final int gd_text = 2131099742;
    	public static final int gd_thumbnail = 2131099755;
    	public static final int gdi_arrow_down = 2131099750;
    	public static final int gdi_arrow_up = 2131099745;
    	public static final int gdi_footer = 2131099749;
    	public static final int gdi_grid = 2131099751;
    	public static final int gdi_header = 2131099744;
    	public static final int gdi_quick_action_items = 2131099748;
    	public static final int gdi_rack = 2131099747;
    	public static final int gdi_scroll = 2131099746;
    	public static final int gridView1 = 2131099758;
    	public static final int hdpi = 2131099653;
    	public static final int ideaImage = 2131099692;
    	public static final int large = 2131099671;
    	public static final int ldpi = 2131099651;
    	public static final int left = 2131099657;
    	public static final int linearLayout1 = 2131099764;
    	public static final int mdpi = 2131099652;
    	public static final int meLayout = 2131099756;
    	public static final int menu_settings = 2131099770;
    	public static final int modelBut = 2131099763;
    	public static final int multiple = 2131099663;
    	/**
    	 * Lowest ID in this type, 0x7f060000.
    	 */
    	public static final int normal = 2131099648;
    	public static final int optionsBarMenu = 2131099735;
    	public static final int optionsContainer = 2131099734;
    	public static final int optionsFrame = 2131099727;
    	public static final int optionsScroll = 2131099733;
    	public static final int picker_subtitle = 2131099722;
    	public static final int privateGridView = 2131099701;
    	public static final int privateText = 2131099700;
    	public static final int publicGridView = 2131099699;
    	public static final int publicText = 2131099698;
    	public static final int right = 2131099658;
    	public static final int search_box = 2131099721;
    	public static final int sendBtn = 2131099694;
    	public static final int sideDotView = 2131099731;
    	public static final int sideFace = 2131099729;
    	public static final int single = 2131099662;
    	public static final int small = 2131099670;
    	public static final int ss_btn_accessory = 2131099685;
    	public static final int ss_btn_blush = 2131099684;
    	public static final int ss_btn_crayons = 2131099689;
    	public static final int ss_btn_foundation = 2131099683;
    	public static final int ss_btn_gem = 2131099687;
    	public static final int ss_btn_hairbrush = 2131099678;
    	public static final int ss_btn_liner = 2131099681;
    	public static final int ss_btn_lipstick = 2131099682;
    	public static final int ss_btn_magicbrush = 2131099676;
    	public static final int ss_btn_mascara = 2131099680;
    	public static final int ss_btn_mirror = 2131099677;
    	public static final int ss_btn_polaroid = 2131099690;
    	public static final int ss_btn_shadow = 2131099679;
    	public static final int ss_btn_stickynote = 2131099688;
    	public static final int ss_btn_sunglasses = 2131099686;
    	/**
    	 * Distinct from R.drawable.switch_cam: 2131099760 here against 2130837643 there.
    	 */
    	public static final int switch_cam = 2131099760;
    	public static final int top = 2131099655;
    	public static final int topView = 2131099691;
    	public static final int widgetManager_widget = 2131099669;
    	public static final int xhdpi = 2131099654;

    	public id() {
    	}
    }

    /**
     * Layout IDs, type byte 0x03: 2130903040 is 0x7f030000. The 52 entries are contiguous and in name
     * order. A new layout shifts every later index.
     */
    public static final class layout {
    	public static final int activity_idea = 2130903040;
    	public static final int activity_main = 2130903041;
    	public static final int activity_model_picker = 2130903042;
    	public static final int activity_share = 2130903043;
    	public static final int com_facebook_friendpickerfragment = 2130903044;
    	public static final int com_facebook_login_activity_layout = 2130903045;
    	public static final int com_facebook_picker_activity_circle_row = 2130903046;
    	public static final int com_facebook_picker_checkbox = 2130903047;
    	public static final int com_facebook_picker_image = 2130903048;
    	public static final int com_facebook_picker_list_row = 2130903049;
    	public static final int com_facebook_picker_list_section_header = 2130903050;
    	public static final int com_facebook_picker_search_box = 2130903051;
    	public static final int com_facebook_picker_title_bar = 2130903052;
    	public static final int com_facebook_picker_title_bar_stub = 2130903053;
    	public static final int com_facebook_placepickerfragment = 2130903054;
    	public static final int com_facebook_placepickerfragment_list_row = 2130903055;
    	public static final int com_facebook_usersettingsfragment = 2130903056;
    	public static final int facelift_activity = 2130903057;
    	public static final int gd_action_bar_dashboard = 2130903058;
    	public static final int gd_action_bar_empty = 2130903059;
    	public static final int gd_action_bar_item_base = 2130903060;
    	public static final int gd_action_bar_item_loader = 2130903061;
    	public static final int gd_action_bar_normal = 2130903062;
    	public static final int gd_content_dashboard = 2130903063;
    	public static final int gd_content_empty = 2130903064;
    	public static final int gd_content_normal = 2130903065;
    	public static final int gd_description_item_view = 2130903066;
    	public static final int gd_drawable_item_view = 2130903067;
    	public static final int gd_expandable_list_content_dashboard = 2130903068;
    	public static final int gd_expandable_list_content_empty = 2130903069;
    	public static final int gd_expandable_list_content_normal = 2130903070;
    	public static final int gd_list_content_dashboard = 2130903071;
    	public static final int gd_list_content_empty = 2130903072;
    	public static final int gd_list_content_normal = 2130903073;
    	public static final int gd_long_text_item_view = 2130903074;
    	public static final int gd_progress_item_view = 2130903075;
    	public static final int gd_quick_action_bar = 2130903076;
    	public static final int gd_quick_action_bar_item = 2130903077;
    	public static final int gd_quick_action_grid = 2130903078;
    	public static final int gd_quick_action_grid_item = 2130903079;
    	public static final int gd_segment = 2130903080;
    	public static final int gd_separator_item_view = 2130903081;
    	public static final int gd_subtext_item_view = 2130903082;
    	public static final int gd_subtitle_item_view = 2130903083;
    	public static final int gd_tab_content = 2130903084;
    	public static final int gd_tab_indicator = 2130903085;
    	public static final int gd_text_item_view = 2130903086;
    	public static final int gd_thumbnail_item_view = 2130903087;
    	/**
    	 * Same name as R.menu.mf_fb_activity_friend_picker, which is a different resource with a
    	 * different ID.
    	 */
    	public static final int mf_fb_activity_friend_picker = 2130903088;
    	public static final int mf_fb_activity_photo_picker = 2130903089;
    	public static final int mf_widget_camera = 2130903090;
    	/**
    	 * Last entry, 2130903091 = 0x7f030033, index 51.
    	 */
    	public static final int photoselect = 2130903091;

    	public layout() {
    	}
    }

    /**
     * Menu IDs, type byte 0x0a: 2131361792 is 0x7f0a0000.
     */
    public static final class menu {
    	public static final int main = 2131361792;
    	public static final int mf_fb_activity_friend_picker = 2131361793;

    	public menu() {
    	}
    }

    /**
     * String IDs, type byte 0x05: 2131034112 is 0x7f050000. The 177 entries run without gaps, but not
     * in name order. An ID names the string, not its text. The text for the current locale is looked
     * up when the ID is resolved, so one ID can yield different text per configuration.
     */
    public static final class string {
    	/**
    	 * Same name as R.id.action_settings but a different value and type.
    	 */
    	public static final int action_settings = 2131034287;
    	public static final int adjust_oval = 2131034171;
    	public static final int adjust_points = 2131034190;
    	public static final int adjust_points_tip_1 = 2131034177;
    	public static final int adjust_points_tip_2 = 2131034178;
    	public static final int after = 2131034185;
    	public static final int album = 2131034123;
    	public static final int align_face = 2131034156;
    	public static final int all = 2131034145;
    	/**
    	 * Only the ID of a string resource is held here; its text is in the resource table.
    	 */
    	public static final int app_id = 2131034285;
    	public static final int app_name = 2131034202;
    	public static final int apple = 2131034155;
    	public static final int applying_makeup = 2131034181;
    	public static final int before = 2131034184;
    	public static final int blush = 2131034152;
    	public static final int bottom = 2131034144;
    	public static final int camera = 2131034124;
    	public static final int cancel = 2131034165;
    	public static final int change_language = 2131034200;
    	public static final int clear = 2131034131;
    	public static final int clear_touch_modes = 2131034266;
    	public static final int com_facebook_choose_friends = 2131034251;
    	public static final int com_facebook_dialogloginactivity_ok_button = 2131034236;
    	public static final int com_facebook_internet_permission_error_message = 2131034255;
    	public static final int com_facebook_internet_permission_error_title = 2131034254;
    	public static final int com_facebook_loading = 2131034253;
    	public static final int com_facebook_loginview_cancel_action = 2131034242;
    	public static final int com_facebook_loginview_log_in_button = 2131034238;
    	public static final int com_facebook_loginview_log_out_action = 2131034241;
    	public static final int com_facebook_loginview_log_out_button = 2131034237;
    	public static final int com_facebook_loginview_logged_in_as = 2131034239;
    	public static final int com_facebook_loginview_logged_in_using_facebook = 2131034240;
    	public static final int com_facebook_logo_content_description = 2131034243;
    	public static final int com_facebook_nearby = 2131034252;
    	public static final int com_facebook_picker_done_button_text = 2131034250;
    	public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131034248;
    	public static final int com_facebook_placepicker_subtitle_format = 2131034247;
    	public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131034249;
    	public static final int com_facebook_requesterror_password_changed = 2131034258;
    	public static final int com_facebook_requesterror_permissions = 2131034260;
    	public static final int com_facebook_requesterror_reconnect = 2131034259;
    	public static final int com_facebook_requesterror_relogin = 2131034257;
    	public static final int com_facebook_requesterror_web_login = 2131034256;
    	public static final int com_facebook_usersettingsfragment_log_in_button = 2131034244;
    	public static final int com_facebook_usersettingsfragment_logged_in = 2131034245;
    	public static final int com_facebook_usersettingsfragment_not_logged_in = 2131034246;
    	public static final int compare = 2131034129;
    	public static final int contact_you = 2131034117;
    	public static final int crease = 2131034139;
    	public static final int default_models = 2131034126;
    	public static final int definition = 2131034141;
    	public static final int dialog_rate_later = 2131034206;
    	public static final int dialog_rate_message = 2131034204;
    	public static final int dialog_rate_never = 2131034207;
    	public static final int dialog_rate_now = 2131034205;
    	public static final int dialog_rate_title = 2131034203;
    	public static final int dialogok_noemail_message = 2131034280;
    	public static final int dialogok_noemail_title = 2131034279;
    	public static final int dialogok_nointernet_message = 2131034282;
    	public static final int dialogok_nointernet_title = 2131034281;
    	public static final int email = 2131034183;
    	public static final int email_msg = 2131034263;
    	public static final int eyes = 2131034132;
    	public static final int face = 2131034134;
    	public static final int faceFeatureDetection = 2131034272;
    	public static final int facebook_pic_fail = 2131034274;
    	public static final int facebook_upload_fail = 2131034275;
    	public static final int fantasy = 2131034148;
    	public static final int fbh_FriendPickerActivity = 2131034283;
    	public static final int feedback_for = 2131034115;
    	public static final int feedback_or_suggestions = 2131034116;
    	public static final int finalize = 2131034193;
    	public static final int finish_adjusting = 2131034130;
    	public static final int finish_aligning = 2131034174;
    	public static final int finish_aligning_face = 2131034170;
    	public static final int finish_aligning_points = 2131034175;
    	public static final int foundation = 2131034151;
    	public static final int gd_add = 2131034219;
    	public static final int gd_all_friends = 2131034231;
    	public static final int gd_compass = 2131034224;
    	public static final int gd_compose = 2131034211;
    	public static final int gd_edit = 2131034218;
    	public static final int gd_export = 2131034212;
    	public static final int gd_eye = 2131034230;
    	public static final int gd_gallery = 2131034233;
    	public static final int gd_go_home = 2131034208;
    	public static final int gd_group = 2131034232;
    	public static final int gd_help = 2131034225;
    	public static final int gd_info = 2131034226;
    	public static final int gd_list = 2131034228;
    	public static final int gd_locate = 2131034217;
    	public static final int gd_locate_myself = 2131034223;
    	public static final int gd_mail = 2131034235;
    	public static final int gd_pick_photo = 2131034216;
    	public static final int gd_refresh = 2131034214;
    	public static final int gd_search = 2131034209;
    	public static final int gd_settings = 2131034227;
    	public static final int gd_share = 2131034213;
    	public static final int gd_slideshow = 2131034234;
    	public static final int gd_sort_alpha = 2131034222;
    	public static final int gd_sort_by_size = 2131034221;
    	public static final int gd_star = 2131034220;
    	public static final int gd_take_photo = 2131034215;
    	public static final int gd_talk = 2131034210;
    	public static final int gd_trashcan = 2131034229;
    	public static final int glamour = 2131034147;
    	public static final int glitter = 2131034188;
    	public static final int gloss = 2131034187;
    	public static final int has_crashed = 2131034118;
    	public static final int hello = 2131034284;
    	public static final int hello_world = 2131034288;
    	public static final int highlight = 2131034140;
    	public static final int image_posted_to_facebook = 2131034199;
    	public static final int image_resized_msg = 2131034179;
    	public static final int intensity = 2131034186;
    	public static final int internet_error = 2131034198;
    	public static final int lid = 2131034138;
    	public static final int liner = 2131034136;
    	public static final int lip_liner = 2131034150;
    	public static final int lips = 2131034133;
    	public static final int lipstick = 2131034149;
    	/**
    	 * Lowest string ID, entry 0 at 0x7f050000.
    	 */
    	public static final int loading = 2131034112;
    	public static final int logout = 2131034277;
    	public static final int lower_blush = 2131034154;
    	public static final int makeup_error = 2131034180;
    	public static final int mascara = 2131034137;
    	public static final int me = 2131034278;
    	public static final int mouth_closed = 2131034173;
    	public static final int my_new_look = 2131034264;
    	public static final int natural = 2131034146;
    	public static final int network_error = 2131034271;
    	public static final int newText = 2131034182;
    	public static final int new_photo = 2131034189;
    	public static final int no = 2131034166;
    	public static final int no_albums = 2131034197;
    	public static final int no_internet = 2131034113;
    	public static final int no_makeup = 2131034159;
    	public static final int no_products_selected = 2131034162;
    	public static final int no_profile_pics = 2131034195;
    	public static final int ok = 2131034160;
    	public static final int on_android = 2131034120;
    	public static final int outer = 2131034143;
    	public static final int pick_a_friend = 2131034196;
    	public static final int pick_a_language = 2131034201;
    	public static final int picture_error = 2131034169;
    	public static final int please_adjust_points = 2131034176;
    	public static final int please_align_face = 2131034172;
    	public static final int post_facebook = 2131034268;
    	public static final int post_facebook_msg = 2131034262;
    	public static final int private_models = 2131034127;
    	public static final int products = 2131034192;
    	public static final int products_used = 2131034161;
    	public static final int rotate_90 = 2131034157;
    	public static final int running_makeup = 2131034261;
    	public static final int save = 2131034168;
    	public static final int save_as_model = 2131034273;
    	public static final int save_image = 2131034267;
    	public static final int save_priv_model_question = 2131034167;
    	public static final int save_private_model = 2131034191;
    	public static final int select = 2131034128;
    	public static final int select_new_photo_question = 2131034163;
    	public static final int select_picture = 2131034114;
    	public static final int send_feedback = 2131034125;
    	public static final int send_mail = 2131034121;
    	public static final int server_feature_detect_fail = 2131034270;
    	public static final int server_feature_detecting = 2131034269;
    	public static final int shadow = 2131034135;
    	public static final int share = 2131034276;
    	public static final int take_picture_fail = 2131034194;
    	public static final int thank_feedback = 2131034119;
    	public static final int title_activity_share = 2131034286;
    	/**
    	 * Distinct from R.id.top, which is 2131099655.
    	 */
    	public static final int top = 2131034142;
    	public static final int touch_mode = 2131034265;
    	public static final int upper_blush = 2131034153;
    	public static final int use_model_photo = 2131034122;
    	public static final int warning = 2131034158;
    	/**
    	 * Highest value is 2131034288 (hello_world, 0x7f0500b0), so indices span 0 to 176.
    	 */
    	public static final int yes = 2131034164;

    	public string() {
    	}
    }

    /**
     * Style IDs, type byte 0x09: 2131296256 is 0x7f090000. Each dot in a style name becomes an
     * underscore here. GreenDroid_Widget_ActionBar is the style GreenDroid.Widget.ActionBar. A dotted
     * style with no explicit parent inherits from the style named by its prefix.
     */
    public static final class style {
    	/**
    	 * AppBaseTheme and AppTheme hold the top indices, 0x40 and 0x41.
    	 */
    	public static final int AppBaseTheme = 2131296320;
    	public static final int AppTheme = 2131296321;
    	/**
    	 * Root of the GreenDroid_* names below, so styles named with its prefix extend it unless they
    	 * set another parent.
    	 */
    	public static final int GreenDroid = 2131296262;
    	public static final int GreenDroid_Animation = 2131296300;
    	public static final int GreenDroid_Animation_PopDown = 2131296301;
    	public static final int GreenDroid_Animation_PopDown_Center = 2131296304;
    	public static final int GreenDroid_Animation_PopDown_Left = 2131296302;
    	public static final int GreenDroid_Animation_PopDown_Right = 2131296303;
    	public static final int GreenDroid_Animation_PopUp = 2131296305;
    	public static final int GreenDroid_Animation_PopUp_Center = 2131296308;
    	public static final int GreenDroid_Animation_PopUp_Left = 2131296306;
    	public static final int GreenDroid_Animation_PopUp_Right = 2131296307;
    	public static final int GreenDroid_Widget = 2131296263;
    	public static final int GreenDroid_Widget_ActionBar = 2131296287;
    	public static final int GreenDroid_Widget_ActionBar_Dashboard = 2131296288;
    	public static final int GreenDroid_Widget_ActionBar_Empty = 2131296289;
    	public static final int GreenDroid_Widget_ActionBar_Item = 2131296290;
    	public static final int GreenDroid_Widget_ActionBar_Title = 2131296291;
    	public static final int GreenDroid_Widget_ItemView = 2131296264;
    	public static final int GreenDroid_Widget_ItemView_DescriptionItemView = 2131296267;
    	public static final int GreenDroid_Widget_ItemView_DrawableItemView = 2131296269;
    	public static final int GreenDroid_Widget_ItemView_DrawableItemView_Drawable = 2131296270;
    	public static final int GreenDroid_Widget_ItemView_DrawableItemView_Text = 2131296271;
    	public static final int GreenDroid_Widget_ItemView_LongTextItemView = 2131296266;
    	public static final int GreenDroid_Widget_ItemView_ProgressItemView = 2131296272;
    	public static final int GreenDroid_Widget_ItemView_ProgressItemView_ProgressBar = 2131296273;
    	public static final int GreenDroid_Widget_ItemView_ProgressItemView_Text = 2131296274;
    	public static final int GreenDroid_Widget_ItemView_SeparatorItemView = 2131296268;
    	public static final int GreenDroid_Widget_ItemView_SubtextItemView = 2131296278;
    	public static final int GreenDroid_Widget_ItemView_SubtextItemView_Subtext = 2131296280;
    	public static final int GreenDroid_Widget_ItemView_SubtextItemView_Text = 2131296279;
    	public static final int GreenDroid_Widget_ItemView_SubtitleItemView = 2131296275;
    	public static final int GreenDroid_Widget_ItemView_SubtitleItemView_Subtitle = 2131296277;
    	public static final int GreenDroid_Widget_ItemView_SubtitleItemView_Text = 2131296276;
    	public static final int GreenDroid_Widget_ItemView_TextItemView = 2131296265;
    	public static final int GreenDroid_Widget_ItemView_ThumbnailItemView = 2131296281;
    	public static final int GreenDroid_Widget_ItemView_ThumbnailItemView_Subtitle = 2131296283;
    	public static final int GreenDroid_Widget_ItemView_ThumbnailItemView_Text = 2131296282;
    	public static final int GreenDroid_Widget_ItemView_ThumbnailItemView_Thumbnail = 2131296284;
    	public static final int GreenDroid_Widget_PageIndicator = 2131296299;
    	public static final int GreenDroid_Widget_QuickAction = 2131296293;
    	public static final int GreenDroid_Widget_QuickAction_Bar = 2131296294;
    	public static final int GreenDroid_Widget_QuickAction_Bar_Item = 2131296297;
    	public static final int GreenDroid_Widget_QuickAction_Grid = 2131296295;
    	public static final int GreenDroid_Widget_QuickAction_Grid_Item = 2131296298;
    	public static final int GreenDroid_Widget_QuickAction_Item = 2131296296;
    	public static final int GreenDroid_Widget_SegmentedBar = 2131296285;
    	public static final int GreenDroid_Widget_SegmentedHost = 2131296286;
    	public static final int GreenDroid_Widget_TabIndicator = 2131296292;
    	/**
    	 * MKButton and MKButtonToggle are separate styles; the underscore-free names show no dotted
    	 * parent.
    	 */
    	public static final int MKButton = 2131296318;
    	public static final int MKButtonToggle = 2131296319;
    	/**
    	 * Lowest style ID, 0x7f090000. TextAppearance_* below are its dotted children.
    	 */
    	public static final int TextAppearance = 2131296256;
    	public static final int TextAppearance_Large = 2131296257;
    	public static final int TextAppearance_Medium = 2131296258;
    	public static final int TextAppearance_Separator = 2131296260;
    	public static final int TextAppearance_Small = 2131296259;
    	public static final int TextAppearance_TabIndicator = 2131296261;
    	public static final int Theme_FBOverlay = 2131296315;
    	/**
    	 * Theme_GreenDroid_Light and its NoTitleBar child follow this prefix chain.
    	 */
    	public static final int Theme_GreenDroid = 2131296309;
    	public static final int Theme_GreenDroid_Light = 2131296311;
    	public static final int Theme_GreenDroid_Light_NoTitleBar = 2131296312;
    	public static final int Theme_GreenDroid_NoTitleBar = 2131296310;
    	/**
    	 * ******************* Facebook SDK *******************
    	 */
    	public static final int com_facebook_loginview_default_style = 2131296313;
    	public static final int com_facebook_loginview_silver_style = 2131296314;
    	public static final int mf_fb_AppBaseTheme = 2131296316;
    	public static final int mf_fb_AppTheme = 2131296317;

    	public style() {
    	}
    }

    /**
     * Each int[] lists attribute IDs from R.attr in ascending order. Each matching int gives an
     * attribute's position in that array, which is also its index in the TypedArray obtained with the
     * array. The index follows the sorted ID, not the name. The order of declarations in this file
     * does not matter.
     */
    public static final class styleable {
    	/**
    	 * dividerDrawable, dividerWidth, title, type, homeDrawable, maxItems (2130772040 to
    	 * 2130772047, skipping 42 and 43) give indices 0 to 5. The indices for title onward are
    	 * declared further down.
    	 */
    	public static final int[] ActionBar = { 2130772040, 2130772041, 2130772044,
    			2130772045, 2130772046, 2130772047 };
    	public static final int ActionBar_dividerDrawable = 0;
    	public static final int ActionBar_dividerWidth = 1;
    	/**
    	 * Sorted by ID, these are defaultSrc 48, url 49 and inDensity 50. So url is 1 and inDensity is
    	 * 2, though inDensity comes first by name.
    	 */
    	public static final int[] AsyncImageView = { 2130772048, 2130772049,
    			2130772050 };
    	public static final int AsyncImageView_defaultSrc = 0;
    	public static final int AsyncImageView_inDensity = 2;
    	public static final int AsyncImageView_url = 1;
    	/**
    	 * A blank final set once in the static block below. It has no attributes, so a TypedArray from
    	 * it has no entries.
    	 */
    	public static final int[] DescriptionItem;
    	public static final int[] DrawableItem = { 2130772035 };
    	public static final int DrawableItem_drawable = 0;

    	public static final int Gallery1_android_galleryItemBackground = 0;
    	public static final int ActionBar_title = 2;
    	public static final int ActionBar_type = 3;
    	public static final int ActionBar_homeDrawable = 4;
    	public static final int ActionBar_maxItems = 5;
    	/**
    	 * 16842828 is 0x0101004c, a framework attribute (package 0x01), hence the android_ prefix in
    	 * Gallery1_android_galleryItemBackground.
    	 */
    	public static final int[] Gallery1 = { 16842828 };

    	public static final int[] Item = { 2130772032 };
    	public static final int Item_enabled = 0;
    	public static final int[] LongTextItem;
    	/**
    	 * dotCount 51, activeDot 52, dotDrawable 53, dotSpacing 54, gravity 55, dotType 56 give
    	 * indices 0 to 5. That is why dotType is 5 and gravity is 4.
    	 */
    	public static final int[] PageIndicator = { 2130772051, 2130772052,
    			2130772053, 2130772054, 2130772055, 2130772056 };
    	public static final int PageIndicator_activeDot = 1;
    	public static final int PageIndicator_dotCount = 0;
    	public static final int PageIndicator_dotDrawable = 2;
    	public static final int PageIndicator_dotSpacing = 3;
    	public static final int PageIndicator_dotType = 5;
    	public static final int PageIndicator_gravity = 4;
    	public static final int[] ProgressItem = { 2130772034 };
    	public static final int ProgressItem_isInProgress = 0;
    	/**
    	 * min 57, max 58, value 59, so min is index 0 even though max sorts first by name.
    	 */
    	public static final int[] SeekBarEx = { 2130772057, 2130772058, 2130772059 };
    	public static final int SeekBarEx_max = 1;
    	public static final int SeekBarEx_min = 0;
    	public static final int SeekBarEx_value = 2;
    	/**
    	 * Same two attribute IDs as the start of ActionBar, so both views read dividerDrawable at 0
    	 * and dividerWidth at 1.
    	 */
    	public static final int[] SegmentedBar = { 2130772040, 2130772041 };
    	public static final int[] SegmentedHost = { 2130772042, 2130772043 };
    	public static final int SegmentedBar_dividerDrawable = 0;
    	public static final int SegmentedBar_dividerWidth = 1;
    	public static final int SegmentedHost_segmentedBar = 0;
    	public static final int SegmentedHost_segmentedContentView = 1;
    	public static final int[] SeparatorItem;
    	public static final int[] SubtextItem = { 2130772037 };
    	public static final int[] SubtitleItem = { 2130772036 };
    	public static final int SubtextItem_subtext = 0;
    	public static final int SubtitleItem_subtitle = 0;
    	public static final int[] TextItem = { 2130772033 };
    	public static final int TextItem_text = 0;
    	public static final int[] ThumbnailItem = { 2130772038, 2130772039 };
    	public static final int ThumbnailItem_thumbnail = 0;
    	public static final int ThumbnailItem_thumbnailURL = 1;
    	public static final int[] VerticalLabelView = { 2130772033, 2130772060,
    			2130772061 };
    	public static final int VerticalLabelView_text = 0;
    	public static final int VerticalLabelView_textColor = 1;
    	public static final int VerticalLabelView_textSize = 2;
    	/**
    	 * Dots in the styleable name become underscores, as in the style names. Here adSize at
    	 * 2130772080 precedes adUnitId at 2130772081.
    	 */
    	public static final int[] com_google_ads_AdView = { 2130772080, 2130772081 };
    	public static final int com_google_ads_AdView_adSize = 0;
    	public static final int com_google_ads_AdView_adUnitId = 1;

    	public static final int[] com_facebook_friend_picker_fragment = { 2130772069 };

    	public static final int com_facebook_friend_picker_fragment_multi_select = 0;

    	public static final int[] com_facebook_login_view = { 2130772074,
    			2130772075, 2130772076, 2130772077 };

    	public static final int com_facebook_login_view_confirm_logout = 0;
    	public static final int com_facebook_login_view_fetch_user_info = 1;
    	public static final int com_facebook_login_view_login_text = 2;
    	public static final int com_facebook_login_view_logout_text = 3;

    	/**
    	 * show_pictures 62, extra_fields 63, show_title_bar 64, title_text 65, done_button_text 66,
    	 * title_bar_background 67, done_button_background 68 give indices 0 to 6.
    	 */
    	public static final int[] com_facebook_picker_fragment = { 2130772062,
    			2130772063, 2130772064, 2130772065, 2130772066, 2130772067,
    			2130772068 };
    	public static final int com_facebook_picker_fragment_done_button_background = 6;
    	public static final int com_facebook_picker_fragment_done_button_text = 4;
    	public static final int com_facebook_picker_fragment_extra_fields = 1;
    	public static final int com_facebook_picker_fragment_show_pictures = 0;
    	public static final int com_facebook_picker_fragment_show_title_bar = 2;
    	public static final int com_facebook_picker_fragment_title_bar_background = 5;
    	public static final int com_facebook_picker_fragment_title_text = 3;

    	/**
    	 * radius_in_meters, results_limit, search_text, show_search_box are 70 to 73, indices 0 to 3.
    	 */
    	public static final int[] com_facebook_place_picker_fragment = {
    			2130772070, 2130772071, 2130772072, 2130772073 };

    	public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
    	public static final int com_facebook_place_picker_fragment_results_limit = 1;
    	public static final int com_facebook_place_picker_fragment_search_text = 2;
    	public static final int com_facebook_place_picker_fragment_show_search_box = 3;

    	/**
    	 * preset_size 78 sorts before is_cropped 79, so preset_size is 0.
    	 */
    	public static final int[] com_facebook_profile_picture_view = {
    			2130772078, 2130772079 };

    	public static final int com_facebook_profile_picture_view_is_cropped = 1;
    	public static final int com_facebook_profile_picture_view_preset_size = 0;

    	public styleable() {
    	}

    	static {
    		// These three get zero-length arrays, so their views declare no custom attributes. Each
    		// final field is assigned exactly once here.
    		SeparatorItem = new int[0];
    		LongTextItem = new int[0];
    		DescriptionItem = new int[0];
    	}
    }
}
