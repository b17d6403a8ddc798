/*
 * One scanned item, keyed by the scan time in milliseconds. Two inserts created in the same
 * millisecond share a key, and the default abort strategy of @Insert makes the second one fail.
 */
package com.seldedex.ma2.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.seldedex.ma2.utils.Constrans

@Entity
data class HistoryScanTable(
    @PrimaryKey() val timeScan: Long = System.currentTimeMillis(),
    @ColumnInfo var janCode: String? = null,
    @ColumnInfo var itemCode: String? = null,
    @ColumnInfo var itemName: String? = null,
    @ColumnInfo var itemColorImagePath: String? = null,
    @ColumnInfo var colorCode: String? = null,
    @ColumnInfo var colorName: String? = null,
    @ColumnInfo var sizeCode: String? = null,
    @ColumnInfo var sizeName: String? = null,
    @ColumnInfo var statusRed: Int? = null
)

{
    /**
     * This getter has no backing field, so Room stores no column for it. A null itemCode or
     * itemColorImagePath appears as the text "null" inside the URL.
     */
    val itemUrl: String
    get() = ("${Constrans.URL_AOKI_WEB}img/item/${itemCode}/${itemColorImagePath}")
}
