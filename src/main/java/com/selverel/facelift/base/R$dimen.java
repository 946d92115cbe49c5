package com.selverel.facelift.base;

/** Local Resource IDs
 */
public final class R$dimen {
    /** Height of the action bar as a dimension.
	 */
    public static final int gd_action_bar_height=0x7f08000b;
    /** Offset of the quick action arrows.
	 */
    public static final int gd_arrow_offset=0x7f08000c;
    /**
     * Dimension IDs share the 0x7f08 prefix. The login view paddings and sizes take 0x7f08000f to
     * 0x7f080015. The two profile picture dimensions below come earlier, at 0x7f08000d and
     * 0x7f08000e.
     */
    public static final int com_facebook_loginview_padding_left=0x7f08000f;
    public static final int com_facebook_loginview_padding_right=0x7f080010;
    public static final int com_facebook_loginview_padding_top=0x7f080011;
    public static final int com_facebook_loginview_padding_bottom=0x7f080012;
    public static final int com_facebook_loginview_width=0x7f080013;
    public static final int com_facebook_loginview_height=0x7f080014;
    public static final int com_facebook_loginview_text_size=0x7f080015;
    public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f08000d;
    public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f08000e;
    public static final int com_facebook_profilepictureview_preset_size_small=0x7f080016;
    public static final int com_facebook_profilepictureview_preset_size_normal=0x7f080017;
    public static final int com_facebook_profilepictureview_preset_size_large=0x7f080018;
    /**
     * The two activity margins hold the highest dimension entries, 0x7f080019 and 0x7f08001a.
     */
    public static final int activity_horizontal_margin=0x7f080019;
    public static final int activity_vertical_margin=0x7f08001a;
    /**
     * gd_drawable_width (0x7f080005) sorts before the height (0x7f080006) by value, so declaration
     * order here does not follow ID order.
     */
    public static final int gd_drawable_height=0x7f080006;
    public static final int gd_drawable_margin=0x7f080007;
    public static final int gd_drawable_width=0x7f080005;
    public static final int gd_item_view_half_height=0x7f080003;
    public static final int gd_item_view_height=0x7f080002;
    public static final int gd_item_view_padding_left=0x7f080004;
    public static final int gd_progress_bar_height=0x7f080009;
    public static final int gd_progress_bar_margin=0x7f08000a;
    public static final int gd_progress_bar_width=0x7f080008;
    public static final int gd_separator_item_view_height=0x7f080000;
    public static final int gd_separator_item_view_padding_left=0x7f080001;
}
