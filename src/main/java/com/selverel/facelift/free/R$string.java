package com.selverel.facelift.free;

/**
 * String IDs, type byte 0x05: 2131034112 is 0x7f050000. The 177 entries run without gaps, but not
 * in name order. An ID names the string, not its text. The text for the current locale is looked
 * up when the ID is resolved, so one ID can yield different text per configuration.
 */
public final class R$string {
	/**
	 * Same name as R$id.action_settings but a different value and type.
	 */
	public static final int action_settings = 2131034287;
	public static final int adjust_oval = 2131034171;
	public static final int adjust_points = 2131034190;
	public static final int adjust_points_tip_1 = 2131034177;
	public static final int adjust_points_tip_2 = 2131034178;
	public static final int after = 2131034185;
	public static final int album = 2131034123;
	public static final int align_face = 2131034156;
	public static final int all = 2131034145;
	/**
	 * Only the ID of a string resource is held here; its text is in the resource table.
	 */
	public static final int app_id = 2131034285;
	public static final int app_name = 2131034202;
	public static final int apple = 2131034155;
	public static final int applying_makeup = 2131034181;
	public static final int before = 2131034184;
	public static final int blush = 2131034152;
	public static final int bottom = 2131034144;
	public static final int camera = 2131034124;
	public static final int cancel = 2131034165;
	public static final int change_language = 2131034200;
	public static final int clear = 2131034131;
	public static final int clear_touch_modes = 2131034266;
	public static final int com_facebook_choose_friends = 2131034251;
	public static final int com_facebook_dialogloginactivity_ok_button = 2131034236;
	public static final int com_facebook_internet_permission_error_message = 2131034255;
	public static final int com_facebook_internet_permission_error_title = 2131034254;
	public static final int com_facebook_loading = 2131034253;
	public static final int com_facebook_loginview_cancel_action = 2131034242;
	public static final int com_facebook_loginview_log_in_button = 2131034238;
	public static final int com_facebook_loginview_log_out_action = 2131034241;
	public static final int com_facebook_loginview_log_out_button = 2131034237;
	public static final int com_facebook_loginview_logged_in_as = 2131034239;
	public static final int com_facebook_loginview_logged_in_using_facebook = 2131034240;
	public static final int com_facebook_logo_content_description = 2131034243;
	public static final int com_facebook_nearby = 2131034252;
	public static final int com_facebook_picker_done_button_text = 2131034250;
	public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131034248;
	public static final int com_facebook_placepicker_subtitle_format = 2131034247;
	public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131034249;
	public static final int com_facebook_requesterror_password_changed = 2131034258;
	public static final int com_facebook_requesterror_permissions = 2131034260;
	public static final int com_facebook_requesterror_reconnect = 2131034259;
	public static final int com_facebook_requesterror_relogin = 2131034257;
	public static final int com_facebook_requesterror_web_login = 2131034256;
	public static final int com_facebook_usersettingsfragment_log_in_button = 2131034244;
	public static final int com_facebook_usersettingsfragment_logged_in = 2131034245;
	public static final int com_facebook_usersettingsfragment_not_logged_in = 2131034246;
	public static final int compare = 2131034129;
	public static final int contact_you = 2131034117;
	public static final int crease = 2131034139;
	public static final int default_models = 2131034126;
	public static final int definition = 2131034141;
	public static final int dialog_rate_later = 2131034206;
	public static final int dialog_rate_message = 2131034204;
	public static final int dialog_rate_never = 2131034207;
	public static final int dialog_rate_now = 2131034205;
	public static final int dialog_rate_title = 2131034203;
	public static final int dialogok_noemail_message = 2131034280;
	public static final int dialogok_noemail_title = 2131034279;
	public static final int dialogok_nointernet_message = 2131034282;
	public static final int dialogok_nointernet_title = 2131034281;
	public static final int email = 2131034183;
	public static final int email_msg = 2131034263;
	public static final int eyes = 2131034132;
	public static final int face = 2131034134;
	public static final int faceFeatureDetection = 2131034272;
	public static final int facebook_pic_fail = 2131034274;
	public static final int facebook_upload_fail = 2131034275;
	public static final int fantasy = 2131034148;
	public static final int fbh_FriendPickerActivity = 2131034283;
	public static final int feedback_for = 2131034115;
	public static final int feedback_or_suggestions = 2131034116;
	public static final int finalize = 2131034193;
	public static final int finish_adjusting = 2131034130;
	public static final int finish_aligning = 2131034174;
	public static final int finish_aligning_face = 2131034170;
	public static final int finish_aligning_points = 2131034175;
	public static final int foundation = 2131034151;
	public static final int gd_add = 2131034219;
	public static final int gd_all_friends = 2131034231;
	public static final int gd_compass = 2131034224;
	public static final int gd_compose = 2131034211;
	public static final int gd_edit = 2131034218;
	public static final int gd_export = 2131034212;
	public static final int gd_eye = 2131034230;
	public static final int gd_gallery = 2131034233;
	public static final int gd_go_home = 2131034208;
	public static final int gd_group = 2131034232;
	public static final int gd_help = 2131034225;
	public static final int gd_info = 2131034226;
	public static final int gd_list = 2131034228;
	public static final int gd_locate = 2131034217;
	public static final int gd_locate_myself = 2131034223;
	public static final int gd_mail = 2131034235;
	public static final int gd_pick_photo = 2131034216;
	public static final int gd_refresh = 2131034214;
	public static final int gd_search = 2131034209;
	public static final int gd_settings = 2131034227;
	public static final int gd_share = 2131034213;
	public static final int gd_slideshow = 2131034234;
	public static final int gd_sort_alpha = 2131034222;
	public static final int gd_sort_by_size = 2131034221;
	public static final int gd_star = 2131034220;
	public static final int gd_take_photo = 2131034215;
	public static final int gd_talk = 2131034210;
	public static final int gd_trashcan = 2131034229;
	public static final int glamour = 2131034147;
	public static final int glitter = 2131034188;
	public static final int gloss = 2131034187;
	public static final int has_crashed = 2131034118;
	public static final int hello = 2131034284;
	public static final int hello_world = 2131034288;
	public static final int highlight = 2131034140;
	public static final int image_posted_to_facebook = 2131034199;
	public static final int image_resized_msg = 2131034179;
	public static final int intensity = 2131034186;
	public static final int internet_error = 2131034198;
	public static final int lid = 2131034138;
	public static final int liner = 2131034136;
	public static final int lip_liner = 2131034150;
	public static final int lips = 2131034133;
	public static final int lipstick = 2131034149;
	/**
	 * Lowest string ID, entry 0 at 0x7f050000.
	 */
	public static final int loading = 2131034112;
	public static final int logout = 2131034277;
	public static final int lower_blush = 2131034154;
	public static final int makeup_error = 2131034180;
	public static final int mascara = 2131034137;
	public static final int me = 2131034278;
	public static final int mouth_closed = 2131034173;
	public static final int my_new_look = 2131034264;
	public static final int natural = 2131034146;
	public static final int network_error = 2131034271;
	public static final int newText = 2131034182;
	public static final int new_photo = 2131034189;
	public static final int no = 2131034166;
	public static final int no_albums = 2131034197;
	public static final int no_internet = 2131034113;
	public static final int no_makeup = 2131034159;
	public static final int no_products_selected = 2131034162;
	public static final int no_profile_pics = 2131034195;
	public static final int ok = 2131034160;
	public static final int on_android = 2131034120;
	public static final int outer = 2131034143;
	public static final int pick_a_friend = 2131034196;
	public static final int pick_a_language = 2131034201;
	public static final int picture_error = 2131034169;
	public static final int please_adjust_points = 2131034176;
	public static final int please_align_face = 2131034172;
	public static final int post_facebook = 2131034268;
	public static final int post_facebook_msg = 2131034262;
	public static final int private_models = 2131034127;
	public static final int products = 2131034192;
	public static final int products_used = 2131034161;
	public static final int rotate_90 = 2131034157;
	public static final int running_makeup = 2131034261;
	public static final int save = 2131034168;
	public static final int save_as_model = 2131034273;
	public static final int save_image = 2131034267;
	public static final int save_priv_model_question = 2131034167;
	public static final int save_private_model = 2131034191;
	public static final int select = 2131034128;
	public static final int select_new_photo_question = 2131034163;
	public static final int select_picture = 2131034114;
	public static final int send_feedback = 2131034125;
	public static final int send_mail = 2131034121;
	public static final int server_feature_detect_fail = 2131034270;
	public static final int server_feature_detecting = 2131034269;
	public static final int shadow = 2131034135;
	public static final int share = 2131034276;
	public static final int take_picture_fail = 2131034194;
	public static final int thank_feedback = 2131034119;
	public static final int title_activity_share = 2131034286;
	/**
	 * Distinct from R$id.top, which is 2131099655.
	 */
	public static final int top = 2131034142;
	public static final int touch_mode = 2131034265;
	public static final int upper_blush = 2131034153;
	public static final int use_model_photo = 2131034122;
	public static final int warning = 2131034158;
	/**
	 * Highest value is 2131034288 (hello_world, 0x7f0500b0), so indices span 0 to 176.
	 */
	public static final int yes = 2131034164;

	public R$string() {
	}
}
