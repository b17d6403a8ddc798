package com.seldedex.ma2.ga

object GAFirstTimeConstant{
    const val SCREEN_NAME_SPLASH_VALUE            = "\u521d\u56de - \u30b9\u30d7\u30e9\u30c3\u30b7\u30e5"
    const val SCREEN_NAME_TERMS_OF_USE_VALUE      = "\u521d\u56de - \u30a2\u30d7\u30ea\u5229\u7528\u898f\u7d04"
    /**
     * The three intro values differ only in their last escape, so a mistyped escape there still
     * gives a valid-looking name.
     */
    const val SCREEN_NAME_INTRO_FIRST_VALUE       = "\u521d\u56de - \u30c1\u30e5\u30fc\u30c8\u30ea\u30a2\u30eb\uff11"
    const val SCREEN_NAME_INTRO_SECOND_VALUE      = "\u521d\u56de - \u30c1\u30e5\u30fc\u30c8\u30ea\u30a2\u30eb\uff12"
    const val SCREEN_NAME_INTRO_THIRD_VALUE       = "\u521d\u56de - \u30c1\u30e5\u30fc\u30c8\u30ea\u30a2\u30eb\uff13"
}
