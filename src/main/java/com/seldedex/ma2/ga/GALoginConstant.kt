package com.seldedex.ma2.ga

object GALoginConstant{
    const val SCREEN_NAME_ONLINE_MEMBER_LOGIN_VALUE      = "\u30ed\u30b0\u30a4\u30f3 - \u30cd\u30c3\u30c8\u4f1a\u54e1\u30ed\u30b0\u30a4\u30f3"
    /**
     * The two forgotten-password values match up to the final group of escapes and differ only
     * after it.
     */
    const val SCREEN_NAME_FORGOTTEN_PASSWORD_ENTER_VALUE = "\u30ed\u30b0\u30a4\u30f3 - \u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u5fd8\u308c\u305f\u65b9\uff08\u5165\u529b\uff09"
    const val SCREEN_NAME_FORGOTTEN_PASSWORD_COMPLETED_VALUE = "\u30ed\u30b0\u30a4\u30f3 - \u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u5fd8\u308c\u305f\u65b9\uff08\u9001\u4fe1\u5b8c\u4e86\uff09"

}
