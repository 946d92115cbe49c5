package com.selverel.facelift.base;

/** Local Resource IDs
 */
public final class R$attr {
    /** <p>Drawable used as the indicator for the page currently being displayed.
	 * This can either be a plain color or a state-aware drawable; the default is a plain color.</p>
	  */
    public static final int activeDot=0x7f010054;
    /** <p>The flag adSize is used in XML layouts to set an ad view's size.</p>
	 */
    public static final int adSize=0x7f010070;
    /** <p>Use this attribute to set your ad unit ID in your XML layouts.</p>
	 */
    public static final int adUnitId=0x7f010071;
    /**
     * Attribute IDs share the 0x7f01 prefix and are listed out of numeric order. Declaration order
     * has no effect; only the values matter, because the styleable arrays hold these same numbers.
     * confirm_logout through logout_text are 0x7f01006a to 0x7f01006d, at indices 0 to 3 of the
     * login view styleable.
     */
    public static final int confirm_logout=0x7f01006a;
    public static final int fetch_user_info=0x7f01006b;
    public static final int done_button_background=0x7f010064;
    public static final int done_button_text=0x7f010062;
    /** <p>The number of page indicators to display.</p>
	  */
    public static final int dotCount=0x7f010053;
    /** <p>Drawable used for non-active dots, unless the default type (plain color dots) is overridden using dotType.</p>
	  */
    public static final int dotDrawable=0x7f010055;
    /** <p>The spacing to apply between successive page indicators, in DIP. This has no effect if the dotType is something
	 * other than plain-color dots.</p>
	  */
    public static final int dotSpacing=0x7f010056;
    /**
     * extra_fields is index 1 of the picker fragment styleable. The seven picker attributes run
     * from show_pictures at 0x7f01005e to done_button_background at 0x7f010064.
     */
    public static final int extra_fields=0x7f01005f;
    public static final int is_cropped=0x7f01006f;
    public static final int login_text=0x7f01006c;
    public static final int logout_text=0x7f01006d;
    public static final int multi_select=0x7f010065;
    /**
     * radius_in_meters, results_limit, search_text and show_search_box (0x7f010066 to 0x7f010069)
     * form the place picker styleable, in that order.
     */
    public static final int radius_in_meters=0x7f010066;
    public static final int results_limit=0x7f010067;
    public static final int search_text=0x7f010068;
    public static final int show_title_bar=0x7f010060;
    public static final int show_search_box=0x7f010069;
    /**
     * dividerWidth and dividerDrawable each appear in both the ActionBar and SegmentedBar
     * styleables, so both read the same attribute. Changing either ID without the matching array
     * entries breaks both readers.
     */
    public static final int dividerWidth=0x7f010049;
    public static final int title_bar_background=0x7f010063;
    /**
     * enabled is the only entry of the Item styleable. The item view attributes run without gaps
     * from this ID, 0x7f010040, up to thumbnailURL at 0x7f010047.
     */
    public static final int enabled=0x7f010040;
    public static final int title_text=0x7f010061;
    /**
     * type sits at index 3 of the ActionBar styleable, between title and homeDrawable.
     */
    public static final int type=0x7f01004d;
    /** <p>Used by TextItemView and LongTextItemView. Sets the view's text to the given string.</p>
	  */
    public static final int text=0x7f010041;
    /** <p>Used by DrawableItemView. Sets the view's drawable.</p>
	  */
    public static final int drawable=0x7f010043;
    /** <p>Used by SubtitleItemView. Sets the view's subtitle to the given string.</p>
	  */
    public static final int subtitle=0x7f010044;
    /** <p>Used by ThumbnailItemView. Sets the view's thumbnail to the given drawable.</p>
	  */
    public static final int thumbnail=0x7f010046;
    public static final int gdSegmentBackground=0x7f010025;
    public static final int gdActionBarTitleColor=0x7f010029;
    /** <p>Contains a reference to a segmented bar component to be inserted into this host's layout.</p>
	  */
    public static final int segmentedBar=0x7f01004a;
    /** <p>Reference to a ContentView. All SegmentedContentViews that are associated with a SegmentedBar
	 * must have this attribute set.</p>
	  */
    public static final int segmentedContentView=0x7f01004b;
    public static final int gdActionBarDividerDrawable=0x7f01002c;
    public static final int homeDrawable=0x7f01004e;
    public static final int show_pictures=0x7f01005e;
    public static final int gdSegmentCheckmark=0x7f010026;
    /** <p>The maximum number of items that should fit in the action bar.</p>
	  */
    public static final int maxItems=0x7f01004f;
    public static final int gdItemViewPreferredHalfHeight=0x7f01000c;
    public static final int gdItemViewPreferredHeight=0x7f01000b;
    public static final int gdItemViewPreferredPaddingLeft=0x7f01000d;
    public static final int gdSeparatorItemViewPreferredHeight=0x7f01000e;
    public static final int gdActionBarDividerWidth=0x7f01002d;
    public static final int gdQuickActionBarStyle=0x7f01003b;
    /** <p>Can be a resource reference or color.</p>
	  */
    public static final int textColor=0x7f01005c;
    /**
     * defaultSrc, url and inDensity form the AsyncImageView styleable at indices 0 to 2, in that
     * ID order.
     */
    public static final int defaultSrc=0x7f010050;
    public static final int dividerDrawable=0x7f010048;
    /**
     * dotType is index 5 of PageIndicator, the last of six consecutive IDs from 0x7f010053 to
     * 0x7f010058. dotSpacing only applies when this selects plain-color dots.
     */
    public static final int dotType=0x7f010058;
    public static final int gdActionBarApplicationDrawable=0x7f01002e;
    public static final int gdActionBarBackground=0x7f01002a;
    public static final int gdActionBarDividerStyle=0x7f010035;
    public static final int gdActionBarHomeDrawable=0x7f01002f;
    public static final int gdActionBarItemBackground=0x7f01002b;
    public static final int gdActionBarItemColorAlt=0x7f010031;
    public static final int gdActionBarItemColorNormal=0x7f010030;
    public static final int gdActionBarItemStyle=0x7f010036;
    public static final int gdActionBarMaxItems=0x7f010032;
    public static final int gdActionBarStyle=0x7f010033;
    public static final int gdActionBarTitleStyle=0x7f010034;
    public static final int gdDescriptionItemViewStyle=0x7f010011;
    public static final int gdDrawableHeight=0x7f010006;
    public static final int gdDrawableItemViewStyle=0x7f010016;
    public static final int gdDrawableItemViewStyleDrawable=0x7f010018;
    public static final int gdDrawableItemViewStyleText=0x7f010017;
    public static final int gdDrawableMargin=0x7f010007;
    public static final int gdDrawableWidth=0x7f010005;
    public static final int gdLongTextItemViewStyle=0x7f010010;
    public static final int gdPageIndicatorStyle=0x7f01003f;
    public static final int gdProgressBarHeight=0x7f010009;
    public static final int gdProgressBarMargin=0x7f01000a;
    public static final int gdProgressBarWidth=0x7f010008;
    public static final int gdProgressItemViewStyle=0x7f010013;
    public static final int gdProgressItemViewStyleProgressBar=0x7f010015;
    public static final int gdProgressItemViewStyleText=0x7f010014;
    public static final int gdQuickActionBarItemStyle=0x7f01003c;
    public static final int gdQuickActionGridItemStyle=0x7f01003e;
    public static final int gdQuickActionGridStyle=0x7f01003d;
    public static final int gdSegmentTextColor=0x7f010023;
    public static final int gdSegmentTextSize=0x7f010024;
    public static final int gdSegmentedBarStyle=0x7f010027;
    public static final int gdSegmentedHostStyle=0x7f010028;
    public static final int gdSeparatorItemViewStyle=0x7f010012;
    public static final int gdSubtextItemViewStyle=0x7f01001c;
    public static final int gdSubtextItemViewStyleSubtext=0x7f01001e;
    public static final int gdSubtextItemViewStyleText=0x7f01001d;
    public static final int gdSubtitleItemViewStyle=0x7f010019;
    public static final int gdSubtitleItemViewStyleSubtitle=0x7f01001b;
    public static final int gdSubtitleItemViewStyleText=0x7f01001a;
    public static final int gdTabIndicatorBackground=0x7f010039;
    public static final int gdTabIndicatorHeight=0x7f010037;
    public static final int gdTabIndicatorStyle=0x7f01003a;
    public static final int gdTabIndicatorTextAppearance=0x7f010038;
    public static final int gdTextAppearance=0x7f010000;
    public static final int gdTextAppearanceLarge=0x7f010001;
    public static final int gdTextAppearanceMedium=0x7f010002;
    public static final int gdTextAppearanceSeparator=0x7f010004;
    public static final int gdTextAppearanceSmall=0x7f010003;
    public static final int gdTextItemViewStyle=0x7f01000f;
    public static final int gdThumbnailItemViewStyle=0x7f01001f;
    public static final int gdThumbnailItemViewStyleSubtitle=0x7f010021;
    public static final int gdThumbnailItemViewStyleText=0x7f010020;
    public static final int gdThumbnailItemViewStyleThumbnail=0x7f010022;
    /**
     * gravity is read by PageIndicator at index 4. Its 0x7f ID makes it an app attribute, separate
     * from the platform attribute of the same name.
     */
    public static final int gravity=0x7f010057;
    public static final int inDensity=0x7f010052;
    public static final int isInProgress=0x7f010042;
    /**
     * min, max and value sit at indices 0, 1 and 2 of SeekBarEx. min has the lowest ID,
     * 0x7f010059, so the array order is min, max, value rather than alphabetical.
     */
    public static final int max=0x7f01005a;
    public static final int min=0x7f010059;
    /**
     * preset_size and is_cropped are read through the profile picture styleable at indices 0 and
     * 1.
     */
    public static final int preset_size=0x7f01006e;
    public static final int subtext=0x7f010045;
    public static final int textSize=0x7f01005d;
    public static final int thumbnailURL=0x7f010047;
    public static final int title=0x7f01004c;
    public static final int url=0x7f010051;
    public static final int value=0x7f01005b;
}
