package com.seldedex.ma2.stamp_ui;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int colorButtonBackgroundDisable = 2131099720;

        public static int colorButtonUseBackground = 2131099721;

        public static int colorButtonUseText = 2131099722;

        public static int nautilus_stamp_card_color_state_use = 2131100303;
    }

    public static final class drawable {
        private drawable() {}

        public static int before_stamp = 2131230839;

        public static int ma_stampcard_detail_checkin_button_active = 2131231257;

        public static int ma_stampcard_detail_checkin_button_disable = 2131231258;

        public static int ma_stampcard_detail_close_button = 2131231259;

        public static int ma_stampcard_detail_collected_stamp_last = 2131231260;

        public static int ma_stampcard_detail_collected_stamp_normal = 2131231261;

        public static int ma_stampcard_detail_complete_dialog_close_button = 2131231262;

        public static int ma_stampcard_detail_description_dialog_close_button = 2131231263;

        public static int ma_stampcard_detail_no_header_image = 2131231264;

        public static int ma_stampcard_detail_no_prize_image = 2131231265;

        public static int ma_stampcard_detail_non_collected_stamp_last = 2131231266;

        public static int ma_stampcard_detail_non_collected_stamp_normal = 2131231267;

        public static int ma_stampcard_detail_show_description_button = 2131231268;

        public static int ma_stampcard_detail_stamp_prize_auto_exchanged_dialog_close_button = 2131231269;

        public static int ma_stampcard_detail_stamp_prize_auto_exchanged_dialog_no_prize_image = 2131231270;

        public static int ma_stampcard_exchange_prize_success_dialog_close_button = 2131231271;

        public static int ma_stampcard_list_cell_no_image = 2131231272;

        public static int ma_stampcard_list_cell_overlay_icon_stampcard_new = 2131231273;
    }

    public static final class id {
        private id() {}

        public static int button_check_in = 2131361960;

        public static int button_exchange = 2131361963;

        public static int card_view_stamp = 2131361978;

        public static int compose_exchange_limit_datetime = 2131362056;

        public static int compose_stamp = 2131362057;

        public static int constraint = 2131362062;

        public static int container = 2131362066;

        public static int container_prize_exchange_enable = 2131362075;

        public static int image_button_close = 2131362247;

        public static int image_view_complete = 2131362251;

        public static int image_view_header = 2131362256;

        public static int image_view_header_overlay = 2131362257;

        public static int image_view_information = 2131362259;

        public static int image_view_prize = 2131362262;

        public static int list_state_view = 2131362378;

        public static int recycler = 2131362603;

        public static int recycler_prize = 2131362604;

        public static int recycler_stamp = 2131362606;

        public static int scroll_view = 2131362667;

        public static int stamp_card_detail_container = 2131362755;

        public static int stamp_card_list_container = 2131362756;

        public static int swipe_refresh = 2131362774;

        public static int text_view_description = 2131362839;

        public static int text_view_exchange_limit_datetime = 2131362842;

        public static int text_view_exchange_notice = 2131362843;

        public static int text_view_message = 2131362846;

        public static int text_view_period = 2131362848;

        public static int text_view_prize = 2131362851;

        public static int text_view_prize_exchange_enable = 2131362852;

        public static int text_view_prize_header = 2131362853;

        public static int text_view_remaining_exchange_count = 2131362857;

        public static int text_view_remaining_exchange_count_alt = 2131362858;

        public static int text_view_stamp_num = 2131362863;

        public static int text_view_title = 2131362869;

        public static int toolbar = 2131362922;

        public static int view_button_shadow = 2131363145;

        public static int view_buttons = 2131363146;

        public static int view_stamp_container = 2131363162;
    }

    public static final class layout {
        private layout() {}

        public static int activity_stamp_card_detail = 2131558459;

        public static int activity_stamp_card_list = 2131558460;

        public static int fragment_stamp_card_check_in_prize = 2131558543;

        public static int fragment_stamp_card_complete = 2131558544;

        public static int fragment_stamp_card_container = 2131558545;

        public static int fragment_stamp_card_description = 2131558546;

        public static int fragment_stamp_card_detail = 2131558547;

        public static int fragment_stamp_card_list = 2131558548;

        public static int view_stamp_card_item = 2131558740;

        public static int view_stamp_card_prize_item = 2131558741;

        public static int view_stamp_check_in_prize_item = 2131558742;

        public static int view_stamp_item = 2131558743;
    }

    public static final class style {
        private style() {}

        public static int NautilusRoundButton_CheckIn = 2131951927;
    }
}
