/*
 * Pairs screen names with event values. For the registered-information, password and
 * delivery-setting pairs, each *_EVENT_VALUE holds exactly the text after the shared prefix and "
 * - " of its screen value, so edits to one must be made in both. The screen names all share that
 * escaped prefix.
 */
package com.seldedex.ma2.ga

object GANotificationSettingConstant{
    const val SCREEN_NAME_CLIPPED_NOTIFICATION_VALUE = "\u304a\u77e5\u3089\u305b\u30fb\u8a2d\u5b9a - \u30af\u30ea\u30c3\u30d7\u3057\u305f\u304a\u77e5\u3089\u305b"
    /**
     * This holds the same escapes as the part of SCREEN_NAME_NOTIFICATION_DETAILS_VALUE after its
     * separator, though its name has no _VALUE or _EVENT suffix.
     */
    const val SCREEN_NAME_CONTENT_DETAIL = "\u304a\u77e5\u3089\u305b\u8a73\u7d30"
    const val SCREEN_NAME_CHANGE_OF_REGISTERED_INFORMATION_VALUE =
                      "\u304a\u77e5\u3089\u305b\u30fb\u8a2d\u5b9a - \u3054\u767b\u9332\u60c5\u5831\u306e\u5909\u66f4"
    const val SCREEN_NAME_CHANGE_OF_REGISTERED_INFORMATION_EVENT_VALUE =
                      "\u3054\u767b\u9332\u60c5\u5831\u306e\u5909\u66f4"
    const val SCREEN_NAME_CHANGE_PASSWORD_VALUE   =
                      "\u304a\u77e5\u3089\u305b\u30fb\u8a2d\u5b9a - \u30d1\u30b9\u30ef\u30fc\u30c9\u306e\u5909\u66f4"
    const val SCREEN_NAME_CHANGE_PASSWORD_EVENT_VALUE = "\u30d1\u30b9\u30ef\u30fc\u30c9\u306e\u5909\u66f4"
    const val SCREEN_NAME_EMAIL_DELIVERY_SETTING_VALUE =
                      "\u304a\u77e5\u3089\u305b\u30fb\u8a2d\u5b9a - DM\u30fb\u30e1\u30fc\u30eb\u30de\u30ac\u30b8\u30f3\u914d\u4fe1\u8a2d\u5b9a"

    const val SCREEN_NAME_EMAIL_DELIVERY_SETTING_EVENT_VALUE =
                      "DM\u30fb\u30e1\u30fc\u30eb\u30de\u30ac\u30b8\u30f3\u914d\u4fe1\u8a2d\u5b9a"
    /**
     * Unlike the other pairs, the NEWS event value is not this value's text after the separator;
     * the two differ after their first few escapes.
     */
    const val SCREEN_NAME_NEWS_VALUE              = "\u304a\u77e5\u3089\u305b\u30fb\u8a2d\u5b9a - \u304a\u77e5\u3089\u305b\uff08NEWS\uff09"
    const val SCREEN_NAME_NEWS_EVENT_VALUE        = "\u304a\u77e5\u3089\u305b\u4e00\u89a7\uff08\u3059\u3079\u3066\uff09"
    const val SCREEN_NAME_NOTIFICATION_DETAILS_VALUE = "\u304a\u77e5\u3089\u305b\u30fb\u8a2d\u5b9a - \u304a\u77e5\u3089\u305b\u8a73\u7d30"
}
