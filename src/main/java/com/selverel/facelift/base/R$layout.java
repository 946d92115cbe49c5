package com.selverel.facelift.base;

/** Local Resource IDs
 */
public final class R$layout {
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
     * mf_fb_activity_friend_picker is also the name of a menu in R$menu, with value 0x7f0a0001.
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
