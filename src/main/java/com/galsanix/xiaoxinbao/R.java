package com.galsanix.xiaoxinbao;

public final class R {
    public static final class attr {
        /**  自定义进度条的属性值
         */
        public static final int max=0x7f010005;
        /**  自定义进度条的属性值
         */
        public static final int roundColor=0x7f010000;
        public static final int roundProgressColor=0x7f010001;
        public static final int roundWidth=0x7f010002;
        public static final int textColor=0x7f010003;
        public static final int textSize=0x7f010004;
        public static final int textIsDisplayable=0x7f010006;
        public static final int style=0x7f010007;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int bottom_24xiaoshi_d=0x7f020000;
        public static final int bottom_24xiaoshi_u=0x7f020001;
        public static final int bottom_dingwei_d=0x7f020002;
        public static final int bottom_dingwei_u=0x7f020003;
        public static final int bottom_shezhi_d=0x7f020004;
        public static final int bottom_shezhi_u=0x7f020005;
        public static final int bottom_xinlv_d=0x7f020006;
        public static final int bottom_xinlv_u=0x7f020007;
        public static final int bottom_xueya_d=0x7f020008;
        public static final int bottom_xueya_u=0x7f020009;
        /** bottom icon
         */
        public static final int bottom_yundong_d=0x7f02000a;
        public static final int bottom_yundong_u=0x7f02000b;
        public static final int bottom_zongping_d=0x7f02000c;
        public static final int bottom_zongping_u=0x7f02000d;
        public static final int bp_abnormal=0x7f02000e;
        public static final int bp_normal_h=0x7f02000f;
        public static final int bp_normal_l=0x7f020010;
        public static final int button_back=0x7f020011;
        public static final int button_color=0x7f020012;
        public static final int button_date=0x7f020013;
        public static final int button_date_d=0x7f020014;
        public static final int button_date_u=0x7f020015;
        public static final int button_down=0x7f020016;
        public static final int button_gps_d=0x7f020017;
        public static final int button_gps_u=0x7f020018;
        public static final int button_login=0x7f020019;
        public static final int button_logout=0x7f02001a;
        public static final int button_logout_d=0x7f02001b;
        public static final int button_logout_u=0x7f02001c;
        public static final int button_on=0x7f02001d;
        public static final int button_request=0x7f02001e;
        public static final int button_shape=0x7f02001f;
        public static final int button_style=0x7f020020;
        public static final int checkbox_default=0x7f020021;
        public static final int checkbox_select=0x7f020022;
        public static final int checkbox_selector=0x7f020023;
        public static final int custom_loc=0x7f020024;
        public static final int gps_back_d=0x7f020025;
        public static final int gps_back_u=0x7f020026;
        public static final int guidepic1=0x7f020027;
        public static final int guidepic2=0x7f020028;
        public static final int guidepic3=0x7f020029;
        public static final int guidepic4=0x7f02002a;
        public static final int heart_abnormal=0x7f02002b;
        public static final int heart_normal=0x7f02002c;
        public static final int ic_action_search=0x7f02002d;
        public static final int ic_launcher=0x7f02002e;
        public static final int icon_badhabit=0x7f02002f;
        public static final int icon_gcoding=0x7f020030;
        public static final int line=0x7f020031;
        public static final int loading=0x7f020032;
        public static final int loading_bg=0x7f020033;
        public static final int login_btn=0x7f020034;
        public static final int login_btnpress=0x7f020035;
        public static final int login_logo_hm=0x7f020036;
        public static final int login_pwd=0x7f020037;
        public static final int login_textbox=0x7f020038;
        public static final int login_usr=0x7f020039;
        public static final int logo=0x7f02003a;
        public static final int maker1=0x7f02003b;
        public static final int maker10=0x7f02003c;
        public static final int maker2=0x7f02003d;
        public static final int maker3=0x7f02003e;
        public static final int maker4=0x7f02003f;
        public static final int maker5=0x7f020040;
        public static final int maker6=0x7f020041;
        public static final int maker7=0x7f020042;
        public static final int maker8=0x7f020043;
        public static final int maker9=0x7f020044;
        public static final int mark_center=0x7f020045;
        public static final int menu_bg=0x7f020046;
        /** main menu icon
         */
        public static final int menu_bloodpressure=0x7f020047;
        public static final int menu_gps=0x7f020048;
        public static final int menu_heart=0x7f020049;
        public static final int menu_setting=0x7f02004a;
        public static final int menu_sleep=0x7f02004b;
        public static final int menu_sport=0x7f02004c;
        public static final int menu_zongping=0x7f02004d;
        public static final int nav_turn_via_1=0x7f02004e;
        public static final int page_indicator=0x7f02004f;
        public static final int page_indicator1=0x7f020050;
        /** ViewPager选项卡的页面示意图实现
         */
        public static final int page_indicator2=0x7f020051;
        public static final int page_indicator3=0x7f020052;
        public static final int page_indicator4=0x7f020053;
        public static final int page_indicator_focused=0x7f020054;
        public static final int pop=0x7f020055;
        public static final int pop_gps=0x7f020056;
        public static final int popup=0x7f020057;
        public static final int popup_down=0x7f020058;
        public static final int popup_left=0x7f020059;
        public static final int popup_middle=0x7f02005a;
        public static final int popup_right=0x7f02005b;
        public static final int popup_side=0x7f02005c;
        public static final int r24_daily=0x7f02005d;
        public static final int r24_daily_l=0x7f02005e;
        public static final int r24_daily_setting=0x7f02005f;
        public static final int r24_noonrest=0x7f020060;
        public static final int r24_noonrest_l=0x7f020061;
        public static final int r24_noonrest_setting=0x7f020062;
        public static final int r24_pillar_daily=0x7f020063;
        public static final int r24_pillar_noonrest=0x7f020064;
        public static final int r24_pillar_sleep=0x7f020065;
        public static final int r24_pillar_sport=0x7f020066;
        public static final int r24_point_daily=0x7f020067;
        public static final int r24_point_noonrest=0x7f020068;
        /** r24icon
         */
        public static final int r24_point_sleep=0x7f020069;
        public static final int r24_point_sport=0x7f02006a;
        public static final int r24_sleep=0x7f02006b;
        public static final int r24_sleep_l=0x7f02006c;
        public static final int r24_sleep_setting=0x7f02006d;
        public static final int r24_sport=0x7f02006e;
        public static final int r24_sport_l=0x7f02006f;
        public static final int r24_sport_setting=0x7f020070;
        public static final int r24_unknow=0x7f020071;
        public static final int r24_unknow_l=0x7f020072;
        public static final int ratingbar_index=0x7f020073;
        public static final int repeat_star=0x7f020074;
        public static final int scrollbtn=0x7f020075;
        public static final int setting_bg=0x7f020076;
        public static final int setting_bg1=0x7f020077;
        public static final int star=0x7f020078;
        public static final int star_empty=0x7f020079;
        public static final int text=0x7f02007a;
        /** umeng update dialog res
         */
        public static final int umeng_common_gradient_green=0x7f02007b;
        public static final int umeng_common_gradient_orange=0x7f02007c;
        public static final int umeng_common_gradient_red=0x7f02007d;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f02007e;
        public static final int umeng_update_btn_check_off_holo_light=0x7f02007f;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020080;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020081;
        public static final int umeng_update_btn_check_on_holo_light=0x7f020082;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020083;
        public static final int umeng_update_button_cancel_bg_focused=0x7f020084;
        public static final int umeng_update_button_cancel_bg_normal=0x7f020085;
        public static final int umeng_update_button_cancel_bg_selector=0x7f020086;
        public static final int umeng_update_button_cancel_bg_tap=0x7f020087;
        public static final int umeng_update_button_check_selector=0x7f020088;
        public static final int umeng_update_button_close_bg_selector=0x7f020089;
        public static final int umeng_update_button_ok_bg_focused=0x7f02008a;
        public static final int umeng_update_button_ok_bg_normal=0x7f02008b;
        public static final int umeng_update_button_ok_bg_selector=0x7f02008c;
        public static final int umeng_update_button_ok_bg_tap=0x7f02008d;
        public static final int umeng_update_close_bg_normal=0x7f02008e;
        public static final int umeng_update_close_bg_tap=0x7f02008f;
        public static final int umeng_update_dialog_bg=0x7f020090;
        public static final int umeng_update_title_bg=0x7f020091;
        public static final int umeng_update_wifi_disable=0x7f020092;
        public static final int usrpwd=0x7f020093;
        public static final int zhishu2=0x7f020094;
        public static final int zhishu3=0x7f020095;
    }
    public static final class id {
        public static final int BloodPressureView=0x7f080012;
        public static final int BloodPressure_abnormal_iv=0x7f080003;
        public static final int BloodPressure_abnormal_tv=0x7f080004;
        public static final int BloodPressure_normalh_iv=0x7f080005;
        public static final int BloodPressure_normalh_tv=0x7f080006;
        public static final int BloodPressure_normall_iv=0x7f080007;
        public static final int BloodPressure_normall_tv=0x7f080008;
        public static final int BloodPressure_range_tv=0x7f080009;
        public static final int BloodPressure_scale=0x7f08000b;
        public static final int BloodPressure_scale1_tv=0x7f08000d;
        public static final int BloodPressure_scale2_tv=0x7f08000e;
        public static final int BloodPressure_scale3_tv=0x7f08000f;
        public static final int BloodPressure_scale4_tv=0x7f080010;
        public static final int BloodPressure_scale_xinlv=0x7f080011;
        public static final int BloodPressure_toolbar_rl=0x7f080002;
        public static final int FILL=0x7f080000;
        public static final int HeartView=0x7f080036;
        public static final int STROKE=0x7f080001;
        public static final int TextView07=0x7f0800a1;
        public static final int TextView08=0x7f0800a3;
        public static final int TextView10=0x7f080090;
        public static final int TextView11=0x7f080094;
        public static final int TextView15=0x7f080087;
        public static final int TextView17=0x7f080098;
        public static final int TextView19=0x7f08008c;
        public static final int TextView20=0x7f08008a;
        public static final int TextView22=0x7f08009c;
        public static final int WorkAndRestView=0x7f080064;
        public static final int autoLogin_cb=0x7f080041;
        public static final int bmapView=0x7f08001a;
        public static final int btnBloodPressure=0x7f080050;
        public static final int btnDesktop=0x7f080048;
        public static final int btnExitSetting=0x7f0800ce;
        public static final int btnGetupTimeEnd=0x7f080092;
        public static final int btnGetupTimeStart=0x7f080091;
        public static final int btnGps=0x7f080052;
        public static final int btnHeart=0x7f08004c;
        public static final int btnHistory=0x7f08001e;
        public static final int btnLoaction=0x7f08001f;
        public static final int btnLogin=0x7f080042;
        public static final int btnMorningSportTimeEnd=0x7f08009a;
        public static final int btnMorningSportTimeStart=0x7f080099;
        public static final int btnNoonSportTimeEnd=0x7f08009e;
        public static final int btnNoonSportTimeStart=0x7f08009d;
        public static final int btnRestTimeEnd=0x7f080096;
        public static final int btnRestTimeStart=0x7f080095;
        public static final int btnSetting=0x7f080054;
        public static final int btnSleep=0x7f08004a;
        public static final int btnSleepTimeEnd=0x7f08008e;
        public static final int btnSleepTimeStart=0x7f08008d;
        public static final int btnSport=0x7f08004e;
        public static final int btn_close_guide=0x7f080122;
        public static final int cbkRemember=0x7f080040;
        public static final int choosepoint_bt=0x7f080024;
        public static final int drawer_base=0x7f080015;
        public static final int drawer_evaluation_rl=0x7f080019;
        public static final int drawer_guanai_fenshu_bar=0x7f0800e1;
        public static final int drawer_guanai_rating=0x7f0800e2;
        public static final int drawer_guanai_rl=0x7f0800de;
        public static final int drawer_guanai_status_tv=0x7f0800e4;
        public static final int drawer_guanai_status_tv1=0x7f0800e3;
        public static final int drawer_guanai_title_tv=0x7f0800e0;
        public static final int drawer_huoli_fenshu_bar=0x7f0800f3;
        public static final int drawer_huoli_rating=0x7f0800f4;
        public static final int drawer_huoli_rl=0x7f0800eb;
        public static final int drawer_huoli_status_tv=0x7f0800f6;
        public static final int drawer_huoli_status_tv1=0x7f0800f5;
        public static final int drawer_huoli_title_tv=0x7f0800f2;
        public static final int drawer_xingfu_fenshu_bar=0x7f0800fa;
        public static final int drawer_xingfu_rating=0x7f0800fb;
        public static final int drawer_xingfu_rl=0x7f0800f7;
        public static final int drawer_xingfu_status_tv=0x7f0800fd;
        public static final int drawer_xingfu_status_tv1=0x7f0800fc;
        public static final int drawer_xingfu_title_tv=0x7f0800f9;
        public static final int drawerga_jianyi1_tv=0x7f0800e9;
        public static final int drawerga_jianyi_tv=0x7f0800ea;
        public static final int drawerga_pinggu_tv=0x7f0800e8;
        public static final int drawerhl_jianyi1_tv=0x7f0800f0;
        public static final int drawerhl_jianyi_tv=0x7f0800f1;
        public static final int drawerhl_pinggu1_tv=0x7f0800ee;
        public static final int drawerhl_pinggu_tv=0x7f0800ef;
        public static final int drawerhl_title_tv=0x7f0800ed;
        public static final int drawerxf_jianyi1_tv=0x7f080100;
        public static final int drawerxf_jianyi_tv=0x7f080101;
        public static final int drawerxf_pinggu1_tv=0x7f0800e7;
        public static final int drawerxf_pinggu_tv=0x7f0800ff;
        public static final int drawerxf_title_tv=0x7f0800e6;
        public static final int evaluation_rl=0x7f080014;
        public static final int explain_iv1=0x7f08005a;
        public static final int explain_iv2=0x7f08005c;
        public static final int explain_iv3=0x7f08005e;
        public static final int explain_iv4=0x7f080060;
        public static final int explain_iv9=0x7f080062;
        public static final int explain_rl1=0x7f080059;
        public static final int explain_rl2=0x7f08005b;
        public static final int explain_rl3=0x7f08005d;
        public static final int explain_rl4=0x7f08005f;
        public static final int explain_rl5=0x7f080061;
        public static final int family1_et=0x7f0800b5;
        public static final int family1_ll=0x7f0800b3;
        public static final int family1_tv=0x7f0800b4;
        public static final int family2_et=0x7f0800b8;
        public static final int family2_ll=0x7f0800b6;
        public static final int family2_tv=0x7f0800b7;
        public static final int family3_et=0x7f0800bb;
        public static final int family3_rl=0x7f0800b9;
        public static final int family3_tv=0x7f0800ba;
        public static final int family4_et=0x7f0800be;
        public static final int family4_ll=0x7f0800bc;
        public static final int family4_tv=0x7f0800bd;
        public static final int family5_et=0x7f0800c1;
        public static final int family5_ll=0x7f0800bf;
        public static final int family5_tv=0x7f0800c0;
        public static final int family6_et=0x7f0800c4;
        public static final int family6_ll=0x7f0800c2;
        public static final int family6_tv=0x7f0800c3;
        public static final int gps_back_bt=0x7f080021;
        public static final int gps_choose_et=0x7f080022;
        public static final int gps_range_bt=0x7f08001c;
        public static final int gps_toolbar1=0x7f08001b;
        public static final int gps_toolbar2=0x7f080020;
        public static final int gps_trajectory_bt=0x7f08001d;
        public static final int gpsconfirm_bt=0x7f080025;
        public static final int gpsin_rl=0x7f0800a4;
        public static final int gpsinterval_et=0x7f0800a6;
        public static final int gpsinterval_tv1=0x7f0800a5;
        public static final int gpsinterval_tv2=0x7f0800a7;
        public static final int gpskm_tv=0x7f080023;
        public static final int guanai_content_rl=0x7f0800e5;
        public static final int guanai_fenshu_bar=0x7f080103;
        public static final int guanai_rating=0x7f080104;
        public static final int guanai_status_tv=0x7f080106;
        public static final int guanai_status_tv1=0x7f080105;
        public static final int guanai_title_tv=0x7f080102;
        public static final int guidePages=0x7f080026;
        public static final int heartSettingTitle=0x7f0800c5;
        public static final int heart_abnormal_iv=0x7f080029;
        public static final int heart_abnormal_tv=0x7f08002a;
        public static final int heart_normal_iv=0x7f08002b;
        public static final int heart_normal_tv=0x7f08002c;
        public static final int heart_range_tv=0x7f08002d;
        public static final int heart_scale=0x7f08002f;
        public static final int heart_scale1_tv=0x7f080031;
        public static final int heart_scale2_tv=0x7f080032;
        public static final int heart_scale3_tv=0x7f080033;
        public static final int heart_scale4_tv=0x7f080034;
        public static final int heart_scale_times=0x7f080030;
        public static final int heart_toast_tv=0x7f080111;
        public static final int heart_toolbar_rl=0x7f080028;
        public static final int heartinterval_et=0x7f0800c9;
        public static final int heartinterval_tv=0x7f0800c8;
        public static final int heartinterval_tv2=0x7f0800ca;
        public static final int heartmeasure_bt=0x7f08002e;
        public static final int heartset_ll=0x7f0800c6;
        public static final int heartset_rl=0x7f0800c7;
        public static final int heartsms_cb=0x7f0800cd;
        public static final int heartsms_rl=0x7f0800cb;
        public static final int heartsms_tv=0x7f0800cc;
        public static final int huoli_fenshu_bar=0x7f080108;
        public static final int huoli_rating=0x7f080109;
        public static final int huoli_status_tv=0x7f08010b;
        public static final int huoli_status_tv1=0x7f08010a;
        public static final int huoli_title_tv=0x7f080107;
        public static final int inc1_rl=0x7f0800ec;
        public static final int inc2_rl=0x7f0800df;
        public static final int inc3_rl=0x7f0800f8;
        public static final int inlude_guanai_rl=0x7f080017;
        public static final int inlude_huoli_rl=0x7f080016;
        public static final int inlude_xingfu_rl=0x7f080018;
        public static final int lblPassowrd=0x7f08003e;
        public static final int lblRange=0x7f080045;
        public static final int lblTimeRange=0x7f080046;
        public static final int lblUsername=0x7f08003b;
        public static final int lltBloodPressure=0x7f08004f;
        public static final int lltCopyright=0x7f080043;
        public static final int lltGps=0x7f080051;
        public static final int lltGpsSet=0x7f0800a0;
        public static final int lltHeart=0x7f08004b;
        public static final int lltLogo=0x7f080047;
        public static final int lltRest=0x7f080093;
        public static final int lltSleep=0x7f080049;
        public static final int lltSleepSet=0x7f080085;
        public static final int lltSleepTime=0x7f08008b;
        public static final int lltSport=0x7f08004d;
        public static final int lltSportMorning=0x7f080097;
        public static final int lltSportStandard=0x7f080086;
        public static final int lltSportafternoon=0x7f08009b;
        public static final int lltSystemSetting=0x7f080053;
        public static final int lltWakeup=0x7f08008f;
        public static final int loctoast_tv=0x7f080112;
        public static final int loginlogo=0x7f080039;
        public static final int menu_settings=0x7f080123;
        public static final int popdown=0x7f0800dc;
        public static final int popinfo=0x7f0800da;
        public static final int popleft=0x7f0800d9;
        public static final int popright=0x7f0800dd;
        public static final int progressBar1=0x7f080037;
        public static final int restTimeRange_bt=0x7f080056;
        public static final int rest_bottom_iv=0x7f080063;
        public static final int rest_bottom_iv0=0x7f080068;
        public static final int rest_bottom_iv1=0x7f080069;
        public static final int rest_bottom_iv10=0x7f080072;
        public static final int rest_bottom_iv11=0x7f080073;
        public static final int rest_bottom_iv12=0x7f080074;
        public static final int rest_bottom_iv13=0x7f080075;
        public static final int rest_bottom_iv14=0x7f080076;
        public static final int rest_bottom_iv15=0x7f080077;
        public static final int rest_bottom_iv16=0x7f080078;
        public static final int rest_bottom_iv17=0x7f080079;
        public static final int rest_bottom_iv18=0x7f08007a;
        public static final int rest_bottom_iv19=0x7f08007b;
        public static final int rest_bottom_iv2=0x7f08006a;
        public static final int rest_bottom_iv20=0x7f08007c;
        public static final int rest_bottom_iv21=0x7f08007d;
        public static final int rest_bottom_iv22=0x7f08007e;
        public static final int rest_bottom_iv23=0x7f08007f;
        public static final int rest_bottom_iv3=0x7f08006b;
        public static final int rest_bottom_iv4=0x7f08006c;
        public static final int rest_bottom_iv5=0x7f08006d;
        public static final int rest_bottom_iv6=0x7f08006e;
        public static final int rest_bottom_iv7=0x7f08006f;
        public static final int rest_bottom_iv8=0x7f080070;
        public static final int rest_bottom_iv9=0x7f080071;
        public static final int rest_bottomb_iv=0x7f080066;
        public static final int rest_btiv_ll=0x7f080067;
        public static final int rest_date_ll=0x7f080065;
        public static final int rest_di=0x7f08000a;
        public static final int rest_di2=0x7f080013;
        public static final int rest_explain_ll=0x7f080057;
        public static final int rest_explain_ll1=0x7f080058;
        public static final int rest_toolbar_rl=0x7f080055;
        public static final int setting_di=0x7f080082;
        public static final int setting_scrollView=0x7f080083;
        public static final int setting_toolbar=0x7f080080;
        public static final int settingconfirm_bt=0x7f080081;
        public static final int sos1_et=0x7f0800ab;
        public static final int sos1_rl=0x7f0800a9;
        public static final int sos1_tv=0x7f0800aa;
        public static final int sos2_et=0x7f0800ae;
        public static final int sos2_rl=0x7f0800ac;
        public static final int sos2_tv=0x7f0800ad;
        public static final int sos3_et=0x7f0800b1;
        public static final int sos3_rl=0x7f0800af;
        public static final int sos3_tv=0x7f0800b0;
        public static final int sportTimeRange_bt=0x7f0800d2;
        public static final int sportView1=0x7f0800d7;
        public static final int sportView2=0x7f0800d5;
        public static final int sport_di1=0x7f0800d4;
        public static final int sport_di2=0x7f0800d6;
        public static final int sport_rl=0x7f0800d0;
        public static final int sport_scale_tv=0x7f0800d3;
        public static final int tableRow10=0x7f08003d;
        public static final int tableRow9=0x7f08003a;
        public static final int tbl_toolbar=0x7f0800d1;
        public static final int textcache=0x7f0800db;
        public static final int tltLoginForm=0x7f080038;
        public static final int txtBloodPressureAnalyse=0x7f08000c;
        public static final int txtGPSNumbers=0x7f0800a2;
        public static final int txtHeartAnalyse=0x7f080035;
        public static final int txtMovingTargetHigh=0x7f080089;
        public static final int txtMovingTargetLow=0x7f080088;
        public static final int txtPassword=0x7f08003f;
        public static final int txtSettingTitle=0x7f08009f;
        public static final int txtSettingTitle3=0x7f0800a8;
        public static final int txtSettingTitle4=0x7f0800b2;
        public static final int txtSleepTitle=0x7f080084;
        public static final int txtSlogan=0x7f080044;
        public static final int txtSportAnalyse=0x7f0800d8;
        public static final int txtUsername=0x7f08003c;
        public static final int umeng_common_icon_view=0x7f080113;
        public static final int umeng_common_notification=0x7f080117;
        public static final int umeng_common_notification_controller=0x7f080114;
        public static final int umeng_common_progress_bar=0x7f08011a;
        public static final int umeng_common_progress_text=0x7f080119;
        public static final int umeng_common_rich_notification_cancel=0x7f080116;
        public static final int umeng_common_rich_notification_continue=0x7f080115;
        public static final int umeng_common_title=0x7f080118;
        public static final int umeng_update_content=0x7f08011d;
        public static final int umeng_update_id_cancel=0x7f080120;
        public static final int umeng_update_id_check=0x7f08011e;
        public static final int umeng_update_id_close=0x7f08011c;
        public static final int umeng_update_id_ignore=0x7f080121;
        public static final int umeng_update_id_ok=0x7f08011f;
        public static final int umeng_update_wifi_indicator=0x7f08011b;
        public static final int version_tv=0x7f0800cf;
        public static final int viewGroup=0x7f080027;
        public static final int xingfu_content_rl=0x7f0800fe;
        public static final int xingfu_fenshu_bar=0x7f08010d;
        public static final int xingfu_rating=0x7f08010e;
        public static final int xingfu_status_tv=0x7f080110;
        public static final int xingfu_status_tv1=0x7f08010f;
        public static final int xingfu_title_tv=0x7f08010c;
    }
    public static final class layout {
        public static final int activity_bloodpressure=0x7f030000;
        public static final int activity_evaluation=0x7f030001;
        public static final int activity_gps=0x7f030002;
        public static final int activity_guide=0x7f030003;
        public static final int activity_heart=0x7f030004;
        public static final int activity_loading=0x7f030005;
        public static final int activity_login=0x7f030006;
        public static final int activity_main=0x7f030007;
        public static final int activity_rest=0x7f030008;
        public static final int activity_setting=0x7f030009;
        public static final int activity_sport=0x7f03000a;
        public static final int custom_text_view=0x7f03000b;
        public static final int drawer_guanai=0x7f03000c;
        public static final int drawer_huoli=0x7f03000d;
        public static final int drawer_xingfu=0x7f03000e;
        public static final int include_guanai=0x7f03000f;
        public static final int include_huoli=0x7f030010;
        public static final int include_xingfu=0x7f030011;
        public static final int toast_heart=0x7f030012;
        public static final int toast_locate=0x7f030013;
        public static final int umeng_common_download_notification=0x7f030014;
        public static final int umeng_update_dialog=0x7f030015;
        public static final int viewpager_page1=0x7f030016;
        public static final int viewpager_page2=0x7f030017;
        public static final int viewpager_page3=0x7f030018;
        public static final int viewpager_page4=0x7f030019;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class string {
        /** U盟提示字段
         */
        public static final int UMAppUpdate=0x7f0500c0;
        public static final int UMBreak_Network=0x7f0500b8;
        public static final int UMDialog_InstallAPK=0x7f0500c4;
        public static final int UMGprsCondition=0x7f0500be;
        public static final int UMIgnore=0x7f0500c2;
        public static final int UMNewVersion=0x7f0500ba;
        public static final int UMNotNow=0x7f0500c1;
        public static final int UMTargetSize=0x7f0500bd;
        public static final int UMToast_IsUpdating=0x7f0500c3;
        public static final int UMUpdateCheck=0x7f0500c5;
        public static final int UMUpdateContent=0x7f0500bb;
        public static final int UMUpdateNow=0x7f0500bf;
        public static final int UMUpdateSize=0x7f0500bc;
        public static final int UMUpdateTitle=0x7f0500b9;
        public static final int app_desc=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int application_initerror=0x7f05001c;
        public static final int application_mapkeyerror=0x7f05001f;
        public static final int application_mapsearcherror=0x7f05001e;
        public static final int application_networkerror=0x7f05001d;
        public static final int blankspace=0x7f050002;
        public static final int bloodpressure_High=0x7f05004f;
        public static final int bloodpressure_Low=0x7f05004e;
        public static final int bloodpressure_abnormalrange=0x7f050053;
        public static final int bloodpressure_analyse=0x7f05005d;
        public static final int bloodpressure_commandsentfailed=0x7f050057;
        public static final int bloodpressure_commandsentsuccess=0x7f050056;
        public static final int bloodpressure_highsaferange=0x7f050052;
        public static final int bloodpressure_lowsaferange=0x7f050051;
        public static final int bloodpressure_measure=0x7f050050;
        public static final int bloodpressure_rangelowlimittip1=0x7f05005a;
        public static final int bloodpressure_rangelowlimittip2=0x7f05005b;
        public static final int bloodpressure_rangelowlimittip3=0x7f05005c;
        public static final int bloodpressure_servicecustomertip=0x7f050058;
        public static final int bloodpressure_unit=0x7f05004d;
        public static final int bloodpressure_updateconfirm=0x7f050059;
        public static final int bloodpressure_updatefailed=0x7f050055;
        public static final int bloodpressure_updatesuccess=0x7f050054;
        public static final int cancel=0x7f05001a;
        public static final int confirm=0x7f050019;
        public static final int coordinate=0x7f050009;
        public static final int day=0x7f050012;
        public static final int description=0x7f050005;
        public static final int evalution_jianyi_guanai1=0x7f0500a1;
        public static final int evalution_jianyi_guanai2=0x7f0500a2;
        public static final int evalution_jianyi_guanai3=0x7f0500a3;
        public static final int evalution_jianyi_guanai4=0x7f0500a4;
        public static final int evalution_jianyi_huoli1=0x7f05009d;
        public static final int evalution_jianyi_huoli2=0x7f05009e;
        public static final int evalution_jianyi_huoli3=0x7f05009f;
        public static final int evalution_jianyi_huoli4=0x7f0500a0;
        public static final int evalution_jianyi_xingfu1=0x7f0500a5;
        public static final int evalution_jianyi_xingfu2=0x7f0500a6;
        public static final int evalution_jianyi_xingfu3=0x7f0500a7;
        public static final int evalution_jianyi_xingfu4=0x7f0500a8;
        public static final int evalution_pinggu_guanai=0x7f05009b;
        public static final int evalution_pinggu_huoli=0x7f05009a;
        public static final int evalution_pinggu_xingfu=0x7f05009c;
        public static final int evalution_status_guanai1=0x7f050092;
        public static final int evalution_status_guanai2=0x7f050093;
        public static final int evalution_status_guanai3=0x7f050094;
        public static final int evalution_status_guanai4=0x7f050095;
        public static final int evalution_status_huoli1=0x7f05008e;
        public static final int evalution_status_huoli2=0x7f05008f;
        public static final int evalution_status_huoli3=0x7f050090;
        public static final int evalution_status_huoli4=0x7f050091;
        public static final int evalution_status_xingfu1=0x7f050096;
        public static final int evalution_status_xingfu2=0x7f050097;
        public static final int evalution_status_xingfu3=0x7f050098;
        public static final int evalution_status_xingfu4=0x7f050099;
        public static final int gps_address=0x7f050033;
        public static final int gps_choose=0x7f050030;
        public static final int gps_choose_point=0x7f05000d;
        public static final int gps_choose_radius=0x7f05000e;
        public static final int gps_commandsentfailedinterval=0x7f05003a;
        public static final int gps_datanone=0x7f050037;
        public static final int gps_datatime=0x7f050036;
        public static final int gps_latitude=0x7f050035;
        public static final int gps_longitude=0x7f050034;
        public static final int gps_position=0x7f05002f;
        public static final int gps_positionfailed=0x7f050032;
        public static final int gps_positionsuccess=0x7f050031;
        public static final int gps_range=0x7f05003b;
        public static final int gps_trajectory=0x7f05003c;
        public static final int gpshistory=0x7f05000c;
        public static final int gpsinfo=0x7f050008;
        public static final int heart_abnormalrange=0x7f050040;
        public static final int heart_analyse=0x7f05004b;
        public static final int heart_commandsentfailed=0x7f050044;
        public static final int heart_commandsentfailedinterval=0x7f050045;
        public static final int heart_commandsentsuccess=0x7f050043;
        public static final int heart_failrequestheartdata=0x7f05004c;
        public static final int heart_measure=0x7f05003e;
        public static final int heart_rangelowlimittip1=0x7f050048;
        public static final int heart_rangelowlimittip2=0x7f050049;
        public static final int heart_rangelowlimittip3=0x7f05004a;
        public static final int heart_saferange=0x7f05003f;
        public static final int heart_servicecustomertip=0x7f050046;
        public static final int heart_unit=0x7f05003d;
        public static final int heart_updateconfirm=0x7f050047;
        public static final int heart_updatefailed=0x7f050042;
        public static final int heart_updatesuccess=0x7f050041;
        public static final int hour=0x7f050016;
        public static final int item=0x7f050014;
        public static final int keepfollow=0x7f050004;
        public static final int loading=0x7f05000a;
        public static final int locating=0x7f050006;
        public static final int loding_exception=0x7f05002d;
        public static final int loding_nouser=0x7f05002e;
        public static final int loding_offline=0x7f05002c;
        public static final int loding_usrpwderror=0x7f05002b;
        public static final int loding_welcome=0x7f05002a;
        public static final int login_autoLogin=0x7f050080;
        public static final int login_ckbpwd=0x7f050022;
        public static final int login_copyright2=0x7f050023;
        public static final int login_copyright3=0x7f050024;
        public static final int login_login=0x7f050025;
        public static final int login_passwordinput=0x7f050029;
        public static final int login_passwordtip=0x7f050027;
        public static final int login_pwd=0x7f050021;
        public static final int login_username=0x7f050020;
        public static final int login_usernameinput=0x7f050028;
        public static final int login_usernametip=0x7f050026;
        public static final int min=0x7f050015;
        public static final int myposition=0x7f050007;
        public static final int net_disconnet=0x7f050038;
        public static final int net_havenodata=0x7f050039;
        public static final int oclock=0x7f050018;
        public static final int prompt=0x7f05001b;
        public static final int range=0x7f050011;
        public static final int refresh=0x7f05000b;
        public static final int save=0x7f050010;
        public static final int second=0x7f050013;
        public static final int setting_autodays=0x7f05006c;
        public static final int setting_autodaysexp=0x7f05006d;
        public static final int setting_autologin=0x7f05006b;
        public static final int setting_bloodpressurerateseconds=0x7f050073;
        public static final int setting_bloodpressurerefresh=0x7f050071;
        public static final int setting_bloodpressurerefreshrate=0x7f050072;
        public static final int setting_confirm=0x7f050081;
        public static final int setting_exit=0x7f05007f;
        public static final int setting_family1_tv=0x7f050085;
        public static final int setting_family2_tv=0x7f050086;
        public static final int setting_family3_tv=0x7f050087;
        public static final int setting_family4_tv=0x7f050088;
        public static final int setting_family5_tv=0x7f050089;
        public static final int setting_family6_tv=0x7f05008a;
        public static final int setting_gpsinterval=0x7f050075;
        public static final int setting_gpsshownumber=0x7f050074;
        public static final int setting_heartinterval=0x7f050077;
        public static final int setting_heartrateseconds=0x7f050070;
        public static final int setting_heartrefresh=0x7f05006e;
        public static final int setting_heartrefreshrate=0x7f05006f;
        public static final int setting_isheartsms=0x7f050076;
        public static final int setting_morningsport=0x7f05007d;
        public static final int setting_movingtarget=0x7f050079;
        public static final int setting_noonsporttime=0x7f05007e;
        public static final int setting_setgetuptime=0x7f05007b;
        public static final int setting_setrest=0x7f05007c;
        public static final int setting_setsleeptime=0x7f05007a;
        public static final int setting_sos1_tv=0x7f050082;
        public static final int setting_sos2_tv=0x7f050083;
        public static final int setting_sos3_tv=0x7f050084;
        public static final int setting_title_family=0x7f05006a;
        public static final int setting_title_gps=0x7f050067;
        public static final int setting_title_heart=0x7f050069;
        public static final int setting_title_sos=0x7f050068;
        public static final int setting_workresttitle=0x7f050078;
        public static final int sport_analyse=0x7f050065;
        public static final int sport_badhabits=0x7f050060;
        public static final int sport_fivedaypre=0x7f05005e;
        public static final int sport_nextfiveday=0x7f05005f;
        public static final int sport_rest=0x7f050063;
        public static final int sport_scale=0x7f050066;
        public static final int sport_sleep=0x7f050061;
        public static final int sport_sport=0x7f050064;
        public static final int sport_wakup=0x7f050062;
        public static final int steps=0x7f050017;
        public static final int tochar=0x7f05000f;
        public static final int umeng_common_action_cancel=0x7f0500ad;
        public static final int umeng_common_action_continue=0x7f0500ac;
        public static final int umeng_common_action_info_exist=0x7f0500a9;
        public static final int umeng_common_action_pause=0x7f0500ab;
        public static final int umeng_common_download_failed=0x7f0500b3;
        public static final int umeng_common_download_finish=0x7f0500b4;
        public static final int umeng_common_download_notification_prefix=0x7f0500ae;
        public static final int umeng_common_icon=0x7f0500b7;
        public static final int umeng_common_info_interrupt=0x7f0500aa;
        public static final int umeng_common_network_break_alert=0x7f0500b2;
        public static final int umeng_common_patch_finish=0x7f0500b5;
        public static final int umeng_common_pause_notification_prefix=0x7f0500af;
        public static final int umeng_common_silent_download_finish=0x7f0500b6;
        public static final int umeng_common_start_download_notification=0x7f0500b0;
        public static final int umeng_common_start_patch_notification=0x7f0500b1;
        public static final int version=0x7f050003;
        public static final int zhishu_title_guanai=0x7f05008c;
        public static final int zhishu_title_huoli=0x7f05008b;
        public static final int zhishu_title_xingfu=0x7f05008d;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int MyBackButton=0x7f060006;
        public static final int MyCheckBox=0x7f060002;
        public static final int MyRatingBar=0x7f060004;
        public static final int MyRequestButton=0x7f060005;
        public static final int MyRequestButton2=0x7f060007;
        public static final int MyTextBox=0x7f060008;
        public static final int MyTextBox2=0x7f060009;
        public static final int MyTextBox3=0x7f06000a;
        public static final int tab_item_background=0x7f060003;
    }
    public static final class styleable {
        /**  定义自定义属性
         Attributes that can be used with a RoundProgressBar.
         @see #RoundProgressBar_max
         @see #RoundProgressBar_roundColor
         @see #RoundProgressBar_roundProgressColor
         @see #RoundProgressBar_roundWidth
         @see #RoundProgressBar_style
         @see #RoundProgressBar_textColor
         @see #RoundProgressBar_textIsDisplayable
         @see #RoundProgressBar_textSize
         */
        public static final int[] RoundProgressBar={
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
                0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
        };
        /**
         <p>This symbol is the offset where the {@link com.galsanix.xiaoxinbao.R.attr#max}
         attribute's value can be found in the {@link #RoundProgressBar} array.

         @attr name com.galsanix.xiaoxinbao:max
         */
        public static final int RoundProgressBar_max=5;
        /**
         <p>This symbol is the offset where the {@link com.galsanix.xiaoxinbao.R.attr#roundColor}
         attribute's value can be found in the {@link #RoundProgressBar} array.

         @attr name com.galsanix.xiaoxinbao:roundColor
         */
        public static final int RoundProgressBar_roundColor=0;
        /**
         <p>This symbol is the offset where the {@link com.galsanix.xiaoxinbao.R.attr#roundProgressColor}
         attribute's value can be found in the {@link #RoundProgressBar} array.

         @attr name com.galsanix.xiaoxinbao:roundProgressColor
         */
        public static final int RoundProgressBar_roundProgressColor=1;
        /**
         <p>This symbol is the offset where the {@link com.galsanix.xiaoxinbao.R.attr#roundWidth}
         attribute's value can be found in the {@link #RoundProgressBar} array.

         @attr name com.galsanix.xiaoxinbao:roundWidth
         */
        public static final int RoundProgressBar_roundWidth=2;
        /**
         <p>This symbol is the offset where the {@link com.galsanix.xiaoxinbao.R.attr#style}
         attribute's value can be found in the {@link #RoundProgressBar} array.

         @attr name com.galsanix.xiaoxinbao:style
         */
        public static final int RoundProgressBar_style=7;
        /**
         <p>This symbol is the offset where the {@link com.galsanix.xiaoxinbao.R.attr#textColor}
         attribute's value can be found in the {@link #RoundProgressBar} array.

         @attr name com.galsanix.xiaoxinbao:textColor
         */
        public static final int RoundProgressBar_textColor=3;
        /**
         <p>This symbol is the offset where the {@link com.galsanix.xiaoxinbao.R.attr#textIsDisplayable}
         attribute's value can be found in the {@link #RoundProgressBar} array.

         @attr name com.galsanix.xiaoxinbao:textIsDisplayable
         */
        public static final int RoundProgressBar_textIsDisplayable=6;
        /**
         <p>This symbol is the offset where the {@link com.galsanix.xiaoxinbao.R.attr#textSize}
         attribute's value can be found in the {@link #RoundProgressBar} array.

         @attr name com.galsanix.xiaoxinbao:textSize
         */
        public static final int RoundProgressBar_textSize=4;
    }
}
