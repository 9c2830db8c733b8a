package lanlavia.android;

public final class R {
	public static final class styleable {
		public static final int[] tableView = { 2130771973, 2130771974,
				2130771975, 2130771976, 2130771977, 2130771978, 2130771979,
				2130771980, 2130771981, 2130771982, 2130771983, 2130771984 };
		public static final int tableView_tableStyle = 1;
		public static final int tableView_tableType = 0;
		public static final int tableView_show_arrow = 2;
		public static final int tableView_arrow_type = 3;
		public static final int tableView_left_text = 4;
		public static final int tableView_left_text_2 = 5;
		public static final int tableView_left_image = 6;
		public static final int tableView_left_imageWidth = 7;
		public static final int tableView_left_imageHeight = 8;
		public static final int tableView_left_largeSize = 9;
		public static final int tableView_right_image = 10;
		public static final int tableView_change_backgroud = 11;
		public static final int[] labelInput = { 2130771968, 2130771969,
				2130771970, 2130771971, 2130771972 };
		public static final int labelInput_labelName = 0;
		public static final int labelInput_rightIcon = 1;
		public static final int labelInput_miniInputHint = 2;
		public static final int labelInput_isPassword = 3;
		public static final int labelInput_maxInputLength = 4;
		public static final int[] MyMessage = { 2130772003, 2130772004,
				2130772005, 2130772006 };
		public static final int MyMessage_unbackground = 0;
		public static final int MyMessage_showtextt = 1;
		public static final int MyMessage_textSizee = 2;
		public static final int MyMessage_textColory = 3;
		public static final int[] MyAttribute = { 2130771985, 2130771986,
				2130771987, 2130771988, 2130771989, 2130771990, 2130771991,
				2130771992, 2130771993, 2130771994, 2130771995, 2130771996,
				2130771997, 2130771998, 2130771999, 2130772000, 2130772001,
				2130772002 };
		public static final int MyAttribute_OnDrawable = 0;
		public static final int MyAttribute_UnDrawable = 1;
		public static final int MyAttribute_showtext = 2;
		public static final int MyAttribute_onClickColor = 3;
		public static final int MyAttribute_unClickColor = 4;
		public static final int MyAttribute_showimage = 5;
		public static final int MyAttribute_arrowlistshowIntroduction = 6;
		public static final int MyAttribute_havaeArrow = 7;
		public static final int MyAttribute_MyDpWidth = 8;
		public static final int MyAttribute_MyDpHeight = 9;
		public static final int MyAttribute_MyDpImageContextName = 10;
		public static final int MyAttribute_MyDpImageDefaultImage = 11;
		public static final int MyAttribute_isMydpValue = 12;
		public static final int MyAttribute_textwidth = 13;
		public static final int MyAttribute_typeface = 14;
		public static final int MyAttribute_textSize = 15;
		public static final int MyAttribute_textColor = 16;
		public static final int MyAttribute_lineSpacingExtra = 17;
	}
	public static final class style {
		public static final int TextLarge = 2131296260;
		public static final int TextMedium = 2131296261;
		public static final int TextSmall = 2131296262;
		public static final int mini_progressBar_webview = 2131296263;
		public static final int mini_title_text_style = 2131296264;
		public static final int AppBaseTheme = 2131296281;
		public static final int Dialog_Fullscreen = 2131296279;
		public static final int Notitle_Fullscreen = 2131296280;
		public static final int snapshotDialogWindowAnim = 2131296277;
		public static final int lan_DialogWindowAnim = 2131296276;
		public static final int my_edittext_style = 2131296274;
		public static final int scrshot_dlg_style = 2131296275;
		public static final int AppThemedisp = 2131296287;
		public static final int MyRatingBar = 2131296283;
		public static final int roomRatingBar = 2131296284;
		public static final int poplayoutitem = 2131296285;
		public static final int MyDialoggg = 2131296286;
		public static final int lanlavia_personal_ArrowList = 2131296291;
		public static final int lanlavia_personal_Shortcutkeys = 2131296290;
		public static final int lanlavia_personal_listitem_Arrowstyle = 2131296289;
		public static final int lanlavia_personal_listitem_teststyle = 2131296288;
		public static final int mini_safty_dialog = 2131296265;
		public static final int mini_UITextField = 2131296267;
		public static final int mini_Dialog = 2131296268;
		public static final int text_dark_gray_24 = 2131296271;
		public static final int text_18_ffffff = 2131296297;
		public static final int text_16_666666 = 2131296298;
		public static final int sdw_white = 2131296299;
		public static final int sdw_79351b = 2131296300;
		public static final int text_15_ffffff_sdw = 2131296301;
		public static final int text_15_666666_sdw = 2131296302;
		public static final int Theme_Dialog = 2131296292;
		public static final int TANCStyle = 2131296293;
		public static final int TitleText = 2131296294;
		public static final int dot_style = 2131296295;
		public static final int SelectBnt = 2131296296;
		public static final int Dialog = 2131296303;
		public static final int myDialog = 2131296304;
		public static final int DialogAnimation = 2131296305;
		public static final int AlertDialog = 2131296306;
		public static final int AppTheme = 2131296307;
		public static final int DashboardButton = 2131296308;
		public static final int ActionBar = 2131296309;
		public static final int ActionBarItem = 2131296310;
		public static final int ActionBarHomeItem = 2131296311;
		public static final int ActionBarHomeLogo = 2131296312;
		public static final int ActionBarProgressBar = 2131296313;
		public static final int CustomDialog = 2131296314;
		public static final int CustomProgressDialog = 2131296315;
		public static final int TeleAppTheme = 2131296316;
		public static final int text_20 = 2131296269;
		public static final int AnimationPreview = 2131296317;
		public static final int MMTheme_DataSheet = 2131296318;
		public static final int mydialog = 2131296282;
		public static final int MspAppBaseTheme = 2131296256;
		public static final int MspAppTheme = 2131296257;
		public static final int text_24 = 2131296270;
		public static final int MspAppTranslucentBaseTheme = 2131296266;
		public static final int text_light_gray_20 = 2131296273;
		public static final int text_gray_20 = 2131296272;
		public static final int MspAppPayTheme = 2131296258;
		public static final int notitleDialog = 2131296278;
		public static final int ProgressDialog = 2131296259;
		public static final int umeng_socialize_action_bar_itemlayout = 2131296319;
		public static final int umeng_socialize_action_bar_item_im = 2131296320;
		public static final int umeng_socialize_action_bar_item_tv = 2131296321;
		public static final int umeng_socialize_popup_dialog_anim = 2131296322;
		public static final int umeng_socialize_popup_dialog = 2131296323;
		public static final int umeng_socialize_dialog_animations = 2131296324;
		public static final int umeng_socialize_dialog_anim_fade = 2131296325;
		public static final int umeng_socialize_shareboard_animation = 2131296326;
		public static final int Theme_UMDialog = 2131296327;
		public static final int Theme_UMDefault = 2131296328;
		public static final int umeng_socialize_divider = 2131296329;
		public static final int umeng_socialize_list_item = 2131296330;
		public static final int umeng_socialize_edit_padding = 2131296331;
	}
	public static final class raw {
        public static final int beep = 2131034112;
        public static final int realm_properties = 2131034113;
        public static final int shake_sound = 2131034114;
        public static final int shake_sound_male = 2131034115;
        public static final int test = 2131034116;
	}
	public static final class string {
        public static final int About_Us = 2131230840;
        public static final int Cancel = 2131230974;
        public static final int Ensure = 2131230826;
        public static final int action_settings = 2131230851;
        public static final int actionbar_activity_not_found = 2131230852;
        public static final int app_label = 2131230893;
        public static final int app_name = 2131230807;
        public static final int app_nametest = 2131230808;
        public static final int back = 2131230871;
        public static final int cancel = 2131230827;
        public static final int cancel_install_alipay = 2131230847;
        public static final int cancelled = 2131230891;
        public static final int cardCancle = 2131230740;
        public static final int cardDefaultuse = 2131230739;
        public static final int cardUnbing = 2131230738;
        public static final int changepw = 2131230899;
        public static final int channel = 2131230741;
        public static final int check_sign_failed = 2131230975;
        public static final int com_facebook_choose_friends = 2131230992;
        public static final int com_facebook_dialogloginactivity_ok_button = 2131230977;
        public static final int com_facebook_internet_permission_error_message = 2131230995;
        public static final int com_facebook_internet_permission_error_title = 2131230994;
        public static final int com_facebook_loading = 2131231059;
        public static final int com_facebook_loginview_cancel_action = 2131230983;
        public static final int com_facebook_loginview_log_in_button = 2131230979;
        public static final int com_facebook_loginview_log_out_action = 2131230982;
        public static final int com_facebook_loginview_log_out_button = 2131230978;
        public static final int com_facebook_loginview_logged_in_as = 2131230980;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131230981;
        public static final int com_facebook_logo_content_description = 2131230984;
        public static final int com_facebook_nearby = 2131230993;
        public static final int com_facebook_picker_done_button_text = 2131230991;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131230989;
        public static final int com_facebook_placepicker_subtitle_format = 2131230988;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131230990;
        public static final int com_facebook_requesterror_password_changed = 2131230998;
        public static final int com_facebook_requesterror_permissions = 2131231000;
        public static final int com_facebook_requesterror_reconnect = 2131230999;
        public static final int com_facebook_requesterror_relogin = 2131230997;
        public static final int com_facebook_requesterror_web_login = 2131230996;
        public static final int com_facebook_usersettingsfragment_log_in_button = 2131230985;
        public static final int com_facebook_usersettingsfragment_logged_in = 2131230986;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 2131230987;
        public static final int comment = 2131230815;
        public static final int common = 2131230870;
        public static final int confirm = 2131230817;
        public static final int confirm_install = 2131230973;
        public static final int confirm_install_hint = 2131230972;
        public static final int confirm_title = 2131230737;
        public static final int content_description_icon = 2131230842;
        public static final int delete = 2131230919;
        public static final int download = 2131230845;
        public static final int download_fail = 2131230846;
        public static final int drop_dowm = 2131230811;
        public static final int ensure = 2131230841;
        public static final int error = 2131230888;
        public static final int evernote_share = 2131230882;
        public static final int fb_app_id = 2131230884;
        public static final int fb_login = 2131230873;
        public static final int fb_logout = 2131230874;
        public static final int fb_share = 2131230875;
        public static final int forgetpw = 2131230898;
        public static final int foursquare_share = 2131230880;
        public static final int game = 2131230869;
        public static final int goto_common = 2131230867;
        public static final int goto_facebook = 2131230872;
        public static final int goto_game = 2131230866;
        public static final int goto_video = 2131230865;
        public static final int lanlavia_account = 2131230954;
        public static final int lanlavia_canceledorder = 2131230958;
        public static final int lanlavia_cart = 2131230953;
        public static final int lanlavia_deliver_detail = 2131230971;
        public static final int lanlavia_favouritedate = 2131230960;
        public static final int lanlavia_finishedorder = 2131230957;
        public static final int lanlavia_havecoupon1 = 2131230961;
        public static final int lanlavia_havecoupon2 = 2131230962;
        public static final int lanlavia_home = 2131230951;
        public static final int lanlavia_myaddress = 2131230831;
        public static final int lanlavia_mychange = 2131230834;
        public static final int lanlavia_mycomment = 2131230832;
        public static final int lanlavia_mycoupon = 2131230833;
        public static final int lanlavia_myfavourite = 2131230830;
        public static final int lanlavia_myhistory = 2131230835;
        public static final int lanlavia_myorder = 2131230829;
        public static final int lanlavia_nocoupon = 2131230837;
        public static final int lanlavia_order_cancelorder = 2131230970;
        public static final int lanlavia_order_confirmorder = 2131230969;
        public static final int lanlavia_order_detail = 2131230968;
        public static final int lanlavia_order_id = 2131230967;
        public static final int lanlavia_orders_change = 2131230966;
        public static final int lanlavia_orders_items = 2131230964;
        public static final int lanlavia_orders_return = 2131230965;
        public static final int lanlavia_orders_totally = 2131230963;
        public static final int lanlavia_payedorder = 2131230956;
        public static final int lanlavia_returnedorder = 2131230959;
        public static final int lanlavia_sort = 2131230952;
        public static final int lanlavia_unpayedorder = 2131230955;
        public static final int input_account = 2131230900;
        public static final int input_password = 2131230901;
        public static final int input_password_again = 2131230902;
        public static final int instagram_share = 2131230877;
        public static final int install_alipay = 2131230850;
        public static final int install_msp = 2131230849;
        public static final int laiwang_share = 2131230876;
        public static final int linkedin_share = 2131230879;
        public static final int loading = 2131230813;
        public static final int login = 2131230894;
        public static final int login_remember_account = 2131230903;
        public static final int menu_settings = 2131230809;
        public static final int mini_agree = 2131230769;
        public static final int mini_app_error = 2131230747;
        public static final int mini_canel_install_msp = 2131230776;
        public static final int mini_canel_install_wallet = 2131230777;
        public static final int mini_car_default_use = 2131230773;
        public static final int mini_car_limit_phone = 2131230774;
        public static final int mini_card_no = 2131230753;
        public static final int mini_countdown_info = 2131230749;
        public static final int mini_date = 2131230763;
        public static final int mini_date_hint = 2131230764;
        public static final int mini_debug_app_error = 2131230748;
        public static final int mini_error_title_default = 2131230746;
        public static final int mini_format_error = 2131230750;
        public static final int mini_id_no = 2131230759;
        public static final int mini_loading = 2131230743;
        public static final int mini_loading_1 = 2131230742;
        public static final int mini_net_error = 2131230744;
        public static final int mini_page_add_hint = 2131230752;
        public static final int mini_page_add_tips = 2131230754;
        public static final int mini_page_add_title = 2131230751;
        public static final int mini_page_input_id_hint = 2131230760;
        public static final int mini_page_input_name_hint = 2131230758;
        public static final int mini_page_msg_check = 2131230761;
        public static final int mini_page_msg_choose_type = 2131230762;
        public static final int mini_page_msg_title = 2131230755;
        public static final int mini_page_name = 2131230757;
        public static final int mini_page_next = 2131230756;
        public static final int mini_password = 2131230771;
        public static final int mini_password_hint = 2131230775;
        public static final int mini_phone_no = 2131230767;
        public static final int mini_phone_no_hint = 2131230768;
        public static final int mini_quickpay_protocol = 2131230770;
        public static final int mini_redo = 2131230745;
        public static final int mini_safe_no = 2131230765;
        public static final int mini_safe_no_hint = 2131230766;
        public static final int mini_setting_credit_cards_tips = 2131230781;
        public static final int mini_setting_debit_cards_tips = 2131230780;
        public static final int mini_setting_default_tips = 2131230778;
        public static final int mini_setting_pay_password = 2131230782;
        public static final int mini_setting_view_all_bankcard = 2131230779;
        public static final int mini_str_null = 2131230785;
        public static final int mini_switch = 2131230772;
        public static final int mini_weakpassword_error_same = 2131230783;
        public static final int mini_weakpassword_error_serial = 2131230784;
        public static final int msp_action_settings = 2131230723;
        public static final int msp_app_name = 2131230721;
        public static final int msp_close = 2131230727;
        public static final int msp_error_title_default = 2131230722;
        public static final int msp_memo_app_cancel = 2131230729;
        public static final int msp_memo_repeat_pay = 2131230731;
        public static final int msp_memo_server_cancel = 2131230730;
        public static final int msp_memo_user_cancel = 2131230728;
        public static final int msp_mini_card_type_text = 2131230736;
        public static final int msp_mini_choose_identitify = 2131230735;
        public static final int msp_mini_read_protocal_title = 2131230734;
        public static final int msp_mini_safty_code_info = 2131230732;
        public static final int msp_mini_safty_code_title = 2131230733;
        public static final int msp_str_null = 2131230720;
        public static final int msp_xlistview_footer_hint_normal = 2131230726;
        public static final int msp_xlistview_header_hint_normal = 2131230724;
        public static final int msp_xlistview_header_last_time = 2131230725;
        public static final int net_errormessage = 2131230839;
        public static final int no_comment = 2131230915;
        public static final int ok = 2131230890;
        public static final int password = 2131230897;
        public static final int pause = 2131230861;
        public static final int permission_not_granted = 2131230892;
        public static final int photo_post = 2131230885;
        public static final int picture_image_loading = 2131230794;
        public static final int picture_load_image_failed = 2131230793;
        public static final int picture_next_album = 2131230805;
        public static final int picture_previous_album = 2131230806;
        public static final int picture_save_fail = 2131230804;
        public static final int picture_save_succeed = 2131230803;
        public static final int pinterest_share = 2131230883;
        public static final int play = 2131230860;
        public static final int pocket_share = 2131230878;
        public static final int processing = 2131230844;
        public static final int pull_to_refresh_footer_hint_ready = 2131230800;
        public static final int pull_to_refresh_footer_pull_label = 2131230822;
        public static final int pull_to_refresh_footer_refreshing_label = 2131230823;
        public static final int pull_to_refresh_footer_release_label = 2131230821;
        public static final int pull_to_refresh_header_hint_loading = 2131230798;
        public static final int pull_to_refresh_header_hint_normal = 2131230795;
        public static final int pull_to_refresh_header_hint_normal2 = 2131230796;
        public static final int pull_to_refresh_header_hint_ready = 2131230797;
        public static final int pull_to_refresh_header_last_time = 2131230799;
        public static final int pull_to_refresh_network_error = 2131230802;
        public static final int pull_to_refresh_no_more_data = 2131230801;
        public static final int pull_to_refresh_pull_label = 2131231001;
        public static final int pull_to_refresh_refreshing_label = 2131231003;
        public static final int pull_to_refresh_release_label = 2131231002;
        public static final int pull_to_refresh_tap_label = 2131231004;
        public static final int pushmsg_center_load_more_ongoing_text = 2131230791;
        public static final int pushmsg_center_no_more_msg = 2131230786;
        public static final int pushmsg_center_pull_down_text = 2131230788;
        public static final int pushmsg_center_pull_down_update_time = 2131230790;
        public static final int pushmsg_center_pull_release_text = 2131230789;
        public static final int pushmsg_center_pull_up_text = 2131230787;
        public static final int quit = 2131230863;
        public static final int redo = 2131230848;
        public static final int refresh = 2131230843;
        public static final int register = 2131230895;
        public static final int release_update = 2131230812;
        public static final int scan_text = 2131230828;
        public static final int seen_more = 2131230814;
        public static final int server_errormessage = 2131230838;
        public static final int shake_openshare = 2131230857;
        public static final int shake_scrshot = 2131230858;
        public static final int shake_share = 2131230856;
        public static final int share = 2131230816;
        public static final int share_by_qq = 2131230854;
        public static final int share_by_weixin = 2131230853;
        public static final int share_by_yixin = 2131230855;
        public static final int shop_addfail = 2131230931;
        public static final int shop_addsuccess = 2131230930;
        public static final int shop_addtocart = 2131230929;
        public static final int shop_amount = 2131230928;
        public static final int shop_buy = 2131230938;
        public static final int shop_cart = 2131230922;
        public static final int shop_confirmorder = 2131230940;
        public static final int shop_customer_address = 2131230948;
        public static final int shop_customer_city = 2131230946;
        public static final int shop_customer_info = 2131230941;
        public static final int shop_customer_name = 2131230942;
        public static final int shop_customer_pcd = 2131230944;
        public static final int shop_customer_post = 2131230949;
        public static final int shop_customer_province = 2131230945;
        public static final int shop_customer_region = 2131230947;
        public static final int shop_customer_saveinfo = 2131230950;
        public static final int shop_customer_tel = 2131230943;
        public static final int shop_goonbuying = 2131230933;
        public static final int shop_gotocart = 2131230932;
        public static final int shop_gotopay = 2131230926;
        public static final int shop_itemlist = 2131230921;
        public static final int shop_items = 2131230924;
        public static final int shop_loading = 2131230917;
        public static final int shop_marketprice = 2131230934;
        public static final int shop_new_costomerinfo = 2131230939;
        public static final int shop_next = 2131230937;
        public static final int shop_nowprice = 2131230935;
        public static final int shop_pay = 2131230927;
        public static final int shop_recent_selling = 2131230918;
        public static final int shop_singleprice = 2131230936;
        public static final int shop_total = 2131230923;
        public static final int shop_totalprice = 2131230925;
        public static final int shop_totalsort = 2131230916;
        public static final int status_update = 2131230889;
        public static final int stop = 2131230862;
        public static final int success = 2131230886;
        public static final int successfully_posted_post = 2131230887;
        public static final int take_scrshot = 2131230859;
        public static final int tips_account_cannotuse = 2131230906;
        public static final int tips_account_canuse = 2131230907;
        public static final int tips_account_illegal = 2131230905;
        public static final int tips_account_legal = 2131230904;
        public static final int tips_login_failed = 2131230912;
        public static final int tips_password_again_illegal = 2131230911;
        public static final int tips_password_again_legal = 2131230910;
        public static final int tips_password_illegal = 2131230909;
        public static final int tips_password_legal = 2131230908;
        public static final int tips_server_connect_error = 2131230913;
        public static final int title_activity_main = 2131230810;
        public static final int title_alert = 2131230836;
        public static final int umeng_example_home_btn_plus = 2131230976;
        public static final int umeng_socialize_back = 2131231008;
        public static final int umeng_socialize_cancel_btn_str = 2131231055;
        public static final int umeng_socialize_comment = 2131231006;
        public static final int umeng_socialize_comment_detail = 2131231007;
        public static final int umeng_socialize_content_hint = 2131231054;
        public static final int umeng_socialize_friends = 2131231010;
        public static final int umeng_socialize_img_des = 2131231057;
        public static final int umeng_socialize_login = 2131231021;
        public static final int umeng_socialize_login_qq = 2131231020;
        public static final int umeng_socialize_msg_hor = 2131231016;
        public static final int umeng_socialize_msg_min = 2131231015;
        public static final int umeng_socialize_msg_sec = 2131231014;
        public static final int umeng_socialize_near_At = 2131231009;
        public static final int umeng_socialize_network_break_alert = 2131231005;
        public static final int umeng_socialize_send = 2131231011;
        public static final int umeng_socialize_send_btn_str = 2131231056;
        public static final int umeng_socialize_share = 2131231058;
        public static final int umeng_socialize_share_content = 2131231019;
        public static final int umeng_socialize_text_add_custom_platform = 2131231052;
        public static final int umeng_socialize_text_authorize = 2131231023;
        public static final int umeng_socialize_text_choose_account = 2131231022;
        public static final int umeng_socialize_text_comment_hint = 2131231027;
        public static final int umeng_socialize_text_douban_key = 2131231049;
        public static final int umeng_socialize_text_friend_list = 2131231028;
        public static final int umeng_socialize_text_loading_message = 2131231043;
        public static final int umeng_socialize_text_login_fail = 2131231026;
        public static final int umeng_socialize_text_qq_key = 2131231046;
        public static final int umeng_socialize_text_qq_zone_key = 2131231047;
        public static final int umeng_socialize_text_renren_key = 2131231048;
        public static final int umeng_socialize_text_sina_key = 2131231045;
        public static final int umeng_socialize_text_tencent_key = 2131231044;
        public static final int umeng_socialize_text_tencent_no_connection = 2131231030;
        public static final int umeng_socialize_text_tencent_no_install = 2131231033;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131231031;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131231032;
        public static final int umeng_socialize_text_ucenter = 2131231025;
        public static final int umeng_socialize_text_unauthorize = 2131231024;
        public static final int umeng_socialize_text_visitor = 2131231029;
        public static final int umeng_socialize_text_waitting = 2131231034;
        public static final int umeng_socialize_text_waitting_message = 2131231042;
        public static final int umeng_socialize_text_waitting_qq = 2131231039;
        public static final int umeng_socialize_text_waitting_qzone = 2131231040;
        public static final int umeng_socialize_text_waitting_redirect = 2131231041;
        public static final int umeng_socialize_text_waitting_share = 2131231053;
        public static final int umeng_socialize_text_waitting_weixin = 2131231035;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131231036;
        public static final int umeng_socialize_text_waitting_yixin = 2131231037;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131231038;
        public static final int umeng_socialize_text_weixin_circle_key = 2131231051;
        public static final int umeng_socialize_text_weixin_key = 2131231050;
        public static final int umeng_socialize_tip_blacklist = 2131231012;
        public static final int umeng_socialize_tip_loginfailed = 2131231013;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131231017;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131231018;
        public static final int update = 2131230920;
        public static final int username = 2131230896;
        public static final int video = 2131230868;
        public static final int video_start_time = 2131230864;
        public static final int write_comment = 2131230914;
        public static final int xlistview_footer_hint_normal = 2131230824;
        public static final int xlistview_header_hint_loading = 2131230819;
        public static final int xlistview_header_hint_normal = 2131230825;
        public static final int xlistview_header_hint_ready = 2131230818;
        public static final int xlistview_header_last_time = 2131230820;
        public static final int xsearch_loading = 2131230792;
        public static final int ynote_share = 2131230881;
	}
	public static final class menu {
        public static final int lanlavia__main_ = 2131492864;
	}
	public static final class layout {
        public static final int action_item=0x7f030000;
        public static final int actionbar_item=0x7f030001;
        public static final int activity_capture=0x7f030002;
        public static final int activity_main=0x7f030003;
        public static final int activity_sc=0x7f030004;
        public static final int activity_singlepane_empty=0x7f030005;
        public static final int activity_swipe=0x7f030006;
        public static final int activity_title=0x7f030007;
        public static final int alertdialog=0x7f030008;
        public static final int alipay=0x7f030009;
        public static final int alipay_title=0x7f03000a;
        public static final int basemain=0x7f03000b;
        public static final int cartchilditem_layout=0x7f03000c;
        public static final int carteditview=0x7f03000d;
        public static final int cartgroupitem_layout=0x7f03000e;
        public static final int child_item=0x7f03000f;
        public static final int child_view=0x7f030010;
        public static final int cities_layout=0x7f030011;
        public static final int country_layout=0x7f030012;
        public static final int coupon_item_layout=0x7f030013;
        public static final int coupon_list_item=0x7f030014;
        public static final int customprogressdialog=0x7f030015;
        public static final int dialog=0x7f030016;
        public static final int dialog_alert=0x7f030017;
        public static final int dialog_normal_layout=0x7f030018;
        public static final int empty_main=0x7f030019;
        public static final int facebook_activity=0x7f03001a;
        public static final int feedback=0x7f03001b;
        public static final int getcoupon=0x7f03001c;
        public static final int group_listview=0x7f03001d;
        public static final int hand_adapter_listview_cart=0x7f03001e;
        public static final int hand_adapter_shaopping_mobb=0x7f03001f;
        public static final int hand_baby_details=0x7f030020;
        public static final int hand_confirm2_order=0x7f030021;
        public static final int hand_confirm_order=0x7f030022;
        public static final int hand_deals_deals=0x7f030023;
        public static final int hand_deliverymode_item=0x7f030024;
        public static final int hand_deliverymode_order=0x7f030025;
        public static final int hand_duhuodong=0x7f030026;
        public static final int hand_gallery_url=0x7f030027;
        public static final int hand_homepage_toplayout=0x7f030028;
        public static final int hand_list_item=0x7f030029;
        public static final int hand_merchandise_display=0x7f03002a;
        public static final int hand_merchandise_select=0x7f03002b;
        public static final int hand_order_details=0x7f03002c;
        public static final int hand_payment_item=0x7f03002d;
        public static final int hand_payment_order=0x7f03002e;
        public static final int hand_product_deals=0x7f03002f;
        public static final int hand_red_deals=0x7f030030;
        public static final int hand_shanp_select=0x7f030031;
        public static final int hand_shouhuodizhi=0x7f030032;
        public static final int hand_tianjiashouhuodizhi=0x7f030033;
        public static final int lanlavia=0x7f030034;
        public static final int lanlavia_addreceiver_activity=0x7f030035;
        public static final int lanlavia_all_message=0x7f030036;
        public static final int lanlavia_apllyreturn_activity=0x7f030037;
        public static final int lanlavia_applychange_activity=0x7f030038;
        public static final int lanlavia_arrowlist_layout=0x7f030039;
        public static final int lanlavia_brands_itemview=0x7f03003a;
        public static final int lanlavia_cart_edit_activity=0x7f03003b;
        public static final int lanlavia_cartactivity=0x7f03003c;
        public static final int lanlavia_cartitem2_layout=0x7f03003d;
        public static final int lanlavia_cartitem_layout=0x7f03003e;
        public static final int lanlavia_cartitem_poplayout=0x7f03003f;
        public static final int lanlavia_cartview_layout=0x7f030040;
        public static final int lanlavia_cartview_layout_v2=0x7f030041;
        public static final int lanlavia_changepassword_activity=0x7f030042;
        public static final int lanlavia_comment_activity=0x7f030043;
        public static final int lanlavia_coupon_poplayout=0x7f030044;
        public static final int lanlavia_delever_centeritem_layout=0x7f030045;
        public static final int lanlavia_delever_enditem_layout=0x7f030046;
        public static final int lanlavia_delever_fristitem_layout=0x7f030047;
        public static final int lanlavia_deliver_detail_activity=0x7f030048;
        public static final int lanlavia_favoritesitem_layout=0x7f030049;
        public static final int lanlavia_favoritesview_layout=0x7f03004a;
        public static final int lanlavia_favourite_activity=0x7f03004b;
        public static final int lanlavia_getback_password=0x7f03004c;
        public static final int lanlavia_homecontext_layout=0x7f03004d;
        public static final int lanlavia_homepage_newspop=0x7f03004e;
        public static final int lanlavia_homepage_v2=0x7f03004f;
        public static final int lanlavia_item_message=0x7f030050;
        public static final int lanlavia_itemlist_activity=0x7f030051;
        public static final int lanlavia_lifepage_v2=0x7f030052;
        public static final int lanlavia_list_itemmessage=0x7f030053;
        public static final int lanlavia_list_items=0x7f030054;
        public static final int lanlavia_lists_logisticsmessage=0x7f030055;
        public static final int lanlavia_lists_message=0x7f030056;
        public static final int lanlavia_listview_item=0x7f030057;
        public static final int lanlavia_listview_items=0x7f030058;
        public static final int lanlavia_loginview_layout=0x7f030059;
        public static final int lanlavia_main_datanull_layout=0x7f03005a;
        public static final int lanlavia_main_layout=0x7f03005b;
        public static final int lanlavia_message_box=0x7f03005c;
        public static final int lanlavia_messagebox_layout=0x7f03005d;
        public static final int lanlavia_myaddress_activity=0x7f03005e;
        public static final int lanlavia_mycomment_activity=0x7f03005f;
        public static final int lanlavia_mycoupon_activity=0x7f030060;
        public static final int lanlavia_myhistory_activity=0x7f030061;
        public static final int lanlavia_myreturn_activity=0x7f030062;
        public static final int lanlavia_order_commodity_layout=0x7f030063;
        public static final int lanlavia_order_derdetail_layout=0x7f030064;
        public static final int lanlavia_order_detail_activity=0x7f030065;
        public static final int lanlavia_order_item_layout=0x7f030066;
        public static final int lanlavia_order_newitem_layout=0x7f030067;
        public static final int lanlavia_order_view_layout=0x7f030068;
        public static final int lanlavia_orderlist_buttom_awaitingpayment=0x7f030069;
        public static final int lanlavia_orderlist_buttom_awaitingpayment_1=0x7f03006a;
        public static final int lanlavia_orderlist_infolayout=0x7f03006b;
        public static final int lanlavia_password_inspection=0x7f03006c;
        public static final int lanlavia_password_reset=0x7f03006d;
        public static final int lanlavia_pay_order_activity=0x7f03006e;
        public static final int lanlavia_payzhif_order_activity=0x7f03006f;
        public static final int lanlavia_personal_layout=0x7f030070;
        public static final int lanlavia_personaldata_activity=0x7f030071;
        public static final int lanlavia_registration_layout=0x7f030072;
        public static final int lanlavia_search_activity=0x7f030073;
        public static final int lanlavia_shockevent_activity=0x7f030074;
        public static final int lanlavia_shockme_activity=0x7f030075;
        public static final int lanlavia_shopping_mobb=0x7f030076;
        public static final int lanlavia_sortcontext_activity=0x7f030077;
        public static final int lanlavia_spread_activity=0x7f030078;
        public static final int lanlavia_topic_activity=0x7f030079;
        public static final int lanlavia_uslerinfolayout=0x7f03007a;
        public static final int hundu_btn_item=0x7f03007b;
        public static final int hundu_indexshake=0x7f03007c;
        public static final int item=0x7f03007d;
        public static final int jjjhandu_cartview_layout=0x7f03007e;
        public static final int list_item=0x7f03007f;
        public static final int login=0x7f030080;
        public static final int mini_activity_main=0x7f030081;
        public static final int mini_card_edit_pupwin=0x7f030082;
        public static final int mini_card_more_setting=0x7f030083;
        public static final int mini_custom_text_toast=0x7f030084;
        public static final int mini_express_year_month_picker=0x7f030085;
        public static final int mini_guide_layout_new=0x7f030086;
        public static final int mini_layout=0x7f030087;
        public static final int mini_safty_code_info_layout=0x7f030088;
        public static final int mini_ui_block=0x7f030089;
        public static final int mini_ui_button=0x7f03008a;
        public static final int mini_ui_card_detail=0x7f03008b;
        public static final int mini_ui_card_pwd_unbind=0x7f03008c;
        public static final int mini_ui_checkbox=0x7f03008d;
        public static final int mini_ui_combobox=0x7f03008e;
        public static final int mini_ui_component=0x7f03008f;
        public static final int mini_ui_custom_toast=0x7f030090;
        public static final int mini_ui_icon=0x7f030091;
        public static final int mini_ui_image=0x7f030092;
        public static final int mini_ui_label=0x7f030093;
        public static final int mini_ui_lable_input=0x7f030094;
        public static final int mini_ui_line=0x7f030095;
        public static final int mini_ui_link=0x7f030096;
        public static final int mini_ui_page_add_card=0x7f030097;
        public static final int mini_ui_page_card_msg=0x7f030098;
        public static final int mini_ui_password=0x7f030099;
        public static final int mini_ui_radio=0x7f03009a;
        public static final int mini_ui_richtext=0x7f03009b;
        public static final int mini_ui_scroll=0x7f03009c;
        public static final int mini_ui_select_button=0x7f03009d;
        public static final int mini_ui_select_button_item=0x7f03009e;
        public static final int mini_ui_setting_all_cards=0x7f03009f;
        public static final int mini_ui_setting_card_setspwd=0x7f0300a0;
        public static final int mini_ui_setting_my_card=0x7f0300a1;
        public static final int mini_ui_setting_title=0x7f0300a2;
        public static final int mini_ui_simple_password=0x7f0300a3;
        public static final int mini_ui_span=0x7f0300a4;
        public static final int mini_ui_table=0x7f0300a5;
        public static final int mini_ui_textarea=0x7f0300a6;
        public static final int mini_ui_undind_simple_password=0x7f0300a7;
        public static final int mini_ui_webview=0x7f0300a8;
        public static final int mini_web_view=0x7f0300a9;
        public static final int mini_widget_label=0x7f0300aa;
        public static final int mini_widget_label_input=0x7f0300ab;
        public static final int mini_year_month_picker=0x7f0300ac;
        public static final int msp_demo_external=0x7f0300ad;
        public static final int msp_dialog_alert=0x7f0300ae;
        public static final int msp_dialog_alert_list=0x7f0300af;
        public static final int msp_dialog_alert_list_item=0x7f0300b0;
        public static final int msp_dialog_progress=0x7f0300b1;
        public static final int myaddress=0x7f0300b2;
        public static final int mydialog_actionitem_layout=0x7f0300b3;
        public static final int mydialog_item_layout=0x7f0300b4;
        public static final int mydialog_layout=0x7f0300b5;
        public static final int myratingbar=0x7f0300b6;
        public static final int orderdetails_child=0x7f0300b7;
        public static final int pager_tab_title=0x7f0300b8;
        public static final int popup_watch=0x7f0300b9;
        public static final int pull_to_load_footer=0x7f0300ba;
        public static final int pull_to_refresh_header=0x7f0300bb;
        public static final int pull_to_refresh_header2=0x7f0300bc;
        public static final int quickaction=0x7f0300bd;
        public static final int r_okcanceldialogview=0x7f0300be;
        public static final int r_okdialogview=0x7f0300bf;
        public static final int ref=0x7f0300c0;
        public static final int ref2=0x7f0300c1;
        public static final int refresh_bar=0x7f0300c2;
        public static final int setting=0x7f0300c3;
        public static final int shipping_child=0x7f0300c4;
        public static final int slide_menu=0x7f0300c5;
        public static final int spinner_activity=0x7f0300c6;
        public static final int umeng_socialize_full_curtain=0x7f0300c7;
        public static final int umeng_socialize_oauth_dialog=0x7f0300c8;
        public static final int umeng_socialize_shareboard_item=0x7f0300c9;
        public static final int umeng_socialize_titile_bar=0x7f0300ca;
        public static final int viewpager_item=0x7f0300cb;
        public static final int webview=0x7f0300cc;
        public static final int withours=0x7f0300cd;
        public static final int xlistview_footer=0x7f0300ce;
        public static final int xlistview_header=0x7f0300cf;
        public static final int zffzlayout=0x7f0300d0;
	}
	public static final class id {
        public static final int AlipayTitle=0x7f0a003b;
        public static final int ArrowshowImage=0x7f0a0172;
        public static final int BottomLayout=0x7f0a0217;
        public static final int ContextLayout=0x7f0a0218;
        public static final int FavoritesPullDownView=0x7f0a01a5;
        public static final int HomePage_CarouselLayout=0x7f0a01b5;
        public static final int HomePage_IndexAd2_1=0x7f0a01b7;
        public static final int HomePage_IndexAd2_2=0x7f0a01b8;
        public static final int HomePage_IndexAd2_3=0x7f0a01b9;
        public static final int HomePage_IndexAd2_4=0x7f0a01ba;
        public static final int HomePage_IndexAd3_1=0x7f0a01bd;
        public static final int HomePage_IndexAd3_2=0x7f0a01be;
        public static final int HomePage_IndexAd3_3=0x7f0a01bf;
        public static final int HomePage_IndexAd3_4=0x7f0a01c0;
        public static final int HomePage_IndexAd4_1=0x7f0a01c3;
        public static final int HomePage_IndexAd4_2=0x7f0a01c4;
        public static final int HomePage_IndexAd4_3=0x7f0a01c5;
        public static final int HomePage_IndexAd5_1=0x7f0a01c7;
        public static final int HomePage_IndexAd5_2=0x7f0a01c8;
        public static final int HomePage_IndexAd5_3=0x7f0a01c9;
        public static final int HomePage_IndexShowLayout=0x7f0a01b6;
        public static final int Lefe_addlifeIndex=0x7f0a0013;
        public static final int Lefe_resultlifeNum=0x7f0a0014;
        public static final int Life_Item_Title=0x7f0a01e9;
        public static final int Life_Item_data=0x7f0a01ec;
        public static final int Life_Item_desc=0x7f0a01eb;
        public static final int Life_LikeNum=0x7f0a01ee;
        public static final int Life_Like_Button=0x7f0a01ed;
        public static final int Life_Share_Button=0x7f0a01ef;
        public static final int MorePageTableLayout_Client=0x7f0a0385;
        public static final int MorePageTableLayout_Follow=0x7f0a037a;
        public static final int MyDialog_Action_Contents=0x7f0a0356;
        public static final int MyDialog_Contents=0x7f0a0355;
        public static final int MyDialog_title=0x7f0a0354;
        public static final int MyListView=0x7f0a0295;
        public static final int RelativeLayout1=0x7f0a008c;
        public static final int ReturnedImageView=0x7f0a02b3;
        public static final int about_version_code=0x7f0a000e;
        public static final int access_token_tv=0x7f0a007f;
        public static final int account=0x7f0a01ad;
        public static final int account1=0x7f0a025b;
        public static final int account_comment=0x7f0a0146;
        public static final int action_settings=0x7f0a03ae;
        public static final int actionbar1=0x7f0a002f;
        public static final int actionbar_item=0x7f0a0023;
        public static final int add=0x7f0a0222;
        public static final int addok=0x7f0a0225;
        public static final int address=0x7f0a0350;
        public static final int addressAdmin=0x7f0a0379;
        public static final int advise=0x7f0a0085;
        public static final int amountShow=0x7f0a0099;
        public static final int animation_layout_content=0x7f0a0030;
        public static final int arrow_down=0x7f0a001b;
        public static final int arrow_right=0x7f0a001c;
        public static final int arrow_up=0x7f0a001d;
        public static final int arrowlistshowIntroduction=0x7f0a0175;
        public static final int arrowlistshowtext=0x7f0a0173;
        public static final int arrowlistshowtextarrow=0x7f0a0174;
        public static final int arrowlistviewtest1=0x7f0a0273;
        public static final int arrowlistviewtest2=0x7f0a0279;
        public static final int arrowlistviewtest3=0x7f0a027a;
        public static final int arrowlistviewtest5=0x7f0a0274;
        public static final int arrowlistviewtest6=0x7f0a0278;
        public static final int arrowlistviewtest7=0x7f0a0275;
        public static final int arrowlistviewtest8=0x7f0a0276;
        public static final int arrowlistviewtest9=0x7f0a0277;
        public static final int auto_focus=0x7f0a0000;
        public static final int backMain=0x7f0a0125;
        public static final int boby_cart=0x7f0a00aa;
        public static final int bobygwc=0x7f0a00ac;
        public static final int bobylkgm=0x7f0a00ad;
        public static final int body=0x7f0a00c7;
        public static final int bodyxiaonengkefug=0x7f0a00a6;
        public static final int bottom=0x7f0a0015;
        public static final int bottom_layout=0x7f0a00a5;
        public static final int brand_name=0x7f0a02ad;
        public static final int btn_back=0x7f0a0153;
        public static final int btn_backhehe=0x7f0a012d;
        public static final int btn_backs=0x7f0a00a1;
        public static final int btn_refresh=0x7f0a003c;
        public static final int btncenter=0x7f0a0037;
        public static final int btnleft=0x7f0a0038;
        public static final int btnright=0x7f0a0036;
        public static final int button1=0x7f0a0029;
        public static final int button_back=0x7f0a0032;
        public static final int button_function=0x7f0a0034;
        public static final int button_ok=0x7f0a005f;
        public static final int cache=0x7f0a0384;
        public static final int cancel=0x7f0a036f;
        public static final int cart_child_item_editButton=0x7f0a0045;
        public static final int cart_content=0x7f0a017a;
        public static final int ccity=0x7f0a0062;
        public static final int center=0x7f0a0016;
        public static final int centerlayout=0x7f0a00a3;
        public static final int chatting_load_progress=0x7f0a0370;
        public static final int check=0x7f0a0349;
        public static final int checkVersion=0x7f0a038a;
        public static final int child_header=0x7f0a005b;
        public static final int child_text1=0x7f0a005c;
        public static final int child_text2=0x7f0a005d;
        public static final int chirldscroll=0x7f0a0119;
        public static final int city=0x7f0a0061;
        public static final int city_spinner=0x7f0a0392;
        public static final int city_text=0x7f0a0391;
        public static final int comment=0x7f0a0147;
        public static final int content_001=0x7f0a008e;
        public static final int contentlayouts=0x7f0a01cb;
        public static final int cotentmessage=0x7f0a01fa;
        public static final int country=0x7f0a0060;
        public static final int country_name=0x7f0a0063;
        public static final int county_spinner=0x7f0a0394;
        public static final int county_text=0x7f0a0393;
        public static final int couponListView=0x7f0a008a;
        public static final int couponValue=0x7f0a006a;
        public static final int coupon_item_name=0x7f0a0065;
        public static final int coupon_item_num=0x7f0a0066;
        public static final int coupon_item_time=0x7f0a0067;
        public static final int coupon_itemtitle_Layout=0x7f0a0064;
        public static final int coupon_itemtitle_iamge=0x7f0a0068;
        public static final int coupondate=0x7f0a006b;
        public static final int couponid=0x7f0a035a;
        public static final int credit_cards_group=0x7f0a030f;
        public static final int credit_cards_tips=0x7f0a030e;
        public static final int datePicker1=0x7f0a02d7;
        public static final int debit_cards_group=0x7f0a030d;
        public static final int debit_cards_tips=0x7f0a030c;
        public static final int decode=0x7f0a0001;
        public static final int decode_failed=0x7f0a0002;
        public static final int decode_succeeded=0x7f0a0003;
        public static final int default_bankcard=0x7f0a0317;
        public static final int default_bankcard_only=0x7f0a0316;
        public static final int default_tips=0x7f0a0315;
        public static final int deliverymode=0x7f0a00e7;
        public static final int dialog_button_group=0x7f0a0077;
        public static final int dialog_content_view=0x7f0a0076;
        public static final int dialog_divider=0x7f0a0074;
        public static final int dialog_message=0x7f0a0075;
        public static final int dialog_split_v=0x7f0a0079;
        public static final int dialog_title=0x7f0a0073;
        public static final int dialogcontent=0x7f0a0035;
        public static final int dingdanbianhaosj=0x7f0a00b8;
        public static final int dingdanxiangq=0x7f0a00b0;
        public static final int display_edit=0x7f0a0395;
        public static final int district=0x7f0a034f;
        public static final int downlayoutsssssssss=0x7f0a0154;
        public static final int downlayoutssssssssss=0x7f0a0156;
        public static final int dropAddr=0x7f0a034d;
        public static final int dsdsd=0x7f0a00ba;
        public static final int editRel=0x7f0a01ab;
        public static final int edits=0x7f0a034c;
        public static final int empty_cart_view=0x7f0a0374;
        public static final int empty_main=0x7f0a007c;
        public static final int encode_failed=0x7f0a0004;
        public static final int encode_succeeded=0x7f0a0005;
        public static final int enddatetext=0x7f0a035d;
        public static final int env=0x7f0a0347;
        public static final int expandableListView=0x7f0a00c1;
        public static final int facebook_login_btn=0x7f0a007d;
        public static final int facebook_share_btn=0x7f0a007e;
        public static final int feedback1=0x7f0a0387;
        public static final int ff=0x7f0a01cc;
        public static final int firstname_tv=0x7f0a0081;
        public static final int footer=0x7f0a036d;
        public static final int fragment=0x7f0a0265;
        public static final int frame=0x7f0a00fe;
        public static final int frame1=0x7f0a00fb;
        public static final int getcoupon=0x7f0a0111;
        public static final int goodName=0x7f0a01f2;
        public static final int gq=0x7f0a037f;
        public static final int gqView=0x7f0a037e;
        public static final int gridpic=0x7f0a020a;
        public static final int gridview=0x7f0a000c;
        public static final int gwc=0x7f0a012a;
        public static final int gwctub=0x7f0a0127;
        public static final int gwctubb=0x7f0a00a9;
        public static final int lanlavia_FavoritesCommodity_addtime=0x7f0a019f;
        public static final int lanlavia_FavoritesCommodity_itemPrice=0x7f0a019e;
        public static final int lanlavia_FavoritesCommodity_itemimage=0x7f0a019c;
        public static final int lanlavia_FavoritesCommodity_itemtext=0x7f0a019d;
        public static final int lanlavia_Favorites_items=0x7f0a01a6;
        public static final int lanlavia_Favorites_titleview=0x7f0a01a4;
        public static final int lanlavia_Login_ContextLayout=0x7f0a01a9;
        public static final int lanlavia_Message_titleview=0x7f0a021c;
        public static final int lanlavia_OrderDetail_ActionButtom=0x7f0a023c;
        public static final int lanlavia_OrderDetail_titleview=0x7f0a0197;
        public static final int lanlavia_Seting_backbutton=0x7f0a0376;
        public static final int lanlavia_account_leijipjia=0x7f0a0117;
        public static final int lanlavia_account_leijpinj=0x7f0a0118;
        public static final int lanlavia_account_leijpinjpl=0x7f0a011a;
        public static final int lanlavia_account_list_unpayed=0x7f0a010f;
        public static final int lanlavia_account_ljpj=0x7f0a0114;
        public static final int lanlavia_account_myorderlayout=0x7f0a011c;
        public static final int lanlavia_account_myyouhuilayout=0x7f0a010a;
        public static final int lanlavia_account_myyouhuilchildayout=0x7f0a010e;
        public static final int lanlavia_account_order=0x7f0a004b;
        public static final int lanlavia_account_orderarrow=0x7f0a0113;
        public static final int lanlavia_account_orderarrowcs=0x7f0a011d;
        public static final int lanlavia_account_orderbottomline=0x7f0a010d;
        public static final int lanlavia_account_ordericon=0x7f0a010b;
        public static final int lanlavia_account_ordericon2=0x7f0a0115;
        public static final int lanlavia_account_orderlistlayout=0x7f0a011e;
        public static final int lanlavia_account_shangphuohao=0x7f0a0121;
        public static final int lanlavia_account_shangpp=0x7f0a0120;
        public static final int lanlavia_account_unpayedtext=0x7f0a011f;
        public static final int lanlavia_addreceiver_addressInput=0x7f0a0168;
        public static final int lanlavia_addreceiver_backbutton=0x7f0a0162;
        public static final int lanlavia_addreceiver_dpInput=0x7f0a0167;
        public static final int lanlavia_addreceiver_nameInput=0x7f0a0163;
        public static final int lanlavia_addreceiver_next=0x7f0a0169;
		public static final int lanlavia_orders_person=2131361983;
		public static final int lanlavia_orders_hongbao = 2131362005;
		public static final int lanlavia_itemlist_select_price_image = 2131362271;
		public static final int lanlavia_login_namelayout = 2131362220;
		public static final int lanlavia_cart_item = 2131361948;
		public static final int lanlavia_cart_count = 2131361870;
		public static final int lanlavia_cart_cartitems = 2131362178;
		public static final int lanlavia_main_baobeixiangqing = 2131361952;
		public static final int lanlavia_homepage_logo = 2131362035;
		public static final int lanlavia_detail_contentlayout2 = 2131362096;
		public static final int lanlavia_detail_contentlayout = 2131362045;
		public static final int lanlavia_orders_yunfei =2131362117;
		public static final int lanlavia_personal_Scroll = 2131362406;
		public static final int lanlavia_homepage_topbanner = 2131362224;
		public static final int lanlavia_xiangqing_chic =2131362084;
		public static final int lanlavia_homepage_barsearch = 2131362038;
		public static final int lanlavia_home_searchiamge =2131362036;
		public static final int lanlavia_cart_Commodity_itemnumText = 2131361862;
		public static final int lanlavia_cart_Commodity_itemnumlayout = 2131361860;
		public static final int lanlavia_orders_dizhi = 2131361980;
		public static final int lanlavia_orders_wenqts = 2131361970;
		public static final int lanlavia_bianhuaq =2131362223;
		public static final int hongxianhsitishi = 2131362124;
		public static final int lanlavia_itemlist_select_price_text = 2131362270;
		public static final int lanlavia_homepage_contextLayout = 2131362225;
		public static final int lanlavia_main_titlelayout5 = 2131361967;
		public static final int lanlavia_itemlist_top_modebutton = 2131362262;
		public static final int id_tv = 2131361920;
		public static final int id_item = 2131361881;
		public static final int lanlavia_cart_itemNum = 2131361950;
		public static final int lanlavia_gg = 2131361966;
		public static final int lanlavia_cart_Minuscount = 2131361869;
		public static final int lanlavia_cart_OK = 2131361872;
		public static final int lanlavia_cart_addcount = 2131361871;
		public static final int lanlavia_addreceiver_telInput= 2131362149;
		public static final int lanlavia_addreceiver_postInput=2131362150;
		public static final int imageView_item = 2131361879;
		public static final int lanlavia_orders_zhiffs = 2131361995;
		public static final int lanlavia_orders_hongbaoyh=2131362112;
		public static final int lanlavia_orders_hongbaoname=2131362114;
		public static final int lanlavia_orders_youhuname = 2131362113;
		public static final int lanlavia_main_shangpcontentlayout = 2131361969;
		public static final int lanlavia_tuwenxiangqing =2131362066;
		public static final int houmian = 2131362135;
		public static final int lanlavia_detail_tup = 2131362097;
		public static final int lanlavia_cartedit_titleview = 2131362168;
		public static final int lanlavia_brands_contentlayout=2131362479;
		public static final int lanlavia_detail_contentlayout20 = 2131362125;
		public static final int lanlavia_login_xinlanglogin = 2131362324;
		public static final int lanlavia_login_zhifubaologin = 2131362323;
		public static final int lanlavia_login_QQlogin = 2131362320;
		public static final int lanlavia_homepage_centermodlethree = 2131362242;
		public static final int lanlavia_delever_itemtitle = 2131362195;
		public static final int lanlavia_orders_zhifsqh2 = 2131362103;
		public static final int lanlavia_orders_peihfsqh2=2131362105;
		public static final int lanlavia_orders_youfei=2131362107;
		public static final int lanlavia_pay_ment_backbutton = 2131362109;
		public static final int lanlavia_myaddress_titlelayout = 2131362335;
		public static final int lanlavia_coupon_backbutton = 2131361928;
		public static final int lanlavia_pay_order_backbutton = 2131362014;
		public static final int lanlavia_cart_top_searchbutton = 2131362400;
		public static final int lanlavia_personaldata_headtext = 2131362429;
		public static final int lanlavia_orders_youhuiquan = 2131362008;
		public static final int lanlavia_kuhu_liuyan = 2131362001;
		public static final int lanlavia_wo_txjif = 2131362004;
		public static final int lanlavia_woyouhuiquan = 2131362122;
		public static final int lanlavia_main_tianjiadizhi = 2131362138;
		public static final int lanlavia_main_titledizhilayout6=2131362130;
		public static final int lanlavia_main_titlelayoutshuliang = 2131362028;
		public static final int lanlavia_hongbao_edit = 2131362123;
		
		public static final int lanlavia_manjian = 2131362121;
		public static final int lanlavia_personal_LogOuttext=2131362490;

		public static final int lanlavia_cart_submit = 2131362173;

		public static final int lanlavia_pay_order_titlelayout = 2131362398;
		public static final int lanlavia_main_scrollview = 2131361990;
		public static final int handuyouzb = 2131361994;
		public static final int lanlavia_orders_peihfs = 2131361998;
		public static final int lanlavia_addreceiver_top_title = 2131361924;
		public static final int lanlavia_pay_order_contentlayout = 2131362401;
		public static final int lanlavia_addreceiver_titlelayout = 2131361922;
		public static final int lanlavia_order_titleview = 2131361836;
		public static final int lanlavia_orders_xiangq = 2131362040;
		public static final int lanlavia_coupon_top_title = 2131361929;
		public static final int lanlavia_coupon_edit=2131362016;
		public static final int lanlavia_order_detail_top_title=2131362399;
		public static final int lanlavia_orders_zhifsname = 2131361996;
		public static final int lanlavia_orders_peihfsname = 2131361999;
		public static final int lanlavia_orders_dizhisq = 2131361979;
		public static final int lanlavia_orders_dizhijn = 2131361981;
		public static final int img20 = 2131361982;
		public static final int lanlavia_orders_tel = 2131361992;
		public static final int lanlavia_cart_Commodity_iamge = 2131361856;
		public static final int lanlavia_cart_Commodity_info = 2131361858;
		public static final int lanlavia_cart_Commodity_name = 2131361857;
		public static final int lanlavia_cart_Commodity_Subtotal = 2131361859;
		public static final int img2=2131362104;
		public static final int lanlavia_personal_userinfoLayout =2131362409;
		public static final int lanlavia_cart_brandGround_selectbutton = 2131361874;
		public static final int lanlavia_cart_brandGround_selectimg = 2131361875;
		public static final int lanlavia_cart_brandGround_name = 2131361876;
		public static final int lanlavia_cart_brandGround_Clearbutton = 2131361877;
		public static final int lanlavia_cart_Commodity_select=2131361854;
		public static final int lanlavia_cart_Commodity_selectimg=2131361855;
		public static final int lanlavia_cart_Commodity_ListView = 2131361878;
		public static final int lanlavia_cart_edit_contentlayout = 2131362169;
		public static final int hhhhh = 2131361915;
		public static final int lanlavia_cart_Commodity_editLayout = 2131361863;
		public static final int lanlavia_cart_Commodity_editjian = 2131361864;
		public static final int lanlavia_cart_Commodity_editnum = 2131361865;
		public static final int lanlavia_cart_Commodity_editjia = 2131361866;
		public static final int lanlavia_cart_Cancel = 2131361873;
		public static final int lanlavia_homepage_actionlayout = 2131362034;
		
		public static final int lanlavia_homepage_centermodlefour = 2131362236;
		
		public static final int lanlavia_homepage_cleartextview = 2131362039;
		
		public static final int lanlavia_mycoupon_addnumber = 2131362345;
		public static final int lanlavia_cart_ContextLayout = 2131362177;
		public static final int lanlavia_cart_buttomLayout = 2131362172;
		
		public static final int lanlavia_cartedit_allselectiamge = 2131362174;
		public static final int lanlavia_cart_Savemoney = 2131362176;
		public static final int lanlavia_cart_Sell = 2131362175;
		
		public static final int lanlavia_main_datanull_iamgeshow = 2131362325;
		public static final int lanlavia_main_datanull_Reload = 2131362326;
		public static final int lanlavia_cart_itemPrice = 2131361941;
		public static final int lanlavia_cart_itemSell = 2131361949;
		public static final int lanlavia_cart_itemSubtotal = 2131362171;
		public static final int  lanlavia_login_namelayout2=2131362394;
		public static final int  lanlavia_orderListitem_infoActionlayout=2131362376;
		
		
		public static final int lanlavia_img_tag = 2131362313;
		
		public static final int lanlavia_lifePage_showIamge = 2131362282;
		public static final int lanlavia_message_backbutton = 2131362154;
		public static final int lanlavia_applychange_backbutton = 2131362160;
		public static final int lanlavia_message_showIamgedd = 2131362308;
		//回退按钮
		public static final int lanlavia_message_backbuttonbox = 2131362330;
		public static final int image=2131362723;
		//修改密码
		public static final int lanlavia_changpass_confirmpass_EditText=2131362185;	
		
		public static final int lanlavia_changpass_newpass_EditText = 2131362183;
		public static final int lanlavia_changpass_oldpass_EditText = 2131362181;
		public static final int lanlavia_changpass_Prompt_layout = 2131362186;
		
		public static final int lanlavia_order_orderhanderimage= 2131362369;
		public static final int lanlavia_main_libiao=2131362101;
		public static final int lanlavia_getback_password=2131362321;
		public static final int header2=2131362666;
		public static final int lanlavia_search_pc = 2131362257;// 搜索
		public static final int lanlavia_search_pc1 = 2131362259;// 搜索
		public static final int hisview = 2131362452;// 历史搜索
		public static final int lanlavia_itemlist_top_title = 2131362258;// 商品列表
		public static final int homepage_settingButton = 2131362227;//首页设置
		public static final int lanlavia_address_backbutton = 2131362336;
		public static final int lanlavia_address_top_title = 2131362337;
		public static final int lanlavia_applychange_contentlayout = 2131362161;
		public static final int lanlavia_applychange_titlelayout = 2131362159;
		public static final int lanlavia_applyreturn_backbutton = 2131362157;
		public static final int lanlavia_applyreturn_contentlayout = 2131362158;
		public static final int lanlavia_applyreturn_titlelayout = 2131362156;
		public static final int lanlavia_branditem_showimage = 2131362166;
		public static final int lanlavia_branditem_showtext = 2131362167;
		public static final int lanlavia_cart_checkedlayout = 2131361936;
		public static final int lanlavia_cart_isSelect = 2131361937;
		public static final int lanlavia_cart_itemimage = 2131361938;
		public static final int lanlavia_cart_iteminfo = 2131361940;
		public static final int lanlavia_cart_itemtext = 2131361939;
		public static final int lanlavia_cart_sljs = 2131361944;
		public static final int lanlavia_cart_slzj = 2131361946;
		public static final int lanlavia_cart_sulxunzxx = 2131361943;
		public static final int lanlavia_cart_sulxx = 2131361947;
		public static final int lanlavia_cart_zhuangtailayout = 2131361942;
		public static final int lanlavia_changpass_confirmpass_layout = 2131362184;
		public static final int lanlavia_changpass_newpass_layout = 2131362182;
		public static final int lanlavia_changpass_oldpass_layout = 2131362180;
		public static final int lanlavia_changpass_submit = 2131362187;
		public static final int lanlavia_changpassword_submitgg = 2131362397;
		public static final int lanlavia_childbrands_contentlayout = 2131362480;
		public static final int lanlavia_comment_contentlayout = 2131362189;
		public static final int lanlavia_comment_titlelayout = 2131362188;
		public static final int lanlavia_coupon_all = 2131362190;
		public static final int lanlavia_coupon_contentlayout = 2131362017;
		public static final int lanlavia_coupon_couponTab1 = 2131362343;
		public static final int lanlavia_coupon_couponTab2 = 2131362344;
		public static final int lanlavia_coupon_layout1 = 2131362020;
		public static final int lanlavia_coupon_layout2 = 2131362347;
		public static final int lanlavia_coupon_marktimenotbegin = 2131362194;
		public static final int lanlavia_coupon_marktimeout = 2131362193;
		public static final int lanlavia_coupon_markunused = 2131362191;
		public static final int lanlavia_coupon_markused = 2131362192;
		public static final int lanlavia_coupon_wode = 2131362019;
		public static final int lanlavia_coupon_youhui = 2131362015;
		public static final int lanlavia_deliver_detail_ShippingMethod = 2131362201;
		public static final int lanlavia_deliver_detail_ShippingNumber = 2131362202;
		public static final int lanlavia_deliver_detail_contentlayout = 2131362200;
		public static final int lanlavia_deliver_detail_itemlistcontentlayout = 2131362203;
		public static final int lanlavia_deliver_nowitem = 2131362196;
		public static final int lanlavia_deliver_nowitemdate = 2131362198;
		public static final int lanlavia_deliver_nowitemmessage = 2131362197;
		public static final int lanlavia_detail_pb = 2131362075;
		public static final int lanlavia_favorites_AddCart = 2131362210;
		public static final int lanlavia_favorites_AddCartImage = 2131362211;
		public static final int lanlavia_favorites_Cancelfavorites = 2131362208;
		public static final int lanlavia_favorites_Cancelimage = 2131362209;
		public static final int lanlavia_favourite_contentlayout = 2131362216;
		public static final int lanlavia_favourite_titlelayout = 2131362215;
		public static final int lanlavia_feedBack_backbutton = 2131361923;
		public static final int lanlavia_feishu_gouwu = 2131362089;
		public static final int lanlavia_go_passwrodins = 2131362391;
		public static final int lanlavia_go_yanzhengma = 2131362390;
		public static final int lanlavia_history_contentlayout = 2131362349;
		public static final int lanlavia_history_titleview = 2131362348;
		public static final int lanlavia_histroy = 2131362451;
		public static final int lanlavia_homepage_EditView = 2131362037;
		public static final int lanlavia_homepage_code = 2131362033;
		public static final int lanlavia_hongbao = 2131362120;
		public static final int lanlavia_img = 2131362289;
		public static final int lanlavia_itemlist_backbutton = 2131362255;
		public static final int lanlavia_itemlist_contentlayout = 2131362279;
		public static final int lanlavia_itemlist_select_comment_image = 2131362278;
		public static final int lanlavia_itemlist_select_comment_layout = 2131362276;
		public static final int lanlavia_itemlist_select_comment_text = 2131362277;
		public static final int lanlavia_itemlist_select_price_image1 = 2131362272;
		public static final int lanlavia_itemlist_select_price_layout = 2131362269;
		public static final int lanlavia_itemlist_select_sold_image = 2131362275;
		public static final int lanlavia_itemlist_select_sold_layout = 2131362273;
		public static final int lanlavia_itemlist_select_sold_text = 2131362274;
		public static final int lanlavia_itemlist_select_time_image = 2131362267;
		public static final int lanlavia_itemlist_select_time_image1 = 2131362268;
		public static final int lanlavia_itemlist_select_time_layout = 2131362265;
		public static final int lanlavia_itemlist_select_time_text = 2131362266;
		public static final int lanlavia_itemlist_selectlayout = 2131362264;
		public static final int lanlavia_itemlist_titlelayout = 2131362254;
		public static final int lanlavia_itemlist_top_title1 = 2131362260;
		public static final int lanlavia_login_passlayout = 2131362316;
		public static final int lanlavia_login_registrationbutton = 2131362322;
		public static final int lanlavia_login_submitbutton = 2131362319;
		public static final int lanlavia_loginname = 2131362222;
		public static final int lanlavia_loginpassword = 2131362318;
		public static final int lanlavia_loginusername = 2131362315;
		public static final int lanlavia_main_titlelayout1 = 2131362092;
		public static final int lanlavia_main_wodeyouhuiqun = 2131362013;
		public static final int lanlavia_message_backbuttonbox1 = 2131362218;
		public static final int lanlavia_message_backbuttonbox2 = 2131362392;
		public static final int lanlavia_message_showlogisticsIamge = 2131362301;
		public static final int lanlavia_myaddress_contentlayout = 2131362339;
		public static final int lanlavia_mycomment_titlelayout = 2131362342;
		public static final int lanlavia_mycoupon_newnumber = 2131362346;
		public static final int lanlavia_myreturn_titlelayout = 2131362350;
		public static final int lanlavia_myyouhuihd_text = 2131362064;
		public static final int lanlavia_orderCommodity_info = 2131362359;
		public static final int lanlavia_orderCommodity_itemNum = 2131362363;
		public static final int lanlavia_orderCommodity_itemPrice = 2131362362;
		public static final int lanlavia_orderCommodity_itemimage = 2131362358;
		public static final int lanlavia_orderCommodity_iteminfo = 2131362361;
		public static final int lanlavia_orderCommodity_itemtext = 2131362360;
		public static final int lanlavia_orderList_arrowshow = 2131362373;
		public static final int lanlavia_orderList_titleLayout = 2131362367;
		public static final int lanlavia_orderList_titlell = 2131362366;
		public static final int lanlavia_orderListitem_commoditylist = 2131362374;
		public static final int lanlavia_orderListitem_commoditylistjustone = 2131362375;
		public static final int lanlavia_orderListitem_contextLayout = 2131362372;
		public static final int lanlavia_order_CancelButton = 2131362380;
		public static final int lanlavia_order_CheckOrderButton = 2131362368;
		public static final int lanlavia_order_ConfirmreceiptButton = 2131362382;
		public static final int lanlavia_order_WaitevaluationButton = 2131362384;
		public static final int lanlavia_order_contextLayout = 2131362379;
		public static final int lanlavia_order_detail_contentlayout = 2131362365;
		public static final int lanlavia_order_detail_top_zhiftitle = 2131362404;
		public static final int lanlavia_order_itemListView = 2131362378;
		public static final int lanlavia_order_titlelayout = 2131362385;
		public static final int lanlavia_order_toCheckLogistics = 2131362383;
		public static final int lanlavia_order_toPaymentButton = 2131362381;
		public static final int lanlavia_orderitem_count = 2131362387;
		public static final int lanlavia_orderitem_orderMoneyText = 2131362371;
		public static final int lanlavia_orderitem_orderid = 2131362377;
		public static final int lanlavia_orderitem_state = 2131362386;
		public static final int lanlavia_orderitem_time = 2131362370;
		public static final int lanlavia_orders_shangpjine = 2131362115;
		public static final int lanlavia_orders_youhuichild = 2131362111;
		public static final int lanlavia_pay_deliverymode_backbutton = 2131362024;
		public static final int lanlavia_personal_Grade = 2131362489;
		public static final int lanlavia_personal_Integration = 2131362488;
		public static final int lanlavia_personal_TopLayout = 2131362408;
		public static final int lanlavia_personal_TopLayout_Iamge = 2131362407;
		public static final int lanlavia_personal_UserImage = 2131362410;
		public static final int lanlavia_personal_UserLV = 2131362413;
		public static final int lanlavia_personal_UserName = 2131362412;
		public static final int lanlavia_personal_Userintegration = 2131362411;
		public static final int lanlavia_personal_aftermarket = 2131362418;
		public static final int lanlavia_personal_awaitingpayment = 2131362414;
		public static final int lanlavia_personal_completed = 2131362417;
		public static final int lanlavia_personal_username = 2131362487;
		public static final int lanlavia_personal_waitdelivery = 2131362415;
		public static final int lanlavia_personal_waitreceipt = 2131362416;
		public static final int lanlavia_personaldata_Adress = 2131362433;
		public static final int lanlavia_personaldata_Contentlayout = 2131362427;
		public static final int lanlavia_personaldata_HeadImageLayout = 2131362428;
		public static final int lanlavia_personaldata_MyAccount = 2131362431;
		public static final int lanlavia_personaldata_PassWrod = 2131362434;
		public static final int lanlavia_personaldata_Sex = 2131362432;
		public static final int lanlavia_personaldata_headimage = 2131362430;
		public static final int lanlavia_personaldata_titlelayout = 2131362179;
		public static final int lanlavia_pinglun_account = 2131362070;
		public static final int lanlavia_registrationCode = 2131362444;
		public static final int lanlavia_registration_ContextLayout = 2131362435;
		public static final int lanlavia_registration_buttonlayout = 2131362445;
		public static final int lanlavia_registration_getCaptcha = 2131362438;
		public static final int lanlavia_registration_getCodeText = 2131362439;
		public static final int lanlavia_registration_namelayout = 2131362436;
		public static final int lanlavia_registration_passAgainlayout = 2131362442;
		public static final int lanlavia_registration_passlayout = 2131362440;
		public static final int lanlavia_registrationpassAgainword = 2131362443;
		public static final int lanlavia_registrationpassword = 2131362441;
		public static final int lanlavia_registrationusername = 2131362437;
		public static final int lanlavia_return_contentlayout = 2131362351;
		public static final int lanlavia_return_layout1 = 2131362355;
		public static final int lanlavia_return_layout2 = 2131362356;
		public static final int lanlavia_return_layout3 = 2131362357;
		public static final int lanlavia_return_returnTab1 = 2131362352;
		public static final int lanlavia_return_returnTab2 = 2131362353;
		public static final int lanlavia_return_returnTab3 = 2131362354;
		public static final int lanlavia_search_backbutton = 2131362447;
		public static final int lanlavia_search_contentlayout = 2131362449;
		public static final int lanlavia_search_titlelayout = 2131362446;
		public static final int lanlavia_shockevent_contentlayout = 2131362459;
		public static final int lanlavia_shockevent_currentevent_image = 2131362461;
		public static final int lanlavia_shockevent_currentevent_layout = 2131362460;
		public static final int lanlavia_shockevent_currentevent_left_textview = 2131362463;
		public static final int lanlavia_shockevent_currentevent_right_textview = 2131362464;
		public static final int lanlavia_shockevent_currentevent_textholder = 2131362462;
		public static final int lanlavia_shockevent_infobar_title = 2131362458;
		public static final int lanlavia_shockevent_nextevent_image = 2131362466;
		public static final int lanlavia_shockevent_nextevent_layout = 2131362465;
		public static final int lanlavia_shockevent_nextevent_left_textview = 2131362468;
		public static final int lanlavia_shockevent_nextevent_right_textview = 2131362469;
		public static final int lanlavia_shockevent_nextevent_textholder = 2131362467;
		public static final int lanlavia_shockevent_titlelayout = 2131362454;
		public static final int lanlavia_shockevent_top_back = 2131362455;
		public static final int lanlavia_shockevent_top_searchbutton = 2131362457;
		public static final int lanlavia_shockevent_top_title = 2131362456;
		public static final int lanlavia_shockme_pointer = 2131362476;
		public static final int lanlavia_shockme_titlelayout = 2131362470;
		public static final int lanlavia_shockme_top_back = 2131362471;
		public static final int lanlavia_shockme_top_searchbutton = 2131362473;
		public static final int lanlavia_shockme_top_title = 2131362472;
		public static final int lanlavia_shockme_turntable = 2131362475;
		public static final int lanlavia_spread_contentlayout = 2131362482;
		public static final int lanlavia_spread_titleview = 2131362481;
		public static final int lanlavia_submit = 2131361926;
		public static final int lanlavia_titile = 2131362450;
		public static final int lanlavia_topic_contentlayout = 2131362486;
		public static final int lanlavia_topic_titlelayout = 2131362485;
		public static final int lanlavia_xiangqing_yan = 2131362082;
		public static final int lanlavia_xiangqing_yanse = 2131362083;
		public static final int lanlavia_xinpass1 = 2131362393;
		public static final int lanlavia_xinpass2 = 2131362396;
		public static final int lanlavia_youhui_orderarrow = 2131362060;
		public static final int lanlavia_zhifpay_order_backbutton = 2131362403;
		public static final int lanlavia_zhifpay_order_titlelayout = 2131362402;
		public static final int homepage_CustomerButton = 2131362228;
		public static final int homepage_newsButton = 2131362226;
		public static final int id_tv_loadingmsg = 2131361902;
		public static final int img = 2131362496;
		public static final int img3 = 2131362098;


        public static final int img30=0x7f0a014e;
        public static final int img60=0x7f0a0151;
        public static final int img_webview=0x7f0a00a4;
        public static final int imgjj=0x7f0a02bf;
        public static final int imgmiddle=0x7f0a02bd;
        public static final int imgnoth=0x7f0a02bb;
        public static final int imgtit=0x7f0a02bc;
        public static final int include1=0x7f0a0026;
        public static final int inputEdit=0x7f0a0290;
        public static final int iv_content=0x7f0a0373;
        public static final int iv_icon=0x7f0a0021;
        public static final int iv_image=0x7f0a00eb;
        public static final int jiageLayout=0x7f0a0106;
        public static final int jiagez=0x7f0a014f;
        public static final int kecunshu=0x7f0a0134;
        public static final int kindcode=0x7f0a0359;
        public static final int kucunText=0x7f0a0150;
        public static final int launch_product_query=0x7f0a0006;
        public static final int layoutcontentt=0x7f0a0202;
        public static final int left_button=0x7f0a0078;
        public static final int limit_price=0x7f0a0337;
        public static final int limit_title=0x7f0a0336;
        public static final int line0=0x7f0a00a2;
        public static final int linearLayout1=0x7f0a00c2;
        public static final int linearLayout3=0x7f0a02d6;
        public static final int linearlayout_child=0x7f0a005a;
        public static final int listViewmessage=0x7f0a016b;
        public static final int listViewmessagebox=0x7f0a021b;
        public static final int list_derview=0x7f0a00e9;
        public static final int list_item=0x7f0a0019;
        public static final int list_paymentview=0x7f0a013e;
        public static final int listview=0x7f0a00e5;
        public static final int listviewW=0x7f0a0155;
        public static final int lkgm=0x7f0a012b;
        public static final int ll_dicover_shao=0x7f0a00d2;
        public static final int loadingImageView=0x7f0a006d;
        public static final int login_content=0x7f0a02c1;
        public static final int logistics_dingdan=0x7f0a01fe;
        public static final int logistics_kuaidi=0x7f0a01ff;
        public static final int logisticslayoutcontent=0x7f0a01f9;
        public static final int lunb=0x7f0a00ea;
        public static final int mainView=0x7f0a0039;
        public static final int main_tab_unread_tv=0x7f0a01cd;
        public static final int main_viewpager=0x7f0a003d;
        public static final int marketPrice=0x7f0a01f7;
        public static final int marketPricelayout=0x7f0a01f6;
        public static final int menu_content=0x7f0a038d;
        public static final int menu_parent=0x7f0a038c;
        public static final int message=0x7f0a0070;
        public static final int message_Item_Title=0x7f0a0200;
        public static final int message_Item_desc=0x7f0a0206;
        public static final int message_Item_title=0x7f0a0205;
        public static final int message_image=0x7f0a00a7;
        public static final int message_logistics_title=0x7f0a01fb;
        public static final int message_logisticstime=0x7f0a01f8;
        public static final int message_time=0x7f0a0201;
        public static final int messagebox_customer=0x7f0a021d;
        public static final int messagebox_logistics=0x7f0a021e;
        public static final int messagebox_message=0x7f0a01fc;
        public static final int messageimgitems=0x7f0a0203;
        public static final int mianscroll=0x7f0a00fc;
        public static final int mini_add_bankcard=0x7f0a02d4;
        public static final int mini_bank_default_tip=0x7f0a02dd;
        public static final int mini_bank_phone=0x7f0a02e0;
        public static final int mini_card_cancel=0x7f0a02d2;
        public static final int mini_card_detail_root=0x7f0a02dc;
        public static final int mini_card_edit_pop=0x7f0a02cf;
        public static final int mini_card_more_setting=0x7f0a02d3;
        public static final int mini_card_setdefault=0x7f0a02d1;
        public static final int mini_card_unbing=0x7f0a02d0;
        public static final int mini_combox_label=0x7f0a02e4;
        public static final int mini_combox_spinner=0x7f0a02e5;
        public static final int mini_form_btSwitch=0x7f0a02c6;
        public static final int mini_guide_btn=0x7f0a02d9;
        public static final int mini_guide_img=0x7f0a02d8;
        public static final int mini_input_error_msg=0x7f0a02ea;
        public static final int mini_input_et=0x7f0a02e9;
        public static final int mini_input_lable=0x7f0a02e8;
        public static final int mini_input_layout=0x7f0a02e7;
        public static final int mini_insurance=0x7f0a0319;
        public static final int mini_layout=0x7f0a02da;
        public static final int mini_limit_day=0x7f0a02de;
        public static final int mini_limit_month=0x7f0a02df;
        public static final int mini_linBlocksConpent=0x7f0a02c7;
        public static final int mini_linSimplePwdComponent=0x7f0a031e;
        public static final int mini_linTitleContainer=0x7f0a02c5;
        public static final int mini_list=0x7f0a0308;
        public static final int mini_list_mask=0x7f0a0309;
        public static final int mini_main_bottom=0x7f0a02ca;
        public static final int mini_main_btBack=0x7f0a02c4;
        public static final int mini_main_btCancel=0x7f0a02cd;
        public static final int mini_main_btConfirm=0x7f0a02ce;
        public static final int mini_main_bt_devider=0x7f0a02cb;
        public static final int mini_main_btn_container=0x7f0a02cc;
        public static final int mini_main_confirm=0x7f0a0312;
        public static final int mini_main_title=0x7f0a02c3;
        public static final int mini_page_add_account=0x7f0a02ec;
        public static final int mini_page_add_confirm=0x7f0a02ef;
        public static final int mini_page_add_input=0x7f0a02ed;
        public static final int mini_page_add_tips=0x7f0a02ee;
        public static final int mini_page_add_title=0x7f0a02eb;
        public static final int mini_page_more_setting=0x7f0a031c;
        public static final int mini_page_msg_account=0x7f0a02f1;
        public static final int mini_page_msg_btConfirm=0x7f0a0306;
        public static final int mini_page_msg_choose_link=0x7f0a02fd;
        public static final int mini_page_msg_credit=0x7f0a02fe;
        public static final int mini_page_msg_credit_line=0x7f0a0300;
        public static final int mini_page_msg_input_cert=0x7f0a02fb;
        public static final int mini_page_msg_input_mobile=0x7f0a0302;
        public static final int mini_page_msg_input_name=0x7f0a02f9;
        public static final int mini_page_msg_input_pwd=0x7f0a0303;
        public static final int mini_page_msg_input_safe=0x7f0a0301;
        public static final int mini_page_msg_input_type=0x7f0a02f4;
        public static final int mini_page_msg_input_type_bank=0x7f0a02f6;
        public static final int mini_page_msg_input_type_cardtype=0x7f0a02f7;
        public static final int mini_page_msg_input_type_label=0x7f0a02f5;
        public static final int mini_page_msg_input_validate=0x7f0a02ff;
        public static final int mini_page_msg_lin_name=0x7f0a02f8;
        public static final int mini_page_msg_name_line=0x7f0a02fa;
        public static final int mini_page_msg_name_tip=0x7f0a02fc;
        public static final int mini_page_msg_protocol_link=0x7f0a0305;
        public static final int mini_page_msg_spwd_panel=0x7f0a0304;
        public static final int mini_page_msg_title=0x7f0a02f0;
        public static final int mini_page_subtitle=0x7f0a031b;
        public static final int mini_page_title=0x7f0a031a;
        public static final int mini_password=0x7f0a02e3;
        public static final int mini_protocol_tips=0x7f0a0311;
        public static final int mini_root=0x7f0a02c2;
        public static final int mini_safty_code_close=0x7f0a02db;
        public static final int mini_scroll_layout=0x7f0a02c8;
        public static final int mini_scroll_linBlocksConpent=0x7f0a02c9;
        public static final int mini_select_button_img=0x7f0a030b;
        public static final int mini_select_button_text=0x7f0a030a;
        public static final int mini_simplepassword=0x7f0a02e2;
        public static final int mini_spwd_input=0x7f0a031d;
        public static final int mini_spwd_iv_1=0x7f0a0320;
        public static final int mini_spwd_iv_2=0x7f0a0322;
        public static final int mini_spwd_iv_3=0x7f0a0324;
        public static final int mini_spwd_iv_4=0x7f0a0326;
        public static final int mini_spwd_iv_5=0x7f0a0328;
        public static final int mini_spwd_iv_6=0x7f0a032a;
        public static final int mini_spwd_rl_1=0x7f0a031f;
        public static final int mini_spwd_rl_2=0x7f0a0321;
        public static final int mini_spwd_rl_3=0x7f0a0323;
        public static final int mini_spwd_rl_4=0x7f0a0325;
        public static final int mini_spwd_rl_5=0x7f0a0327;
        public static final int mini_spwd_rl_6=0x7f0a0329;
        public static final int mini_spwd_tips=0x7f0a0310;
        public static final int mini_toast_icon=0x7f0a02e6;
        public static final int mini_toast_text=0x7f0a02d5;
        public static final int mini_ui_content=0x7f0a02f2;
        public static final int mini_ui_custom_scrollview=0x7f0a02f3;
        public static final int mini_ui_keyboard_view=0x7f0a0307;
        public static final int mini_ui_setting_my_card=0x7f0a0313;
        public static final int mini_unbind_pwd_tipinfo=0x7f0a02e1;
        public static final int mini_webView_frame=0x7f0a0331;
        public static final int mini_web_ProgressBar_loading=0x7f0a0332;
        public static final int mini_web_title=0x7f0a0330;
        public static final int mini_webview_back=0x7f0a0333;
        public static final int mini_webview_forward=0x7f0a0334;
        public static final int mini_webview_refresh=0x7f0a0335;
        public static final int mini_widget_label_input=0x7f0a0338;
        public static final int mini_widget_label_input_input=0x7f0a033a;
        public static final int mini_widget_label_input_label=0x7f0a0339;
        public static final int monospace=0x7f0a001e;
        public static final int month_area=0x7f0a033b;
        public static final int month_down_btn=0x7f0a033e;
        public static final int month_text=0x7f0a033d;
        public static final int month_up_btn=0x7f0a033c;
        public static final int more_page_row1=0x7f0a037d;
        public static final int more_page_row2=0x7f0a0380;
        public static final int more_page_row3=0x7f0a0383;
        public static final int mulu=0x7f0a02ae;
        public static final int myidalog_item_text=0x7f0a0353;
        public static final int mylistView=0x7f0a0224;
        public static final int name=0x7f0a0346;
        public static final int name_item=0x7f0a0058;
        public static final int nametext=0x7f0a0358;
        public static final int negativeButton=0x7f0a0072;
        public static final int news_layout=0x7f0a00a8;
        public static final int normal=0x7f0a0017;
        public static final int ok=0x7f0a036e;
        public static final int out=0x7f0a038b;
        public static final int overlay=0x7f0a038e;
        public static final int pager=0x7f0a0031;
        public static final int password=0x7f0a0164;
        public static final int passwordins=0x7f0a0255;
        public static final int pay=0x7f0a0345;
        public static final int pay_money=0x7f0a0344;
        public static final int pay_ordernumber=0x7f0a0343;
        public static final int payment=0x7f0a013c;
        public static final int peisongfs=0x7f0a00d0;
        public static final int personalDataEdit=0x7f0a0378;
        public static final int phoneNumer=0x7f0a0389;
        public static final int picLayour=0x7f0a0207;
        public static final int picList=0x7f0a0208;
        public static final int popwins=0x7f0a0219;
        public static final int positiveButton=0x7f0a0071;
        public static final int post=0x7f0a0352;
        public static final int preview_view=0x7f0a0024;
        public static final int price=0x7f0a01f3;
        public static final int pricecoupon=0x7f0a0069;
        public static final int pricelayout=0x7f0a0101;
        public static final int pricenormal=0x7f0a0103;
        public static final int pricesale=0x7f0a0102;
        public static final int pricetext=0x7f0a035e;
        public static final int progress_bar_parent=0x7f0a0399;
        public static final int province=0x7f0a034e;
        public static final int province_spinners=0x7f0a0390;
        public static final int pt=0x7f0a0382;
        public static final int ptView=0x7f0a0381;
        public static final int pull_to_load_footer_content=0x7f0a0360;
        public static final int pull_to_load_footer_hint_textview=0x7f0a0362;
        public static final int pull_to_load_footer_progressbar=0x7f0a0361;
        public static final int pull_to_refresh_header_arrow=0x7f0a0368;
        public static final int pull_to_refresh_header_content=0x7f0a0363;
        public static final int pull_to_refresh_header_hint_textview=0x7f0a0365;
        public static final int pull_to_refresh_header_progressbar=0x7f0a0369;
        public static final int pull_to_refresh_header_text=0x7f0a0364;
        public static final int pull_to_refresh_header_time=0x7f0a0367;
        public static final int pull_to_refresh_last_update_time_text=0x7f0a0366;
        public static final int pwd=0x7f0a020d;
        public static final int qrcode_bitmap=0x7f0a002a;
        public static final int quanbujifhh=0x7f0a00d3;
        public static final int quit=0x7f0a0007;
        public static final int rbutton=0x7f0a034a;
        public static final int ref=0x7f0a0371;
        public static final int refbar=0x7f0a0372;
        public static final int relativeLayout1=0x7f0a00c0;
        public static final int requestbutton=0x7f0a006c;
        public static final int restart_preview=0x7f0a0008;
        public static final int result=0x7f0a0028;
        public static final int return_scan_result=0x7f0a0009;
        public static final int right_button=0x7f0a007a;
        public static final int room_ratingbar=0x7f0a0357;
        public static final int root_container=0x7f0a002e;
        public static final int round_corner=0x7f0a001a;
        public static final int salePrice=0x7f0a01f5;
        public static final int salelayout=0x7f0a01f4;
        public static final int sans=0x7f0a001f;
        public static final int sback=0x7f0a038f;
        public static final int sc_webview=0x7f0a002d;
        public static final int scbiaosshi=0x7f0a0108;
        public static final int scroll=0x7f0a036b;
        public static final int scrollViewMore=0x7f0a01d7;
        public static final int searchL2=0x7f0a01d0;
        public static final int searchL3=0x7f0a012e;
        public static final int search_book_contents_failed=0x7f0a000a;
        public static final int search_book_contents_succeeded=0x7f0a000b;
        public static final int search_button=0x7f0a01d5;
        public static final int searchff=0x7f0a00c4;
        public static final int serif=0x7f0a0020;
        public static final int shaguangd=0x7f0a0027;
        public static final int shakeback=0x7f0a02be;
        public static final int shangpjies=0x7f0a00b4;
        public static final int shangpjine=0x7f0a0144;
        public static final int shareButton=0x7f0a0109;
        public static final int shopping_cart=0x7f0a0128;
        public static final int shopping_count=0x7f0a00ab;
        public static final int shoppinglistchild=0x7f0a00c9;
        public static final int shouhdizhi=0x7f0a015c;
        public static final int shoujhao=0x7f0a015d;
        public static final int shuxin=0x7f0a0158;
        public static final int sortid=0x7f0a012f;
        public static final int split=0x7f0a000f;
        public static final int startdatetext=0x7f0a035c;
        public static final int statusbar=0x7f0a002b;
        public static final int statusbar_layout=0x7f0a009f;
        public static final int statustext=0x7f0a035f;
        public static final int sum=0x7f0a0100;
        public static final int suozaiquyu=0x7f0a015f;
        public static final int sure=0x7f0a034b;
        public static final int sz=0x7f0a00ee;
        public static final int table_arrow=0x7f0a032c;
        public static final int table_iconView=0x7f0a032b;
        public static final int table_left_text=0x7f0a032d;
        public static final int table_left_text_2=0x7f0a032e;
        public static final int table_right_image=0x7f0a032f;
        public static final int tag_OrderList_Data=0x7f0a0011;
        public static final int tag_OrderList_Expansion=0x7f0a0010;
        public static final int tag_OrderList_setContext=0x7f0a0012;
        public static final int tel=0x7f0a0351;
        public static final int telphonename=0x7f0a0254;
        public static final int test_pop_layout=0x7f0a0161;
        public static final int text=0x7f0a0133;
        public static final int textView=0x7f0a00f9;
        public static final int textview_title=0x7f0a0033;
        public static final int tianjdif=0x7f0a0159;
        public static final int tijiangdin=0x7f0a00b9;
        public static final int tishi=0x7f0a008b;
        public static final int title=0x7f0a006f;
        public static final int titleText=0x7f0a0377;
        public static final int title_coupon=0x7f0a0087;
        public static final int tongjijine=0x7f0a00b7;
        public static final int top=0x7f0a0018;
        public static final int topGroup=0x7f0a00c3;
        public static final int top_relative=0x7f0a0375;
        public static final int topbutton=0x7f0a01e8;
        public static final int toptitle=0x7f0a01bb;
        public static final int toptitle1=0x7f0a01c1;
        public static final int toptitle2=0x7f0a01c6;
        public static final int toptitle3=0x7f0a01ca;
        public static final int tracks=0x7f0a036c;
        public static final int tubiao=0x7f0a008f;
        public static final int tubiao2=0x7f0a00fa;
        public static final int tupian=0x7f0a008d;
        public static final int tv_cityName=0x7f0a005e;
        public static final int tv_list_item=0x7f0a015b;
        public static final int tv_time=0x7f0a01f0;
        public static final int tv_title=0x7f0a0022;
        public static final int tv_titleshiju=0x7f0a0105;
        public static final int umeng_socialize_follow=0x7f0a0397;
        public static final int umeng_socialize_follow_check=0x7f0a0398;
        public static final int umeng_socialize_shareboard_image=0x7f0a039a;
        public static final int umeng_socialize_shareboard_pltform_name=0x7f0a039b;
        public static final int umeng_socialize_title_bar_leftBt=0x7f0a039c;
        public static final int umeng_socialize_title_bar_middleTv=0x7f0a039d;
        public static final int umeng_socialize_title_bar_middle_tab=0x7f0a039e;
        public static final int umeng_socialize_title_bar_rightBt=0x7f0a03a1;
        public static final int umeng_socialize_title_bar_rightBt_progress=0x7f0a03a2;
        public static final int umeng_socialize_title_middle_left=0x7f0a039f;
        public static final int umeng_socialize_title_middle_right=0x7f0a03a0;
        public static final int umeng_socialize_titlebar=0x7f0a0396;
        public static final int url=0x7f0a0348;
        public static final int url_back=0x7f0a00ed;
        public static final int user_info=0x7f0a0314;
        public static final int valuetext=0x7f0a035b;
        public static final int viewSnsLayout=0x7f0a00f0;
        public static final int view_all_bankcard=0x7f0a0318;
        public static final int viewer=0x7f0a00ef;
        public static final int viewfinder_view=0x7f0a0025;
        public static final int vp=0x7f0a00ff;
        public static final int webView=0x7f0a003a;
        public static final int webview=0x7f0a000d;
        public static final int wiperSwitch1=0x7f0a0386;
        public static final int withOurs=0x7f0a0388;
        public static final int with_backbutton=0x7f0a03a4;
        public static final int wodehongbao=0x7f0a00d6;
        public static final int wodehongbaomoney=0x7f0a00d7;
        public static final int wodemnajianshu=0x7f0a00dc;
        public static final int wodexianhsitishi=0x7f0a00e6;
        public static final int wodeyouhui=0x7f0a00d9;
        public static final int wodeyouhuiquanmoney=0x7f0a00da;
        public static final int xiangxidizhi=0x7f0a0160;
        public static final int xianshidingdanxq=0x7f0a013a;
        public static final int xianshidingdanxq2=0x7f0a0136;
        public static final int xiao=0x7f0a00c5;
        public static final int xiaoliang=0x7f0a0107;
        public static final int xiaonengkefuf=0x7f0a0126;
        public static final int xlistview_footer_content=0x7f0a03a5;
        public static final int xlistview_footer_hint_textview=0x7f0a03a7;
        public static final int xlistview_footer_progressbar=0x7f0a03a6;
        public static final int xlistview_header_arrow=0x7f0a03ac;
        public static final int xlistview_header_content=0x7f0a03a8;
        public static final int xlistview_header_hint_textview=0x7f0a03aa;
        public static final int xlistview_header_progressbar=0x7f0a03ad;
        public static final int xlistview_header_text=0x7f0a03a9;
        public static final int xlistview_header_time=0x7f0a03ab;
        public static final int xuliehao=0x7f0a00e2;
        public static final int yaoqma=0x7f0a02b4;
        public static final int year_area=0x7f0a033f;
        public static final int year_down_btn=0x7f0a0342;
        public static final int year_text=0x7f0a0341;
        public static final int year_up_btn=0x7f0a0340;
        public static final int youzbianma=0x7f0a015e;
        public static final int yunfei=0x7f0a00db;
        public static final int zffangshi=0x7f0a00cd;
        public static final int zhekou=0x7f0a0104;
        public static final int zhiffs=0x7f0a004c;
        public static final int zhuanp=0x7f0a02aa;
        public static final int zn=0x7f0a037c;
        public static final int znView=0x7f0a037b;
        public static final int zongjine=0x7f0a00b6;
        public static final int zongjine1=0x7f0a00b3;
        public static final int zongjine2=0x7f0a00b5;
	}
	public static final class drawable {
        public static final int about=0x7f020000;
        public static final int actionbar_back_indicator=0x7f020001;
        public static final int actionbar_background=0x7f020002;
        public static final int actionbar_btn=0x7f020003;
        public static final int actionbar_btn_normal=0x7f020004;
        public static final int actionbar_btn_pressed=0x7f020005;
        public static final int actionbar_compat_background=0x7f020006;
        public static final int actionbar_compat_button=0x7f020007;
        public static final int actionbar_compat_logo=0x7f020008;
        public static final int actionbar_compat_separator=0x7f020009;
        public static final int addressdd=0x7f02000a;
        public static final int addresss=0x7f02000b;
        public static final int alert=0x7f02000c;
        public static final int alert_bg=0x7f02000d;
        public static final int alert_btn=0x7f02000e;
        public static final int alert_btn_press=0x7f02000f;
        public static final int alert_icon=0x7f020010;
        public static final int anniu=0x7f020011;
        public static final int arrow_down=0x7f020012;
        public static final int arrow_gray_right=0x7f020013;
        public static final int arrow_up=0x7f020014;
        public static final int article_listview_item_bg=0x7f020015;
        public static final int back=0x7f020016;
        public static final int backbutton=0x7f020017;
        public static final int badge_ifaux=0x7f020018;
        public static final int bain=0x7f020019;
        public static final int bana=0x7f02001a;
        public static final int bandplaceholder=0x7f02001b;
        public static final int barsearch=0x7f02001c;
        public static final int bg_article_listview_item_pressed=0x7f02001d;
        public static final int bg_bombbox=0x7f02001e;
        public static final int bg_item=0x7f02001f;
        public static final int bg_menu_edit=0x7f020020;
        public static final int bg_spinner=0x7f020021;
        public static final int bgg=0x7f020022;
        public static final int bibibi=0x7f020023;
        public static final int biejingtu=0x7f020024;
        public static final int big_bottom_topic_icon=0x7f020025;
        public static final int big_topic_icon=0x7f020026;
        public static final int blockcode=0x7f020027;
        public static final int blocklogo=0x7f020028;
        public static final int blue_button_off=0x7f020029;
        public static final int blue_button_on=0x7f02002a;
        public static final int blulebutton_off=0x7f02002b;
        public static final int blulebutton_on=0x7f02002c;
        public static final int boder=0x7f02002d;
        public static final int bottom_background=0x7f02002e;
        public static final int bottom_topic_species_icon0=0x7f02002f;
        public static final int bottom_topic_species_icon1=0x7f020030;
        public static final int bottom_topic_species_icon2=0x7f020031;
        public static final int bottomplaceholder=0x7f020032;
        public static final int btn_back=0x7f020033;
        public static final int btn_back_selector=0x7f020034;
        public static final int btn_bg_pressed=0x7f020035;
        public static final int btn_bg_selected=0x7f020036;
        public static final int btn_cancel=0x7f020037;
        public static final int btn_cancel_pressed=0x7f020038;
        public static final int btn_cancel_selector=0x7f020039;
        public static final int btn_common_bg=0x7f02003a;
        public static final int btn_common_bg_f=0x7f02003b;
        public static final int btn_ok_normal=0x7f02003c;
        public static final int btn_ok_pressed=0x7f02003d;
        public static final int btn_ok_selector=0x7f02003e;
        public static final int btn_selected=0x7f02003f;
        public static final int btn_top_pressed=0x7f020040;
		public static final int btnbg=0x7f020041;
		public static final int btnselector=0x7f020042;
		public static final int button_annuwhile=0x7f020043;
		public static final int button_blue=0x7f020044;
		public static final int button_blule=0x7f020045;
		public static final int button_cartitempopitem_onebg=0x7f020046;
		public static final int button_cartitempopitem_twobg=0x7f020047;
		public static final int button_red=0x7f020048;
		public static final int button_shape=0x7f020049;
		public static final int button_shapeone=0x7f02004a;
		public static final int button_whileblue=0x7f02004b;
		public static final int button_yellow=0x7f02004c;
		public static final int chahao=0x7f02004d;
		public static final int chanp=0x7f02004e;
		public static final int chaticon=0x7f02004f;
		public static final int comment_bottom_background=0x7f020050;
		public static final int comment_bottom_button_background=0x7f020051;
		public static final int comment_bottom_writebutton=0x7f020052;
		public static final int comment_button_normal=0x7f020053;
		public static final int comment_button_pressed=0x7f020054;
		public static final int comment_count=0x7f020055;
		public static final int comment_top_backbutton=0x7f020056;
		public static final int comment_top_backbutton_back=0x7f020057;
		public static final int comment_top_background=0x7f020058;
		public static final int comment_top_verticalline=0x7f020059;
		public static final int contact_listitem=0x7f02005a;
		public static final int corners_backgroundorange=0x7f02005b;
		public static final int corners_backgroundorangeclik=0x7f02005c;
		public static final int corners_backgroundred=0x7f02005d;
		public static final int corners_backgroundredclik=0x7f02005e;
		public static final int corners_coupontabbackground=0x7f02005f;
		public static final int cuxiao=0x7f020060;
		public static final int datanullimagea=0x7f020061;
		public static final int datanullimageb=0x7f020062;
		public static final int datu=0x7f020063;
		public static final int default_head=0x7f020064;
		public static final int default_image=0x7f020065;
		public static final int default_ptr_rotate=0x7f020066;
		public static final int deletetxt=0x7f020067;
		public static final int demoupfalse=0x7f020068;
		public static final int dialog_bg_click=0x7f020069;
		public static final int dialog_bg_normal=0x7f02006a;
		public static final int dialog_bottom_bg=0x7f02006b;
		public static final int dialog_button_colorlist=0x7f02006c;
		public static final int dialog_button_submit=0x7f02006d;
		public static final int dialog_cut_line=0x7f02006e;
		public static final int dialog_split_h=0x7f02006f;
		public static final int dialog_split_v=0x7f020070;
		public static final int dialogbg=0x7f020071;
		public static final int dianjihou=0x7f020072;
		public static final int dianjiqian=0x7f020073;
		public static final int dot_focused=0x7f020074;
		public static final int dot_normal=0x7f020075;
		public static final int editbox_focus=0x7f020076;
		public static final int editbox_normal=0x7f020077;
		public static final int expandarrowdown=0x7f020078;
		public static final int expandarrowright=0x7f020079;
		public static final int fangdajing2=0x7f02007a;
		public static final int fanhui=0x7f02007b;
		public static final int food_rating_bar_full=0x7f02007c;
		public static final int friend_item=0x7f02007d;
		public static final int gengduo1=0x7f02007e;
		public static final int gengduo2=0x7f02007f;
		public static final int gouwuche=0x7f020080;
		public static final int gouwuchenum=0x7f020081;
		public static final int gpointhomelong=0x7f020082;
		public static final int group_fold_arrow=0x7f020083;
		public static final int group_unfold_arrow=0x7f020084;
		public static final int hand_shangpqueren=0x7f020085;
		public static final int handduxiaoren=0x7f020086;
		public static final int lanlavia_account_line_horizontal=0x7f020087;
		public static final int lanlavia_account_line_horizontal2=0x7f020088;
		public static final int lanlavia_alipay_info=0x7f020089;
		public static final int lanlavia_alipay_infoicon=0x7f02008a;
		public static final int lanlavia_arrow_down_normal=0x7f02008b;
		public static final int lanlavia_arrow_down_pressed=0x7f02008c;
		public static final int lanlavia_arrow_up_normal=0x7f02008d;
		public static final int lanlavia_arrow_up_pressed=0x7f02008e;
		public static final int lanlavia_brands_amh=0x7f02008f;
		public static final int lanlavia_brands_handuyishe=0x7f020090;
		public static final int lanlavia_brands_hstyle=0x7f020091;
		public static final int lanlavia_brands_item_bg=0x7f020092;
		public static final int lanlavia_brands_mall=0x7f020093;
		public static final int lanlavia_brands_minizaru=0x7f020094;
		public static final int lanlavia_brands_nibbuns=0x7f020095;
		public static final int lanlavia_brands_soneed=0x7f020096;
		public static final int lanlavia_brands_souline=0x7f020097;
		public static final int lanlavia_buttommenu_bottommenuback=0x7f020098;
		public static final int lanlavia_buttommenu_brandonclick=0x7f020099;
		public static final int lanlavia_buttommenu_brandunclick=0x7f02009a;
		public static final int lanlavia_buttommenu_cartonclick=0x7f02009b;
		public static final int lanlavia_buttommenu_cartunclick=0x7f02009c;
		public static final int lanlavia_buttommenu_homeonclick=0x7f02009d;
		public static final int lanlavia_buttommenu_homeunclick=0x7f02009e;
		public static final int lanlavia_buttommenu_lifeonclick=0x7f02009f;
		public static final int lanlavia_buttommenu_lifeunclick=0x7f0200a0;
		public static final int lanlavia_buttommenu_myhancuonclick=0x7f0200a1;
		public static final int lanlavia_buttommenu_myhanduunclick=0x7f0200a2;
		public static final int lanlavia_buttommenu_searchbutton=0x7f0200a3;
		public static final int lanlavia_carousel_imagetest=0x7f0200a4;
		public static final int lanlavia_cart_bottommenuback=0x7f0200a5;
		public static final int lanlavia_cart_deleteonclick=0x7f0200a6;
		public static final int lanlavia_cart_deleteunclick=0x7f0200a7;
		public static final int lanlavia_cart_editonclick=0x7f0200a8;
		public static final int lanlavia_cart_editunclick=0x7f0200a9;
		public static final int lanlavia_cart_empty=0x7f0200aa;
		public static final int lanlavia_cart_increase=0x7f0200ab;
		public static final int lanlavia_cart_itemback=0x7f0200ac;
		public static final int lanlavia_cart_onallselect=0x7f0200ad;
		public static final int lanlavia_cart_onselect=0x7f0200ae;
		public static final int lanlavia_cart_rectangular=0x7f0200af;
		public static final int lanlavia_cart_reduce=0x7f0200b0;
		public static final int lanlavia_cart_unallselect=0x7f0200b1;
		public static final int lanlavia_cart_unselect=0x7f0200b2;
		public static final int lanlavia_cart_xiugai=0x7f0200b3;
		public static final int lanlavia_changepass_redbutton=0x7f0200b4;
		public static final int lanlavia_coupon_inputback=0x7f0200b5;
		public static final int lanlavia_coupon_popbackground=0x7f0200b6;
		public static final int lanlavia_delever_item_line=0x7f0200b7;
		public static final int lanlavia_deliver_nowitem=0x7f0200b8;
		public static final int lanlavia_deliver_olditem=0x7f0200b9;
		public static final int lanlavia_dengluanniu=0x7f0200ba;
		public static final int lanlavia_detail_amountback=0x7f0200bb;
		public static final int lanlavia_detail_amountminus=0x7f0200bc;
		public static final int lanlavia_detail_amountminus2=0x7f0200bd;
		public static final int lanlavia_detail_amountplus=0x7f0200be;
		public static final int lanlavia_detail_amountplus2=0x7f0200bf;
		public static final int lanlavia_detail_favourite1=0x7f0200c0;
		public static final int lanlavia_detail_favourite2=0x7f0200c1;
		public static final int lanlavia_detail_favouritebutton=0x7f0200c2;
		public static final int lanlavia_detail_favouritebutton1=0x7f0200c3;
		public static final int lanlavia_detail_favouritebutton2=0x7f0200c4;
		public static final int lanlavia_detail_redbutton=0x7f0200c5;
		public static final int lanlavia_detail_redbutton1=0x7f0200c6;
		public static final int lanlavia_detail_redbutton2=0x7f0200c7;
		public static final int lanlavia_detail_share1=0x7f0200c8;
		public static final int lanlavia_detail_share2=0x7f0200c9;
		public static final int lanlavia_favorites_addcartimage=0x7f0200ca;
		public static final int lanlavia_favorites_onclick=0x7f0200cb;
		public static final int lanlavia_favorites_unclick=0x7f0200cc;
		public static final int lanlavia_getback_password=0x7f0200cd;
		public static final int lanlavia_gouw_shul=0x7f0200ce;
		public static final int lanlavia_gwc=0x7f0200cf;
		public static final int lanlavia_home_searchiamge=0x7f0200d0;
		public static final int lanlavia_homepage_cleartextview=0x7f0200d1;
		public static final int lanlavia_homepage_info_bg=0x7f0200d2;
		public static final int lanlavia_homepage_poplayout_bg=0x7f0200d3;
		public static final int lanlavia_homepage_searchtext_bg=0x7f0200d4;
		public static final int lanlavia_homepage_threetest=0x7f0200d5;
		public static final int lanlavia_homepage_toptest=0x7f0200d6;
		public static final int lanlavia_huodong_jiazai=0x7f0200d7;
		public static final int lanlavia_image_back=0x7f0200d8;
		public static final int lanlavia_isfristdouble=0x7f0200d9;
		public static final int lanlavia_isfristone=0x7f0200da;
		public static final int lanlavia_isfristthird=0x7f0200db;
		public static final int lanlavia_item_select_back2=0x7f0200dc;
		public static final int lanlavia_item_select_backss=0x7f0200dd;
		public static final int lanlavia_jif=0x7f0200de;
		public static final int lanlavia_kefugwc=0x7f0200df;
		public static final int lanlavia_kefulkgm=0x7f0200e0;
		public static final int lanlavia_kf=0x7f0200e1;
		public static final int lanlavia_lifebutton_bg=0x7f0200e2;
		public static final int lanlavia_lifepage_praise=0x7f0200e3;
		public static final int lanlavia_lifepage_share=0x7f0200e4;
		public static final int lanlavia_login_federatedlogin=0x7f0200e5;
		public static final int lanlavia_login_passback=0x7f0200e6;
		public static final int lanlavia_login_qq=0x7f0200e7;
		public static final int lanlavia_login_registrationbutton=0x7f0200e8;
		public static final int lanlavia_login_renren=0x7f0200e9;
		public static final int lanlavia_login_submitbutton=0x7f0200ea;
		public static final int lanlavia_login_textbackground=0x7f0200eb;
		public static final int lanlavia_login_xinlang=0x7f0200ec;
		public static final int lanlavia_login_zhifubao=0x7f0200ed;
		public static final int lanlavia_main_datanullbutton_bg=0x7f0200ee;
		public static final int lanlavia_message_items=0x7f0200ef;
		public static final int lanlavia_messagebox_customer_icon=0x7f0200f0;
		public static final int lanlavia_messagebox_message_icon=0x7f0200f1;
		public static final int lanlavia_mode_grid=0x7f0200f2;
		public static final int lanlavia_mode_pic=0x7f0200f3;
		public static final int lanlavia_onsale_left=0x7f0200f4;
		public static final int lanlavia_onsale_right=0x7f0200f5;
		public static final int lanlavia_order_itemimage=0x7f0200f6;
		public static final int lanlavia_personal_aftermarket_onclick=0x7f0200f7;
		public static final int lanlavia_personal_allarder=0x7f0200f8;
		public static final int lanlavia_personal_awaitingpayment_onclick=0x7f0200f9;
		public static final int lanlavia_personal_awaitingpayment_unclick=0x7f0200fa;
		public static final int lanlavia_personal_cancellation=0x7f0200fb;
		public static final int lanlavia_personal_collect=0x7f0200fc;
		public static final int lanlavia_personal_completed_onclick=0x7f0200fd;
		public static final int lanlavia_personal_completed_unclick=0x7f0200fe;
		public static final int lanlavia_personal_coupon=0x7f0200ff;
		public static final int lanlavia_personal_feedback=0x7f020100;
		public static final int lanlavia_personal_history=0x7f020101;
		public static final int lanlavia_personal_horizontalline=0x7f020102;
		public static final int lanlavia_personal_setting=0x7f020103;
		public static final int lanlavia_personal_userimageback=0x7f020104;
		public static final int lanlavia_personal_waitdelivery_onclick=0x7f020105;
		public static final int lanlavia_personal_waitdelivery_unclick=0x7f020106;
		public static final int lanlavia_personal_waitreceipt_onclick=0x7f020107;
		public static final int lanlavia_personal_waitreceipt_unclick=0x7f020108;
		public static final int lanlavia_qq=0x7f020109;
		public static final int lanlavia_shockevent_eventborder=0x7f02010a;
		public static final int lanlavia_shockme_desc=0x7f02010b;
		public static final int lanlavia_shockme_turntable=0x7f02010c;
		public static final int lanlavia_shockme_turntablee=0x7f02010d;
		public static final int lanlavia_star_full=0x7f02010e;
		public static final int lanlavia_star_half=0x7f02010f;
		public static final int lanlavia_start_empty=0x7f020110;
		public static final int lanlavia_tag1=0x7f020111;
		public static final int lanlavia_tag2=0x7f020112;
		public static final int lanlavia_tag3=0x7f020113;
		public static final int lanlavia_top_verticalline=0x7f020114;
		public static final int lanlavia_topbar_toplogo=0x7f020115;
		public static final int lanlavia_yh_tu=0x7f020116;
		public static final int lanlavia_zhuceanniu=0x7f020117;
		public static final int handushangp_chuxiao=0x7f020118;
		public static final int handutishi=0x7f020119;
		public static final int handutishibeijing=0x7f02011a;
		public static final int hangbiao=0x7f02011b;
		public static final int hangbiao2=0x7f02011c;
		public static final int head=0x7f02011d;
		public static final int home_pagetest1=0x7f02011e;
		public static final int home_top_hong=0x7f02011f;
		public static final int home_top_kong=0x7f020120;
		public static final int homebottomlogo=0x7f020121;
		public static final int hongquan=0x7f020122;
		public static final int hundu_yaoyao=0x7f020123;
		public static final int ic_action_search=0x7f020124;
		public static final int ic_launcher=0x7f020125;
		public static final int ic_list_more=0x7f020126;
		public static final int ic_pulltorefresh_arrow=0x7f020127;
		public static final int ic_title_home_default=0x7f020128;
		public static final int ic_title_refresh_default=0x7f020129;
		public static final int ic_title_share_default=0x7f02012a;
		public static final int image1=0x7f02012b;
		public static final int image10=0x7f02012c;
		public static final int image11=0x7f02012d;
		public static final int image12=0x7f02012e;
		public static final int image13=0x7f02012f;
		public static final int image14=0x7f020130;
		public static final int image16=0x7f020131;
		public static final int image17=0x7f020132;
		public static final int image19=0x7f020133;
		public static final int image2=0x7f020134;
		public static final int image20=0x7f020135;
		public static final int image22=0x7f020136;
		public static final int image26=0x7f020137;
		public static final int image3=0x7f020138;
		public static final int image4=0x7f020139;
		public static final int image5=0x7f02013a;
		public static final int image6=0x7f02013b;
		public static final int image7=0x7f02013c;
		public static final int image8=0x7f02013d;
		public static final int image9=0x7f02013e;
		public static final int image_11=0x7f02013f;
		public static final int image_16=0x7f020140;
		public static final int image_29=0x7f020141;
		public static final int image_30=0x7f020142;
		public static final int imageselect=0x7f020143;
		public static final int imageview_background=0x7f020144;
		public static final int img=0x7f020145;
		public static final int img_select=0x7f020146;
		public static final int input_bottom_dark=0x7f020147;
		public static final int input_bottom_normal=0x7f020148;
		public static final int input_btn_disabled_bg=0x7f020149;
		public static final int input_btn_normal_bg=0x7f02014a;
		public static final int input_btn_pressed_bg=0x7f02014b;
		public static final int input_center_dark=0x7f02014c;
		public static final int input_center_normal=0x7f02014d;
		public static final int input_matched_btn=0x7f02014e;
		public static final int input_normal=0x7f02014f;
		public static final int input_normal_dark=0x7f020150;
		public static final int input_selected=0x7f020151;
		public static final int input_top_dark=0x7f020152;
		public static final int input_top_normal=0x7f020153;
		public static final int insert=0x7f020154;
		public static final int jiahao=0x7f020155;
		public static final int jiahao2=0x7f020156;
		public static final int jiahou=0x7f020157;
		public static final int jianhao=0x7f020158;
		public static final int jianhao2=0x7f020159;
		public static final int jianhou=0x7f02015a;
		public static final int jianqian=0x7f02015b;
		public static final int jiantou=0x7f02015c;
		public static final int jiantou1=0x7f02015d;
		public static final int jiantou2=0x7f02015e;
		public static final int jiaqian=0x7f02015f;
		public static final int kefu=0x7f020160;
		public static final int layout_bg=0x7f020161;
		public static final int leiji=0x7f020162;
		public static final int life_bottom_placeholder=0x7f020163;
		public static final int life_middle_placeholder=0x7f020164;
		public static final int life_placeholder=0x7f020165;
		public static final int life_top_placeholder=0x7f020166;
		public static final int line=0x7f020167;
		public static final int lins=0x7f020168;
		public static final int logistics=0x7f020169;
		public static final int logo1=0x7f02016a;
		public static final int logo2=0x7f02016b;
		public static final int lottery_bg=0x7f02016c;
		public static final int mark_can_use=0x7f02016d;
		public static final int mark_fails_to_start=0x7f02016e;
		public static final int mark_timeout=0x7f02016f;
		public static final int mark_used=0x7f020170;
		public static final int marktimeout=0x7f020171;
		public static final int markunused=0x7f020172;
		public static final int markused=0x7f020173;
		public static final int meiyu=0x7f020174;
		public static final int middle_species_icon0=0x7f020175;
		public static final int middle_species_icon1=0x7f020176;
		public static final int middle_species_icon2=0x7f020177;
		public static final int middle_species_icon3=0x7f020178;
		public static final int middle_species_icon_selected0=0x7f020179;
		public static final int middle_species_icon_selected1=0x7f02017a;
		public static final int middle_species_icon_selected2=0x7f02017b;
		public static final int middle_species_icon_selected3=0x7f02017c;
		public static final int mini_alipaylogo_1=0x7f02017d;
		public static final int mini_arrow=0x7f02017e;
		public static final int mini_back=0x7f02017f;
		public static final int mini_back_focus=0x7f020180;
		public static final int mini_back_selector=0x7f020181;
		public static final int mini_bank_icon=0x7f020182;
		public static final int mini_bg=0x7f020183;
		public static final int mini_bg_gray=0x7f020184;
		public static final int mini_bg_white=0x7f020185;
		public static final int mini_black_point=0x7f020186;
		public static final int mini_block_not_margin_bottom_bg=0x7f020187;
		public static final int mini_block_not_margin_middle_bg=0x7f020188;
		public static final int mini_block_not_margin_top_bg=0x7f020189;
		public static final int mini_btn_bg_selector=0x7f02018a;
		public static final int mini_btn_cancel_bg=0x7f02018b;
		public static final int mini_btn_cancel_bg_selector=0x7f02018c;
		public static final int mini_btn_cancel_hover=0x7f02018d;
		public static final int mini_btn_card_cancle_selector=0x7f02018e;
		public static final int mini_btn_card_edit_selector=0x7f02018f;
		public static final int mini_btn_card_setdefault_selector=0x7f020190;
		public static final int mini_btn_card_unbind_selector=0x7f020191;
		public static final int mini_btn_comfirm_hover=0x7f020192;
		public static final int mini_btn_confirm_bg=0x7f020193;
		public static final int mini_btn_confirm_bg_selector=0x7f020194;
		public static final int mini_btn_confirm_hover=0x7f020195;
		public static final int mini_btn_confirm_text_color_selector=0x7f020196;
		public static final int mini_btn_disable=0x7f020197;
		public static final int mini_btn_normal=0x7f020198;
		public static final int mini_btn_push=0x7f020199;
		public static final int mini_btn_switch=0x7f02019a;
		public static final int mini_btn_text_color_selector=0x7f02019b;
		public static final int mini_cancnel_click=0x7f02019c;
		public static final int mini_cancnel_normal=0x7f02019d;
		public static final int mini_card_title_bg=0x7f02019e;
		public static final int mini_card_unbind_password_big_left=0x7f02019f;
		public static final int mini_card_unbind_password_big_middle=0x7f0201a0;
		public static final int mini_card_unbind_password_big_right=0x7f0201a1;
		public static final int mini_check_selected=0x7f0201a2;
		public static final int mini_checkbox_disable=0x7f0201a3;
		public static final int mini_checkbox_normal=0x7f0201a4;
		public static final int mini_dash_line_bg=0x7f0201a5;
		public static final int mini_default_card_click=0x7f0201a6;
		public static final int mini_default_card_disable=0x7f0201a7;
		public static final int mini_default_card_normal=0x7f0201a8;
		public static final int mini_edit_card=0x7f0201a9;
		public static final int mini_footer_line=0x7f0201aa;
		public static final int mini_fullscreen_switch_normal=0x7f0201ab;
		public static final int mini_fullscreen_switch_press=0x7f0201ac;
		public static final int mini_fullscreen_switch_selector=0x7f0201ad;
		public static final int mini_guide_img=0x7f0201ae;
		public static final int mini_guide_ok_btn=0x7f0201af;
		public static final int mini_header_line=0x7f0201b0;
		public static final int mini_icon_camera=0x7f0201b1;
		public static final int mini_icon_clean=0x7f0201b2;
		public static final int mini_icon_info=0x7f0201b3;
		public static final int mini_icon_ok=0x7f0201b4;
		public static final int mini_icon_sure=0x7f0201b5;
		public static final int mini_input_bg=0x7f0201b6;
		public static final int mini_input_delete=0x7f0201b7;
		public static final int mini_insurance=0x7f0201b8;
		public static final int mini_list_bottom_mask=0x7f0201b9;
		public static final int mini_list_coner_bg=0x7f0201ba;
		public static final int mini_list_devider=0x7f020314;
		public static final int mini_logo=0x7f0201bb;
		public static final int mini_more=0x7f0201bc;
		public static final int mini_page_bg_color=0x7f020315;
		public static final int mini_page_card_safecode_info=0x7f0201bd;
		public static final int mini_progress_bar_webview=0x7f0201be;
		public static final int mini_safty_code_card=0x7f0201bf;
		public static final int mini_safty_code_close=0x7f0201c0;
		public static final int mini_safty_code_dialog_bg=0x7f0201c1;
		public static final int mini_simple_pwd_center=0x7f0201c2;
		public static final int mini_simple_pwd_left=0x7f0201c3;
		public static final int mini_simple_pwd_right=0x7f0201c4;
		public static final int mini_smsbtn_disable=0x7f0201c5;
		public static final int mini_switch=0x7f0201c6;
		public static final int mini_switch_focus=0x7f0201c7;
		public static final int mini_switch_selector=0x7f0201c8;
		public static final int mini_table_bottom=0x7f0201c9;
		public static final int mini_table_bottom_press=0x7f0201ca;
		public static final int mini_table_bottom_selector=0x7f0201cb;
		public static final int mini_table_center=0x7f0201cc;
		public static final int mini_table_center_press=0x7f0201cd;
		public static final int mini_table_center_selector=0x7f0201ce;
		public static final int mini_table_normal_selector=0x7f0201cf;
		public static final int mini_table_single_center_normal=0x7f0201d0;
		public static final int mini_table_single_center_pressed=0x7f0201d1;
		public static final int mini_table_top=0x7f0201d2;
		public static final int mini_table_top_press=0x7f0201d3;
		public static final int mini_table_top_selector=0x7f0201d4;
		public static final int mini_title=0x7f0201d5;
		public static final int mini_title_bar_btn_more=0x7f0201d6;

    public static final int mini_title_bar_btn_push = 0x7f0201d7;
    public static final int mini_ui_check_mark = 0x7f0201d8;
    public static final int mini_ui_input_bg = 0x7f0201d9;
    public static final int mini_unbind_card_click = 0x7f0201da;
    public static final int mini_unbind_card_normal = 0x7f0201db;
    public static final int mini_web_back_text_default = 0x7f020312;
    public static final int mini_web_back_text_press = 0x7f020313;
    public static final int mini_webview_back = 0x7f0201dc;
    public static final int mini_webview_back_disable = 0x7f0201dd;
    public static final int mini_webview_back_selector = 0x7f0201de;
    public static final int mini_webview_bottom_bg = 0x7f0201df;
    public static final int mini_webview_close_text_selector = 0x7f0201e0;
    public static final int mini_webview_forward = 0x7f0201e1;
    public static final int mini_webview_forward_disable = 0x7f0201e2;
    public static final int mini_webview_forward_selector = 0x7f0201e3;
    public static final int mini_webview_refresh = 0x7f0201e4;
    public static final int mini_webview_refresh_click = 0x7f0201e5;
    public static final int mini_webview_refresh_selector = 0x7f0201e6;
    public static final int mini_widget_toast_bg = 0x7f0201e7;
    public static final int mini_win_background_draw = 0x7f020316;
    public static final int mini_year_month_picker_button = 0x7f0201e8;
    public static final int mini_year_month_picker_down = 0x7f0201e9;
    public static final int mini_year_month_picker_up = 0x7f0201ea;
    public static final int mm_listitem_normal = 0x7f0201eb;
    public static final int mm_listitem_pressed = 0x7f0201ec;
    public static final int mm_listitem_simple = 0x7f0201ed;
    public static final int mm_title_back_btn = 0x7f0201ee;
    public static final int mm_title_back_focused = 0x7f0201ef;
    public static final int mm_title_back_normal = 0x7f0201f0;
    public static final int mm_title_back_pressed = 0x7f0201f1;
    public static final int mm_title_btn_focused = 0x7f0201f2;
    public static final int mm_title_btn_menu_normal = 0x7f0201f3;
    public static final int mm_title_btn_normal = 0x7f0201f4;
    public static final int mm_title_btn_pressed = 0x7f0201f5;
    public static final int mm_title_right_btn = 0x7f0201f6;
    public static final int mmtitle_bg_alpha = 0x7f0201f7;
    public static final int more = 0x7f0201f8;
    public static final int moren = 0x7f0201f9;
    public static final int msg_btn_img = 0x7f0201fa;
    public static final int msp_color_dialog_button = 0x7f0201fb;
    public static final int msp_demo_title = 0x7f0201fc;
    public static final int msp_demo_title_bg = 0x7f0201fd;
    public static final int msp_dialog_bg_click = 0x7f0201fe;
    public static final int msp_dialog_bg_normal = 0x7f0201ff;
    public static final int msp_dialog_button_submit = 0x7f020200;
    public static final int msp_dialog_divider = 0x7f020201;
    public static final int msp_dialog_progress_bg = 0x7f020202;
    public static final int msp_dialog_split_h = 0x7f020203;
    public static final int msp_dialog_split_v = 0x7f020204;
    public static final int msp_edit_warning = 0x7f020205;
    public static final int msp_popup_inline_error_left = 0x7f020206;
    public static final int msp_popup_inline_error_right = 0x7f020207;
    public static final int msp_radio_button_normal = 0x7f020208;
    public static final int msp_radio_button_push = 0x7f020209;
    public static final int msp_ui_button_radio = 0x7f02020a;
    public static final int my_edittext = 0x7f02020b;
    public static final int my_edittext2 = 0x7f02020c;
    public static final int myaccount_back = 0x7f02020d;
    public static final int myaccount_defaultshow = 0x7f02020e;
    public static final int myheader_bg = 0x7f02020f;
    public static final int no_photo = 0x7f020210;
    public static final int off = 0x7f020211;
    public static final int off_btn = 0x7f020212;
    public static final int on = 0x7f020213;
    public static final int on_btn = 0x7f020214;
    public static final int orderemptyclick = 0x7f020215;
    public static final int panel_background_sodino1 = 0x7f020216;
    public static final int password_red = 0x7f020217;
    public static final int pback = 0x7f020218;
    public static final int personal_integration_backgroundred = 0x7f020219;
    public static final int personal_waitnum_backgroundred = 0x7f02021a;
    public static final int personalfristshow = 0x7f02021b;
    public static final int picabg = 0x7f02021c;
    public static final int popup_bg = 0x7f02021d;
    public static final int popwinds = 0x7f02021e;
    public static final int popwindss = 0x7f02021f;
    public static final int powindstimes = 0x7f020220;
    public static final int producttopplaceholder = 0x7f020221;
    public static final int progress_1 = 0x7f020222;
    public static final int progress_2 = 0x7f020223;
    public static final int progress_3 = 0x7f020224;
    public static final int progress_4 = 0x7f020225;
    public static final int progress_5 = 0x7f020226;
    public static final int progress_6 = 0x7f020227;
    public static final int progress_7 = 0x7f020228;
    public static final int progress_8 = 0x7f020229;
    public static final int qiehuan = 0x7f02022a;
    public static final int qrcode = 0x7f02022b;
    public static final int qrcode_scan_line = 0x7f02022c;
    public static final int quan = 0x7f02022d;
    public static final int quedingdan = 0x7f02022e;
    public static final int quehou = 0x7f02022f;
    public static final int queqian = 0x7f020230;
    public static final int queren = 0x7f020231;
    public static final int querenbeijing = 0x7f020232;
    public static final int quickaction_arrow_down = 0x7f020233;
    public static final int quickaction_arrow_up = 0x7f020234;
    public static final int quickaction_slider_background = 0x7f020235;
    public static final int quickcontact_drop_shadow = 0x7f020236;
    public static final int refresh = 0x7f020237;
    public static final int refresh_button = 0x7f020238;
    public static final int refresh_push = 0x7f020239;
    public static final int repeat_bg = 0x7f02023a;
    public static final int repeat_bgg = 0x7f02023b;
    public static final int room_rating_bar = 0x7f02023c;
    public static final int sanjiaoshang = 0x7f02023d;
    public static final int sanjiaoshang2 = 0x7f02023e;
    public static final int sanjiaoxia = 0x7f02023f;
    public static final int sanjiaoxia2 = 0x7f020240;
    public static final int sc_bg_friendsavatar_press = 0x7f020241;
    public static final int sc_lab_bar_avatar_bg = 0x7f020242;
    public static final int sc_messagebubble_bg_nor = 0x7f020243;
    public static final int search_btn2 = 0x7f020244;
    public static final int searcher = 0x7f020245;
    public static final int seekbar_style = 0x7f020246;
    public static final int selectall = 0x7f020247;
    public static final int selector_alertdialog_btn_bg = 0x7f020248;
    public static final int setting_bg = 0x7f020249;
    public static final int shake_umeng_socialize_shake_layout_corner = 0x7f02024a;
    public static final int shake_umeng_socialize_share_btn_style = 0x7f02024b;
    public static final int shan = 0x7f02024c;
    public static final int shanguan = 0x7f02024d;
    public static final int shape = 0x7f02024e;
    public static final int share = 0x7f02024f;
    public static final int shdz = 0x7f020250;
    public static final int shizibiao = 0x7f020251;
    public static final int shoucang = 0x7f020252;
    public static final int shouhrepeat_bg = 0x7f020253;
    public static final int shouhuoxinxi = 0x7f020254;
    public static final int shugang = 0x7f020255;
    public static final int shuju = 0x7f020256;
    public static final int slide_menu_bg = 0x7f020257;
    public static final int small_middle_topic_icon = 0x7f020258;
    public static final int small_topic_icon = 0x7f020259;
    public static final int social_introduce = 0x7f02025a;
    public static final int socialize_banner_module = 0x7f02025b;
    public static final int sousuo = 0x7f02025c;
    public static final int speciesbigplaceholder = 0x7f02025d;
    public static final int speciessmallplaceholder = 0x7f02025e;
    public static final int speciestopplaceholder = 0x7f02025f;
    public static final int star1 = 0x7f020260;
    public static final int star2 = 0x7f020261;
    public static final int submit = 0x7f020262;
    public static final int submits = 0x7f020263;
    public static final int suolue = 0x7f020264;
    public static final int switch_bottom = 0x7f020265;
    public static final int switch_btn_pressed = 0x7f020266;
    public static final int switch_frame = 0x7f020267;
    public static final int switch_mask = 0x7f020268;
    public static final int table_arrow = 0x7f020269;
    public static final int table_arrow_down = 0x7f02026a;
    public static final int table_arrow_up = 0x7f02026b;
    public static final int table_bottom = 0x7f02026c;
    public static final int table_bottom_press = 0x7f02026d;
    public static final int table_bottom_selector = 0x7f02026e;
    public static final int table_center = 0x7f02026f;
    public static final int table_center_press = 0x7f020270;
    public static final int table_center_selector = 0x7f020271;
    public static final int table_item_bottom_normal = 0x7f020272;
    public static final int table_item_bottom_normal_selector = 0x7f020273;
    public static final int table_item_press = 0x7f020274;
    public static final int table_item_sticky = 0x7f020275;
    public static final int table_item_top_center = 0x7f020276;
    public static final int table_item_top_center_selector = 0x7f020277;
    public static final int table_normal_press = 0x7f020278;
    public static final int table_normal_selector = 0x7f020279;
    public static final int table_off = 0x7f02027a;
    public static final int table_on = 0x7f02027b;
    public static final int table_single_center_normal = 0x7f02027c;
    public static final int table_single_center_pressed = 0x7f02027d;
    public static final int table_sticky_selector = 0x7f02027e;
    public static final int table_switch_selector = 0x7f02027f;
    public static final int table_top = 0x7f020280;
    public static final int table_top_press = 0x7f020281;
    public static final int table_top_selector = 0x7f020282;
    public static final int table_view_buttom = 0x7f020283;
    public static final int table_view_buttom_disable = 0x7f020284;
    public static final int tanchedibu = 0x7f020285;
    public static final int tb_icon_actionbar_back = 0x7f020286;
    public static final int test = 0x7f020287;
    public static final int test_lanlavia_personal_phototest = 0x7f020288;
    public static final int text_search = 0x7f020289;
    public static final int textfield_default = 0x7f02028a;
    public static final int tianjia = 0x7f02028b;
    public static final int tianjiayouhui = 0x7f02028c;
    public static final int tijiangdin = 0x7f02028d;
    public static final int title = 0x7f02028e;
    public static final int title_background = 0x7f02028f;
    public static final int title_bk = 0x7f020290;
    public static final int top_background = 0x7f020291;
    public static final int top_button = 0x7f020292;
    public static final int topthreeplaceholder = 0x7f020293;
    public static final int topthreeplaceholder0 = 0x7f020294;
    public static final int topthreeplaceholder1 = 0x7f020295;
    public static final int topthreeplaceholder2 = 0x7f020296;
    public static final int topywoplaceholder = 0x7f020297;
    public static final int tuwen = 0x7f020298;
    public static final int umeng_example_shape_gradient_grey_7 = 0x7f020299;
    public static final int umeng_socialize_action_comment_normal = 0x7f02029a;
    public static final int umeng_socialize_action_comment_selected = 0x7f02029b;
    public static final int umeng_socialize_action_item_bg = 0x7f02029c;
    public static final int umeng_socialize_action_share_icon = 0x7f02029d;
    public static final int umeng_socialize_action_share_normal = 0x7f02029e;
    public static final int umeng_socialize_action_share_selected = 0x7f02029f;
    public static final int umeng_socialize_checked = 0x7f0202a0;
    public static final int umeng_socialize_comment_bg = 0x7f0202a1;
    public static final int umeng_socialize_comment_icon = 0x7f0202a2;
    public static final int umeng_socialize_comment_item_bg_shape = 0x7f0202a3;
    public static final int umeng_socialize_comment_normal = 0x7f0202a4;
    public static final int umeng_socialize_comment_selected = 0x7f0202a5;
    public static final int umeng_socialize_commnet_header_bg = 0x7f0202a6;
    public static final int umeng_socialize_douban_off = 0x7f0202a7;
    public static final int umeng_socialize_douban_on = 0x7f0202a8;
    public static final int umeng_socialize_gmail = 0x7f0202a9;
    public static final int umeng_socialize_gmail_off = 0x7f0202aa;
    public static final int umeng_socialize_gmail_on = 0x7f0202ab;
    public static final int umeng_socialize_input_bar = 0x7f0202ac;
    public static final int umeng_socialize_light_bar_bg = 0x7f0202ad;
    public static final int umeng_socialize_oauth_check = 0x7f0202ae;
    public static final int umeng_socialize_oauth_check_off = 0x7f0202af;
    public static final int umeng_socialize_oauth_check_on = 0x7f0202b0;
    public static final int umeng_socialize_pulltorefresh_arrow = 0x7f0202b1;
    public static final int umeng_socialize_qq_login = 0x7f0202b2;
    public static final int umeng_socialize_qq_off = 0x7f0202b3;
    public static final int umeng_socialize_qq_on = 0x7f0202b4;
    public static final int umeng_socialize_qzone_off = 0x7f0202b5;
    public static final int umeng_socialize_qzone_on = 0x7f0202b6;
    public static final int umeng_socialize_refersh = 0x7f0202b7;
    public static final int umeng_socialize_renren_off = 0x7f0202b8;
    public static final int umeng_socialize_renren_on = 0x7f0202b9;
    public static final int umeng_socialize_shape_bt = 0x7f0202ba;
    public static final int umeng_socialize_shape_cyan = 0x7f0202bb;
    public static final int umeng_socialize_shape_hollow_grey = 0x7f0202bc;
    public static final int umeng_socialize_shape_red = 0x7f0202bd;
    public static final int umeng_socialize_shape_solid_black = 0x7f0202be;
    public static final int umeng_socialize_shape_solid_grey = 0x7f0202bf;
    public static final int umeng_socialize_shape_yellow = 0x7f0202c0;
    public static final int umeng_socialize_share_to_button = 0x7f0202c1;
    public static final int umeng_socialize_share_transparent_corner = 0x7f0202c2;
    public static final int umeng_socialize_shareboard_item_background = 0x7f0202c3;
    public static final int umeng_socialize_sidebar_normal = 0x7f0202c4;
    public static final int umeng_socialize_sidebar_selected = 0x7f0202c5;
    public static final int umeng_socialize_sidebar_selector = 0x7f0202c6;
    public static final int umeng_socialize_sina_off = 0x7f0202c7;
    public static final int umeng_socialize_sina_on = 0x7f0202c8;
    public static final int umeng_socialize_slate_bg = 0x7f0202c9;
    public static final int umeng_socialize_sms = 0x7f0202ca;
    public static final int umeng_socialize_sms_off = 0x7f0202cb;
    public static final int umeng_socialize_sms_on = 0x7f0202cc;
    public static final int umeng_socialize_title_back_bt = 0x7f0202cd;
    public static final int umeng_socialize_title_back_bt_normal = 0x7f0202ce;
    public static final int umeng_socialize_title_back_bt_selected = 0x7f0202cf;
    public static final int umeng_socialize_title_right_bt = 0x7f0202d0;
    public static final int umeng_socialize_title_right_bt_normal = 0x7f0202d1;
    public static final int umeng_socialize_title_right_bt_selected = 0x7f0202d2;
    public static final int umeng_socialize_title_tab_button_left = 0x7f0202d3;
    public static final int umeng_socialize_title_tab_button_right = 0x7f0202d4;
    public static final int umeng_socialize_title_tab_left_normal = 0x7f0202d5;
    public static final int umeng_socialize_title_tab_left_pressed = 0x7f0202d6;
    public static final int umeng_socialize_title_tab_right_normal = 0x7f0202d7;
    public static final int umeng_socialize_title_tab_right_pressed = 0x7f0202d8;
    public static final int umeng_socialize_twitter = 0x7f0202d9;
    public static final int umeng_socialize_twitter_off = 0x7f0202da;
    public static final int umeng_socialize_tx_off = 0x7f0202db;
    public static final int umeng_socialize_tx_on = 0x7f0202dc;
    public static final int umeng_socialize_ucenter_hbg = 0x7f0202dd;
    public static final int umeng_socialize_wechat = 0x7f0202de;
    public static final int umeng_socialize_wechat_gray = 0x7f0202df;
    public static final int umeng_socialize_window_shadow_pad = 0x7f0202e0;
    public static final int umeng_socialize_wxcircle = 0x7f0202e1;
    public static final int umeng_socialize_wxcircle_gray = 0x7f0202e2;
    public static final int umeng_socialize_ynote = 0x7f0202e3;
    public static final int umeng_strock_bg_1 = 0x7f0202e4;
    public static final int umeng_strock_bg_high_light = 0x7f0202e5;
    public static final int userheadimage = 0x7f0202e6;
    public static final int verticalline = 0x7f0202e7;
    public static final int vvvv = 0x7f0202e8;
    public static final int wangge2 = 0x7f0202e9;
    public static final int weishouhrepeat_bg = 0x7f0202ea;
    public static final int weixin_icon = 0x7f0202eb;
    public static final int weixuanze = 0x7f0202ec;
    public static final int welcome_lanlavia = 0x7f0202ed;
    public static final int wenxintishi = 0x7f0202ee;
    public static final int wheel_bg = 0x7f0202ef;
    public static final int wheel_val = 0x7f0202f0;
    public static final int white_btn = 0x7f0202f1;
    public static final int widget_toast_bg = 0x7f0202f2;
    public static final int wlbz = 0x7f0202f3;
    public static final int wxcircel = 0x7f0202f4;
    public static final int xian1 = 0x7f0202f5;
    public static final int xiang = 0x7f0202f6;
    public static final int xiang_15 = 0x7f0202f7;
    public static final int xiang_18 = 0x7f0202f8;
    public static final int xiang_fen = 0x7f0202f9;
    public static final int xiangce = 0x7f0202fa;
    public static final int xiangqingdi = 0x7f0202fb;
    public static final int xiuxian = 0x7f0202fc;
    public static final int xlistview_arrow = 0x7f0202fd;
    public static final int xsearch_loading = 0x7f0202fe;
    public static final int xsearch_msg_pull_arrow_down = 0x7f0202ff;
    public static final int xuanze = 0x7f020300;
    public static final int yanzhengma = 0x7f020301;
    public static final int yellowbutton_off = 0x7f020302;
    public static final int yellowbutton_on = 0x7f020303;
    public static final int zhanwei_07 = 0x7f020304;
    public static final int zhanwei_08 = 0x7f020305;
    public static final int zhanwei_09 = 0x7f020306;
    public static final int zhanwei_10 = 0x7f020307;
    public static final int zhanwei_11 = 0x7f020308;
    public static final int zhanwei_18 = 0x7f020309;
    public static final int zhanwei_19 = 0x7f02030a;
    public static final int zhanwei_20 = 0x7f02030b;
    public static final int zhanwei_21 = 0x7f02030c;
    public static final int zhanwei_24 = 0x7f02030d;
    public static final int zhanwei_25 = 0x7f02030e;
    public static final int zhifufangshi = 0x7f02030f;
    public static final int zhongjian = 0x7f020310;
    public static final int zuixinwenzihui = 0x7f020311;
	}
	public static final class anim {
        
        public static final int anim_entry=0x7f040000;
        
        public static final int anim_exit=0x7f040001;
        
        public static final int btn_click_alpha_anim=0x7f040002;
        
        public static final int btn_click_scale_anim=0x7f040003;
        
        public static final int msp_alpha_out=0x7f040004;
        
        public static final int msp_left_in=0x7f040005;
        
        public static final int msp_left_out=0x7f040006;
        
        public static final int msp_right_in=0x7f040007;
        
        public static final int msp_right_out=0x7f040008;
        
        public static final int progress_round=0x7f040009;
        
        public static final int pull_arrow_down=0x7f04000a;
        
        public static final int pull_arrow_up=0x7f04000b;
        
        public static final int push_down_out=0x7f04000c;
        
        public static final int push_up_in=0x7f04000d;
        
        public static final int rail=0x7f04000e;
        
        public static final int rotate_down=0x7f04000f;
        
        public static final int rotate_up=0x7f040010;
        
        public static final int shake_umeng_socialize_cycle_5=0x7f040011;
        
        public static final int shake_umeng_socialize_dlg_alpha=0x7f040012;
        
        public static final int shake_umeng_socialize_dlg_scale=0x7f040013;
        
        public static final int shake_umeng_socialize_edit_anim=0x7f040014;
        
        public static final int shake_umeng_socialize_imageview_rotate=0x7f040015;
        
        public static final int shake_umeng_socialize_scrshot_dlg=0x7f040016;
        
        public static final int umeng_socialize_fade_in=0x7f040017;
        
        public static final int umeng_socialize_fade_out=0x7f040018;
        
        public static final int umeng_socialize_shareboard_animation_in=0x7f040019;
        
        public static final int umeng_socialize_shareboard_animation_out=0x7f04001a;
        
        public static final int umeng_socialize_slide_in_from_bottom=0x7f04001b;
        
        public static final int umeng_socialize_slide_out_from_bottom=0x7f04001c;
        
        public static final int update_loading_progressbar_anim=0x7f04001d;
	}
	public static final class array {
        
        public static final int abei_city_item=0x7f0b011f;
        
        public static final int akesu_city_item=0x7f0b016e;
        
        public static final int alaer_city_item=0x7f0b0176;
        
        public static final int alashanmeng_city_item=0x7f0b0046;
        
        public static final int aleitai_city_item=0x7f0b0174;
        
        public static final int ali_city_item=0x7f0b0140;
        
        public static final int anhui_province_item=0x7f0b000c;
        
        public static final int anhui_suzhou_city_item=0x7f0b008f;
        
        public static final int ankang_city_item=0x7f0b014a;
        
        public static final int anqing_city_item=0x7f0b008b;
        
        public static final int anshan_city_item=0x7f0b0049;
        
        public static final int anshun_city_item=0x7f0b0125;
        
        public static final int anyang_city_item=0x7f0b00be;
        
        public static final int aomen_city_item=0x7f0b017a;
        
        public static final int aomen_province_item=0x7f0b0021;
        
        public static final int baicheng_city_item=0x7f0b005c;
        
        public static final int baise_city_item=0x7f0b0105;
        
        public static final int baishan_city_item=0x7f0b005a;
        
        public static final int baiyin_city_item=0x7f0b014f;
        
        public static final int baoding_city_item=0x7f0b002a;
        
        public static final int baoji_city_item=0x7f0b0144;
        
        public static final int baoshan_city_item=0x7f0b012e;
        
        public static final int baotou_city_item=0x7f0b003c;
        
        public static final int bayannaoer_city_item=0x7f0b0042;
        
        public static final int bayinguolen_city_item=0x7f0b016d;
        
        public static final int bazhong_city_item=0x7f0b011d;
        
        public static final int beihai_city_item=0x7f0b0100;
        
        public static final int beijin_city_item=0x7f0b0023;
        
        public static final int beijin_province_item=0x7f0b0001;
        
        public static final int bengbu_city_item=0x7f0b0086;
        
        public static final int benxi_city_item=0x7f0b004b;
        
        public static final int biji_city_item=0x7f0b0128;
        
        public static final int boertala_city_item=0x7f0b016c;
        
        public static final int buyang_city_item=0x7f0b00c2;
        
        public static final int cangzhou_city_item=0x7f0b002d;
        
        public static final int changchun_city_item=0x7f0b0055;
        
        public static final int changde_city_item=0x7f0b00df;
        
        public static final int changdu_city_item=0x7f0b013c;
        
        public static final int changji_city_item=0x7f0b016b;
        
        public static final int changsha_city_item=0x7f0b00d9;
        
        public static final int changzhi_city_item=0x7f0b0033;
        
        public static final int changzhou_city_item=0x7f0b006f;
        
        public static final int chaohu_city_item=0x7f0b0090;
        
        public static final int chaozhou_city_item=0x7f0b00f9;
        
        public static final int chengde_city_item=0x7f0b002c;
        
        public static final int chengdu_city_item=0x7f0b010d;
        
        public static final int chifeng_city_item=0x7f0b003e;
        
        public static final int chizhou_city_item=0x7f0b0093;
        
        public static final int chongqing_city_item=0x7f0b010c;
        
        public static final int chongqing_province_item=0x7f0b0016;
        
        public static final int chuangzuo_city_item=0x7f0b0109;
        
        public static final int chuxiong_city_item=0x7f0b0133;
        
        public static final int chuzhou_city_item=0x7f0b008d;
        
        public static final int dali_city_item=0x7f0b0137;
        
        public static final int dalian_city_item=0x7f0b0048;
        
        public static final int dandong_city_item=0x7f0b004c;
        
        public static final int daqing_city_item=0x7f0b0063;
        
        public static final int datong_city_item=0x7f0b0031;
        
        public static final int daxinganling_city_item=0x7f0b006a;
        
        public static final int dazhou_city_item=0x7f0b011b;
        
        public static final int dehuang_city_item=0x7f0b0138;
        
        public static final int deyang_city_item=0x7f0b0111;
        
        public static final int dezhou_city_item=0x7f0b00b6;
        
        public static final int dingxi_city_item=0x7f0b0156;
        
        public static final int diqing_city_item=0x7f0b013a;
        
        public static final int dongguan_city_item=0x7f0b00f7;
        
        public static final int dongying_city_item=0x7f0b00ad;
        
        public static final int eerduosi_city_item=0x7f0b0040;
        
        public static final int enshi_city_item=0x7f0b00d7;
        
        public static final int erzhou_city_item=0x7f0b00d0;
        
        public static final int fangchenggang_city_item=0x7f0b0101;
        
        public static final int foshan_city_item=0x7f0b00ec;
        
        public static final int fujian_province_item=0x7f0b000d;
        
        public static final int fuxin_city_item=0x7f0b004f;
        
        public static final int fuyang_city_item=0x7f0b008e;
        
        public static final int ganmu_city_item=0x7f0b0120;
        
        public static final int gannan_city_item=0x7f0b0159;
        
        public static final int gansu_province_item=0x7f0b001c;
        
        public static final int ganzhou_city_item=0x7f0b00a4;
        
        public static final int geshen_city_item=0x7f0b0170;
        
        public static final int guangan_city_item=0x7f0b011a;
        
        public static final int guangdong_province_item=0x7f0b0013;
        
        public static final int guangxi_province_item=0x7f0b0014;
        
        public static final int guangxi_wuzhou_city_item=0x7f0b00ff;
        
        public static final int guangyuan_city_item=0x7f0b0113;
        
        public static final int guangzhou_city_item=0x7f0b00e7;
        
        public static final int guigang_city_item=0x7f0b0103;
        
        public static final int guilin_city_item=0x7f0b00fe;
        
        public static final int guiyang_city_item=0x7f0b0122;
        
        public static final int guizhou_province_item=0x7f0b0018;
        
        public static final int guluo_city_item=0x7f0b015f;
        
        public static final int guyuan_city_item=0x7f0b0165;
        
        public static final int haerbing_city_item=0x7f0b005e;
        
        public static final int haibai_city_item=0x7f0b015c;
        
        public static final int haidong_city_item=0x7f0b015b;
        
        public static final int haikou_city_item=0x7f0b010a;
        
        public static final int hainan_city_item=0x7f0b015e;
        
        public static final int hainan_province_item=0x7f0b0015;
        
        public static final int haixi_city_item=0x7f0b0161;
        
        public static final int hami_city_item=0x7f0b016a;
        
        public static final int handan_city_item=0x7f0b0028;
        
        public static final int hangzhou_city_item=0x7f0b0079;
        
        public static final int hanzhong_city_item=0x7f0b0148;
        
        public static final int haozhou_city_item=0x7f0b0092;
        
        public static final int hebi_city_item=0x7f0b00bf;
        
        public static final int hechi_city_item=0x7f0b0107;
        
        public static final int hefei_city_item=0x7f0b0084;
        
        public static final int hegang_city_item=0x7f0b0061;
        
        public static final int heibei_province_item=0x7f0b0003;
        
        public static final int heihe_city_item=0x7f0b0068;
        
        public static final int heilongjiang_province_item=0x7f0b0008;
        
        public static final int heilongjiang_yichun_city_item=0x7f0b0064;
        
        public static final int henan_province_item=0x7f0b0010;
        
        public static final int hengshui_city_item=0x7f0b002f;
        
        public static final int hengyang_city_item=0x7f0b00dc;
        
        public static final int hetian_city_item=0x7f0b0171;
        
        public static final int heyuan_city_item=0x7f0b00f4;
        
        public static final int heze_city_item=0x7f0b00b9;
        
        public static final int hezhou_city_item=0x7f0b0106;
        
        public static final int honghe_city_item=0x7f0b0134;
        
        public static final int hongkong_city_item=0x7f0b0179;
        
        public static final int hongkong_province_item=0x7f0b0020;
        
        public static final int huaian_city_item=0x7f0b0073;
        
        public static final int huaibei_city_item=0x7f0b0089;
        
        public static final int huaihua_city_item=0x7f0b00e4;
        
        public static final int huainan_city_item=0x7f0b0087;
        
        public static final int huanggang_city_item=0x7f0b00d4;
        
        public static final int huangnan_city_item=0x7f0b015d;
        
        public static final int huangshan_city_item=0x7f0b008c;
        
        public static final int huangshi_city_item=0x7f0b00cc;
        
        public static final int hubei_jinzhou_city_item=0x7f0b00d3;
        
        public static final int hubei_province_item=0x7f0b0011;
        
        public static final int huhehaote_city_item=0x7f0b003b;
        
        public static final int huizhou_city_item=0x7f0b00f1;
        
        public static final int huludao_city_item=0x7f0b0054;
        
        public static final int hulunbeier_city_item=0x7f0b0041;
        
        public static final int hunan_bingzhou_city_item=0x7f0b00e2;
        
        public static final int hunan_province_item=0x7f0b0012;
        
        public static final int huzhou_city_item=0x7f0b0095;
        
        public static final int jiamusi_city_item=0x7f0b0065;
        
        public static final int jian_city_item=0x7f0b00a5;
        
        public static final int jiangmen_city_item=0x7f0b00ed;
        
        public static final int jiangsu_province_item=0x7f0b000a;
        
        public static final int jiangsu_taizhou_city_item=0x7f0b0077;
        
        public static final int jiangxi_province_item=0x7f0b000e;
        
        public static final int jiangxi_wuzhou_city_item=0x7f0b00a7;
        
        public static final int jiangxi_yichun_city_item=0x7f0b00a6;
        
        public static final int jiaozuo_city_item=0x7f0b00c1;
        
        public static final int jiaxing_city_item=0x7f0b007c;
        
        public static final int jiayuguan_city_item=0x7f0b014d;
        
        public static final int jilin_city_item=0x7f0b0056;
        
        public static final int jilin_province_item=0x7f0b0007;
        
        public static final int jinan_city_item=0x7f0b00a9;
        
        public static final int jinchang_city_item=0x7f0b014e;
        
        public static final int jincheng_city_item=0x7f0b0034;
        
        public static final int jingdezhen_city_item=0x7f0b009f;
        
        public static final int jinhua_city_item=0x7f0b007f;
        
        public static final int jining_city_item=0x7f0b00b0;
        
        public static final int jinmen_city_item=0x7f0b00d1;
        
        public static final int jinzhong_city_item=0x7f0b0036;
        
        public static final int jiujiang_city_item=0x7f0b00a1;
        
        public static final int jiuquan_city_item=0x7f0b0154;
        
        public static final int jixi_city_item=0x7f0b0060;
        
        public static final int jiyang_city_item=0x7f0b00fa;
        
        public static final int kaifang_city_item=0x7f0b00bb;
        
        public static final int kaipingshan_city_item=0x7f0b00bd;
        
        public static final int kelamayi_city_item=0x7f0b0168;
        
        public static final int kemuleisu_city_item=0x7f0b016f;
        
        public static final int kunming_city_item=0x7f0b012b;
        
        public static final int laibing_city_item=0x7f0b0108;
        
        public static final int laiwu_city_item=0x7f0b00b4;
        
        public static final int langfang_city_item=0x7f0b002e;
        
        public static final int lanzhou_city_item=0x7f0b014c;
        
        public static final int lasa_city_item=0x7f0b013b;
        
        public static final int leihe_city_item=0x7f0b00c4;
        
        public static final int leshan_city_item=0x7f0b0116;
        
        public static final int liangshan_city_item=0x7f0b0121;
        
        public static final int lianyungang_city_item=0x7f0b0072;
        
        public static final int liaocheng_city_item=0x7f0b00b7;
        
        public static final int liaoning_jinzhou_city_item=0x7f0b004d;
        
        public static final int liaoning_province_item=0x7f0b0006;
        
        public static final int liaoyang_city_item=0x7f0b0050;
        
        public static final int liaoyuan_city_item=0x7f0b0058;
        
        public static final int lijiang_city_item=0x7f0b0130;
        
        public static final int linfen_city_item=0x7f0b0039;
        
        public static final int lingcang_city_item=0x7f0b0132;
        
        public static final int linxi_city_item=0x7f0b00b5;
        
        public static final int linxia_city_item=0x7f0b0158;
        
        public static final int linxia_province_item=0x7f0b001e;
        
        public static final int linzhi_city_item=0x7f0b0141;
        
        public static final int lishui_city_item=0x7f0b0083;
        
        public static final int liuzhou_city_item=0x7f0b00fd;
        
        public static final int longnan_city_item=0x7f0b0157;
        
        public static final int longyan_city_item=0x7f0b009c;
        
        public static final int loudi_city_item=0x7f0b00e5;
        
        public static final int luan_city_item=0x7f0b0091;
        
        public static final int luoyang_city_item=0x7f0b00bc;
        
        public static final int lupanshui_city_item=0x7f0b0123;
        
        public static final int luzhou_city_item=0x7f0b0110;
        
        public static final int lvliang_city_item=0x7f0b003a;
        
        public static final int maanshan_city_item=0x7f0b0088;
        
        public static final int maoming_city_item=0x7f0b00ef;
        
        public static final int meishan_city_item=0x7f0b0118;
        
        public static final int meizhou_city_item=0x7f0b00f2;
        
        public static final int mianyang_city_item=0x7f0b0112;
        
        public static final int mudanjiang_city_item=0x7f0b0067;
        
        public static final int nanchang_city_item=0x7f0b009e;
        
        public static final int nanchong_city_item=0x7f0b0117;
        
        public static final int nanjing_city_item=0x7f0b006c;
        
        public static final int nanjing_suzhou_city_item=0x7f0b0070;
        
        public static final int nanning_city_item=0x7f0b00fc;
        
        public static final int nanp_city_item=0x7f0b009b;
        
        public static final int nantong_city_item=0x7f0b0071;
        
        public static final int nanyang_city_item=0x7f0b00c6;
        
        public static final int naqu_city_item=0x7f0b013f;
        
        public static final int neijiang_city_item=0x7f0b0115;
        
        public static final int neimenggu_province_item=0x7f0b0005;
        
        public static final int ningbo_city_item=0x7f0b007a;
        
        public static final int ningde_city_item=0x7f0b009d;
        
        public static final int nujiang_city_item=0x7f0b0139;
        
        public static final int panjin_city_item=0x7f0b0051;
        
        public static final int panzhihua_city_item=0x7f0b010f;
        
        public static final int pingliang_city_item=0x7f0b0153;
        
        public static final int pingxiang_city_item=0x7f0b00a0;
        
        public static final int province_item=0x7f0b0000;
        
        public static final int putian_city_item=0x7f0b0097;
        
        public static final int qingdao_city_item=0x7f0b00aa;
        
        public static final int qingdongnan_city_item=0x7f0b0129;
        
        public static final int qinghai_province_item=0x7f0b001d;
        
        public static final int qinghuangdao_city_item=0x7f0b0027;
        
        public static final int qingnan_city_item=0x7f0b012a;
        
        public static final int qingxinan_city_item=0x7f0b0127;
        
        public static final int qingyang_city_item=0x7f0b0155;
        
        public static final int qingyuan_city_item=0x7f0b00f6;
        
        public static final int qinzhou_city_item=0x7f0b0102;
        
        public static final int qiqihaer_city_item=0x7f0b005f;
        
        public static final int qitaihe_city_item=0x7f0b0066;
        
        public static final int quanzhou_city_item=0x7f0b0099;
        
        public static final int qujing_city_item=0x7f0b012c;
        
        public static final int quzhou_city_item=0x7f0b0080;
        
        public static final int rgeze_city_item=0x7f0b013e;
        
        public static final int rizhao_city_item=0x7f0b00b3;
        
        public static final int sanmenxia_city_item=0x7f0b00c5;
        
        public static final int sanming_city_item=0x7f0b0098;
        
        public static final int sanya_city_item=0x7f0b010b;
        
        public static final int shandong_bingzhou_city_item=0x7f0b00b8;
        
        public static final int shandong_province_item=0x7f0b000f;
        
        public static final int shanghai_city_item=0x7f0b006b;
        
        public static final int shanghai_province_item=0x7f0b0009;
        
        public static final int shangluo_city_item=0x7f0b014b;
        
        public static final int shangqiu_city_item=0x7f0b00c7;
        
        public static final int shangrao_city_item=0x7f0b00a8;
        
        public static final int shannan_city_item=0x7f0b013d;
        
        public static final int shantou_city_item=0x7f0b00eb;
        
        public static final int shanwei_city_item=0x7f0b00f3;
        
        public static final int shanxi1_province_item=0x7f0b0004;
        
        public static final int shanxi2_province_item=0x7f0b001b;
        
        public static final int shaoguan_city_item=0x7f0b00e8;
        
        public static final int shaoxing_city_item=0x7f0b007e;
        
        public static final int shaoyang_city_item=0x7f0b00dd;
        
        public static final int shenglongjia_city_item=0x7f0b00d8;
        
        public static final int shenyang_city_item=0x7f0b0047;
        
        public static final int shenzhen_city_item=0x7f0b00e9;
        
        public static final int shihezi_city_item=0x7f0b0175;
        
        public static final int shijiazhuang_city_item=0x7f0b0025;
        
        public static final int shiyan_city_item=0x7f0b00cd;
        
        public static final int shizuishan_city_item=0x7f0b0163;
        
        public static final int shuangyashan_city_item=0x7f0b0062;
        
        public static final int shuozhou_city_item=0x7f0b0035;
        
        public static final int sichuan_province_item=0x7f0b0017;
        
        public static final int simao_city_item=0x7f0b0131;
        
        public static final int siping_city_item=0x7f0b0057;
        
        public static final int songyuan_city_item=0x7f0b005b;
        
        public static final int suihua_city_item=0x7f0b0069;
        
        public static final int suining_city_item=0x7f0b0114;
        
        public static final int suizhou_city_item=0x7f0b00d6;
        
        public static final int suqian_city_item=0x7f0b0078;
        
        public static final int tacheng_city_item=0x7f0b0173;
        
        public static final int taian_city_item=0x7f0b00b1;
        
        public static final int taiwan_city_item=0x7f0b017b;
        
        public static final int taiwan_province_item=0x7f0b0022;
        
        public static final int taiyuan_city_item=0x7f0b0030;
        
        public static final int tangshan_city_item=0x7f0b0026;
        
        public static final int tianjin_city_item=0x7f0b0024;
        
        public static final int tianjin_province_item=0x7f0b0002;
        
        public static final int tianshui_city_item=0x7f0b0150;
        
        public static final int tieling_city_item=0x7f0b0052;
        
        public static final int tongchuan_city_item=0x7f0b0143;
        
        public static final int tonghua_city_item=0x7f0b0059;
        
        public static final int tongliao_city_item=0x7f0b003f;
        
        public static final int tongling_city_item=0x7f0b008a;
        
        public static final int tongren_city_item=0x7f0b0126;
        
        public static final int tulyfan_city_item=0x7f0b0169;
        
        public static final int tumushihe_city_item=0x7f0b0177;
        
        public static final int weifang_city_item=0x7f0b00af;
        
        public static final int weihai_city_item=0x7f0b00b2;
        
        public static final int weinan_city_item=0x7f0b0146;
        
        public static final int wenshan_city_item=0x7f0b0135;
        
        public static final int wenzhou_city_item=0x7f0b007b;
        
        public static final int wuhai_city_item=0x7f0b003d;
        
        public static final int wuhan_city_item=0x7f0b00cb;
        
        public static final int wuhu_city_item=0x7f0b0085;
        
        public static final int wujiaqu_city_item=0x7f0b0178;
        
        public static final int wulanchabu_city_item=0x7f0b0043;
        
        public static final int wulumuqi_city_item=0x7f0b0167;
        
        public static final int wushun_city_item=0x7f0b004a;
        
        public static final int wuwei_city_item=0x7f0b0151;
        
        public static final int wuxi_city_item=0x7f0b006d;
        
        public static final int wuzhong_city_item=0x7f0b0164;
        
        public static final int xiamen_city_item=0x7f0b0096;
        
        public static final int xian_city_item=0x7f0b0142;
        
        public static final int xiangpan_city_item=0x7f0b00cf;
        
        public static final int xiangtan_city_item=0x7f0b00db;
        
        public static final int xiangxi_city_item=0x7f0b00e6;
        
        public static final int xianning_city_item=0x7f0b00d5;
        
        public static final int xianyang_city_item=0x7f0b0145;
        
        public static final int xiaogan_city_item=0x7f0b00d2;
        
        public static final int xilinguolemeng_city_item=0x7f0b0045;
        
        public static final int xinganmeng_city_item=0x7f0b0044;
        
        public static final int xingtai_city_item=0x7f0b0029;
        
        public static final int xining_city_item=0x7f0b015a;
        
        public static final int xinjiang_province_item=0x7f0b001f;
        
        public static final int xinxiang_city_item=0x7f0b00c0;
        
        public static final int xinyang_city_item=0x7f0b00c8;
        
        public static final int xinyu_city_item=0x7f0b00a2;
        
        public static final int xinzhou_city_item=0x7f0b0038;
        
        public static final int xishuangbanna_city_item=0x7f0b0136;
        
        public static final int xizang_province_item=0x7f0b001a;
        
        public static final int xuancheng_city_item=0x7f0b0094;
        
        public static final int xuchang_city_item=0x7f0b00c3;
        
        public static final int xuzhou_city_item=0x7f0b006e;
        
        public static final int yaan_city_item=0x7f0b011c;
        
        public static final int yanan_city_item=0x7f0b0147;
        
        public static final int yanbian_city_item=0x7f0b005d;
        
        public static final int yancheng_city_item=0x7f0b0074;
        
        public static final int yangjiang_city_item=0x7f0b00f5;
        
        public static final int yangquan_city_item=0x7f0b0032;
        
        public static final int yangzhou_city_item=0x7f0b0075;
        
        public static final int yantai_city_item=0x7f0b00ae;
        
        public static final int yibing_city_item=0x7f0b0119;
        
        public static final int yichang_city_item=0x7f0b00ce;
        
        public static final int yili_city_item=0x7f0b0172;
        
        public static final int yinchuan_city_item=0x7f0b0162;
        
        public static final int yingkou_city_item=0x7f0b004e;
        
        public static final int yingtan_city_item=0x7f0b00a3;
        
        public static final int yiyang_city_item=0x7f0b00e1;
        
        public static final int yongzhou_city_item=0x7f0b00e3;
        
        public static final int yuelin_city_item=0x7f0b0104;
        
        public static final int yuexi_city_item=0x7f0b012d;
        
        public static final int yueyang_city_item=0x7f0b00de;
        
        public static final int yulin_city_item=0x7f0b0149;
        
        public static final int yuncheng_city_item=0x7f0b0037;
        
        public static final int yunfu_city_item=0x7f0b00fb;
        
        public static final int yunnan_province_item=0x7f0b0019;
        
        public static final int yushu_city_item=0x7f0b0160;
        
        public static final int zaobo_city_item=0x7f0b00ab;
        
        public static final int zaozhuang_city_item=0x7f0b00ac;
        
        public static final int zejiang_huzhou_city_item=0x7f0b007d;
        
        public static final int zejiang_taizhou_city_item=0x7f0b0082;
        
        public static final int zhangjiajie_city_item=0x7f0b00e0;
        
        public static final int zhangjiakou_city_item=0x7f0b002b;
        
        public static final int zhangjiang_city_item=0x7f0b00ee;
        
        public static final int zhangyue_city_item=0x7f0b0152;
        
        public static final int zhangzhou_city_item=0x7f0b009a;
        
        public static final int zhaoqing_city_item=0x7f0b00f0;
        
        public static final int zhaotong_city_item=0x7f0b012f;
        
        public static final int zhaoyang_city_item=0x7f0b0053;
        
        public static final int zhejiang_province_item=0x7f0b000b;
        
        public static final int zhenjiang_city_item=0x7f0b0076;
        
        public static final int zhenshou_city_item=0x7f0b00ba;
        
        public static final int zhongshan_city_item=0x7f0b00f8;
        
        public static final int zhongwei_city_item=0x7f0b0166;
        
        public static final int zhoukou_city_item=0x7f0b00c9;
        
        public static final int zhoushan_city_item=0x7f0b0081;
        
        public static final int zhuhai_city_item=0x7f0b00ea;
        
        public static final int zhumadian_city_item=0x7f0b00ca;
        
        public static final int zhunyi_city_item=0x7f0b0124;
        
        public static final int zhuzhou_city_item=0x7f0b00da;
        
        public static final int zigong_city_item=0x7f0b010e;
        
        public static final int ziyang_city_item=0x7f0b011e;
	}
	public static final class color {
		public static final int gray = 0x7f060000;
		public static final int gray1 = 0x7f060001;
		public static final int handugrey = 0x7f060002;
		public static final int lanlavia_detail_backgrayy = 0x7f060003;
		public static final int lanlavia_goodlist_gridback = 0x7f060004;
		public static final int lanlavia_goodlist_word1 = 0x7f060005;
		public static final int lanlavia_goodlist_word2 = 0x7f060006;
		public static final int lanlavia_goodlist_word3 = 0x7f060007;
		public static final int lanlavia_goodlist_wordred = 0x7f060008;
		public static final int lanlavia_orderdetail_gray = 0x7f060009;
		public static final int red = 0x7f06000a;
		public static final int supergridview_background = 0x7f06000b;
		public static final int supergridview_text = 0x7f06000c;
	}
}
