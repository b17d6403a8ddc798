/*
 * Holds compile-time string constants and nothing else: Japanese screen labels for the search
 * screens, and lowercase English category names for search. The object has no state or methods.
 * Because each value is a const val, it is inlined where it is used, so changing one takes effect
 * only once the callers are recompiled. Many category constants share one string, so a recorded
 * value alone cannot show whether the men's, ladies' or size-max constant produced it.
 */
package com.seldedex.ma2.ga

object GASearchConstant {

    /*
    Send event Constant
     */
    /**
     * Screen
     */
    const val SCREEN_NAME_SEARCH_FIND_PRODUCT_VALUE = "検索 - 商品を探す"
    /**
     * Every screen label starts with the same "検索 - " prefix followed by the screen title, and the
     * store search steps add their step in full-width brackets, as in 店舗検索（一覧）.
     */
    const val SCREEN_NAME_SEARCH_PRODUCT_SEARCH_RESULT_LIST_VALUE =
        "検索 - 商品検索結果一覧"
    const val SCREEN_NAME_SEARCH_FIND_STORE_VALUE = "検索 - 店舗を探す"
    const val SCREEN_NAME_SEARCH_STORE_SEARCH_VALUE = "検索 - 店舗検索"
    const val SCREEN_NAME_SEARCH_STORE_SEARCH_PREFECTURE_SELECTION =
        "検索 - 店舗検索（都道府県選択）"
    const val SCREEN_NAME_SEARCH_STORE_SEARCH_NARROW_DOWN = "検索 - 店舗検索（絞り込み）"
    const val SCREEN_NAME_SEARCH_STORE_SEARCH_LIST_VALUE = "検索 - 店舗検索（一覧）"
    const val SCREEN_NAME_SEARCH_STORE_DETAILS = "検索 - 店舗詳細"

    /**
     * Search
     */
    const val CATEGORY_NAME_SIZE_MAX_MENS_FORMAL_VALUE = "formal"
    /**
     * Both formal constants for the size-max group and both plain ones hold "formal", but each is
     * a separate literal, so editing one leaves the others unchanged.
     */
    const val CATEGORY_NAME_SIZE_MAX_LADIES_FORMAL_VALUE = "formal"
    const val CATEGORY_NAME_LADIES_FORMAL_VALUE = "formal"
    const val CATEGORY_NAME_MENS_FORMAL_VALUE = "formal"
    const val CATEGORY_NAME_SIZE_MAX_MENS_OUTLET_VALUE = "outlet"
    const val CATEGORY_NAME_MENS_OUTLET_VALUE = "outlet"
    const val CATEGORY_NAME_LADIES_OUTLET_VALUE = "outlet"
    /**
     * The size-max constant, men's tops and men's casual all resolve to "tops and casual", so tops
     * and casual cannot be told apart by value.
     */
    const val CATEGORY_NAME_SIZE_MAX_MENS_TOPS_AND_CASUAL_VALUE = "tops and casual"
    const val CATEGORY_NAME_MENS_TOPS_VALUE = "tops and casual"
    const val CATEGORY_NAME_MENS_CASUAL_VALUE = "tops and casual"
    const val CATEGORY_NAME_SIZE_MAX_MENS_SHIRT_VALUE = "dress shirt"
    const val CATEGORY_NAME_MENS_SHIRT_VALUE = "dress shirt"
    const val CATEGORY_NAME_SIZE_MAX_MENS_PANTS_VALUE = "pants"
    const val CATEGORY_NAME_MENS_PANTS_VALUE = "pants"
    const val CATEGORY_NAME_SIZE_MAX_MENS_SUIT_VALUE = "suit"
    const val CATEGORY_NAME_MENS_SUIT_VALUE = "suit"
    const val CATEGORY_NAME_SIZE_MAX_MENS_JACKET_VALUE = "jacket"
    const val CATEGORY_NAME_MENS_JACKET_VALUE = "jacket"
    /**
     * The men's vest and the size-max men's vest further down both hold "vest".
     */
    const val CATEGORY_NAME_MENS_VEST_VALUE = "vest"
    const val CATEGORY_NAME_SIZE_MAX_MENS_COAT_VALUE = "coat"
    const val CATEGORY_NAME_MENS_COAT_VALUE = "coat"
    const val CATEGORY_NAME_SIZE_MAX_MENS_SHOES_VALUE = "shoes"
    const val CATEGORY_NAME_MENS_SHOES_VALUE = "shoes"
    const val CATEGORY_NAME_SIZE_MAX_MENS_SOCKS_VALUE = "socks"
    const val CATEGORY_NAME_MENS_SOCKS_VALUE = "socks"
    const val CATEGORY_NAME_MENS_BAG_VALUE = "bag"
    const val CATEGORY_NAME_MENS_BELT_VALUE = "belt"
    const val CATEGORY_NAME_SIZE_MAX_MENS_FORMAL_ACCESSORIES_VALUE = "formal accessories"
    const val CATEGORY_NAME_MENS_FORMAL_ACCESSORIES_VALUE = "formal accessories"
    const val CATEGORY_NAME_MENS_BUSINESS_ACCESSORIES_VALUE = "business accessories"
    const val CATEGORY_NAME_MENS_OTHER_VALUE = "other"
    const val CATEGORY_NAME_MENS_TIE_VALUE = "tie"
    /**
     * Size-max accessory values repeat the plain men's strings exactly, which makes a size-max
     * selection indistinguishable by value.
     */
    const val CATEGORY_NAME_SIZE_MAX_MENS_VEST_VALUE = "vest"
    const val CATEGORY_NAME_SIZE_MAX_MENS_TIE_VALUE = "tie"
    const val CATEGORY_NAME_SIZE_MAX_MENS_BELT_VALUE = "belt"
    const val CATEGORY_NAME_SIZE_MAX_MENS_BAG_VALUE = "bag"
    const val CATEGORY_NAME_SIZE_MAX_MENS_BUSINESS_ACCESSORIES_VALUE =
        "business accessories"
    /**
     * The size-max ladies accessories and the ladies accessories-others constants both resolve to
     * "accessories".
     */
    const val CATEGORY_NAME_SIZE_MAX_LADIES_ACCESSORIES_VALUE = "accessories"
    const val CATEGORY_NAME_LADIES_ONE_PIECE_VALUE = "one piece"
    const val CATEGORY_NAME_LADIES_ACCESSORIES_OTHERS_VALUE = "accessories"
    const val CATEGORY_NAME_LADIES_BELT_VALUE = "belt"
    const val CATEGORY_NAME_LADIES_COAT_VALUE = "coat"
    /**
     * The ladies pumps/shoes category is reduced to the plain value "shoes", the same as men's
     * shoes.
     */
    const val CATEGORY_NAME_LADIES_PUMPS_SHOES_VALUE = "shoes"
    const val CATEGORY_NAME_LADIES_CUT_AND_SEW_VALUE = "cut and sew"
    /**
     * The ladies suit holds "setup", while the size-max ladies suit constant holds "suit", so
     * these two record different strings.
     */
    const val CATEGORY_NAME_LADIES_SUIT_VALUE = "setup"
    const val CATEGORY_NAME_LADIES_KNIT_VALUE = "knit"
    const val CATEGORY_NAME_SIZE_MAX_LADIES_CUT_AND_SEW_VALUE = "cut and sew"
    const val CATEGORY_NAME_LADIES_SHIRT_VALUE = "shirt"
    const val CATEGORY_NAME_LADIES_BAG_VALUE = "bag"
    /**
     * Blouse/cut-and-sew, cut-and-sew and the size-max cut-and-sew all resolve to "cut and sew".
     */
    const val CATEGORY_NAME_LADIES_BLOUSE_CUT_AND_SEW_VALUE = "cut and sew"
    const val CATEGORY_NAME_SIZE_MAX_LADIES_SUIT_VALUE = "suit"
    const val CATEGORY_NAME_SIZE_MAX_LADIES_SHIRT_VALUE = "shirt"
    const val CATEGORY_NAME_SIZE_MAX_LADIES_SHOES_VALUE = "shoes"
    /**
     * "underwear" appears only in the size-max ladies group.
     */
    const val CATEGORY_NAME_SIZE_MAX_LADIES_UNDERWEAR_VALUE = "underwear"
    const val CATEGORY_NAME_SIZE_MAX_LADIES_COAT_VALUE = "coat"
    const val CATEGORY_NAME_SIZE_MAX_LADIES_BAG_VALUE = "bag"
    const val CATEGORY_NAME_SIZE_MAX_LADIES_BELT_VALUE = "belt"
}
