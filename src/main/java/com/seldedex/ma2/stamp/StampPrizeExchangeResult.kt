package com.seldedex.ma2.stamp

/**
 * スタンプカードの景品交換の結果に関する情報
 *
 * @param prizeId 景品のID
 * @param prizeType 交換された景品のタイプ
 * @param couponInfo 景品のタイプが「クーポン」の場合に含まれるクーポンに関する情報
 * @param pointInto 景品のタイプが「ポイント」の場合にポイントに関する情報
 * @param prizeTitle 景品のタイトル
 * @param prizeImageList 画像パスと画像サイズの割合(aspectRatio)と表示順の情報
 */
data class StampPrizeExchangeResult(
    val prizeId: Int?,
    val prizeType: Int?,
    val couponInfo: StampPrizeExchangeCouponInfo?,
    val pointInto: StampPrizeExchangePointInfo?,
    val prizeTitle: String?,
    val prizeImageList: List<StampPrizeImage>?
) {
    constructor(prizeId: Int?, prizeTitle: String?, prizeImageList: List<StampPrizeImage>?, prizeType: Int?) :
        this(prizeId, prizeType, null, null, prizeTitle, prizeImageList)
}
