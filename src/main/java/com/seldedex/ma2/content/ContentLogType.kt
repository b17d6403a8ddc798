package com.seldedex.ma2.content

/**
 * コンテンツ操作ログのタイプ.
 *
 * @property typeValue タイプの値.
 */
enum class ContentLogType(val typeValue: Int) {
    /** コンテンツ閲覧. */
    VIEW_CONTENT(1),

    /** コンテンツURLをタップ. */
    TAP_CONTENT_URL(2);

    /**
     * Returns null for a value that matches no entry, such as 0 or 3.
     */
    companion object {
        /**
         * タイプの値からログタイプを取得する.
         *
         * @return ログタイプ.
         */
        fun fromTypeValue(typeValue: Int) = values().find { it.typeValue == typeValue }
    }
}
