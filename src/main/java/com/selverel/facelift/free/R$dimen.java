package com.selverel.facelift.free;

/**
 * Dimension IDs, type byte 0x08: 2131230720 is 0x7f080000. The 27 entries run from 0 to 26 with no
 * gap, but not in name order. gd_separator_item_view_height is entry 0.
 */
public final class R$dimen {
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

	public R$dimen() {
	}
}
