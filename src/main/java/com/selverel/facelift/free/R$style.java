package com.selverel.facelift.free;

/**
 * Style IDs, type byte 0x09: 2131296256 is 0x7f090000. Each dot in a style name becomes an
 * underscore here. GreenDroid_Widget_ActionBar is the style GreenDroid.Widget.ActionBar. A dotted
 * style with no explicit parent inherits from the style named by its prefix.
 */
public final class R$style {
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

	public R$style() {
	}
}
