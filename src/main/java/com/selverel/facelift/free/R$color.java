package com.selverel.facelift.free;

/**
 * Color IDs, type byte 0x07: 2131165184 is 0x7f070000. Index order does not follow the names.
 */
public final class R$color {
	public static final int com_facebook_blue = 2131165186;
	public static final int com_facebook_loginview_text_color = 2131165190;
	public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131165188;
	public static final int com_facebook_usersettingsfragment_connected_text_color = 2131165187;
	public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131165189;
	public static final int gd_action_bar_divider_tint = 2131165185;
	public static final int gd_action_bar_tint = 2131165184;

	public R$color() {
	}
}
