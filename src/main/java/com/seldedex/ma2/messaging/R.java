package com.seldedex.ma2.messaging;

/**
 * Class indicating resources.
 */
public final class R {
    private R() {
        // Do nothing
    }

    /**
     * Class indicating animation
     */
    public static final class anim {

        /**
         * Toast display animation
         */
        public static int nautilus_toast_in = 2130968608;

        /**
         * Toast close animation
         */
        public static int nautilus_toast_out = 2130968609;

        private anim() {
            // Do nothing
        }
    }

    /**
     * Class indicating a dimension
     */
    public static final class dimen {

        /**
         * Spacing between the bottom of the application screen and the toast
         */
        public static int nautilus_toast_bottom_margin = 2131165778;

        /**
         * The height of the content area of the toast(without margins)
         */
        public static int nautilus_toast_content_height = 2131165779;

        /**
         * The padding of content inside the toast
         */
        public static int nautilus_toast_content_horizontal_padding = 2131165780;

        /**
         * Margins above and below the content(text or image) area
         */
        public static int nautilus_toast_content_vertical_margin = 2131165781;

        /**
         * The corner radius of the toast
         */
        public static int nautilus_toast_corner_radius = 2131165782;

        /**
         * Margins to the left of the text and left of the image
         */
        public static int nautilus_toast_horizontal_margin = 2131165783;

        /**
         * Margin between image and text
         */
        public static int nautilus_toast_image_text_margin = 2131165784;

        /**
         * Spacing between the application screen and the top of the toast
         */
        public static int nautilus_toast_top_margin = 2131165785;

        private dimen() {
            // Do nothing
        }
    }

    /**
     * Class indicating IDs of elements
     */
    public static final class id {

        /**
         * Modal dialog container
         */
        public static int nautilus_iam_modal_container = 2131362523;

        /**
         * Modal dialog image
         */
        public static int nautilus_iam_modal_image = 2131362524;

        /**
         * Modal dialog text
         */
        public static int nautilus_iam_modal_text = 2131362525;

        /**
         * Toast container
         */
        public static int nautilus_iam_toast_container = 2131362526;

        /**
         * Toast image
         */
        public static int nautilus_iam_toast_image = 2131362527;

        /**
         * Toast parent
         */
        public static int nautilus_iam_toast_parent = 2131362528;

        /**
         * Toast parent layout
         */
        public static int nautilus_iam_toast_parent_layout = 2131362529;

        /**
         * Toast text
         */
        public static int nautilus_iam_toast_text = 2131362530;

        /**
         * Scroll view ID.
         */
        public static int scroll_view = 2131362667;

        private id() {
            // Do nothing
        }
    }

    /**
     * Class indicating integer
     */
    public static final class integer {

        /**
         * Waiting time of the messaging API timer (milliseconds)
         */
        public static int messaging_api_timer_waiting_mils = 2131427371;

        /**
         * Toast display/fade-out (close) time (milliseconds)
         */
        public static int nautilus_iam_toast_anim_duration = 2131427385;

        /**
         * The maximum number of display lines in toast text
         */
        public static int nautilus_iam_toast_text_max_lines = 2131427386;

        private integer() {
            // Do nothing
        }
    }

    /**
     * Class indicating layout
     */
    public static final class layout {

        /**
         * Modal dialog layout
         */
        public static int view_iam_modal = 2131558712;

        /**
         * Toast layout
         */
        public static int view_iam_toast = 2131558713;

        private layout() {
            // Do nothing
        }
    }

    /**
     * Class indicating strings
     */
    public static final class string {

        /**
         * Negative button text of the modal dialog
         */
        public static int nautilus_iam_modal_negative_button_text = 2131886521;


        private string() {
            // Do nothing
        }
    }

}
