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
}
