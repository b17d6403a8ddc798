package com.seldedex.ma2.notification_ui;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public final class R {
    private R() {}
    public static final class drawable {
        private drawable() {}

        @DrawableRes public static int ma_notification_history_list_cell_no_image = 2131231224;
    }
    public static final class id {
        private id() {}

        @IdRes public static int constraint = 2131362062;
        @IdRes public static int image_view_content = 2131362252;
        @IdRes public static int list_state_view = 2131362378;
        @IdRes public static int notification_list_container = 2131362554;
        @IdRes public static int recycler = 2131362603;
        @IdRes public static int swipe_refresh = 2131362774;
        @IdRes public static int text_view_layout = 2131362845;
        @IdRes public static int text_view_message = 2131362846;
        @IdRes public static int text_view_send_datetime = 2131362860;
        @IdRes public static int toolbar = 2131362922;
    }
    public static final class layout {
        private layout() {}

        @LayoutRes public static int activity_nautilus_notification_list_view = 2131558446;
        @LayoutRes public static int fragment_nautilus_notification_list_view = 2131558532;
        @LayoutRes public static int view_notification_list_item = 2131558720;
    }
}
