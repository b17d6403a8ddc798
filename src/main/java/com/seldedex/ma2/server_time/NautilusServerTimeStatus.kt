package com.seldedex.ma2.server_time

/**
 * VALID        :有効な日時
 * INVALID      :無効な日時
 * NEED_UPDATE  :更新が必要な日時
 */
enum class NautilusServerTimeStatus {
    /**
     * INVALID is set on each failed server time check.
     */
    VALID, INVALID, NEED_UPDATE
}
