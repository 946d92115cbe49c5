package com.selverel.facelift.base;

/** Local Resource IDs
 */
public final class R$string {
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
     * (0x7f060008) and top (0x7f060007) in R$id.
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
     * The gd_ strings fill 0x7f050060 to 0x7f05007b. Each action bar icon in R$drawable has a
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
