package com.seldedex.ma2.stamp_rally_ui;

public final class R {

    private R() {
    }

    public static final class color {

        public static int colorButtonBackgroundDisable = 0x7f060048;
        public static int colorButtonUseBackground = 0x7f060049;

        public static int colorButtonUseText = 0x7f06004a;
        public static int nautilus_round_btn_bg_color_selector_dark = 0x7f06028d;
        public static int nautilus_round_btn_bg_color_selector_light = 0x7f06028e;
        public static int nautilus_stamp_rally_color_state_use = 0x7f060290;

        private color() {
        }
    }

    public static final class dimen {

        public static int ma_stamprally_spot_info_window_content_width = 0x7f070151;

        private dimen() {
        }
    }

    public static final class drawable {

        public static int ma_stamprally_detail_close_button = 0x7f08022a;
        public static int ma_stamprally_detail_complete_dialog_close_button = 0x7f08022b;
        public static int ma_stamprally_detail_no_header_image = 0x7f08022c;
        public static int ma_stamprally_detail_no_prize_image = 0x7f08022d;
        public static int ma_stamprally_detail_stamp_prize_auto_exchanged_dialog_close_button = 0x7f08022e;
        public static int ma_stamprally_detail_stamp_prize_auto_exchanged_dialog_no_prize_image = 0x7f08022f;
        public static int ma_stamprally_list_cell_no_image = 0x7f080230;

        public static int ma_stamprally_list_cell_overlay_icon_stamprally_new = 0x7f080231;
        public static int ma_stamprally_spot_list_cell_not_visited_no_image = 0x7f080232;
        public static int ma_stamprally_spot_list_cell_visited_no_image = 0x7f080233;
        public static int ma_stamprally_spot_list_information_disclosure_indicator = 0x7f080234;
        public static int ma_stamprally_spot_list_map_current_location_button = 0x7f080235;
        public static int ma_stamprally_spot_list_map_handle = 0x7f080236;
        public static int ma_stamprally_spot_list_marker_not_visited = 0x7f080237;
        public static int ma_stamprally_spot_list_marker_visited = 0x7f080238;
        public static int ma_stamprally_spot_list_overlay_visited = 0x7f080239;

        private drawable() {
        }
    }

    public static final class id {

        public static int barrier = 0x7f0a008d;
        public static int border = 0x7f0a0093;
        public static int bottom_sheet = 0x7f0a0095;
        public static int button_check_in = 0x7f0a00a8;
        public static int button_exchange = 0x7f0a00ab;
        public static int button_show_list = 0x7f0a00af;

        public static int button_spot_list = 0x7f0a00b0;
        public static int compose_exchange_limit_datetime = 0x7f0a0108;
        public static int constraint = 0x7f0a010e;
        public static int container = 0x7f0a0112;
        public static int container_button_check_in = 0x7f0a0118;
        public static int container_overlay = 0x7f0a011a;
        public static int container_prize_exchange_enable = 0x7f0a011b;
        public static int container_stamp_number = 0x7f0a011c;
        public static int content_handle = 0x7f0a0124;
        public static int dummy_text_button = 0x7f0a0159;
        public static int fab = 0x7f0a0171;
        public static int frame_dummy_shadow = 0x7f0a0190;

        public static int image_button_close = 0x7f0a01c7;
        public static int image_view_arrow = 0x7f0a01c9;
        public static int image_view_complete = 0x7f0a01cb;
        public static int image_view_handle = 0x7f0a01cf;
        public static int image_view_header = 0x7f0a01d0;
        public static int image_view_header_overlay = 0x7f0a01d1;
        public static int image_view_overlay = 0x7f0a01d5;

        public static int image_view_prize = 0x7f0a01d6;
        public static int image_view_spot = 0x7f0a01d9;
        public static int list_state_view = 0x7f0a024a;
        public static int map_container = 0x7f0a0290;
        public static int recycler = 0x7f0a032b;
        public static int recycler_prize = 0x7f0a032c;

        public static int recycler_spot_list = 0x7f0a032d;
        public static int scroll_view = 0x7f0a036b;
        public static int spot_list_container = 0x7f0a03ba;
        public static int stamp_rally_detail_container = 0x7f0a03c5;
        public static int stamp_rally_list_container = 0x7f0a03c6;
        public static int stamp_rally_spot_list_container = 0x7f0a03c7;
        public static int swipe_refresh = 0x7f0a03d6;
        public static int text_view_exchange_limit_datetime = 0x7f0a041a;
        public static int text_view_information = 0x7f0a041c;
        public static int text_view_message = 0x7f0a041e;

        public static int text_view_period = 0x7f0a0420;
        public static int text_view_prize = 0x7f0a0423;
        public static int text_view_prize_exchange_enable = 0x7f0a0424;
        public static int text_view_prize_header_text = 0x7f0a0426;
        public static int text_view_prize_header_title = 0x7f0a0427;
        public static int text_view_stamp_number = 0x7f0a0430;
        public static int text_view_stamp_number_base = 0x7f0a0431;
        public static int text_view_stamp_number_title = 0x7f0a0432;
        public static int text_view_title = 0x7f0a0435;
        public static int toolbar = 0x7f0a046a;

        public static int view_overlay = 0x7f0a0555;

        private id() {
        }
    }

    public static final class layout {

        public static int activity_stamp_rally_detail = 0x7f0d003d;
        public static int activity_stamp_rally_list = 0x7f0d003e;
        public static int activity_stamp_rally_spot_list = 0x7f0d003f;
        public static int fragment_stamp_rally_check_in_prize = 0x7f0d0095;

        public static int fragment_stamp_rally_complete = 0x7f0d0096;
        public static int fragment_stamp_rally_container = 0x7f0d0097;
        public static int fragment_stamp_rally_detail = 0x7f0d0098;
        public static int fragment_stamp_rally_list = 0x7f0d0099;
        public static int fragment_stamp_rally_spot_list = 0x7f0d009a;
        public static int view_spot_info_window = 0x7f0d0153;
        public static int view_stamp_rally_check_in_prize_item = 0x7f0d0158;

        public static int view_stamp_rally_item = 0x7f0d0159;
        public static int view_stamp_rally_prize_item = 0x7f0d015a;
        public static int view_stamp_rally_spot_item = 0x7f0d015b;

        private layout() {
        }
    }

    public static final class style {

        public static int NautilusOutlinedButton_Dark = 0x7f130134;

        public static int NautilusRoundButton_CheckIn = 0x7f130137;
        public static int NautilusRoundButton_Prize = 0x7f130138;

        private style() {
        }
    }
}
