package com.selverel.facelift.base;

/** Local Resource IDs
 */
public final class R$style {
    /**
     * Style IDs share the 0x7f09 prefix, from TextAppearance at 0x7f090000 to AppTheme at
     * 0x7f090041. Underscores stand for the dots of dotted style names, so
     * GreenDroid_Widget_ActionBar_Dashboard is the style GreenDroid.Widget.ActionBar.Dashboard.
     */
    public static final int GreenDroid_Widget_ActionBar_Dashboard=0x7f090020;
    public static final int GreenDroid_Widget_ActionBar_Empty=0x7f090021;
    public static final int GreenDroid_Widget_PageIndicator=0x7f09002b;
    /**
     * TextAppearance and its Large, Medium, Small and Separator variants take 0x7f090000 to
     * 0x7f090004, with TabIndicator at 0x7f090005.
     */
    public static final int TextAppearance=0x7f090000;
    public static final int GreenDroid_Widget_ActionBar_Item=0x7f090022;
    public static final int GreenDroid_Widget_QuickAction_Item=0x7f090028;
    public static final int GreenDroid_Widget_ItemView_SubtitleItemView=0x7f090013;
    public static final int GreenDroid_Widget_ActionBar_Title=0x7f090023;
    public static final int GreenDroid_Widget_TabIndicator=0x7f090024;
    public static final int GreenDroid_Widget_ItemView_TextItemView=0x7f090009;
    public static final int TextAppearance_Small=0x7f090003;
    public static final int GreenDroid_Widget_ActionBar=0x7f09001f;
    public static final int GreenDroid_Widget_ItemView=0x7f090008;
    public static final int GreenDroid_Widget_QuickAction=0x7f090025;
    public static final int GreenDroid_Widget_QuickAction_Bar_Item=0x7f090029;
    public static final int GreenDroid_Widget_QuickAction_Grid=0x7f090027;
    public static final int GreenDroid_Widget_SegmentedHost=0x7f09001e;
    public static final int GreenDroid_Widget_ItemView_SeparatorItemView=0x7f09000c;
    public static final int TextAppearance_Separator=0x7f090004;
    public static final int GreenDroid_Widget_ItemView_DrawableItemView_Text=0x7f09000f;
    public static final int TextAppearance_Medium=0x7f090002;
    public static final int GreenDroid_Widget_ItemView_DrawableItemView_Drawable=0x7f09000e;
    public static final int GreenDroid_Widget_QuickAction_Grid_Item=0x7f09002a;
    public static final int GreenDroid_Widget_QuickAction_Bar=0x7f090026;
    public static final int GreenDroid_Widget_SegmentedBar=0x7f09001d;
    public static final int GreenDroid_Widget_ItemView_SubtextItemView_Text=0x7f090017;
    public static final int GreenDroid_Widget_ItemView_DrawableItemView=0x7f09000d;
    /**
     * The GreenDroid themes run from 0x7f090035 to 0x7f090038: Theme_GreenDroid, then NoTitleBar,
     * Light and Light_NoTitleBar.
     */
    public static final int Theme_GreenDroid_Light_NoTitleBar=0x7f090038;
    public static final int GreenDroid_Widget_ItemView_LongTextItemView=0x7f09000a;
    public static final int GreenDroid_Widget_ItemView_SubtextItemView=0x7f090016;
    public static final int TextAppearance_Large=0x7f090001;
    public static final int GreenDroid_Widget_ItemView_SubtextItemView_Subtext=0x7f090018;
    public static final int GreenDroid_Widget_ItemView_ThumbnailItemView_Text=0x7f09001a;
    public static final int GreenDroid_Widget_ItemView_ProgressItemView_ProgressBar=0x7f090011;
    public static final int GreenDroid_Widget_ItemView_ThumbnailItemView_Subtitle=0x7f09001b;
    public static final int GreenDroid_Widget_ItemView_ProgressItemView_Text=0x7f090012;
    public static final int GreenDroid_Widget_ItemView_SubtitleItemView_Subtitle=0x7f090015;
    public static final int GreenDroid_Widget_ItemView_ThumbnailItemView_Thumbnail=0x7f09001c;
    public static final int GreenDroid_Widget_ItemView_ThumbnailItemView=0x7f090019;
    public static final int Theme_GreenDroid_Light=0x7f090037;
    public static final int GreenDroid_Widget_ItemView_ProgressItemView=0x7f090010;
    public static final int Theme_GreenDroid_NoTitleBar=0x7f090036;
    public static final int GreenDroid_Widget_ItemView_DescriptionItemView=0x7f09000b;
    public static final int GreenDroid_Widget_ItemView_SubtitleItemView_Text=0x7f090014;
    /**
     * AppBaseTheme (0x7f090040) and AppTheme (0x7f090041) are different entries from
     * mf_fb_AppBaseTheme and mf_fb_AppTheme (0x7f09003c and 0x7f09003d).
     */
    public static final int AppBaseTheme=0x7f090040;
    public static final int MKButton=0x7f09003e;
    public static final int com_facebook_loginview_default_style=0x7f090039;
    public static final int com_facebook_loginview_silver_style=0x7f09003a;
    public static final int mf_fb_AppBaseTheme=0x7f09003c;
    /**
     * The PopDown variants take 0x7f09002d to 0x7f090030 and the PopUp variants 0x7f090031 to
     * 0x7f090034, each in the order base, Left, Right, Center.
     */
    public static final int GreenDroid_Animation_PopUp_Center=0x7f090034;
    public static final int GreenDroid_Animation_PopUp_Right=0x7f090033;
    public static final int GreenDroid_Animation=0x7f09002c;
    public static final int MKButtonToggle=0x7f09003f;
    public static final int mf_fb_AppTheme=0x7f09003d;
    public static final int GreenDroid_Animation_PopUp=0x7f090031;
    public static final int GreenDroid_Animation_PopUp_Left=0x7f090032;
    public static final int AppTheme=0x7f090041;
    public static final int Theme_FBOverlay=0x7f09003b;
    public static final int GreenDroid_Animation_PopDown_Left=0x7f09002e;
    public static final int GreenDroid_Animation_PopDown_Center=0x7f090030;
    public static final int GreenDroid_Animation_PopDown=0x7f09002d;
    public static final int GreenDroid=0x7f090006;
    public static final int GreenDroid_Widget=0x7f090007;
    public static final int GreenDroid_Animation_PopDown_Right=0x7f09002f;
    public static final int TextAppearance_TabIndicator=0x7f090005;
    public static final int Theme_GreenDroid=0x7f090035;
}
