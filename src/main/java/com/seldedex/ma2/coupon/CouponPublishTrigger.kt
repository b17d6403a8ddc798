/*
 * Describes why coupons are issued, as a closed set of cases. Each subclass fixes its
 * publishTriggerType to one CouponPublishTriggerType and fills only the fields that case needs,
 * leaving the rest null, so a caller can read any trigger through the same five properties. Only
 * the card registration, coupon code and prize cases carry data; the registration and download
 * cases hold nothing.
 */
package com.seldedex.ma2.coupon

public sealed class CouponPublishTrigger {
    public abstract val publishTriggerType: CouponPublishTriggerType
    public abstract val cardNumber: String?
    public abstract val cardType: Int?
    public abstract val codeText: String?
    public abstract val couponIdList: List<Int>?

    public class CouponPublishTriggerInitialMemberRegistration : CouponPublishTrigger() {
        // Unlike the data-carrying cases, this is not a data class, so two separate instances are
        // never equal.
        override val publishTriggerType: CouponPublishTriggerType = CouponPublishTriggerType.INITIAL_MEMBER_REGISTRATION
        override val cardNumber: String? = null
        override val cardType: Int? = null
        override val codeText: String? = null
        override val couponIdList: List<Int>? = null
    }

    public class CouponPublishTriggerAppDownload : CouponPublishTrigger() {
        override val publishTriggerType: CouponPublishTriggerType = CouponPublishTriggerType.APP_DOWNLOAD
        override val cardNumber: String? = null
        override val cardType: Int? = null
        override val codeText: String? = null
        override val couponIdList: List<Int>? = null
    }

    /**
     * This is the only case with two values; both are non-null here, though the base type allows
     * null.
     */
    public data class CouponPublishTriggerMemberCardRegistration(
        override val cardNumber: String,
        override val cardType: Int,
    ) : CouponPublishTrigger() {
        override val publishTriggerType: CouponPublishTriggerType = CouponPublishTriggerType.MEMBER_CARD_REGISTRATION
        override val codeText: String? = null
        override val couponIdList: List<Int>? = null
    }

    public data class CouponPublishTriggerCouponCode(
        override val codeText: String
    ) : CouponPublishTrigger() {
        override val publishTriggerType: CouponPublishTriggerType = CouponPublishTriggerType.COUPON_CODE
        override val cardNumber: String? = null
        override val cardType: Int? = null
        override val couponIdList: List<Int>? = null
    }

    /**
     * The prize case carries the coupon IDs, and an empty list is accepted as is.
     */
    public data class CouponPublishTriggerPrize(
        override val couponIdList: List<Int>
    ) : CouponPublishTrigger() {
        override val publishTriggerType: CouponPublishTriggerType = CouponPublishTriggerType.PRIZE
        override val cardNumber: String? = null
        override val cardType: Int? = null
        override val codeText: String? = null
    }
}
