package com.seldedex.ma2.coupon

import android.content.Context

/**
 * [NautilusCoupon]のクーポンコード入力/QR読み取り画面から呼び出されるコールバック定義
 */
interface NautilusCouponActionHandler {
    /**
     * クーポンコード入力/QR読み取り画面でのクーポンコードの取得をする処理
     *
     * クーポンコード入力/QR読み取り画面からの画面遷移時にクーポンコードを引数として渡します。
     *
     * @param [activityContext] [Activity]
     * @param [couponCode] クーポン番号
     */
    fun handleCouponCode(activityContext: Context, couponCode: String)
}
