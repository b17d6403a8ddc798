package com.seldedex.ma2.code_reader;

public final class R {

    private R() {}

    public static final class drawable {
        public static int description_rounded_border = 2131230893;

        private drawable() {}
    }

    public static final class id {
        public static int nautilus_code_reader_description = 2131362521;
        public static int nautilus_code_reader_detector = 2131362522;
        public static int toolbar = 2131362922;

        private id() {}
    }

    public static final class layout {
        public static int fragment_nautilus_code_reader = 2131558528;

        private layout() {}
    }
}
