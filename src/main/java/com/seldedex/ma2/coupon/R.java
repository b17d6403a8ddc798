package com.seldedex.ma2.coupon;

public final class R {
    private R() {
    }

    public static final class color {
        public static int colorButtonBackgroundDisable = 2131099720;
        public static int colorButtonUseBackground = 2131099721;
        public static int colorButtonUseText = 2131099722;
        public static int nautilus_coupon_color_state_use = 2131100300;

        private color() {
        }
    }

    public static final class dimen {
        public static int coupon_vertical_margin = 2131165282;

        private dimen() {
        }
    }

    public static final class drawable {


        public static int ma_coupon_detail_add_favorite_button = 2131231182;
        public static int ma_coupon_detail_close_button = 2131231183;
        public static int ma_coupon_detail_overlay_before_publish = 2131231184;
        public static int ma_coupon_detail_overlay_expire = 2131231185;
        public static int ma_coupon_detail_overlay_icon_coupon_type_prize = 2131231186;
        public static int ma_coupon_detail_overlay_limited = 2131231187;
        public static int ma_coupon_detail_overlay_used = 2131231188;
        public static int ma_coupon_detail_remove_favorite_button = 2131231189;
        public static int ma_coupon_favorite_list_cell_add_favorite_button = 2131231190;
        public static int ma_coupon_favorite_list_cell_no_image = 2131231191;
        public static int ma_coupon_favorite_list_cell_overlay_before_publish = 2131231192;
        public static int ma_coupon_favorite_list_cell_overlay_expire = 2131231193;
        public static int ma_coupon_favorite_list_cell_overlay_icon_coupon_type_prize = 2131231194;
        public static int ma_coupon_favorite_list_cell_overlay_limited = 2131231195;
        public static int ma_coupon_favorite_list_cell_overlay_used = 2131231196;
        public static int ma_coupon_favorite_list_cell_remove_favorite_button = 2131231197;
        public static int ma_coupon_favorite_list_close_button = 2131231198;
        public static int ma_coupon_list_cell_add_favorite_button = 2131231199;
        public static int ma_coupon_list_cell_no_image = 2131231200;
        public static int ma_coupon_list_cell_overlay_before_publish = 2131231201;
        public static int ma_coupon_list_cell_overlay_expire = 2131231202;
        public static int ma_coupon_list_cell_overlay_icon_coupon_type_prize = 2131231203;
        public static int ma_coupon_list_cell_overlay_limited = 2131231204;
        public static int ma_coupon_list_cell_overlay_used = 2131231205;
        public static int ma_coupon_list_cell_remove_favorite_button = 2131231206;
        public static int ma_coupon_list_open_favorite_list_button = 2131231207;
        public static int ma_coupon_use_condition_dialog_close_button = 2131231208;

        private drawable() {
        }
    }

    public static final class id {
        public static int above_title = 2131361806;
        public static int button_barcode = 2131361958;
        public static int button_coupon_code = 2131361961;
        public static int button_upper_divider = 2131361970;
        public static int button_use = 2131361971;
        public static int cell_footer = 2131361983;
        public static int checkbox_favorite = 2131361993;
        public static int checkbox_favorite_wrapper = 2131361994;
        public static int constraint = 2131362062;
        public static int container = 2131362066;
        public static int container_available = 2131362069;
        public static int container_barcode = 2131362070;
        public static int container_barcode_upper_divider = 2131362071;
        public static int container_title = 2131362077;
        public static int container_use = 2131362078;
        public static int container_use_end_datetime = 2131362079;
        public static int container_use_end_datetime_upper_divider = 2131362080;
        public static int coupon_detail_expired = 2131362090;
        public static int coupon_list_detail_item_expired = 2131362091;
        public static int fragment_coupon_detail_coupon_code = 2131362188;
        public static int fragment_coupon_detail_notice = 2131362189;
        public static int fragment_coupon_detail_notice_hr = 2131362190;
        public static int fragment_coupon_detail_notice_title = 2131362191;
        public static int guid_vertical_center = 2131362203;
        public static int image_view_barcode = 2131362250;
        public static int image_view_coupon = 2131362253;
        public static int image_view_coupon_overlay_prize = 2131362254;
        public static int image_view_overlay = 2131362261;
        public static int list_state_view = 2131362378;
        public static int loading_view = 2131362441;
        public static int pager = 2131362571;
        public static int recycler = 2131362603;
        public static int scroll = 2131362663;
        public static int state_view = 2131362765;
        public static int swipe_refresh = 2131362774;
        public static int tab_layout = 2131362779;
        public static int text_view_barcode = 2131362830;
        public static int text_view_coupon_text = 2131362837;
        public static int text_view_coupon_usable_text = 2131362838;
        public static int text_view_end_datetime = 2131362840;
        public static int text_view_end_datetime_barcode = 2131362841;
        public static int text_view_notice_text = 2131362847;
        public static int text_view_title = 2131362869;
        public static int text_view_use_end_datetime = 2131362870;
        public static int text_view_use_end_datetime_barcode = 2131362871;
        public static int text_view_use_end_datetime_text = 2131362872;
        public static int text_view_without_barcode = 2131362873;
        public static int toolbar = 2131362922;
        public static int view_barcode_shadow = 2131363142;
        public static int view_coupon_image_right_divider = 2131363148;
        public static int view_coupon_overlay_prize = 2131363149;
        public static int view_image_divider = 2131363153;
        public static int view_overlay = 2131363157;
        public static int view_without_barcode_upper_divider = 2131363175;

        private id() {
        }
    }

    public static final class integer {
        public static int coupon_api_timer_waiting_mils = 2131427336;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_common_coupon_list = 2131558432;
        public static int activity_coupon_detail = 2131558434;
        public static int activity_favorite_coupon_list = 2131558437;
        public static int fragment_coupon_detail = 2131558504;
        public static int fragment_coupon_list = 2131558505;
        public static int fragment_coupon_pager = 2131558506;
        public static int fragment_coupon_single = 2131558507;
        public static int fragment_favorite_coupon_list = 2131558510;
        public static int view_coupon_grid_item = 2131558707;
        public static int view_coupon_list_detail_item = 2131558708;
        public static int view_coupon_list_item = 2131558709;

        private layout() {
        }
    }
}
