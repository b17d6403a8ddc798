/*
 * Each constant carries its display label as the type string.
 */
package com.seldedex.ma2.api.model.model

enum class TopicCategoryType(val type: String) {
    PRESS_RELEASES("プレスリリース"), NEW_STORE("新店情報"), NOTICE("お知らせ")
}
