package com.seldedex.ma2.content

/**
 * コンテンツ種別.
 *
 * @property typeValue タイプの値.
 */
enum class ContentType(val typeValue: Int) {
    /** 共通コンテンツ. */
    COMMON(1),

    /** 個別コンテンツ. */
    PRIVATE(2),

    /** お気に入り店舗ニュース. */
    FAVORITE_SHOP(3);

    /**
     * Returns null when no entry matches. Only the values 1 to 3 are defined.
     */
    companion object {
        /**
         * タイプの値からコンテンツ種別を取得する.
         *
         * @return コンテンツ種別.
         */
        fun fromTypeValue(typeValue: Int) = values().find { it.typeValue == typeValue }
    }
}
