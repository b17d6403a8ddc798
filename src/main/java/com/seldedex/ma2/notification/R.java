package com.seldedex.ma2.notification;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * プッシュ通知モジュール用R.java
 */
public final class R {
    private R() {}
    public static final class drawable {
        private drawable() {}

        @DrawableRes public static int ma2_push_notification_icon_large = 2131231169;
        @DrawableRes public static int ma2_push_notification_icon_small = 2131231170;
    }
    public static final class string {
        private string() {}

        @StringRes public static int ma2_notification_channel_name = 2131886443;
    }
}
