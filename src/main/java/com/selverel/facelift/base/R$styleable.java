package com.selverel.facelift.base;

/** Attribute metatdata - Describes
 * attributes that can be used an attrs.xml file.
 */
public final class R$styleable {
    /**
     * Each array lists attribute IDs from R$attr in ascending order. The index constants after it
     * give each attribute's slot in the TypedArray returned by obtainStyledAttributes. For
     * example, ActionBar_maxItems is 5, and ActionBar[5] is 0x7f01004f, the maxItems attribute.
     * Reordering an array without renumbering its constants reads the wrong attribute.
     */
    public static final int[] ActionBar = {
		0x7f010048, 0x7f010049, 0x7f01004c,
		0x7f01004d, 0x7f01004e, 0x7f01004f
	};
    public static final int ActionBar_dividerDrawable=0x00000000;
    public static final int ActionBar_dividerWidth=0x00000001;
    public static final int ActionBar_title=0x00000002;
    public static final int ActionBar_type=0x00000003;
    public static final int ActionBar_homeDrawable=0x00000004;
    public static final int ActionBar_maxItems=0x00000005;
    public static final int[] AsyncImageView = {
		0x7f010050, 0x7f010051, 0x7f010052
	};
    public static final int AsyncImageView_defaultSrc=0x00000000;
    public static final int AsyncImageView_url=0x00000001;
    public static final int AsyncImageView_inDensity=0x00000002;
    /**
     * DescriptionItem, LongTextItem and SeparatorItem are empty, so they declare no attributes and
     * have no index constants. A TypedArray obtained with them has length zero.
     */
    public static final int[] DescriptionItem = {
	};
    public static final int[] DrawableItem = {
		0x7f010043
	};
    public static final int DrawableItem_drawable=0x00000000;
    /**
     * Gallery1 holds one platform attribute, 0x0101004c, outside the app's 0x7f range. Its
     * constant carries the android_ prefix for that reason.
     */
    public static final int[] Gallery1 = {
		0x0101004c
	};
    public static final int Gallery1_android_galleryItemBackground=0x00000000;
    public static final int[] Item = {
		0x7f010040
	};
    public static final int Item_enabled=0x00000000;
    public static final int[] LongTextItem = {
	};
    public static final int[] PageIndicator = {
		0x7f010053, 0x7f010054, 0x7f010055,
		0x7f010056, 0x7f010057, 0x7f010058
	};
    /* * The number of page indicators to display.
	 */
    public static final int PageIndicator_dotCount=0x00000000;
    /* * Drawable used as the indicator for the page currently being displayed. This can either be a plain color or a state-aware drawable; the default is a plain color.
	 */
    public static final int PageIndicator_activeDot=0x00000001;
    /* * Drawable used for non-active dots, unless the default type (plain color dots) is overridden using dotType.
	 */
    public static final int PageIndicator_dotDrawable=0x00000002;
    /* * The spacing to apply between successive page indicators, in DIP. This has no effect if the dotType is something other than plain-color dots.
	 */
    public static final int PageIndicator_dotSpacing=0x00000003;
    /* * The gravity to apply to the overall collection of dots to position it within the component.
	 */
    public static final int PageIndicator_gravity=0x00000004;
    /* * The type of dots that are displayed.
	 */
    public static final int PageIndicator_dotType=0x00000005;
    public static final int[] ProgressItem = {
		0x7f010042
	};
    public static final int ProgressItem_isInProgress=0x00000000;
    /**
     * SeekBarEx reads min, max and value at indices 0, 1 and 2, matching IDs 0x7f010059 to
     * 0x7f01005b.
     */
    public static final int[] SeekBarEx = {
		0x7f010059, 0x7f01005a, 0x7f01005b
	};
    public static final int SeekBarEx_min=0x00000000;
    public static final int SeekBarEx_max=0x00000001;
    public static final int SeekBarEx_value=0x00000002;
    /**
     * SegmentedBar reuses the dividerDrawable and dividerWidth IDs of ActionBar, so both arrays
     * read the same two attributes, here at indices 0 and 1.
     */
    public static final int[] SegmentedBar = {
		0x7f010048, 0x7f010049
	};
    public static final int SegmentedBar_dividerDrawable=0x00000000;
    public static final int SegmentedBar_dividerWidth=0x00000001;
    public static final int[] SegmentedHost = {
		0x7f01004a, 0x7f01004b
	};
    public static final int SegmentedHost_segmentedBar=0x00000000;
    public static final int SegmentedHost_segmentedContentView=0x00000001;
    public static final int[] SeparatorItem = {
	};
    public static final int[] SubtextItem = {
		0x7f010045
	};
    public static final int SubtextItem_subtext=0x00000000;
    public static final int[] SubtitleItem = {
		0x7f010044
	};
    public static final int SubtitleItem_subtitle=0x00000000;
    public static final int[] TextItem = {
		0x7f010041
	};
    public static final int TextItem_text=0x00000000;
    public static final int[] ThumbnailItem = {
		0x7f010046, 0x7f010047
	};
    /* * Drawable to use for the image.
	 */
    public static final int ThumbnailItem_thumbnail=0x00000000;
    /* * URL to download the image from.
	 */
    public static final int ThumbnailItem_thumbnailURL=0x00000001;
    /**
     * VerticalLabelView reuses text (0x7f010041), the same attribute as TextItem. It reads text,
     * textColor and textSize at indices 0 to 2.
     */
    public static final int[] VerticalLabelView = {
		0x7f010041, 0x7f01005c, 0x7f01005d
	};
    public static final int VerticalLabelView_text=0x00000000;
    public static final int VerticalLabelView_textColor=0x00000001;
    public static final int VerticalLabelView_textSize=0x00000002;
    public static final int[] com_facebook_friend_picker_fragment = {
		0x7f010065
	};
    public static final int com_facebook_friend_picker_fragment_multi_select=0x00000000;
    public static final int[] com_facebook_login_view = {
		0x7f01006a, 0x7f01006b, 0x7f01006c,
		0x7f01006d
	};
    public static final int com_facebook_login_view_confirm_logout=0x00000000;
    public static final int com_facebook_login_view_fetch_user_info=0x00000001;
    public static final int com_facebook_login_view_login_text=0x00000002;
    public static final int com_facebook_login_view_logout_text=0x00000003;
    /**
     * The picker fragment has seven attributes, so valid indices are 0 to 6;
     * done_button_background at 6 is the last.
     */
    public static final int[] com_facebook_picker_fragment = {
		0x7f01005e, 0x7f01005f, 0x7f010060,
		0x7f010061, 0x7f010062, 0x7f010063,
		0x7f010064
	};
    public static final int com_facebook_picker_fragment_show_pictures=0x00000000;
    public static final int com_facebook_picker_fragment_extra_fields=0x00000001;
    public static final int com_facebook_picker_fragment_show_title_bar=0x00000002;
    public static final int com_facebook_picker_fragment_title_text=0x00000003;
    public static final int com_facebook_picker_fragment_done_button_text=0x00000004;
    public static final int com_facebook_picker_fragment_title_bar_background=0x00000005;
    public static final int com_facebook_picker_fragment_done_button_background=0x00000006;
    public static final int[] com_facebook_place_picker_fragment = {
		0x7f010066, 0x7f010067, 0x7f010068,
		0x7f010069
	};
    public static final int com_facebook_place_picker_fragment_radius_in_meters=0x00000000;
    public static final int com_facebook_place_picker_fragment_results_limit=0x00000001;
    public static final int com_facebook_place_picker_fragment_search_text=0x00000002;
    public static final int com_facebook_place_picker_fragment_show_search_box=0x00000003;
    public static final int[] com_facebook_profile_picture_view = {
		0x7f01006e, 0x7f01006f
	};
    public static final int com_facebook_profile_picture_view_preset_size=0x00000000;
    public static final int com_facebook_profile_picture_view_is_cropped=0x00000001;
    /**
     * The ad view reads adSize at index 0 and adUnitId at index 1.
     */
    public static final int[] com_google_ads_AdView = {
		0x7f010070, 0x7f010071
	};
    public static final int com_google_ads_AdView_adSize=0x00000000;
    public static final int com_google_ads_AdView_adUnitId=0x00000001;
}
