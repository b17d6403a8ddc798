package com.seldedex.ma2.ga

object GAOthersConstant{
    const val SCREEN_NAME_LOGOUT_VALUE            = "\u305d\u306e\u4ed6 - \u30ed\u30b0\u30a2\u30a6\u30c8"
    const val SCREEN_NAME_OPEN_SOURCE_LICENSE_VALUE = "\u305d\u306e\u4ed6 - \u30aa\u30fc\u30d7\u30f3\u30bd\u30fc\u30b9\u30e9\u30a4\u30bb\u30f3\u30b9"
    /**
     * Qualify by object; other objects reuse this name with other values.
     */
    const val TRANSITIONAL_LINE_VALUE             = "menu"
}
