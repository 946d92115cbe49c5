package com.selverel.facelift.base;

/** Local Resource IDs
 */
public final class R$id {
    /**
     * View IDs share the 0x7f06 prefix and range from normal at 0x7f060000 to menu_settings at
     * 0x7f06007a. They are listed out of numeric order; only the values matter.
     */
    public static final int adView=0x7f060054;
    public static final int frontFace=0x7f060050;
    public static final int sideFace=0x7f060051;
    public static final int beforeAfter=0x7f060038;
    public static final int barMenu=0x7f060037;
    public static final int optionsScroll=0x7f060055;
    /**
     * The ss_btn_ IDs fill 0x7f06001c to 0x7f06002a, but their value order differs from this
     * listing. mascara (0x7f060020) precedes liner (0x7f060021), and lipstick, foundation and
     * blush run from 0x7f060022 to 0x7f060024.
     */
    public static final int ss_btn_magicbrush=0x7f06001c;
    public static final int ss_btn_mirror=0x7f06001d;
    public static final int ss_btn_hairbrush=0x7f06001e;
    public static final int ss_btn_shadow=0x7f06001f;
    public static final int ss_btn_liner=0x7f060021;
    public static final int ss_btn_mascara=0x7f060020;
    public static final int ss_btn_blush=0x7f060024;
    public static final int ss_btn_foundation=0x7f060023;
    public static final int ss_btn_lipstick=0x7f060022;
    public static final int ss_btn_accessory=0x7f060025;
    public static final int ss_btn_sunglasses=0x7f060026;
    public static final int ss_btn_gem=0x7f060027;
    public static final int ss_btn_stickynote=0x7f060028;
    public static final int ss_btn_crayons=0x7f060029;
    public static final int ss_btn_polaroid=0x7f06002a;
    public static final int privateText=0x7f060034;
    public static final int publicGridView=0x7f060033;
    public static final int privateGridView=0x7f060035;
    public static final int sendBtn=0x7f06002e;
    public static final int cancelbtn=0x7f06002f;
    public static final int deletebtn=0x7f060030;
    public static final int topView=0x7f06002b;
    /**
     * BANNER, IAB_MRECT, IAB_BANNER and IAB_LEADERBOARD sit at 0x7f060018 to 0x7f06001b, next to
     * small and large at 0x7f060016 and 0x7f060017.
     */
    public static final int IAB_MRECT=0x7f060019;
    public static final int BANNER=0x7f060018;
    public static final int IAB_BANNER=0x7f06001a;
    public static final int IAB_LEADERBOARD=0x7f06001b;
    public static final int ideaImage=0x7f06002c;
    public static final int deletedonebtn=0x7f060031;
    public static final int editText=0x7f06002d;
    /**
     * cameraBut, albumBut, fbBut and modelBut decrease in value down this listing, from 0x7f060077
     * to 0x7f060073, with linearLayout1 between them.
     */
    public static final int cameraBut=0x7f060077;
    public static final int albumBut=0x7f060076;
    public static final int fbBut=0x7f060075;
    public static final int linearLayout1=0x7f060074;
    public static final int modelBut=0x7f060073;
    public static final int flash_but=0x7f060072;
    public static final int close_cam=0x7f060071;
    public static final int capture=0x7f06006f;
    public static final int menu_settings=0x7f06007a;
    /**
     * adView1 (0x7f060078) is a separate ID from adView (0x7f060054). A lookup with one will not
     * find a view declared with the other.
     */
    public static final int adView1=0x7f060078;
    /**
     * switch_cam here is a view ID, distinct from the drawable of the same name.
     */
    public static final int switch_cam=0x7f060070;
    public static final int bfContainer=0x7f060036;
    /**
     * bottom, top, left, right and the center variants are view IDs from 0x7f060007 to 0x7f06000d.
     * They are not the same-named entries in R$string.
     */
    public static final int bottom=0x7f060008;
    public static final int center=0x7f06000d;
    public static final int center_horizontal=0x7f06000c;
    public static final int center_vertical=0x7f06000b;
    public static final int com_facebook_login_activity_progress_bar=0x7f06003b;
    public static final int com_facebook_picker_activity_circle=0x7f06003a;
    public static final int com_facebook_picker_checkbox=0x7f06003d;
    public static final int com_facebook_picker_checkbox_stub=0x7f060041;
    public static final int com_facebook_picker_divider=0x7f060045;
    public static final int com_facebook_picker_done_button=0x7f060044;
    public static final int com_facebook_picker_image=0x7f06003e;
    public static final int com_facebook_picker_list_section_header=0x7f060042;
    public static final int com_facebook_picker_list_view=0x7f060039;
    public static final int com_facebook_picker_profile_pic_stub=0x7f06003f;
    public static final int com_facebook_picker_row_activity_circle=0x7f06003c;
    public static final int com_facebook_picker_title=0x7f060040;
    public static final int com_facebook_picker_title_bar=0x7f060047;
    public static final int com_facebook_picker_title_bar_stub=0x7f060046;
    public static final int com_facebook_picker_top_bar=0x7f060043;
    public static final int com_facebook_placepickerfragment_search_box_stub=0x7f060048;
    public static final int com_facebook_usersettingsfragment_login_button=0x7f06004d;
    public static final int com_facebook_usersettingsfragment_logo_image=0x7f06004b;
    public static final int com_facebook_usersettingsfragment_profile_name=0x7f06004c;
    public static final int dashboard=0x7f060001;
    public static final int empty=0x7f060002;
    public static final int faceContainer=0x7f06004e;
    public static final int friend_picker_fragment=0x7f06006d;
    public static final int frontDotView=0x7f060052;
    public static final int gd_action_bar=0x7f060012;
    public static final int gd_action_bar_content_view=0x7f060014;
    public static final int gd_action_bar_home_item=0x7f060058;
    public static final int gd_action_bar_host=0x7f060013;
    public static final int gd_action_bar_item=0x7f06005a;
    public static final int gd_action_bar_item_progress_bar=0x7f06005b;
    public static final int gd_action_bar_title=0x7f060059;
    public static final int gd_description=0x7f06005c;
    public static final int gd_drawable=0x7f06005d;
    public static final int gd_progress_bar=0x7f06005f;
    public static final int gd_segmented_bar=0x7f060010;
    public static final int gd_segmented_content_view=0x7f060011;
    public static final int gd_separator_text=0x7f060068;
    public static final int gd_subtext=0x7f060069;
    public static final int gd_subtitle=0x7f06006a;
    public static final int gd_text=0x7f06005e;
    public static final int gd_thumbnail=0x7f06006b;
    public static final int gdi_arrow_down=0x7f060066;
    public static final int gdi_arrow_up=0x7f060061;
    public static final int gdi_footer=0x7f060065;
    public static final int gdi_grid=0x7f060067;
    public static final int gdi_header=0x7f060060;
    public static final int gdi_quick_action_items=0x7f060064;
    public static final int gdi_rack=0x7f060063;
    public static final int gdi_scroll=0x7f060062;
    public static final int gridView1=0x7f06006e;
    /**
     * ldpi, mdpi, hdpi and xhdpi are view IDs 0x7f060003 to 0x7f060006, in the order ldpi, mdpi,
     * hdpi, xhdpi.
     */
    public static final int hdpi=0x7f060005;
    public static final int large=0x7f060017;
    public static final int ldpi=0x7f060003;
    public static final int left=0x7f060009;
    public static final int mdpi=0x7f060004;
    public static final int meLayout=0x7f06006c;
    public static final int multiple=0x7f06000f;
    public static final int normal=0x7f060000;
    public static final int optionsBarMenu=0x7f060057;
    public static final int optionsContainer=0x7f060056;
    public static final int optionsFrame=0x7f06004f;
    public static final int picker_subtitle=0x7f06004a;
    public static final int publicText=0x7f060032;
    public static final int right=0x7f06000a;
    public static final int search_box=0x7f060049;
    public static final int sideDotView=0x7f060053;
    public static final int single=0x7f06000e;
    public static final int small=0x7f060016;
    public static final int top=0x7f060007;
    public static final int widgetManager_widget=0x7f060015;
    public static final int xhdpi=0x7f060006;
}
