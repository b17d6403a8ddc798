package com.seldedex.ma2.coupon

import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * クーポンAPIでエラーが発生した場合に呼び出し元に渡されるエラーの型
 *
 * @property date エラーが発生した日時
 * @property errorMessage エラーメッセージ
 * @property errorCode エラーコード
 * @property errorCodeString エラーコードの生文字列
 * @property pId リクエストごとに割り振られるID
 */
public data class CouponApiError(
    val date: NautilusZonedDateTime,
    val errorMessage: String,
    val errorCode: NautilusErrorCode,
    @Deprecated("エラーコードの生文字列ではなく、エラーコードの定数を利用するようにしてください") val errorCodeString: String,
    val pId: String?
)
