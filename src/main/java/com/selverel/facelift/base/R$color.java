package com.selverel.facelift.base;

/** Local Resource IDs
 */
public final class R$color {
    /** Default background color of the action bar.
	 */
    public static final int gd_action_bar_tint=0x7f070000;
    /** Default color of the action bar's divider.
	 */
    public static final int gd_action_bar_divider_tint=0x7f070001;
    /**
     * Color IDs share the 0x7f07 prefix. The two action bar tints above hold entries 0 and 1, so
     * these start at 0x7f070002.
     */
    public static final int com_facebook_blue=0x7f070002;
    public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f070003;
    public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f070004;
    public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f070005;
    public static final int com_facebook_loginview_text_color=0x7f070006;
}
