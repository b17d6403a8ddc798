package com.seldedex.ma2.shop

import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * [Shop] API でエラーが発生した場合のエラー情報.
 */
data class ShopApiError(
    val date: NautilusZonedDateTime,
    val errorMessage: String,
    val errorCode: NautilusErrorCode,
    @Deprecated("エラーコードの生文字列ではなく、エラーコードの定数を利用するようにしてください")
    val errorCodeString: String,
    val pId: String?
)
