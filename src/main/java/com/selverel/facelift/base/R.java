package com.selverel.facelift.base;

public final class R {
    /** Local Resource IDs
     */
    public static final class anim {
        /**
         * Every animation ID in this class shares the 0x7f04 prefix. The entries run without gaps from
         * 0x7f040000 to 0x7f04000d, and each value must match the packaged resource table.
         */
        public static final int gd_grow_from_bottom=0x7f040000;
        public static final int gd_grow_from_bottomleft_to_topright=0x7f040001;
        public static final int gd_grow_from_bottomright_to_topleft=0x7f040002;
        public static final int gd_grow_from_top=0x7f040003;
        public static final int gd_grow_from_topleft_to_bottomright=0x7f040004;
        public static final int gd_grow_from_topright_to_bottomleft=0x7f040005;
        public static final int gd_rack=0x7f040006;
        public static final int gd_shrink_from_bottom=0x7f040007;
        public static final int gd_shrink_from_bottomleft_to_topright=0x7f040008;
        public static final int gd_shrink_from_bottomright_to_topleft=0x7f040009;
        public static final int gd_shrink_from_top=0x7f04000a;
        public static final int gd_shrink_from_topleft_to_bottomright=0x7f04000b;
        public static final int gd_shrink_from_topright_to_bottomleft=0x7f04000c;
        public static final int mf_widget_wiggle=0x7f04000d;
    }

    /** Local Resource IDs
     */
    public static final class attr {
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

    /** Local Resource IDs
     */
    public static final class color {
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

    /** Local Resource IDs
     */
    public static final class dimen {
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

    /** Local Resource IDs
     */
    public static final class drawable {
        /**
         * Drawable IDs share the 0x7f02 prefix and run from adjustgoodie at 0x7f020000 to
         * white_to_black_gradient at 0x7f02008c. Declaration order here follows neither name nor
         * value.
         */
        public static final int ideabulb=0x7f020085;
        public static final int closeicon=0x7f02000f;
        /**
         * switch_cam is also a name in R.id, with a different value (0x7f060070). The two belong to
         * separate resource types and cannot be swapped.
         */
        public static final int switch_cam=0x7f02008b;
        public static final int camera_icon=0x7f02000b;
        public static final int flash_icon=0x7f020039;
        /**
         * ic_launcher and icon are different entries, 0x7f020083 and 0x7f020084.
         */
        public static final int ic_launcher=0x7f020083;
        public static final int icon=0x7f020084;
        /**
         * Each button has a pressed variant with the next ID, for example modelbtn 0x7f020089 and
         * modelbtn_pressed 0x7f02008a. The same holds for the album, camera, fb and feedback buttons.
         */
        public static final int modelbtn=0x7f020089;
        public static final int modelbtn_pressed=0x7f02008a;
        public static final int albumbtn=0x7f020001;
        public static final int albumbtn_pressed=0x7f020002;
        public static final int camerabtn=0x7f02000c;
        public static final int camerabtn_pressed=0x7f02000d;
        public static final int fbbtn=0x7f020035;
        public static final int fbbtn_pressed=0x7f020036;
        public static final int feedbackbtn=0x7f020037;
        public static final int feedbackbtn_pressed=0x7f020038;
        /**
         * The custom_*_btn entries are separate drawables from the plain and pressed ones above, at
         * 0x7f02002f to 0x7f020033.
         */
        public static final int custom_model_btn=0x7f020033;
        public static final int custom_album_btn=0x7f02002f;
        public static final int custom_camera_btn=0x7f020030;
        public static final int custom_fb_btn=0x7f020031;
        public static final int custom_feedback_btn=0x7f020032;
        public static final int adjustgoodie=0x7f020000;
        public static final int defaultloading=0x7f020034;
        public static final int close_btn=0x7f02000e;
        public static final int mktoggle=0x7f020088;
        public static final int mk_button=0x7f020087;
        /**
         * btn_default_normal, its disabled variant and btn_default_pressed take 0x7f020006 to
         * 0x7f020008 in that order, so the disabled entry sits between the other two.
         */
        public static final int btn_default_normal=0x7f020006;
        public static final int btn_default_pressed=0x7f020008;
        public static final int white_to_black_gradient=0x7f02008c;
        public static final int mirrorbg=0x7f020086;
        public static final int btn_default_normal_disable=0x7f020007;
        /**
         * btn_toggle_off has the lower ID (0x7f020009) and btn_toggle_on the higher one (0x7f02000a).
         */
        public static final int btn_toggle_on=0x7f02000a;
        public static final int btn_toggle_off=0x7f020009;
        public static final int btn_close_normal=0x7f020003;
        public static final int btn_close_pressed=0x7f020004;
        public static final int btn_close_selected=0x7f020005;
        /**
         * The com_facebook_ drawables fill the consecutive range 0x7f020010 to 0x7f02002e.
         */
        public static final int com_facebook_button_check=0x7f020010;
        public static final int com_facebook_button_check_off=0x7f020011;
        public static final int com_facebook_button_check_on=0x7f020012;
        public static final int com_facebook_button_grey_focused=0x7f020013;
        public static final int com_facebook_button_grey_normal=0x7f020014;
        public static final int com_facebook_button_grey_pressed=0x7f020015;
        public static final int com_facebook_close=0x7f020016;
        public static final int com_facebook_icon=0x7f020017;
        public static final int com_facebook_list_divider=0x7f020018;
        public static final int com_facebook_list_section_header_background=0x7f020019;
        public static final int com_facebook_loginbutton_blue=0x7f02001a;
        public static final int com_facebook_loginbutton_blue_focused=0x7f02001b;
        public static final int com_facebook_loginbutton_blue_normal=0x7f02001c;
        public static final int com_facebook_loginbutton_blue_pressed=0x7f02001d;
        public static final int com_facebook_loginbutton_silver=0x7f02001e;
        public static final int com_facebook_logo=0x7f02001f;
        public static final int com_facebook_picker_item_background=0x7f020020;
        public static final int com_facebook_picker_list_focused=0x7f020021;
        public static final int com_facebook_picker_list_longpressed=0x7f020022;
        public static final int com_facebook_picker_list_pressed=0x7f020023;
        public static final int com_facebook_picker_list_selector=0x7f020024;
        public static final int com_facebook_picker_list_selector_background_transition=0x7f020025;
        public static final int com_facebook_picker_list_selector_disabled=0x7f020026;
        public static final int com_facebook_picker_top_button=0x7f020027;
        public static final int com_facebook_place_default_icon=0x7f020028;
        public static final int com_facebook_profile_default_icon=0x7f020029;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f02002a;
        public static final int com_facebook_profile_picture_blank_square=0x7f02002b;
        public static final int com_facebook_top_background=0x7f02002c;
        public static final int com_facebook_top_button=0x7f02002d;
        public static final int com_facebook_usersettingsfragment_background_gradient=0x7f02002e;
        /**
         * The action bar icons fill 0x7f02003a to 0x7f020057 in alphabetical order. Most have a
         * same-named gd_ string in R.string, such as gd_action_bar_add and gd_add, but the numbers are
         * unrelated.
         */
        public static final int gd_action_bar_add=0x7f02003a;
        public static final int gd_action_bar_all_friends=0x7f02003b;
        public static final int gd_action_bar_compass=0x7f02003c;
        public static final int gd_action_bar_compose=0x7f02003d;
        public static final int gd_action_bar_edit=0x7f02003e;
        public static final int gd_action_bar_export=0x7f02003f;
        public static final int gd_action_bar_eye=0x7f020040;
        public static final int gd_action_bar_gallery=0x7f020041;
        public static final int gd_action_bar_group=0x7f020042;
        public static final int gd_action_bar_help=0x7f020043;
        public static final int gd_action_bar_home=0x7f020044;
        public static final int gd_action_bar_info=0x7f020045;
        public static final int gd_action_bar_item=0x7f020046;
        public static final int gd_action_bar_item_focused=0x7f020047;
        public static final int gd_action_bar_item_pressed=0x7f020048;
        public static final int gd_action_bar_list=0x7f020049;
        public static final int gd_action_bar_locate=0x7f02004a;
        public static final int gd_action_bar_locate_myself=0x7f02004b;
        public static final int gd_action_bar_mail=0x7f02004c;
        public static final int gd_action_bar_refresh=0x7f02004d;
        public static final int gd_action_bar_search=0x7f02004e;
        public static final int gd_action_bar_settings=0x7f02004f;
        public static final int gd_action_bar_share=0x7f020050;
        public static final int gd_action_bar_slideshow=0x7f020051;
        public static final int gd_action_bar_sort_alpha=0x7f020052;
        public static final int gd_action_bar_sort_by_size=0x7f020053;
        public static final int gd_action_bar_star=0x7f020054;
        public static final int gd_action_bar_take_photo=0x7f020055;
        public static final int gd_action_bar_talk=0x7f020056;
        public static final int gd_action_bar_trashcan=0x7f020057;
        /**
         * Page indicator dots take 0x7f020058 to 0x7f020062. The normal and selected families each
         * have focused, normal and pressed states with consecutive IDs.
         */
        public static final int gd_page_indicator_dot=0x7f020058;
        public static final int gd_page_indicator_dot_focused=0x7f020059;
        public static final int gd_page_indicator_dot_normal=0x7f02005a;
        public static final int gd_page_indicator_dot_normal_focused=0x7f02005b;
        public static final int gd_page_indicator_dot_normal_normal=0x7f02005c;
        public static final int gd_page_indicator_dot_normal_pressed=0x7f02005d;
        public static final int gd_page_indicator_dot_pressed=0x7f02005e;
        public static final int gd_page_indicator_dot_selected=0x7f02005f;
        public static final int gd_page_indicator_dot_selected_focused=0x7f020060;
        public static final int gd_page_indicator_dot_selected_normal=0x7f020061;
        public static final int gd_page_indicator_dot_selected_pressed=0x7f020062;
        /** Drawable for the top arrow in a quick action dialog.
    	 */
        public static final int gd_quick_action_arrow_up=0x7f020063;
        /** Drawable for the bottom arrow in a quick action dialog.
    	 */
        public static final int gd_quick_action_bar_arrow_down=0x7f020064;
        /** Background drawable for a quick action bar.
    	 */
        public static final int gd_quick_action_bar_background=0x7f020065;
        /** Bottom frame of a quick action layout.
    	 */
        public static final int gd_quick_action_bar_bottom_frame=0x7f020066;
        /** Left part of the grip.
    	 */
        public static final int gd_quick_action_bar_grip_left=0x7f020067;
        /** Right part of the grip.
    	 */
        public static final int gd_quick_action_bar_grip_right=0x7f020068;
        /** Quick action item view background.
    	 */
        public static final int gd_quick_action_bar_item=0x7f020069;
        /** Quick action item view normal background state.
    	 */
        public static final int gd_quick_action_bar_item_normal=0x7f02006a;
        /** Quick action item view pressed background state.
    	 */
        public static final int gd_quick_action_bar_item_pressed=0x7f02006b;
        /** Quick action item view selected background state.
    	 */
        public static final int gd_quick_action_bar_item_selected=0x7f02006c;
        /**
         * The grid arrow and the grid drawables through gd_quick_action_grid_selector_pressed take
         * 0x7f02006d to 0x7f020072, directly after the bar item states.
         */
        public static final int gd_quick_action_grid_arrow_down=0x7f02006d;
        /** Background drawable for a quick action grid.
    	 */
        public static final int gd_quick_action_grid_bg=0x7f02006e;
        /** Bottom frame of a quick action layout.
    	 */
        public static final int gd_quick_action_grid_bottom_frame=0x7f02006f;
        public static final int gd_quick_action_grid_selector=0x7f020070;
        public static final int gd_quick_action_grid_selector_focused=0x7f020071;
        public static final int gd_quick_action_grid_selector_pressed=0x7f020072;
        /** Top frame of a quick action layout.
    	 */
        public static final int gd_quick_action_top_frame=0x7f020073;
        /** Drawable for the checkmark in a segmented bar.
    	 */
        public static final int gd_segment_checkmark=0x7f020074;
        /**
         * The off and on checkmarks follow gd_segment_checkmark, at 0x7f020075 and 0x7f020076.
         */
        public static final int gd_segment_checkmark_off=0x7f020075;
        public static final int gd_segment_checkmark_on=0x7f020076;
        /** Divider to use in segmented bars.
    	 */
        public static final int gd_segment_divider=0x7f020077;
        /** Background drawable of a segment.
    	 */
        public static final int gd_segment_label=0x7f020078;
        /**
         * The segment label states, shadows and tab indicators run consecutively up to 0x7f020082, the
         * last gd_ drawable.
         */
        public static final int gd_segment_label_focused=0x7f020079;
        public static final int gd_segment_label_normal=0x7f02007a;
        public static final int gd_segment_label_pressed=0x7f02007b;
        public static final int gd_shadow_bottom=0x7f02007c;
        public static final int gd_shadow_top=0x7f02007d;
        public static final int gd_tab_indicator=0x7f02007e;
        public static final int gd_tab_indicator_normal=0x7f02007f;
        public static final int gd_tab_indicator_pressed=0x7f020080;
        public static final int gd_tab_indicator_selected=0x7f020081;
        public static final int gd_tab_indicator_unselected=0x7f020082;
    }

    /** Local Resource IDs
     */
    public static final class id {
        /**
         * View IDs share the 0x7f06 prefix and range from normal at 0x7f060000 to menu_settings at
         * 0x7f06007a. They are listed out of numeric order; only the values matter.
         */
        public static final int adView=0x7f060054;
        public static final int frontFace=0x7f060050;
        public static final int sideFace=0x7f060051;
        public static final int beforeAfter=0x7f060038;
        public static final int barMenu=0x7f060037;
        public static final int optionsScroll=0x7f060055;
        /**
         * The ss_btn_ IDs fill 0x7f06001c to 0x7f06002a, but their value order differs from this
         * listing. mascara (0x7f060020) precedes liner (0x7f060021), and lipstick, foundation and
         * blush run from 0x7f060022 to 0x7f060024.
         */
        public static final int ss_btn_magicbrush=0x7f06001c;
        public static final int ss_btn_mirror=0x7f06001d;
        public static final int ss_btn_hairbrush=0x7f06001e;
        public static final int ss_btn_shadow=0x7f06001f;
        public static final int ss_btn_liner=0x7f060021;
        public static final int ss_btn_mascara=0x7f060020;
        public static final int ss_btn_blush=0x7f060024;
        public static final int ss_btn_foundation=0x7f060023;
        public static final int ss_btn_lipstick=0x7f060022;
        public static final int ss_btn_accessory=0x7f060025;
        public static final int ss_btn_sunglasses=0x7f060026;
        public static final int ss_btn_gem=0x7f060027;
        public static final int ss_btn_stickynote=0x7f060028;
        public static final int ss_btn_crayons=0x7f060029;
        public static final int ss_btn_polaroid=0x7f06002a;
        public static final int privateText=0x7f060034;
        public static final int publicGridView=0x7f060033;
        public static final int privateGridView=0x7f060035;
        public static final int sendBtn=0x7f06002e;
        public static final int cancelbtn=0x7f06002f;
        public static final int deletebtn=0x7f060030;
        public static final int topView=0x7f06002b;
        /**
         * BANNER, IAB_MRECT, IAB_BANNER and IAB_LEADERBOARD sit at 0x7f060018 to 0x7f06001b, next to
         * small and large at 0x7f060016 and 0x7f060017.
         */
        public static final int IAB_MRECT=0x7f060019;
        public static final int BANNER=0x7f060018;
        public static final int IAB_BANNER=0x7f06001a;
        public static final int IAB_LEADERBOARD=0x7f06001b;
        public static final int ideaImage=0x7f06002c;
        public static final int deletedonebtn=0x7f060031;
        public static final int editText=0x7f06002d;
        /**
         * cameraBut, albumBut, fbBut and modelBut decrease in value down this listing, from 0x7f060077
         * to 0x7f060073, with linearLayout1 between them.
         */
        public static final int cameraBut=0x7f060077;
        public static final int albumBut=0x7f060076;
        public static final int fbBut=0x7f060075;
        public static final int linearLayout1=0x7f060074;
        public static final int modelBut=0x7f060073;
        public static final int flash_but=0x7f060072;
        public static final int close_cam=0x7f060071;
        public static final int capture=0x7f06006f;
        public static final int menu_settings=0x7f06007a;
        /**
         * adView1 (0x7f060078) is a separate ID from adView (0x7f060054). A lookup with one will not
         * find a view declared with the other.
         */
        public static final int adView1=0x7f060078;
        /**
         * switch_cam here is a view ID, distinct from the drawable of the same name.
         */
        public static final int switch_cam=0x7f060070;
        public static final int bfContainer=0x7f060036;
        /**
         * bottom, top, left, right and the center variants are view IDs from 0x7f060007 to 0x7f06000d.
         * They are not the same-named entries in R.string.
         */
        public static final int bottom=0x7f060008;
        public static final int center=0x7f06000d;
        public static final int center_horizontal=0x7f06000c;
        public static final int center_vertical=0x7f06000b;
        public static final int com_facebook_login_activity_progress_bar=0x7f06003b;
        public static final int com_facebook_picker_activity_circle=0x7f06003a;
        public static final int com_facebook_picker_checkbox=0x7f06003d;
        public static final int com_facebook_picker_checkbox_stub=0x7f060041;
        public static final int com_facebook_picker_divider=0x7f060045;
        public static final int com_facebook_picker_done_button=0x7f060044;
        public static final int com_facebook_picker_image=0x7f06003e;
        public static final int com_facebook_picker_list_section_header=0x7f060042;
        public static final int com_facebook_picker_list_view=0x7f060039;
        public static final int com_facebook_picker_profile_pic_stub=0x7f06003f;
        public static final int com_facebook_picker_row_activity_circle=0x7f06003c;
        public static final int com_facebook_picker_title=0x7f060040;
        public static final int com_facebook_picker_title_bar=0x7f060047;
        public static final int com_facebook_picker_title_bar_stub=0x7f060046;
        public static final int com_facebook_picker_top_bar=0x7f060043;
        public static final int com_facebook_placepickerfragment_search_box_stub=0x7f060048;
        public static final int com_facebook_usersettingsfragment_login_button=0x7f06004d;
        public static final int com_facebook_usersettingsfragment_logo_image=0x7f06004b;
        public static final int com_facebook_usersettingsfragment_profile_name=0x7f06004c;
        public static final int dashboard=0x7f060001;
        public static final int empty=0x7f060002;
        public static final int faceContainer=0x7f06004e;
        public static final int friend_picker_fragment=0x7f06006d;
        public static final int frontDotView=0x7f060052;
        public static final int gd_action_bar=0x7f060012;
        public static final int gd_action_bar_content_view=0x7f060014;
        public static final int gd_action_bar_home_item=0x7f060058;
        public static final int gd_action_bar_host=0x7f060013;
        public static final int gd_action_bar_item=0x7f06005a;
        public static final int gd_action_bar_item_progress_bar=0x7f06005b;
        public static final int gd_action_bar_title=0x7f060059;
        public static final int gd_description=0x7f06005c;
        public static final int gd_drawable=0x7f06005d;
        public static final int gd_progress_bar=0x7f06005f;
        public static final int gd_segmented_bar=0x7f060010;
        public static final int gd_segmented_content_view=0x7f060011;
        public static final int gd_separator_text=0x7f060068;
        public static final int gd_subtext=0x7f060069;
        public static final int gd_subtitle=0x7f06006a;
        public static final int gd_text=0x7f06005e;
        public static final int gd_thumbnail=0x7f06006b;
        public static final int gdi_arrow_down=0x7f060066;
        public static final int gdi_arrow_up=0x7f060061;
        public static final int gdi_footer=0x7f060065;
        public static final int gdi_grid=0x7f060067;
        public static final int gdi_header=0x7f060060;
        public static final int gdi_quick_action_items=0x7f060064;
        public static final int gdi_rack=0x7f060063;
        public static final int gdi_scroll=0x7f060062;
        public static final int gridView1=0x7f06006e;
        /**
         * ldpi, mdpi, hdpi and xhdpi are view IDs 0x7f060003 to 0x7f060006, in the order ldpi, mdpi,
         * hdpi, xhdpi.
         */
        public static final int hdpi=0x7f060005;
        public static final int large=0x7f060017;
        public static final int ldpi=0x7f060003;
        public static final int left=0x7f060009;
        public static final int mdpi=0x7f060004;
        public static final int meLayout=0x7f06006c;
        public static final int multiple=0x7f06000f;
        public static final int normal=0x7f060000;
        public static final int optionsBarMenu=0x7f060057;
        public static final int optionsContainer=0x7f060056;
        public static final int optionsFrame=0x7f06004f;
        public static final int picker_subtitle=0x7f06004a;
        public static final int publicText=0x7f060032;
        public static final int right=0x7f06000a;
        public static final int search_box=0x7f060049;
        public static final int sideDotView=0x7f060053;
        public static final int single=0x7f06000e;
        public static final int small=0x7f060016;
        public static final int top=0x7f060007;
        public static final int widgetManager_widget=0x7f060015;
        public static final int xhdpi=0x7f060006;
    }

    /** Local Resource IDs
     */
    public static final class layout {
        /**
         * Layout IDs share the 0x7f03 prefix, from activity_idea at 0x7f030000 to photoselect at
         * 0x7f030033. Declaration order differs from value order.
         */
        public static final int activity_idea=0x7f030000;
        public static final int activity_share=0x7f030003;
        public static final int activity_model_picker=0x7f030002;
        /**
         * facelift_activity takes 0x7f030011. That places it between the com_facebook_ layouts
         * (0x7f030004 to 0x7f030010) and the gd_ layouts, which start at 0x7f030012.
         */
        public static final int facelift_activity=0x7f030011;
        public static final int com_facebook_friendpickerfragment=0x7f030004;
        public static final int com_facebook_login_activity_layout=0x7f030005;
        public static final int com_facebook_picker_activity_circle_row=0x7f030006;
        public static final int com_facebook_picker_checkbox=0x7f030007;
        public static final int com_facebook_picker_image=0x7f030008;
        public static final int com_facebook_picker_list_row=0x7f030009;
        public static final int com_facebook_picker_list_section_header=0x7f03000a;
        public static final int com_facebook_picker_search_box=0x7f03000b;
        public static final int com_facebook_picker_title_bar=0x7f03000c;
        public static final int com_facebook_picker_title_bar_stub=0x7f03000d;
        public static final int com_facebook_placepickerfragment=0x7f03000e;
        public static final int com_facebook_placepickerfragment_list_row=0x7f03000f;
        public static final int com_facebook_usersettingsfragment=0x7f030010;
        /** Layout shown when a Dashboard action bar is applied.
    	 */
        public static final int gd_action_bar_dashboard=0x7f030012;
        /** Layout shown when the Empty action bar is applied.
    	 */
        public static final int gd_action_bar_empty=0x7f030013;
        /** An action bar item
    	 */
        public static final int gd_action_bar_item_base=0x7f030014;
        /** Layout shown while loading.
    	 */
        public static final int gd_action_bar_item_loader=0x7f030015;
        /** Layout shown in normal top bar where normal means with an
    	    Up indicator and actions can be added.
    	 */
        public static final int gd_action_bar_normal=0x7f030016;
        /** Basic wrapper content shown in a top bar and a content layout.
    	 */
        public static final int gd_content_dashboard=0x7f030017;
        /** Layout shown in empty top bar.
    	 */
        public static final int gd_content_empty=0x7f030018;
        /** Basic wrapper content shown in a top bar and a content layout.
    	 */
        public static final int gd_content_normal=0x7f030019;
        /** Layout used for a simple description item view.
    	 * This item view can be displayed in a list.
    	 */
        public static final int gd_description_item_view=0x7f03001a;
        /** Generic drawable item view.
    	 */
        public static final int gd_drawable_item_view=0x7f03001b;
        /**
         * The expandable list and list content layouts come in dashboard, empty and normal variants,
         * matching the three action bar layouts gd_action_bar_dashboard, _empty and _normal.
         */
        public static final int gd_expandable_list_content_dashboard=0x7f03001c;
        public static final int gd_expandable_list_content_empty=0x7f03001d;
        public static final int gd_expandable_list_content_normal=0x7f03001e;
        public static final int gd_list_content_dashboard=0x7f03001f;
        public static final int gd_list_content_empty=0x7f030020;
        /** <p>Layout to wrap list content in normal mode.</p>
    	  */
        public static final int gd_list_content_normal=0x7f030021;
        /** Layout used for a text item view that accepts multiple lines.
    	 */
        public static final int gd_long_text_item_view=0x7f030022;
        /** Item view composed of a progress bar and a text, to be displayed in a list.
    	 */
        public static final int gd_progress_item_view=0x7f030023;
        /** <p>Layout for a quick action bar.</p>
    	  */
        public static final int gd_quick_action_bar=0x7f030024;
        /** <p>Basic layout for a quick action bar item.</p>
    	  */
        public static final int gd_quick_action_bar_item=0x7f030025;
        public static final int gd_quick_action_grid=0x7f030026;
        public static final int gd_quick_action_grid_item=0x7f030027;
        /** <p>Layout for a segmented bar.</p>
    	  */
        public static final int gd_segment=0x7f030028;
        public static final int gd_separator_item_view=0x7f030029;
        /** Item view composed of a text and a subtext, to be displayed in a list.
    	 */
        public static final int gd_subtext_item_view=0x7f03002a;
        /** <p>Layout for a simple subtitle item view.</p>
    	  */
        public static final int gd_subtitle_item_view=0x7f03002b;
        /** <p>Basic layout for a tab content.</p>
    	  */
        public static final int gd_tab_content=0x7f03002c;
        /** <p>Layout for a tab indicator.</p>
    	  */
        public static final int gd_tab_indicator=0x7f03002d;
        /** Simple text item view to be displayed in a list.
    	 */
        public static final int gd_text_item_view=0x7f03002e;
        public static final int gd_thumbnail_item_view=0x7f03002f;
        /**
         * mf_fb_activity_friend_picker is also the name of a menu in R.menu, with value 0x7f0a0001.
         * The layout and the menu are separate resources.
         */
        public static final int mf_fb_activity_friend_picker=0x7f030030;
        public static final int mf_fb_activity_photo_picker=0x7f030031;
        /**
         * photoselect (0x7f030033) comes after mf_widget_camera (0x7f030032) in value, even though it
         * is declared first.
         */
        public static final int photoselect=0x7f030033;
        public static final int mf_widget_camera=0x7f030032;
    }

    /** Local Resource IDs
     */
    public static final class menu {
        /**
         * This menu shares its name with a layout in R.layout. Only the 0x7f0a type prefix tells the
         * two apart.
         */
        public static final int mf_fb_activity_friend_picker=0x7f0a0001;
    }

    /** Local Resource IDs
     */
    public static final class string {
        /**
         * String IDs share the 0x7f05 prefix, from loading at 0x7f050000 to title_activity_share at
         * 0x7f0500ae. The listing follows neither name nor value order.
         */
        public static final int app_name=0x7f05005a;
        public static final int title_activity_share=0x7f0500ae;
        public static final int com_facebook_choose_friends=0x7f05008b;
        public static final int com_facebook_loading=0x7f05008d;
        public static final int com_facebook_internet_permission_error_title=0x7f05008e;
        /**
         * Each Facebook message is a separate entry. For example, the internet permission error has a
         * title at 0x7f05008e and a message at 0x7f05008f.
         */
        public static final int com_facebook_internet_permission_error_message=0x7f05008f;
        public static final int com_facebook_requesterror_web_login=0x7f050090;
        public static final int com_facebook_requesterror_relogin=0x7f050091;
        public static final int com_facebook_requesterror_password_changed=0x7f050092;
        public static final int com_facebook_requesterror_reconnect=0x7f050093;
        public static final int com_facebook_requesterror_permissions=0x7f050094;
        public static final int com_facebook_placepicker_subtitle_format=0x7f050087;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f050088;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f050089;
        public static final int com_facebook_picker_done_button_text=0x7f05008a;
        public static final int com_facebook_nearby=0x7f05008c;
        /**
         * The log out button label (0x7f05007d) sorts before the log in label (0x7f05007e).
         */
        public static final int com_facebook_loginview_log_out_button=0x7f05007d;
        public static final int com_facebook_loginview_log_in_button=0x7f05007e;
        public static final int com_facebook_loginview_logged_in_as=0x7f05007f;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f050080;
        public static final int com_facebook_loginview_log_out_action=0x7f050081;
        public static final int com_facebook_loginview_cancel_action=0x7f050082;
        public static final int com_facebook_logo_content_description=0x7f050083;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f05007c;
        public static final int send_feedback=0x7f05000d;
        public static final int select_picture=0x7f050002;
        public static final int no_internet=0x7f050001;
        public static final int loading=0x7f050000;
        public static final int feedback_for=0x7f050003;
        public static final int feedback_or_suggestions=0x7f050004;
        public static final int has_crashed=0x7f050006;
        public static final int thank_feedback=0x7f050007;
        public static final int on_android=0x7f050008;
        public static final int send_mail=0x7f050009;
        public static final int use_model_photo=0x7f05000a;
        public static final int album=0x7f05000b;
        public static final int camera=0x7f05000c;
        public static final int default_models=0x7f05000e;
        public static final int private_models=0x7f05000f;
        public static final int select=0x7f050010;
        public static final int shadow=0x7f050017;
        public static final int foundation=0x7f050027;
        public static final int mascara=0x7f050019;
        public static final int blush=0x7f050028;
        public static final int crease=0x7f05001b;
        public static final int highlight=0x7f05001c;
        public static final int outer=0x7f05001f;
        /**
         * bottom and top here are string entries. They are distinct from the view IDs bottom
         * (0x7f060008) and top (0x7f060007) in R.id.
         */
        public static final int bottom=0x7f050020;
        public static final int top=0x7f05001e;
        public static final int definition=0x7f05001d;
        public static final int all=0x7f050021;
        public static final int natural=0x7f050022;
        public static final int glamour=0x7f050023;
        public static final int fantasy=0x7f050024;
        public static final int lip_liner=0x7f050026;
        public static final int lipstick=0x7f050025;
        /**
         * lower_blush has the higher value (0x7f05002a) and upper_blush the lower one (0x7f050029).
         */
        public static final int lower_blush=0x7f05002a;
        public static final int upper_blush=0x7f050029;
        public static final int align_face=0x7f05002c;
        public static final int apple=0x7f05002b;
        public static final int rotate_90=0x7f05002d;
        public static final int warning=0x7f05002e;
        public static final int no_makeup=0x7f05002f;
        public static final int ok=0x7f050030;
        public static final int products_used=0x7f050031;
        public static final int no_products_selected=0x7f050032;
        public static final int select_new_photo_question=0x7f050033;
        public static final int yes=0x7f050034;
        /**
         * no (0x7f050036) comes after cancel (0x7f050035) in value, though it is declared before it.
         */
        public static final int no=0x7f050036;
        public static final int cancel=0x7f050035;
        public static final int save_priv_model_question=0x7f050037;
        public static final int save=0x7f050038;
        public static final int picture_error=0x7f050039;
        public static final int mouth_closed=0x7f05003d;
        public static final int please_align_face=0x7f05003c;
        public static final int finish_aligning_face=0x7f05003a;
        public static final int finish_aligning=0x7f05003e;
        /**
         * adjust_points_tip_1 and adjust_points_tip_2 are consecutive, 0x7f050041 and 0x7f050042.
         */
        public static final int adjust_points_tip_1=0x7f050041;
        public static final int adjust_points_tip_2=0x7f050042;
        public static final int finish_aligning_points=0x7f05003f;
        public static final int please_adjust_points=0x7f050040;
        public static final int adjust_oval=0x7f05003b;
        public static final int image_resized_msg=0x7f050043;
        public static final int applying_makeup=0x7f050045;
        public static final int newText=0x7f050046;
        public static final int makeup_error=0x7f050044;
        public static final int intensity=0x7f05004a;
        public static final int gloss=0x7f05004b;
        public static final int glitter=0x7f05004c;
        public static final int new_photo=0x7f05004d;
        public static final int products=0x7f050050;
        public static final int save_private_model=0x7f05004f;
        public static final int take_picture_fail=0x7f050052;
        public static final int no_albums=0x7f050055;
        public static final int internet_error=0x7f050056;
        public static final int image_posted_to_facebook=0x7f050057;
        public static final int pick_a_language=0x7f050059;
        public static final int change_language=0x7f050058;
        /**
         * The five rate dialog strings take consecutive values, from 0x7f05005b (title) to 0x7f05005f
         * (never).
         */
        public static final int dialog_rate_title=0x7f05005b;
        public static final int dialog_rate_message=0x7f05005c;
        public static final int dialog_rate_now=0x7f05005d;
        public static final int dialog_rate_later=0x7f05005e;
        public static final int dialog_rate_never=0x7f05005f;
        public static final int adjust_points=0x7f05004e;
        public static final int after=0x7f050049;
        public static final int app_id=0x7f0500ad;
        public static final int before=0x7f050048;
        public static final int clear=0x7f050013;
        public static final int clear_touch_modes=0x7f05009a;
        public static final int com_facebook_usersettingsfragment_log_in_button=0x7f050084;
        public static final int com_facebook_usersettingsfragment_logged_in=0x7f050085;
        public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f050086;
        public static final int compare=0x7f050011;
        public static final int contact_you=0x7f050005;
        public static final int dialogok_noemail_message=0x7f0500a8;
        public static final int dialogok_noemail_title=0x7f0500a7;
        /**
         * The dialogok strings come in title and message pairs, with the title one below the message.
         * This holds for no-email (0x7f0500a7 and 0x7f0500a8) and for no-internet (0x7f0500a9 and
         * 0x7f0500aa).
         */
        public static final int dialogok_nointernet_message=0x7f0500aa;
        public static final int dialogok_nointernet_title=0x7f0500a9;
        public static final int email=0x7f050047;
        public static final int email_msg=0x7f050097;
        public static final int eyes=0x7f050014;
        public static final int face=0x7f050016;
        public static final int faceFeatureDetection=0x7f0500a0;
        public static final int facebook_pic_fail=0x7f0500a2;
        public static final int facebook_upload_fail=0x7f0500a3;
        public static final int fbh_FriendPickerActivity=0x7f0500ab;
        public static final int finalize=0x7f050051;
        public static final int finish_adjusting=0x7f050012;
        /**
         * The gd_ strings fill 0x7f050060 to 0x7f05007b. Each action bar icon in R.drawable has a
         * same-named label here, such as gd_star, but the numbers do not correspond.
         */
        public static final int gd_add=0x7f05006b;
        public static final int gd_all_friends=0x7f050077;
        public static final int gd_compass=0x7f050070;
        public static final int gd_compose=0x7f050063;
        public static final int gd_edit=0x7f05006a;
        public static final int gd_export=0x7f050064;
        public static final int gd_eye=0x7f050076;
        public static final int gd_gallery=0x7f050079;
        public static final int gd_go_home=0x7f050060;
        public static final int gd_group=0x7f050078;
        public static final int gd_help=0x7f050071;
        public static final int gd_info=0x7f050072;
        public static final int gd_list=0x7f050074;
        public static final int gd_locate=0x7f050069;
        public static final int gd_locate_myself=0x7f05006f;
        public static final int gd_mail=0x7f05007b;
        public static final int gd_pick_photo=0x7f050068;
        public static final int gd_refresh=0x7f050066;
        public static final int gd_search=0x7f050061;
        public static final int gd_settings=0x7f050073;
        public static final int gd_share=0x7f050065;
        public static final int gd_slideshow=0x7f05007a;
        public static final int gd_sort_alpha=0x7f05006e;
        public static final int gd_sort_by_size=0x7f05006d;
        public static final int gd_star=0x7f05006c;
        public static final int gd_take_photo=0x7f050067;
        public static final int gd_talk=0x7f050062;
        public static final int gd_trashcan=0x7f050075;
        public static final int hello=0x7f0500ac;
        public static final int lid=0x7f05001a;
        public static final int liner=0x7f050018;
        public static final int lips=0x7f050015;
        public static final int logout=0x7f0500a5;
        public static final int me=0x7f0500a6;
        public static final int my_new_look=0x7f050098;
        public static final int network_error=0x7f05009f;
        public static final int no_profile_pics=0x7f050053;
        public static final int pick_a_friend=0x7f050054;
        public static final int post_facebook=0x7f05009c;
        public static final int post_facebook_msg=0x7f050096;
        public static final int running_makeup=0x7f050095;
        public static final int save_as_model=0x7f0500a1;
        public static final int save_image=0x7f05009b;
        public static final int server_feature_detect_fail=0x7f05009e;
        public static final int server_feature_detecting=0x7f05009d;
        public static final int share=0x7f0500a4;
        public static final int touch_mode=0x7f050099;
    }

    /** Local Resource IDs
     */
    public static final class style {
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

    /** Attribute metatdata - Describes
     * attributes that can be used an attrs.xml file.
     */
    public static final class styleable {
        /**
         * Each array lists attribute IDs from R.attr in ascending order. The index constants after it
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
}
