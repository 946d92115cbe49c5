package com.selverel.facelift.free;

/**
 * Layout IDs, type byte 0x03: 2130903040 is 0x7f030000. The 52 entries are contiguous and in name
 * order. A new layout shifts every later index.
 */
public final class R$layout {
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
	 * Same name as R$menu.mf_fb_activity_friend_picker, which is a different resource with a
	 * different ID.
	 */
	public static final int mf_fb_activity_friend_picker = 2130903088;
	public static final int mf_fb_activity_photo_picker = 2130903089;
	public static final int mf_widget_camera = 2130903090;
	/**
	 * Last entry, 2130903091 = 0x7f030033, index 51.
	 */
	public static final int photoselect = 2130903091;

	public R$layout() {
	}
}
