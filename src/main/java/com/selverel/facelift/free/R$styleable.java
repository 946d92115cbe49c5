package com.selverel.facelift.free;

/**
 * Each int[] lists attribute IDs from R$attr in ascending order. Each matching int gives an
 * attribute's position in that array, which is also its index in the TypedArray obtained with the
 * array. The index follows the sorted ID, not the name. The order of declarations in this file
 * does not matter.
 */
public final class R$styleable {
	/**
	 * dividerDrawable, dividerWidth, title, type, homeDrawable, maxItems (2130772040 to
	 * 2130772047, skipping 42 and 43) give indices 0 to 5. The indices for title onward are
	 * declared further down.
	 */
	public static final int[] ActionBar = { 2130772040, 2130772041, 2130772044,
			2130772045, 2130772046, 2130772047 };
	public static final int ActionBar_dividerDrawable = 0;
	public static final int ActionBar_dividerWidth = 1;
	/**
	 * Sorted by ID, these are defaultSrc 48, url 49 and inDensity 50. So url is 1 and inDensity is
	 * 2, though inDensity comes first by name.
	 */
	public static final int[] AsyncImageView = { 2130772048, 2130772049,
			2130772050 };
	public static final int AsyncImageView_defaultSrc = 0;
	public static final int AsyncImageView_inDensity = 2;
	public static final int AsyncImageView_url = 1;
	/**
	 * A blank final set once in the static block below. It has no attributes, so a TypedArray from
	 * it has no entries.
	 */
	public static final int[] DescriptionItem;
	public static final int[] DrawableItem = { 2130772035 };
	public static final int DrawableItem_drawable = 0;

	public static final int Gallery1_android_galleryItemBackground = 0;
	public static final int ActionBar_title = 2;
	public static final int ActionBar_type = 3;
	public static final int ActionBar_homeDrawable = 4;
	public static final int ActionBar_maxItems = 5;
	/**
	 * 16842828 is 0x0101004c, a framework attribute (package 0x01), hence the android_ prefix in
	 * Gallery1_android_galleryItemBackground.
	 */
	public static final int[] Gallery1 = { 16842828 };

	public static final int[] Item = { 2130772032 };
	public static final int Item_enabled = 0;
	public static final int[] LongTextItem;
	/**
	 * dotCount 51, activeDot 52, dotDrawable 53, dotSpacing 54, gravity 55, dotType 56 give
	 * indices 0 to 5. That is why dotType is 5 and gravity is 4.
	 */
	public static final int[] PageIndicator = { 2130772051, 2130772052,
			2130772053, 2130772054, 2130772055, 2130772056 };
	public static final int PageIndicator_activeDot = 1;
	public static final int PageIndicator_dotCount = 0;
	public static final int PageIndicator_dotDrawable = 2;
	public static final int PageIndicator_dotSpacing = 3;
	public static final int PageIndicator_dotType = 5;
	public static final int PageIndicator_gravity = 4;
	public static final int[] ProgressItem = { 2130772034 };
	public static final int ProgressItem_isInProgress = 0;
	/**
	 * min 57, max 58, value 59, so min is index 0 even though max sorts first by name.
	 */
	public static final int[] SeekBarEx = { 2130772057, 2130772058, 2130772059 };
	public static final int SeekBarEx_max = 1;
	public static final int SeekBarEx_min = 0;
	public static final int SeekBarEx_value = 2;
	/**
	 * Same two attribute IDs as the start of ActionBar, so both views read dividerDrawable at 0
	 * and dividerWidth at 1.
	 */
	public static final int[] SegmentedBar = { 2130772040, 2130772041 };
	public static final int[] SegmentedHost = { 2130772042, 2130772043 };
	public static final int SegmentedBar_dividerDrawable = 0;
	public static final int SegmentedBar_dividerWidth = 1;
	public static final int SegmentedHost_segmentedBar = 0;
	public static final int SegmentedHost_segmentedContentView = 1;
	public static final int[] SeparatorItem;
	public static final int[] SubtextItem = { 2130772037 };
	public static final int[] SubtitleItem = { 2130772036 };
	public static final int SubtextItem_subtext = 0;
	public static final int SubtitleItem_subtitle = 0;
	public static final int[] TextItem = { 2130772033 };
	public static final int TextItem_text = 0;
	public static final int[] ThumbnailItem = { 2130772038, 2130772039 };
	public static final int ThumbnailItem_thumbnail = 0;
	public static final int ThumbnailItem_thumbnailURL = 1;
	public static final int[] VerticalLabelView = { 2130772033, 2130772060,
			2130772061 };
	public static final int VerticalLabelView_text = 0;
	public static final int VerticalLabelView_textColor = 1;
	public static final int VerticalLabelView_textSize = 2;
	/**
	 * Dots in the styleable name become underscores, as in the style names. Here adSize at
	 * 2130772080 precedes adUnitId at 2130772081.
	 */
	public static final int[] com_google_ads_AdView = { 2130772080, 2130772081 };
	public static final int com_google_ads_AdView_adSize = 0;
	public static final int com_google_ads_AdView_adUnitId = 1;

	public static final int[] com_facebook_friend_picker_fragment = { 2130772069 };

	public static final int com_facebook_friend_picker_fragment_multi_select = 0;

	public static final int[] com_facebook_login_view = { 2130772074,
			2130772075, 2130772076, 2130772077 };

	public static final int com_facebook_login_view_confirm_logout = 0;
	public static final int com_facebook_login_view_fetch_user_info = 1;
	public static final int com_facebook_login_view_login_text = 2;
	public static final int com_facebook_login_view_logout_text = 3;

	/**
	 * show_pictures 62, extra_fields 63, show_title_bar 64, title_text 65, done_button_text 66,
	 * title_bar_background 67, done_button_background 68 give indices 0 to 6.
	 */
	public static final int[] com_facebook_picker_fragment = { 2130772062,
			2130772063, 2130772064, 2130772065, 2130772066, 2130772067,
			2130772068 };
	public static final int com_facebook_picker_fragment_done_button_background = 6;
	public static final int com_facebook_picker_fragment_done_button_text = 4;
	public static final int com_facebook_picker_fragment_extra_fields = 1;
	public static final int com_facebook_picker_fragment_show_pictures = 0;
	public static final int com_facebook_picker_fragment_show_title_bar = 2;
	public static final int com_facebook_picker_fragment_title_bar_background = 5;
	public static final int com_facebook_picker_fragment_title_text = 3;

	/**
	 * radius_in_meters, results_limit, search_text, show_search_box are 70 to 73, indices 0 to 3.
	 */
	public static final int[] com_facebook_place_picker_fragment = {
			2130772070, 2130772071, 2130772072, 2130772073 };

	public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
	public static final int com_facebook_place_picker_fragment_results_limit = 1;
	public static final int com_facebook_place_picker_fragment_search_text = 2;
	public static final int com_facebook_place_picker_fragment_show_search_box = 3;

	/**
	 * preset_size 78 sorts before is_cropped 79, so preset_size is 0.
	 */
	public static final int[] com_facebook_profile_picture_view = {
			2130772078, 2130772079 };

	public static final int com_facebook_profile_picture_view_is_cropped = 1;
	public static final int com_facebook_profile_picture_view_preset_size = 0;

	public R$styleable() {
	}

	static {
		// These three get zero-length arrays, so their views declare no custom attributes. Each
		// final field is assigned exactly once here.
		SeparatorItem = new int[0];
		LongTextItem = new int[0];
		DescriptionItem = new int[0];
	}
}
