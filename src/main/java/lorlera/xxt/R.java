package lorlera.xxt;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int Black = 0x7f040000;
        public static final int Gray_C = 0x7f040002;
        public static final int Gray_E = 0x7f040003;
        public static final int Transparent = 0x7f040004;
        public static final int Txl_Category = 0x7f040005;
        public static final int White = 0x7f040001;
    }
    public static final class drawable {
        public static final int icon = 0x7f020000;
        public static final int pic_addperson = 0x7f020001;
        public static final int pic_advertise = 0x7f020002;
        public static final int pic_background = 0x7f020003;
        public static final int pic_bg_home = 0x7f020004;
        public static final int pic_btn_red_large_normal = 0x7f020005;
        public static final int pic_btn_red_large_press = 0x7f020006;
        public static final int pic_btn_telephone = 0x7f020007;
        public static final int pic_demo_one = 0x7f020008;
        public static final int pic_demo_three = 0x7f020009;
        public static final int pic_demo_two = 0x7f02000a;
        public static final int pic_first = 0x7f02000b;
        public static final int pic_logo = 0x7f02000c;
        public static final int pic_logo_about = 0x7f02000d;
        public static final int pic_point_normal = 0x7f02000e;
        public static final int pic_pont_current = 0x7f02000f;
        public static final int pic_radio_selected = 0x7f020010;
        public static final int pic_radio_unselect = 0x7f020011;
        public static final int pic_sms_search = 0x7f020012;
        public static final int pic_sms_send = 0x7f020013;
        public static final int pic_sms_txl_clear = 0x7f020014;
        public static final int pic_sms_txl_search = 0x7f020015;
        public static final int pic_sms_txl_top_bg = 0x7f020016;
        public static final int pic_sys_btn_refresh = 0x7f020017;
        public static final int pic_sys_btn_return = 0x7f020018;
        public static final int pic_title_bg = 0x7f020019;
        public static final int select_btn_red_large = 0x7f02001a;
        public static final int select_btn_red_small = 0x7f02001b;
        public static final int select_radio_green = 0x7f02001c;
        public static final int shape_btn_gray = 0x7f02001d;
        public static final int shape_corner = 0x7f02001e;
        public static final int shape_corner_gradient_bottom = 0x7f02001f;
        public static final int shape_corner_sms_txl = 0x7f020020;
        public static final int shape_gradient_txl_category = 0x7f020021;
        public static final int shape_line_dash_horizontal_gray = 0x7f020022;
        public static final int shape_sms_send_content = 0x7f020023;
        public static final int shape_sms_send_content_bottom = 0x7f020024;
        public static final int shape_sms_send_receiver_add = 0x7f020025;
        public static final int shape_sms_send_receiver_content = 0x7f020026;
        public static final int shape_sms_send_receiver_title = 0x7f020027;
    }
    public static final class id {
        public static final int btn_call = 0x7f070003;
        public static final int btn_login = 0x7f07000b;
        public static final int btn_sms_phrase = 0x7f07001d;
        public static final int btn_sms_sendtime = 0x7f07001e;
        public static final int btn_sms_submit = 0x7f07001f;
        public static final int cb_sms_send_txl = 0x7f070010;
        public static final int datePicker = 0x7f070020;
        public static final int elv_txl = 0x7f07000e;
        public static final int imb_Sms_Search = 0x7f070007;
        public static final int imb_Sms_Send = 0x7f070006;
        public static final int imb_addressbook = 0x7f07001b;
        public static final int img_advertise = 0x7f070008;
        public static final int lbl_receiver = 0x7f07001a;
        public static final int lbl_sms_phrase_category = 0x7f070013;
        public static final int lbl_sms_phrase_content = 0x7f070014;
        public static final int lbl_sms_record_content = 0x7f070016;
        public static final int lbl_sms_record_sendcount = 0x7f070018;
        public static final int lbl_sms_record_sendtime = 0x7f070017;
        public static final int lbl_sms_record_success = 0x7f070019;
        public static final int lbl_sms_send_txl = 0x7f070011;
        public static final int list_sms_phrase = 0x7f070012;
        public static final int list_sms_record = 0x7f070015;
        public static final int lly_sms_txl_item = 0x7f07000f;
        public static final int prointview = 0x7f070005;
        public static final int rdg_txl_group = 0x7f07000d;
        public static final int sys_btn_refresh = 0x7f070002;
        public static final int sys_btn_reset = 0x7f070001;
        public static final int sys_btn_return = 0x7f070000;
        public static final int timePicker = 0x7f070021;
        public static final int txt_password = 0x7f07000a;
        public static final int txt_sms_send_content = 0x7f07001c;
        public static final int txt_sms_txl_search = 0x7f07000c;
        public static final int txt_username = 0x7f070009;
        public static final int viewpager = 0x7f070004;
    }
    public static final class layout {
        public static final int about = 0x7f030000;
        public static final int demo = 0x7f030001;
        public static final int demo_item_one = 0x7f030002;
        public static final int demo_item_three = 0x7f030003;
        public static final int demo_item_two = 0x7f030004;
        public static final int first = 0x7f030005;
        public static final int home = 0x7f030006;
        public static final int login = 0x7f030007;
        public static final int sms_addressbook = 0x7f030008;
        public static final int sms_addressbook_item = 0x7f030009;
        public static final int sms_phrase = 0x7f03000a;
        public static final int sms_phrase_item = 0x7f03000b;
        public static final int sms_record = 0x7f03000c;
        public static final int sms_record_item = 0x7f03000d;
        public static final int sms_send = 0x7f03000e;
        public static final int sms_sendtime = 0x7f03000f;
    }
    public static final class string {
        public static final int about_title = 0x7f050010;
        public static final int app_name = 0x7f050000;
        public static final int app_version = 0x7f050001;
        public static final int sms_addressbook_title = 0x7f05000e;
        public static final int sms_phrase_title = 0x7f05000b;
        public static final int sms_record_title = 0x7f05000f;
        public static final int sms_send_layout_title = 0x7f05000a;
        public static final int sms_send_receiver_hint = 0x7f05000d;
        public static final int sms_send_receiver_title = 0x7f05000c;
        public static final int sys_btn_reset = 0x7f050003;
        public static final int sys_btn_return = 0x7f050002;
        public static final int sys_login_btn = 0x7f050009;
        public static final int sys_login_password = 0x7f050006;
        public static final int sys_login_password_tip = 0x7f050008;
        public static final int sys_login_title = 0x7f050004;
        public static final int sys_login_username = 0x7f050005;
        public static final int sys_login_username_tip = 0x7f050007;
    }
    public static final class style {
        public static final int frame_black = 0x7f060002;
        public static final int line_horizontal_gray_dash = 0x7f060009;
        public static final int login_table = 0x7f06000a;
        public static final int login_table_lbl = 0x7f06000c;
        public static final int login_table_row = 0x7f06000b;
        public static final int login_table_txt = 0x7f06000d;
        public static final int sms_record_item = 0x7f06000e;
        public static final int sms_send_content_bg = 0x7f06000f;
        public static final int sms_send_frame = 0x7f060010;
        public static final int sms_send_receiver_btn = 0x7f060015;
        public static final int sms_send_receiver_content = 0x7f060014;
        public static final int sms_send_receiver_frame = 0x7f060011;
        public static final int sms_send_receiver_right_frame = 0x7f060013;
        public static final int sms_send_receiver_title = 0x7f060012;
        public static final int sms_send_txl_category = 0x7f060016;
        public static final int sms_send_txl_item_mobile = 0x7f060018;
        public static final int sms_send_txl_item_name = 0x7f060017;
        public static final int sys_btn_red_large = 0x7f060008;
        public static final int sys_btn_refresh = 0x7f060007;
        public static final int sys_btn_reset = 0x7f060006;
        public static final int sys_btn_return = 0x7f060005;
        public static final int sys_frame_allfill = 0x7f060000;
        public static final int sys_frame_allwrap = 0x7f060001;
        public static final int sys_title = 0x7f060003;
        public static final int sys_title_text = 0x7f060004;
    }
}
