package com.raldelio.ca;

public final class R {
    public static final class attr {
        public static final int centered=0x7f010016;
        public static final int clipPadding=0x7f01001e;
        public static final int confirm_logout=0x7f01000c;
        public static final int done_button_background=0x7f010006;
        public static final int done_button_text=0x7f010004;
        public static final int extra_fields=0x7f010001;
        public static final int fetch_user_info=0x7f01000d;
        public static final int fillColor=0x7f010017;
        public static final int footerColor=0x7f01001f;
        public static final int footerIndicatorHeight=0x7f010022;
        public static final int footerIndicatorStyle=0x7f010021;
        public static final int footerIndicatorUnderlinePadding=0x7f010023;
        public static final int footerLineHeight=0x7f010020;
        public static final int footerPadding=0x7f010024;
        public static final int is_cropped=0x7f010011;
        public static final int login_text=0x7f01000e;
        public static final int logout_text=0x7f01000f;
        public static final int multi_select=0x7f010007;
        public static final int orientation=0x7f010019;
        public static final int pageColor=0x7f010018;
        public static final int preset_size=0x7f010010;
        public static final int radius=0x7f01001a;
        public static final int radius_in_meters=0x7f010008;
        public static final int results_limit=0x7f010009;
        public static final int search_text=0x7f01000a;
        public static final int selectedBold=0x7f010026;
        public static final int selectedColor=0x7f010025;
        public static final int show_pictures=0x7f010000;
        public static final int show_search_box=0x7f01000b;
        public static final int show_title_bar=0x7f010002;
        public static final int snap=0x7f01001b;
        public static final int strokeColor=0x7f01001c;
        public static final int strokeWidth=0x7f01001d;
        public static final int textColor=0x7f010027;
        public static final int textSize=0x7f010028;
        public static final int titlePadding=0x7f010029;
        public static final int title_bar_background=0x7f010005;
        public static final int title_text=0x7f010003;
        public static final int topPadding=0x7f01002a;
        public static final int vpiCirclePageIndicatorStyle=0x7f010012;
        public static final int vpiTabPageIndicatorStyle=0x7f010014;
        public static final int vpiTabTextStyle=0x7f010015;
        public static final int vpiTitlePageIndicatorStyle=0x7f010013;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f090000;
        public static final int default_circle_indicator_snap=0x7f090001;
        public static final int default_title_indicator_selected_bold=0x7f090002;
    }
    public static final class color {
        public static final int aqua=0x7f06000e;
        public static final int black=0x7f060014;
        public static final int blue=0x7f060012;
        public static final int com_facebook_blue=0x7f060000;
        public static final int com_facebook_loginview_text_color=0x7f060004;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f060002;
        public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f060001;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f060003;
        public static final int default_circle_indicator_fill_color=0x7f06001d;
        public static final int default_circle_indicator_page_color=0x7f06001e;
        public static final int default_circle_indicator_stroke_color=0x7f06001f;
        public static final int default_title_indicator_footer_color=0x7f060020;
        public static final int default_title_indicator_selected_color=0x7f060021;
        public static final int default_title_indicator_text_color=0x7f060022;
        public static final int fuchsia=0x7f060007;
        public static final int gray=0x7f06000a;
        public static final int green=0x7f060011;
        public static final int lime=0x7f06000f;
        public static final int maroon=0x7f06000d;
        public static final int navy=0x7f060013;
        public static final int olive=0x7f06000b;
        public static final int purple=0x7f06000c;
        public static final int red=0x7f060008;
        public static final int silver=0x7f060009;
        public static final int teal=0x7f060010;
        public static final int vpi__background_holo_dark=0x7f060015;
        public static final int vpi__background_holo_light=0x7f060016;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f060019;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f06001a;
        public static final int vpi__bright_foreground_holo_dark=0x7f060017;
        public static final int vpi__bright_foreground_holo_light=0x7f060018;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f06001b;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f06001c;
        public static final int vpi__dark_theme=0x7f060023;
        public static final int vpi__light_theme=0x7f060024;
        public static final int white=0x7f060005;
        public static final int yellow=0x7f060006;
    }
    public static final class dimen {
        public static final int article_item_height=0x7f070017;
        public static final int article_item_topTitle_maxheight=0x7f070018;
        public static final int article_item_width=0x7f070016;
        public static final int com_facebook_loginview_height=0x7f070007;
        public static final int com_facebook_loginview_padding_bottom=0x7f070005;
        public static final int com_facebook_loginview_padding_left=0x7f070002;
        public static final int com_facebook_loginview_padding_right=0x7f070003;
        public static final int com_facebook_loginview_padding_top=0x7f070004;
        public static final int com_facebook_loginview_text_size=0x7f070008;
        public static final int com_facebook_loginview_width=0x7f070006;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f07000b;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f07000a;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f070009;
        public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f070001;
        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f070000;
        public static final int default_circle_indicator_radius=0x7f07000c;
        public static final int default_circle_indicator_stroke_width=0x7f07000d;
        public static final int default_title_indicator_clip_padding=0x7f07000e;
        public static final int default_title_indicator_footer_indicator_height=0x7f070010;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f070011;
        public static final int default_title_indicator_footer_line_height=0x7f07000f;
        public static final int default_title_indicator_footer_padding=0x7f070012;
        public static final int default_title_indicator_text_size=0x7f070013;
        public static final int default_title_indicator_title_padding=0x7f070014;
        public static final int default_title_indicator_top_padding=0x7f070015;
        public static final int ic_newspaper_height=0x7f07001d;
        public static final int ic_newspaper_width=0x7f07001c;
        public static final int margin_newspaper_icon=0x7f07001e;
        public static final int newspaper_cellicon_height=0x7f07001a;
        public static final int newspaper_cellicon_width=0x7f070019;
        public static final int newspaper_celltext_size=0x7f07001b;
    }
    public static final class drawable {
        public static final int blue_button=0x7f020000;
        public static final int blue_button_normal=0x7f020001;
        public static final int blue_button_pressed=0x7f020002;
        public static final int btn_share=0x7f020003;
        public static final int btn_share_focus=0x7f020004;
        public static final int btn_share_selected=0x7f020005;
        public static final int button_backgroundblue=0x7f020006;
        public static final int button_blue_large=0x7f020007;
        public static final int button_blue_large_disabled=0x7f020008;
        public static final int button_blue_large_focus=0x7f020009;
        public static final int button_blue_large_pressed=0x7f02000a;
        public static final int button_share=0x7f02000b;
        public static final int com_facebook_button_check=0x7f02000c;
        public static final int com_facebook_button_check_off=0x7f02000d;
        public static final int com_facebook_button_check_on=0x7f02000e;
        public static final int com_facebook_button_grey_focused=0x7f02000f;
        public static final int com_facebook_button_grey_normal=0x7f020010;
        public static final int com_facebook_button_grey_pressed=0x7f020011;
        public static final int com_facebook_close=0x7f020012;
        public static final int com_facebook_icon=0x7f020013;
        public static final int com_facebook_list_divider=0x7f020014;
        public static final int com_facebook_list_section_header_background=0x7f020015;
        public static final int com_facebook_loginbutton_blue=0x7f020016;
        public static final int com_facebook_loginbutton_blue_focused=0x7f020017;
        public static final int com_facebook_loginbutton_blue_normal=0x7f020018;
        public static final int com_facebook_loginbutton_blue_pressed=0x7f020019;
        public static final int com_facebook_loginbutton_silver=0x7f02001a;
        public static final int com_facebook_logo=0x7f02001b;
        public static final int com_facebook_picker_item_background=0x7f02001c;
        public static final int com_facebook_picker_list_focused=0x7f02001d;
        public static final int com_facebook_picker_list_longpressed=0x7f02001e;
        public static final int com_facebook_picker_list_pressed=0x7f02001f;
        public static final int com_facebook_picker_list_selector=0x7f020020;
        public static final int com_facebook_picker_list_selector_background_transition=0x7f020021;
        public static final int com_facebook_picker_list_selector_disabled=0x7f020022;
        public static final int com_facebook_picker_top_button=0x7f020023;
        public static final int com_facebook_place_default_icon=0x7f020024;
        public static final int com_facebook_profile_default_icon=0x7f020025;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f020026;
        public static final int com_facebook_profile_picture_blank_square=0x7f020027;
        public static final int com_facebook_top_background=0x7f020028;
        public static final int com_facebook_top_button=0x7f020029;
        public static final int com_facebook_usersettingsfragment_background_gradient=0x7f02002a;
        public static final int ic_blogenglish=0x7f02002b;
        public static final int ic_draggable=0x7f02002c;
        public static final int ic_email=0x7f02002d;
        public static final int ic_facebook=0x7f02002e;
        public static final int ic_fav=0x7f02002f;
        public static final int ic_favourite=0x7f020030;
        public static final int ic_favourite_selected=0x7f020031;
        public static final int ic_info=0x7f020032;
        public static final int ic_instapaper=0x7f020033;
        public static final int ic_launcher=0x7f020034;
        public static final int ic_linkedin=0x7f020035;
        public static final int ic_minus=0x7f020036;
        public static final int ic_move=0x7f020037;
        public static final int ic_move_old=0x7f020038;
        public static final int ic_plus=0x7f020039;
        public static final int ic_readitlater=0x7f02003a;
        public static final int ic_setting=0x7f02003b;
        public static final int ic_setting_old=0x7f02003c;
        public static final int ic_setting_selected=0x7f02003d;
        public static final int ic_setting_selected_old=0x7f02003e;
        public static final int ic_star_active=0x7f02003f;
        public static final int ic_star_inactive=0x7f020040;
        public static final int ic_tumblr=0x7f020041;
        public static final int ic_twitter=0x7f020042;
        public static final int icon_launcher=0x7f020043;
        public static final int news_section_bg=0x7f020044;
        /** Newspaper icons
         */
        public static final int newspaper_calgaryherald=0x7f020045;
        public static final int newspaper_calgarysun=0x7f020046;
        public static final int newspaper_edmontonjournal=0x7f020047;
        public static final int newspaper_edmontonsun=0x7f020048;
        public static final int newspaper_financialpost=0x7f020049;
        public static final int newspaper_hamiltonspectator=0x7f02004a;
        public static final int newspaper_lapresse=0x7f02004b;
        public static final int newspaper_lejournaldemontreal=0x7f02004c;
        public static final int newspaper_lejournaldequebec=0x7f02004d;
        public static final int newspaper_lesoleil=0x7f02004e;
        public static final int newspaper_londonfreepress=0x7f02004f;
        public static final int newspaper_nationalpost=0x7f020050;
        public static final int newspaper_ottawacitizen=0x7f020051;
        public static final int newspaper_thechronicleherald=0x7f020052;
        public static final int newspaper_thegazette=0x7f020053;
        public static final int newspaper_theglobeandmail=0x7f020054;
        public static final int newspaper_theleaderpost=0x7f020055;
        public static final int newspaper_theprovince=0x7f020056;
        public static final int newspaper_therecord=0x7f020057;
        public static final int newspaper_thestarphoenix=0x7f020058;
        public static final int newspaper_thetimescolonist=0x7f020059;
        public static final int newspaper_torontostar=0x7f02005a;
        public static final int newspaper_torontosun=0x7f02005b;
        public static final int newspaper_vancouversun=0x7f02005c;
        public static final int newspaper_windsorstar=0x7f02005d;
        public static final int newspaper_winnipegfreepress=0x7f02005e;
        public static final int setting_button_background=0x7f02005f;
        public static final int setting_category_row_selector=0x7f020060;
        public static final int setting_favorite_background=0x7f020061;
        public static final int setting_row_selector=0x7f020062;
        public static final int settinginfo_section_header_gradient=0x7f020063;
        public static final int splash_screen=0x7f020064;
        public static final int vpi__tab_indicator=0x7f020065;
        public static final int vpi__tab_selected_focused_holo=0x7f020066;
        public static final int vpi__tab_selected_holo=0x7f020067;
        public static final int vpi__tab_selected_pressed_holo=0x7f020068;
        public static final int vpi__tab_unselected_focused_holo=0x7f020069;
        public static final int vpi__tab_unselected_holo=0x7f02006a;
        public static final int vpi__tab_unselected_pressed_holo=0x7f02006b;
    }
    public static final class id {
        public static final int ImageView01=0x7f040062;
        public static final int alertDialogInput=0x7f04000b;
        public static final int alertDialogMsg=0x7f04000a;
        public static final int articleTitleBottom=0x7f040012;
        public static final int articleTitleTop=0x7f040011;
        public static final int article_btnShare=0x7f040051;
        public static final int article_image=0x7f040010;
        public static final int article_list=0x7f04001b;
        public static final int article_title=0x7f040050;
        public static final int articlewebview=0x7f040016;
        public static final int authorPanel=0x7f040013;
        public static final int authorTextView=0x7f040014;
        public static final int bannersLayout=0x7f040017;
        public static final int btnSend=0x7f04005f;
        public static final int button_mark_offline=0x7f040054;
        public static final int button_taingay=0x7f04004b;
        public static final int cancelButton=0x7f04000d;
        public static final int categoryList=0x7f040046;
        public static final int category_title=0x7f040018;
        public static final int com_facebook_login_activity_progress_bar=0x7f040022;
        public static final int com_facebook_picker_activity_circle=0x7f040021;
        public static final int com_facebook_picker_checkbox=0x7f040024;
        public static final int com_facebook_picker_checkbox_stub=0x7f040028;
        public static final int com_facebook_picker_divider=0x7f04002c;
        public static final int com_facebook_picker_done_button=0x7f04002b;
        public static final int com_facebook_picker_image=0x7f040025;
        public static final int com_facebook_picker_list_section_header=0x7f040029;
        public static final int com_facebook_picker_list_view=0x7f040020;
        public static final int com_facebook_picker_profile_pic_stub=0x7f040026;
        public static final int com_facebook_picker_row_activity_circle=0x7f040023;
        public static final int com_facebook_picker_title=0x7f040027;
        public static final int com_facebook_picker_title_bar=0x7f04002e;
        public static final int com_facebook_picker_title_bar_stub=0x7f04002d;
        public static final int com_facebook_picker_top_bar=0x7f04002a;
        public static final int com_facebook_placepickerfragment_search_box_stub=0x7f04002f;
        public static final int com_facebook_usersettingsfragment_login_button=0x7f040034;
        public static final int com_facebook_usersettingsfragment_logo_image=0x7f040032;
        public static final int com_facebook_usersettingsfragment_profile_name=0x7f040033;
        public static final int dialogContentContainer=0x7f040009;
        public static final int dialogTitle=0x7f040008;
        public static final int draggedRowContainer=0x7f04004e;
        public static final int draggedRowView=0x7f04004f;
        public static final int email=0x7f040059;
        public static final int facebookpage=0x7f04005c;
        public static final int feed_progress=0x7f040019;
        public static final int feeditem_image=0x7f040035;
        public static final int feeditem_title=0x7f040036;
        public static final int grid=0x7f040047;
        public static final int grid_item_text=0x7f040037;
        public static final int horizontal=0x7f040003;
        public static final int icon=0x7f040060;
        public static final int imageHolder=0x7f04000f;
        public static final int imgview_move=0x7f040057;
        public static final int indicator=0x7f040043;
        public static final int large=0x7f040002;
        public static final int launcher_progress=0x7f040041;
        public static final int launcher_title=0x7f04003d;
        public static final int launchpage_button_info=0x7f04003e;
        public static final int linearLayout1=0x7f040044;
        public static final int linear_header=0x7f04003b;
        public static final int loadingPanel=0x7f04003f;
        public static final int loginDialogMessage=0x7f040038;
        public static final int loginDialogPassword=0x7f04003a;
        public static final int loginDialogUsername=0x7f040039;
        public static final int mainLayout=0x7f04005e;
        public static final int mainframelayout=0x7f040048;
        public static final int newspaperSetting=0x7f040053;
        public static final int newspaper_category_setting=0x7f04004d;
        public static final int newspaper_setting_title=0x7f040049;
        public static final int newspaper_title=0x7f040045;
        public static final int otherAppsContainer=0x7f040064;
        public static final int none=0x7f040005;
        public static final int normal=0x7f040001;
        public static final int okButton=0x7f04000c;
        public static final int pageTitle=0x7f040015;
        public static final int picker_subtitle=0x7f040031;
        public static final int privacypage=0x7f04005b;
        public static final int search_box=0x7f040030;
        public static final int set_fav_button=0x7f04001a;
        public static final int settingViewSwitcher=0x7f04004a;
        public static final int setting_button=0x7f04003c;
        public static final int setting_category_button_mark_offline=0x7f04001c;
        public static final int setting_category_imgview_move=0x7f04001f;
        public static final int setting_category_row_offline=0x7f04001e;
        public static final int setting_category_row_title=0x7f04001d;
        public static final int setting_download_progress=0x7f04004c;
        public static final int setting_row_offline=0x7f040056;
        public static final int setting_row_title=0x7f040055;
        public static final int setting_title=0x7f040052;
        public static final int siScrollView=0x7f040058;
        public static final int small=0x7f040000;
        public static final int text=0x7f040061;
        public static final int triangle=0x7f040006;
        public static final int ttttContainer=0x7f040063;
        public static final int twitterpage=0x7f04005d;
        public static final int underline=0x7f040007;
        public static final int vertical=0x7f040004;
        public static final int view_pager=0x7f040042;
        public static final int waiting_launcher_progress=0x7f040040;
        public static final int webpage=0x7f04005a;
        public static final int webview=0x7f04000e;
    }
    public static final class integer {
        public static final int default_circle_indicator_orientation=0x7f0a0000;
        public static final int default_title_indicator_footer_indicator_style=0x7f0a0001;
    }
    public static final class layout {
        public static final int alert_dialog_view=0x7f030000;
        public static final int article=0x7f030001;
        public static final int article_item=0x7f030002;
        public static final int articleweb=0x7f030003;
        public static final int category_item=0x7f030004;
        public static final int category_setting_row=0x7f030005;
        public static final int com_facebook_friendpickerfragment=0x7f030006;
        public static final int com_facebook_login_activity_layout=0x7f030007;
        public static final int com_facebook_picker_activity_circle_row=0x7f030008;
        public static final int com_facebook_picker_checkbox=0x7f030009;
        public static final int com_facebook_picker_image=0x7f03000a;
        public static final int com_facebook_picker_list_row=0x7f03000b;
        public static final int com_facebook_picker_list_section_header=0x7f03000c;
        public static final int com_facebook_picker_search_box=0x7f03000d;
        public static final int com_facebook_picker_title_bar=0x7f03000e;
        public static final int com_facebook_picker_title_bar_stub=0x7f03000f;
        public static final int com_facebook_placepickerfragment=0x7f030010;
        public static final int com_facebook_placepickerfragment_list_row=0x7f030011;
        public static final int com_facebook_usersettingsfragment=0x7f030012;
        public static final int feed_item=0x7f030013;
        public static final int grid_item=0x7f030014;
        public static final int login_dialog_view=0x7f030015;
        public static final int main=0x7f030016;
        public static final int mainscreen=0x7f030017;
        public static final int newspaper=0x7f030018;
        public static final int newspaper_page=0x7f030019;
        public static final int newspaper_setting=0x7f03001a;
        public static final int pager_layout=0x7f03001b;
        public static final int setting=0x7f03001c;
        public static final int setting_row=0x7f03001d;
        public static final int settinginfo_page=0x7f03001e;
        public static final int sharesetting_layout=0x7f03001f;
        public static final int social_item=0x7f030020;
        public static final int splash=0x7f030021;
    }
    public static final class string {
        public static final int app_name=0x7f05001f;
        public static final int applicationId=0x7f050046;
        public static final int application_support_text=0x7f050020;
        public static final int btn_share=0x7f050025;
        public static final int btn_taingay=0x7f050027;
        public static final int cancel=0x7f05002f;
        public static final int com_facebook_choose_friends=0x7f05000f;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f050000;
        public static final int com_facebook_internet_permission_error_message=0x7f050013;
        public static final int com_facebook_internet_permission_error_title=0x7f050012;
        public static final int com_facebook_loading=0x7f050011;
        public static final int com_facebook_loginview_cancel_action=0x7f050006;
        public static final int com_facebook_loginview_log_in_button=0x7f050002;
        public static final int com_facebook_loginview_log_out_action=0x7f050005;
        public static final int com_facebook_loginview_log_out_button=0x7f050001;
        public static final int com_facebook_loginview_logged_in_as=0x7f050003;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f050004;
        public static final int com_facebook_logo_content_description=0x7f050007;
        public static final int com_facebook_nearby=0x7f050010;
        public static final int com_facebook_picker_done_button_text=0x7f05000e;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f05000c;
        public static final int com_facebook_placepicker_subtitle_format=0x7f05000b;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f05000d;
        public static final int com_facebook_requesterror_password_changed=0x7f050016;
        public static final int com_facebook_requesterror_permissions=0x7f050018;
        public static final int com_facebook_requesterror_reconnect=0x7f050017;
        public static final int com_facebook_requesterror_relogin=0x7f050015;
        public static final int com_facebook_requesterror_web_login=0x7f050014;
        public static final int com_facebook_usersettingsfragment_log_in_button=0x7f050008;
        public static final int com_facebook_usersettingsfragment_logged_in=0x7f050009;
        public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f05000a;
        public static final int dataixong=0x7f050019;
        public static final int description=0x7f050024;
        public static final int done=0x7f05002e;
        public static final int feed_post_duplicated=0x7f050048;
        public static final int feed_post_failed=0x7f050049;
        public static final int feed_post_loading=0x7f050047;
        public static final int feed_post_successful=0x7f05004a;
        public static final int first_load=0x7f050034;
        public static final int input_promt=0x7f05001c;
        public static final int input_promt_dongy=0x7f05001d;
        public static final int input_promt_huybo=0x7f05001e;
        public static final int input_title=0x7f05001b;
        public static final int login=0x7f05002d;
        public static final int login_title_text=0x7f05002a;
        public static final int newspaper_title=0x7f050022;
        public static final int password=0x7f05002c;
        public static final int please_wait=0x7f050023;
        public static final int privatetext=0x7f05004c;
        public static final int send=0x7f050030;
        public static final int setting_offline_no=0x7f050028;
        public static final int setting_offline_yes=0x7f050029;
        public static final int setting_title=0x7f050026;
        public static final int settinginfo_alert_quitservice_body=0x7f050044;
        public static final int settinginfo_alert_quitservice_negativebutton=0x7f050045;
        public static final int settinginfo_alert_quitservice_title=0x7f050043;
        public static final int settinginfo_allservice=0x7f050040;
        public static final int settinginfo_chiase=0x7f050041;
        public static final int settinginfo_chiase_value=0x7f050042;
        public static final int settinginfo_danhgia=0x7f05003b;
        public static final int settinginfo_danhgia5sao=0x7f05003c;
        public static final int settinginfo_phienban=0x7f050039;
        public static final int settinginfo_taicacungdung=0x7f050037;
        public static final int settinginfo_tenungdung=0x7f050038;
        public static final int settinginfo_thoat=0x7f05003f;
        public static final int settinginfo_thongtintomtat=0x7f050036;
        public static final int settinginfo_title=0x7f050035;
        public static final int settinginfo_trangweb=0x7f05003a;
        public static final int settinginfo_ttcanhan=0x7f05003d;
        public static final int settinginfo_ttcanhan_value=0x7f05003e;
        public static final int slug=0x7f05004b;
        public static final int splash=0x7f050021;
        public static final int tags=0x7f050032;
        public static final int title=0x7f050031;
        public static final int twitter=0x7f050033;
        public static final int uathich=0x7f05001a;
        public static final int username=0x7f05002b;
    }
    public static final class style {
        public static final int BlueButton=0x7f080009;
        public static final int TextAppearance_TabPageIndicator=0x7f080008;
        public static final int Theme_PageIndicatorDefaults=0x7f080002;
        public static final int Widget=0x7f080003;
        public static final int Widget_CirclePageIndicator=0x7f080004;
        public static final int Widget_TabPageIndicator=0x7f080006;
        public static final int Widget_TabPageIndicator_Text=0x7f080007;
        public static final int Widget_TitlePageIndicator=0x7f080005;
        public static final int com_facebook_loginview_default_style=0x7f080000;
        public static final int com_facebook_loginview_silver_style=0x7f080001;
    }
    public static final class styleable {
        /** Attributes that can be used with a CirclePageIndicator.
           @see #CirclePageIndicator_centered
           @see #CirclePageIndicator_fillColor
           @see #CirclePageIndicator_orientation
           @see #CirclePageIndicator_pageColor
           @see #CirclePageIndicator_radius
           @see #CirclePageIndicator_snap
           @see #CirclePageIndicator_strokeColor
           @see #CirclePageIndicator_strokeWidth
         */
        public static final int[] CirclePageIndicator = {
            0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d
        };
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#centered}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.raldelio.ca:centered
        */
        public static final int CirclePageIndicator_centered = 0;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#fillColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.raldelio.ca:fillColor
        */
        public static final int CirclePageIndicator_fillColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#orientation}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.raldelio.ca:orientation
        */
        public static final int CirclePageIndicator_orientation = 3;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#pageColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.raldelio.ca:pageColor
        */
        public static final int CirclePageIndicator_pageColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#radius}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.raldelio.ca:radius
        */
        public static final int CirclePageIndicator_radius = 4;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#snap}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.raldelio.ca:snap
        */
        public static final int CirclePageIndicator_snap = 5;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#strokeColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.raldelio.ca:strokeColor
        */
        public static final int CirclePageIndicator_strokeColor = 6;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#strokeWidth}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.raldelio.ca:strokeWidth
        */
        public static final int CirclePageIndicator_strokeWidth = 7;
        /** Attributes that can be used with a TitlePageIndicator.
           @see #TitlePageIndicator_clipPadding
           @see #TitlePageIndicator_footerColor
           @see #TitlePageIndicator_footerIndicatorHeight
           @see #TitlePageIndicator_footerIndicatorStyle
           @see #TitlePageIndicator_footerIndicatorUnderlinePadding
           @see #TitlePageIndicator_footerLineHeight
           @see #TitlePageIndicator_footerPadding
           @see #TitlePageIndicator_selectedBold
           @see #TitlePageIndicator_selectedColor
           @see #TitlePageIndicator_textColor
           @see #TitlePageIndicator_textSize
           @see #TitlePageIndicator_titlePadding
           @see #TitlePageIndicator_topPadding
         */
        public static final int[] TitlePageIndicator = {
            0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
            0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025,
            0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029,
            0x7f01002a
        };
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#clipPadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.raldelio.ca:clipPadding
        */
        public static final int TitlePageIndicator_clipPadding = 0;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#footerColor}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.raldelio.ca:footerColor
        */
        public static final int TitlePageIndicator_footerColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#footerIndicatorHeight}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.raldelio.ca:footerIndicatorHeight
        */
        public static final int TitlePageIndicator_footerIndicatorHeight = 4;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#footerIndicatorStyle}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.raldelio.ca:footerIndicatorStyle
        */
        public static final int TitlePageIndicator_footerIndicatorStyle = 3;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#footerIndicatorUnderlinePadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.raldelio.ca:footerIndicatorUnderlinePadding
        */
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 5;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#footerLineHeight}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.raldelio.ca:footerLineHeight
        */
        public static final int TitlePageIndicator_footerLineHeight = 2;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#footerPadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.raldelio.ca:footerPadding
        */
        public static final int TitlePageIndicator_footerPadding = 6;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#selectedBold}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.raldelio.ca:selectedBold
        */
        public static final int TitlePageIndicator_selectedBold = 8;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#selectedColor}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.raldelio.ca:selectedColor
        */
        public static final int TitlePageIndicator_selectedColor = 7;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#textColor}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.raldelio.ca:textColor
        */
        public static final int TitlePageIndicator_textColor = 9;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#textSize}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.raldelio.ca:textSize
        */
        public static final int TitlePageIndicator_textSize = 10;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#titlePadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.raldelio.ca:titlePadding
        */
        public static final int TitlePageIndicator_titlePadding = 11;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#topPadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.raldelio.ca:topPadding
        */
        public static final int TitlePageIndicator_topPadding = 12;
        /** Attributes that can be used with a ViewPagerIndicator.
           @see #ViewPagerIndicator_vpiCirclePageIndicatorStyle
           @see #ViewPagerIndicator_vpiTabPageIndicatorStyle
           @see #ViewPagerIndicator_vpiTabTextStyle
           @see #ViewPagerIndicator_vpiTitlePageIndicatorStyle
         */
        public static final int[] ViewPagerIndicator = {
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015
        };
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#vpiCirclePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.raldelio.ca:vpiCirclePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#vpiTabPageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.raldelio.ca:vpiTabPageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 2;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#vpiTabTextStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.raldelio.ca:vpiTabTextStyle
        */
        public static final int ViewPagerIndicator_vpiTabTextStyle = 3;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#vpiTitlePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.raldelio.ca:vpiTitlePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 1;
        /** Attributes that can be used with the Facebook friend picker.
           @see #com_facebook_friend_picker_fragment_multi_select
         */
        public static final int[] com_facebook_friend_picker_fragment = {
            0x7f010007
        };
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#multi_select}
          attribute's value can be found in the {@link #com_facebook_friend_picker_fragment} array.
          @attr name com.raldelio.ca:multi_select
        */
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        /** Attributes that can be used with the Facebook login view.
           @see #com_facebook_login_view_confirm_logout
           @see #com_facebook_login_view_fetch_user_info
           @see #com_facebook_login_view_login_text
           @see #com_facebook_login_view_logout_text
         */
        public static final int[] com_facebook_login_view = {
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#confirm_logout}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.raldelio.ca:confirm_logout
        */
        public static final int com_facebook_login_view_confirm_logout = 0;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#fetch_user_info}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.raldelio.ca:fetch_user_info
        */
        public static final int com_facebook_login_view_fetch_user_info = 1;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#login_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.raldelio.ca:login_text
        */
        public static final int com_facebook_login_view_login_text = 2;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#logout_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.raldelio.ca:logout_text
        */
        public static final int com_facebook_login_view_logout_text = 3;
        /** Attributes that can be used with the Facebook picker.
           @see #com_facebook_picker_fragment_done_button_background
           @see #com_facebook_picker_fragment_done_button_text
           @see #com_facebook_picker_fragment_extra_fields
           @see #com_facebook_picker_fragment_show_pictures
           @see #com_facebook_picker_fragment_show_title_bar
           @see #com_facebook_picker_fragment_title_bar_background
           @see #com_facebook_picker_fragment_title_text
         */
        public static final int[] com_facebook_picker_fragment = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#done_button_background}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.raldelio.ca:done_button_background
        */
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#done_button_text}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.raldelio.ca:done_button_text
        */
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#extra_fields}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.raldelio.ca:extra_fields
        */
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#show_pictures}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.raldelio.ca:show_pictures
        */
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#show_title_bar}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.raldelio.ca:show_title_bar
        */
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#title_bar_background}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.raldelio.ca:title_bar_background
        */
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#title_text}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.raldelio.ca:title_text
        */
        public static final int com_facebook_picker_fragment_title_text = 3;
        /** Attributes that can be used with the Facebook place picker.
           @see #com_facebook_place_picker_fragment_radius_in_meters
           @see #com_facebook_place_picker_fragment_results_limit
           @see #com_facebook_place_picker_fragment_search_text
           @see #com_facebook_place_picker_fragment_show_search_box
         */
        public static final int[] com_facebook_place_picker_fragment = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#radius_in_meters}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.raldelio.ca:radius_in_meters
        */
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#results_limit}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.raldelio.ca:results_limit
        */
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#search_text}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.raldelio.ca:search_text
        */
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#show_search_box}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.raldelio.ca:show_search_box
        */
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        /** Attributes that can be used with the Facebook profile picture view.
           @see #com_facebook_profile_picture_view_is_cropped
           @see #com_facebook_profile_picture_view_preset_size
         */
        public static final int[] com_facebook_profile_picture_view = {
            0x7f010010, 0x7f010011
        };
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#is_cropped}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
          @attr name com.raldelio.ca:is_cropped
        */
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.ca.R.attr#preset_size}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
          @attr name com.raldelio.ca:preset_size
        */
        public static final int com_facebook_profile_picture_view_preset_size = 0;
    };
}
