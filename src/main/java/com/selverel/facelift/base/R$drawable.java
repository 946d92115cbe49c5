package com.selverel.facelift.base;

/** Local Resource IDs
 */
public final class R$drawable {
    /**
     * Drawable IDs share the 0x7f02 prefix and run from adjustgoodie at 0x7f020000 to
     * white_to_black_gradient at 0x7f02008c. Declaration order here follows neither name nor
     * value.
     */
    public static final int ideabulb=0x7f020085;
    public static final int closeicon=0x7f02000f;
    /**
     * switch_cam is also a name in R$id, with a different value (0x7f060070). The two belong to
     * separate resource types and cannot be swapped.
     */
    public static final int switch_cam=0x7f02008b;
    public static final int camera_icon=0x7f02000b;
    public static final int flash_icon=0x7f020039;
    /**
     * ic_launcher and icon are different entries, 0x7f020083 and 0x7f020084.
     */
    public static final int ic_launcher=0x7f020083;
    public static final int icon=0x7f020084;
    /**
     * Each button has a pressed variant with the next ID, for example modelbtn 0x7f020089 and
     * modelbtn_pressed 0x7f02008a. The same holds for the album, camera, fb and feedback buttons.
     */
    public static final int modelbtn=0x7f020089;
    public static final int modelbtn_pressed=0x7f02008a;
    public static final int albumbtn=0x7f020001;
    public static final int albumbtn_pressed=0x7f020002;
    public static final int camerabtn=0x7f02000c;
    public static final int camerabtn_pressed=0x7f02000d;
    public static final int fbbtn=0x7f020035;
    public static final int fbbtn_pressed=0x7f020036;
    public static final int feedbackbtn=0x7f020037;
    public static final int feedbackbtn_pressed=0x7f020038;
    /**
     * The custom_*_btn entries are separate drawables from the plain and pressed ones above, at
     * 0x7f02002f to 0x7f020033.
     */
    public static final int custom_model_btn=0x7f020033;
    public static final int custom_album_btn=0x7f02002f;
    public static final int custom_camera_btn=0x7f020030;
    public static final int custom_fb_btn=0x7f020031;
    public static final int custom_feedback_btn=0x7f020032;
    public static final int adjustgoodie=0x7f020000;
    public static final int defaultloading=0x7f020034;
    public static final int close_btn=0x7f02000e;
    public static final int mktoggle=0x7f020088;
    public static final int mk_button=0x7f020087;
    /**
     * btn_default_normal, its disabled variant and btn_default_pressed take 0x7f020006 to
     * 0x7f020008 in that order, so the disabled entry sits between the other two.
     */
    public static final int btn_default_normal=0x7f020006;
    public static final int btn_default_pressed=0x7f020008;
    public static final int white_to_black_gradient=0x7f02008c;
    public static final int mirrorbg=0x7f020086;
    public static final int btn_default_normal_disable=0x7f020007;
    /**
     * btn_toggle_off has the lower ID (0x7f020009) and btn_toggle_on the higher one (0x7f02000a).
     */
    public static final int btn_toggle_on=0x7f02000a;
    public static final int btn_toggle_off=0x7f020009;
    public static final int btn_close_normal=0x7f020003;
    public static final int btn_close_pressed=0x7f020004;
    public static final int btn_close_selected=0x7f020005;
    /**
     * The com_facebook_ drawables fill the consecutive range 0x7f020010 to 0x7f02002e.
     */
    public static final int com_facebook_button_check=0x7f020010;
    public static final int com_facebook_button_check_off=0x7f020011;
    public static final int com_facebook_button_check_on=0x7f020012;
    public static final int com_facebook_button_grey_focused=0x7f020013;
    public static final int com_facebook_button_grey_normal=0x7f020014;
    public static final int com_facebook_button_grey_pressed=0x7f020015;
    public static final int com_facebook_close=0x7f020016;
    public static final int com_facebook_icon=0x7f020017;
    public static final int com_facebook_list_divider=0x7f020018;
    public static final int com_facebook_list_section_header_background=0x7f020019;
    public static final int com_facebook_loginbutton_blue=0x7f02001a;
    public static final int com_facebook_loginbutton_blue_focused=0x7f02001b;
    public static final int com_facebook_loginbutton_blue_normal=0x7f02001c;
    public static final int com_facebook_loginbutton_blue_pressed=0x7f02001d;
    public static final int com_facebook_loginbutton_silver=0x7f02001e;
    public static final int com_facebook_logo=0x7f02001f;
    public static final int com_facebook_picker_item_background=0x7f020020;
    public static final int com_facebook_picker_list_focused=0x7f020021;
    public static final int com_facebook_picker_list_longpressed=0x7f020022;
    public static final int com_facebook_picker_list_pressed=0x7f020023;
    public static final int com_facebook_picker_list_selector=0x7f020024;
    public static final int com_facebook_picker_list_selector_background_transition=0x7f020025;
    public static final int com_facebook_picker_list_selector_disabled=0x7f020026;
    public static final int com_facebook_picker_top_button=0x7f020027;
    public static final int com_facebook_place_default_icon=0x7f020028;
    public static final int com_facebook_profile_default_icon=0x7f020029;
    public static final int com_facebook_profile_picture_blank_portrait=0x7f02002a;
    public static final int com_facebook_profile_picture_blank_square=0x7f02002b;
    public static final int com_facebook_top_background=0x7f02002c;
    public static final int com_facebook_top_button=0x7f02002d;
    public static final int com_facebook_usersettingsfragment_background_gradient=0x7f02002e;
    /**
     * The action bar icons fill 0x7f02003a to 0x7f020057 in alphabetical order. Most have a
     * same-named gd_ string in R$string, such as gd_action_bar_add and gd_add, but the numbers are
     * unrelated.
     */
    public static final int gd_action_bar_add=0x7f02003a;
    public static final int gd_action_bar_all_friends=0x7f02003b;
    public static final int gd_action_bar_compass=0x7f02003c;
    public static final int gd_action_bar_compose=0x7f02003d;
    public static final int gd_action_bar_edit=0x7f02003e;
    public static final int gd_action_bar_export=0x7f02003f;
    public static final int gd_action_bar_eye=0x7f020040;
    public static final int gd_action_bar_gallery=0x7f020041;
    public static final int gd_action_bar_group=0x7f020042;
    public static final int gd_action_bar_help=0x7f020043;
    public static final int gd_action_bar_home=0x7f020044;
    public static final int gd_action_bar_info=0x7f020045;
    public static final int gd_action_bar_item=0x7f020046;
    public static final int gd_action_bar_item_focused=0x7f020047;
    public static final int gd_action_bar_item_pressed=0x7f020048;
    public static final int gd_action_bar_list=0x7f020049;
    public static final int gd_action_bar_locate=0x7f02004a;
    public static final int gd_action_bar_locate_myself=0x7f02004b;
    public static final int gd_action_bar_mail=0x7f02004c;
    public static final int gd_action_bar_refresh=0x7f02004d;
    public static final int gd_action_bar_search=0x7f02004e;
    public static final int gd_action_bar_settings=0x7f02004f;
    public static final int gd_action_bar_share=0x7f020050;
    public static final int gd_action_bar_slideshow=0x7f020051;
    public static final int gd_action_bar_sort_alpha=0x7f020052;
    public static final int gd_action_bar_sort_by_size=0x7f020053;
    public static final int gd_action_bar_star=0x7f020054;
    public static final int gd_action_bar_take_photo=0x7f020055;
    public static final int gd_action_bar_talk=0x7f020056;
    public static final int gd_action_bar_trashcan=0x7f020057;
    /**
     * Page indicator dots take 0x7f020058 to 0x7f020062. The normal and selected families each
     * have focused, normal and pressed states with consecutive IDs.
     */
    public static final int gd_page_indicator_dot=0x7f020058;
    public static final int gd_page_indicator_dot_focused=0x7f020059;
    public static final int gd_page_indicator_dot_normal=0x7f02005a;
    public static final int gd_page_indicator_dot_normal_focused=0x7f02005b;
    public static final int gd_page_indicator_dot_normal_normal=0x7f02005c;
    public static final int gd_page_indicator_dot_normal_pressed=0x7f02005d;
    public static final int gd_page_indicator_dot_pressed=0x7f02005e;
    public static final int gd_page_indicator_dot_selected=0x7f02005f;
    public static final int gd_page_indicator_dot_selected_focused=0x7f020060;
    public static final int gd_page_indicator_dot_selected_normal=0x7f020061;
    public static final int gd_page_indicator_dot_selected_pressed=0x7f020062;
    /** Drawable for the top arrow in a quick action dialog.
	 */
    public static final int gd_quick_action_arrow_up=0x7f020063;
    /** Drawable for the bottom arrow in a quick action dialog.
	 */
    public static final int gd_quick_action_bar_arrow_down=0x7f020064;
    /** Background drawable for a quick action bar.
	 */
    public static final int gd_quick_action_bar_background=0x7f020065;
    /** Bottom frame of a quick action layout.
	 */
    public static final int gd_quick_action_bar_bottom_frame=0x7f020066;
    /** Left part of the grip.
	 */
    public static final int gd_quick_action_bar_grip_left=0x7f020067;
    /** Right part of the grip.
	 */
    public static final int gd_quick_action_bar_grip_right=0x7f020068;
    /** Quick action item view background.
	 */
    public static final int gd_quick_action_bar_item=0x7f020069;
    /** Quick action item view normal background state.
	 */
    public static final int gd_quick_action_bar_item_normal=0x7f02006a;
    /** Quick action item view pressed background state.
	 */
    public static final int gd_quick_action_bar_item_pressed=0x7f02006b;
    /** Quick action item view selected background state.
	 */
    public static final int gd_quick_action_bar_item_selected=0x7f02006c;
    /**
     * The grid arrow and the grid drawables through gd_quick_action_grid_selector_pressed take
     * 0x7f02006d to 0x7f020072, directly after the bar item states.
     */
    public static final int gd_quick_action_grid_arrow_down=0x7f02006d;
    /** Background drawable for a quick action grid.
	 */
    public static final int gd_quick_action_grid_bg=0x7f02006e;
    /** Bottom frame of a quick action layout.
	 */
    public static final int gd_quick_action_grid_bottom_frame=0x7f02006f;
    public static final int gd_quick_action_grid_selector=0x7f020070;
    public static final int gd_quick_action_grid_selector_focused=0x7f020071;
    public static final int gd_quick_action_grid_selector_pressed=0x7f020072;
    /** Top frame of a quick action layout.
	 */
    public static final int gd_quick_action_top_frame=0x7f020073;
    /** Drawable for the checkmark in a segmented bar.
	 */
    public static final int gd_segment_checkmark=0x7f020074;
    /**
     * The off and on checkmarks follow gd_segment_checkmark, at 0x7f020075 and 0x7f020076.
     */
    public static final int gd_segment_checkmark_off=0x7f020075;
    public static final int gd_segment_checkmark_on=0x7f020076;
    /** Divider to use in segmented bars.
	 */
    public static final int gd_segment_divider=0x7f020077;
    /** Background drawable of a segment.
	 */
    public static final int gd_segment_label=0x7f020078;
    /**
     * The segment label states, shadows and tab indicators run consecutively up to 0x7f020082, the
     * last gd_ drawable.
     */
    public static final int gd_segment_label_focused=0x7f020079;
    public static final int gd_segment_label_normal=0x7f02007a;
    public static final int gd_segment_label_pressed=0x7f02007b;
    public static final int gd_shadow_bottom=0x7f02007c;
    public static final int gd_shadow_top=0x7f02007d;
    public static final int gd_tab_indicator=0x7f02007e;
    public static final int gd_tab_indicator_normal=0x7f02007f;
    public static final int gd_tab_indicator_pressed=0x7f020080;
    public static final int gd_tab_indicator_selected=0x7f020081;
    public static final int gd_tab_indicator_unselected=0x7f020082;
}
