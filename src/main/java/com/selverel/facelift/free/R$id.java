package com.selverel.facelift.free;

/**
 * View and item IDs, type byte 0x06: 2131099648 is 0x7f060000. Index order does not follow the
 * names. Several names also exist in other types with other values, such as top, bottom,
 * switch_cam and action_settings. Pass an ID from this class, not from R$string or R$drawable,
 * wherever a view ID is expected.
 */
public final class R$id {
	public static final int BANNER = 2131099672;
	public static final int IAB_BANNER = 2131099674;
	public static final int IAB_LEADERBOARD = 2131099675;
	public static final int IAB_MRECT = 2131099673;
	/**
	 * Same name as R$string.action_settings but a different value.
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
	 * Distinct from R$string.bottom; only the name is shared.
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
	 * Distinct from R$drawable.switch_cam: 2131099760 here against 2130837643 there.
	 */
	public static final int switch_cam = 2131099760;
	public static final int top = 2131099655;
	public static final int topView = 2131099691;
	public static final int widgetManager_widget = 2131099669;
	public static final int xhdpi = 2131099654;

	public R$id() {
	}
}
