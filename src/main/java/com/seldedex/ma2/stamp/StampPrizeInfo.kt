package com.seldedex.ma2.stamp

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * プライズ情報
 *
 * @property prizeId プライズID
 * @property prizeType プライズ種別 [StampPrizeType]
 * @property requiredStampNumber 必要スタンプ数
 * @property prizeExchangeType 交換方法 [StampPrizeExchangeType]
 * @property remainingExchangeCount 残交換数
 * @property prizeImageList 画像リスト [StampPrizeImage]
 * @property prizeTitle プライズ名
 * @property useLimitType 有効期限種別 [StampPrizeUseLimitType]
 * @property useLimit 有効期限
 * @property useLimitHour 有効期限HH
 * @property useLimitDatetime 有効期限日時
 */
data class StampPrizeInfo(
    val prizeId: Int?,
    val prizeType: StampPrizeType?,
    val requiredStampNumber: Int?,
    val prizeExchangeType: StampPrizeExchangeType?,
    val remainingExchangeCount: Int?,
    val prizeImageList: List<StampPrizeImage>?,
    val prizeTitle: String?,
    val useLimitType: StampPrizeUseLimitType?,
    val useLimit: Int?,
    val useLimitHour: Int?,
    val useLimitDatetime: NautilusZonedDateTime?
) {
    val id: Int? get() = prizeId
    val imageInfoList: List<StampPrizeImage>? get() = prizeImageList
    /** At least one exchange is left; a missing count is none. */
    val canExchange: Boolean get() = (remainingExchangeCount ?: 0) > 0
}
