package com.seldedex.ma2.ga

object GAPurchaseHistoryConstant{
    const val CATEGORY_NAME_LADIES_TOPS_AND_CASUAL_VALUE = "tops and casual"
    const val CATEGORY_NAME_LADIES_JACKET_VALUE      = "jacket"
    const val CATEGORY_NAME_LADIES_COAT_VALUE        = "coat"
    const val CATEGORY_NAME_LADIES_SKIRT_VALUE       = "skirt"
    const val CATEGORY_NAME_LADIES_PANT_VALUE        = "pants"
    const val CATEGORY_NAME_LADIES_FORMAL_VALUE      = "formal"
    const val CATEGORY_NAME_LADIES_SHOES_VALUE       = "shoes"
    /**
     * This holds pants, like CATEGORY_NAME_LADIES_PANT_VALUE and CATEGORY_NAME_MENS_PANTS_VALUE,
     * so those three constants cannot be told apart by value.
     */
    const val CATEGORY_NAME_LADIES_BOTTOM_VALUE      = "pants"
    const val CATEGORY_NAME_MENS_CASUAL_VALUE        = "tops and casual"
    const val CATEGORY_NAME_MENS_JACKET_VALUE        = "jacket"
    const val CATEGORY_NAME_MENS_COAT_VALUE          = "coat"
    const val CATEGORY_NAME_MENS_PANTS_VALUE         = "pants"
    const val CATEGORY_NAME_MENS_SHOES_VALUE         = "shoes"
    const val CATEGORY_NAME_MENS_SUIT_VALUE          = "suits"
    /**
     * This is the only category constant without the _VALUE suffix.
     */
    const val CATEGORY_NAME_MENS_DRESS_SHIRT         = "dress shirt"
    const val LADIES_PURCHASE_HISTORY_INDEX_VALUE    = "ladies"
    const val MEN_PURCHASE_HISTORY_INDEX_VALUE       = "mens"

    /**
     * SCREEN_NAME_PURCHASE_HISTORY_EVENT_VALUE holds the same string. Likewise the IN_MY_SIZE
     * event value equals the MY_SIZE screen value, so the screen and event constants in each pair
     * compare equal.
     */
    const val SCREEN_NAME_PURCHASE_HISTORY_VALUE = "\u8cfc\u5165\u5c65\u6b74 - \u8cfc\u5165\u5c65\u6b74"
    const val SCREEN_NAME_PURCHASE_HISTORY_IN_MY_SIZE_EVENT_VALUE =
                                                 "\u8cfc\u5165\u5c65\u6b74 - \u30de\u30a4\u30b5\u30a4\u30ba"
    const val SCREEN_NAME_PURCHASE_HISTORY_EVENT_VALUE = "\u8cfc\u5165\u5c65\u6b74 - \u8cfc\u5165\u5c65\u6b74"
    const val SCREEN_NAME_PURCHASE_HISTORY_MY_SIZE_VALUE = "\u8cfc\u5165\u5c65\u6b74 - \u30de\u30a4\u30b5\u30a4\u30ba"
    /**
     * The ladies and mens size-edit names extend the my-size screen value with two more parts,
     * each joined by " - ".
     */
    const val SCREEN_NAME_PURCHASE_HISTORY_MY_SIZE_LADIES_VALUE = "\u8cfc\u5165\u5c65\u6b74 - \u30de\u30a4\u30b5\u30a4\u30ba - \u30ec\u30c7\u30a3\u30fc\u30b9 - \u30b5\u30a4\u30ba\u7de8\u96c6"
    const val SCREEN_NAME_PURCHASE_HISTORY_MY_SIZE_MENS_VALUE = "\u8cfc\u5165\u5c65\u6b74 - \u30de\u30a4\u30b5\u30a4\u30ba - \u30e1\u30f3\u30ba - \u30b5\u30a4\u30ba\u7de8\u96c6"
    /**
     * Both transitional-line values here contain spaces, unlike the single-word values in the
     * other objects.
     */
    const val TRANSITIONAL_LINE_TAB_BAR_VALUE     = "tab bar"
    const val TRANSITIONAL_LINE_ORDER_HISTORY_MY_SIZE_VALUE = "order history mysize"
}
