package com.seldedex.ma2.core;

public final class R {
    private R() {
    }

    public static final class array {
        public static int ma2_query_url_schemes=2130903041;
        private array() {

        }
    }

    public static final class integer {
        public static int ma2_shop_account_app_id=2131427363;
        private integer() {

        }
    }

    public static final class string {
        public static int ma_feature_unavailable_error_message=2131886444;
        public static int ma_feature_unavailable_error_title=2131886445;
        public static int ma_feature_uninitialized_error_message=2131886446;
        public static int ma_feature_uninitialized_error_title=2131886447;
        public static int ma2_api_key = 2131886434;
        public static int ma2_app_package_name = 2131886435;

        private string() {

        }
    }
}
