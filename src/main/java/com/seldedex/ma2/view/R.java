package com.seldedex.ma2.view;

public final class R {
    private R() {
    }

    public static final class color {
        public static int ma2_text_button_background_primary_color = 2131100136;
        public static int ma2_text_button_background_secondary_color = 2131100137;
        public static int ma2_text_button_ripple_color = 2131100138;
        public static int ma2_text_button_text_primary_color = 2131100139;
        public static int ma2_text_button_text_secondary_color = 2131100140;
        public static int nautilus_btn_text_btn_bg_color_selector = 2131100298;
        public static int nautilus_btn_text_btn_ripple_color = 2131100299;
        public static int nautilus_text_btn_text_color_selector = 2131100305;

        private color() {
        }
    }

    public static final class dimen {
        public static int ma2_low_ripple_default_alpha = 2131165510;
        public static int ma2_low_ripple_focused_alpha = 2131165511;
        public static int ma2_low_ripple_hovered_alpha = 2131165512;
        public static int ma2_low_ripple_pressed_alpha = 2131165513;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int baseline_expand_more_black = 2131230838;

        private drawable() {
        }
    }

    public static final class id {
        public static int date_picker_layout = 2131362103;
        public static int date_text = 2131362104;
        public static int empty_image_view = 2131362147;
        public static int empty_text_view = 2131362148;
        public static int empty_view = 2131362149;
        public static int error_button = 2131362154;
        public static int error_image_view = 2131362155;
        public static int error_text_view = 2131362156;
        public static int error_view = 2131362157;
        public static int fniab_browser = 2131362181;
        public static int fniab_header = 2131362182;
        public static int fniab_progress = 2131362183;
        public static int fniab_refresher = 2131362184;
        public static int icon_image = 2131362227;
        public static int layout_root_empty = 2131362350;
        public static int layout_root_error = 2131362351;
        public static int page_indicator = 2131362569;
        public static int page_indicator_dot = 2131362570;
        public static int picker_month = 2131362586;
        public static int picker_year = 2131362587;
        public static int progress_circular = 2131362594;
        public static int recycler = 2131362603;
        public static int text_month_header_title = 2131362829;
        public static int text_year_header_title = 2131362875;
        public static int title_text = 2131362919;
        public static int view_button_empty_reload = 2131363143;
        public static int view_button_error_reload = 2131363144;
        public static int view_empty = 2131363150;
        public static int view_error = 2131363151;
        public static int view_loading = 2131363155;
        public static int view_progress_loading = 2131363158;
        public static int view_text_empty_message = 2131363165;
        public static int view_text_empty_title = 2131363166;
        public static int view_text_error_message = 2131363167;
        public static int view_text_error_title = 2131363168;
        public static int view_text_loading = 2131363169;

        private id() {
        }
    }

    public static final class layout {
        public static int fragment_nautilus_common_list = 2131558529;
        public static int fragment_nautilus_in_app_browser = 2131558531;
        public static int view_date_picker_group = 2131558710;
        public static int view_list_empty = 2131558715;
        public static int view_list_error = 2131558716;
        public static int view_list_load_state = 2131558717;
        public static int view_loading = 2131558718;
        public static int view_page_indicator = 2131558721;
        public static int view_page_indicator_dot = 2131558722;
        public static int view_year_month_picker_dialog = 2131558749;
        public static int view_year_month_picker_group = 2131558750;

        private layout() {
        }
    }

    public static final class style {
        public static int NautilusButton = 2131951921;
        public static int NautilusOutlinedButton = 2131951923;
        public static int NautilusRoundButton = 2131951926;
        public static int NautilusShapeableImageView_Round = 2131951929;
        public static int NautilusShapeableImageView_Round_Outlined = 2131951930;
        public static int NautilusTextButton = 2131951931;
        public static int TextAppearance_NautilusTabLayout = 2131952143;

        private style() {
        }
    }
}
