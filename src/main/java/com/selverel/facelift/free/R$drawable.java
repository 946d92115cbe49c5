package com.selverel.facelift.free;

/**
 * Drawable IDs, type byte 0x02: 2130837504 is 0x7f020000. The 141 entries are contiguous and
 * sorted by name. Adding a drawable therefore shifts the index of every later name. These fields
 * are compile-time constants, so javac copies their values into any class that reads them. A class
 * compiled against old values keeps them until it is recompiled.
 */
public final class R$drawable {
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
	 * Same name as R$id.switch_cam, but a different value; the type byte keeps the two apart.
	 */
	public static final int switch_cam = 2130837643;
	/**
	 * Last entry, 2130837644 = 0x7f02008c, index 140.
	 */
	public static final int white_to_black_gradient = 2130837644;

	public R$drawable() {
	}
}
