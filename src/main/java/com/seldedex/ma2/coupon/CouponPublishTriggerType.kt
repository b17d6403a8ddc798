package com.seldedex.ma2.coupon

/**
 * クーポン発行の起因
 */
public enum class CouponPublishTriggerType(public val typeValue: Int) {
    /** 会員登録時 */
    INITIAL_MEMBER_REGISTRATION(1),

    /** アプリDL時 */
    APP_DOWNLOAD(2),

    /** 会員カード登録 */
    MEMBER_CARD_REGISTRATION(3),

    /** クーポンコード */
    COUPON_CODE(4),

    /** 当たり */
    PRIZE(5);
}
