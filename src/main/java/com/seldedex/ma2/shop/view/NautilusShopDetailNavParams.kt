/*
 * Carries the shop detail screen's arguments in a Bundle. Each createBundle overload stores either
 * a shop ID or a client shop code under its own key. parse reads both keys back into an anonymous
 * instance and leaves whichever one is absent as null.
 */
package com.seldedex.ma2.shop.view

import android.os.Bundle
import androidx.core.os.bundleOf
import kotlin.jvm.JvmStatic

/**
 * ショップ詳細のパラメーター
 *
 * @property shopId ショップID
 * @property clientShopCode クライアントショップコード
 */
abstract class NautilusShopDetailNavParams {
    abstract val shopId: Int?
    abstract val clientShopCode: String?

    companion object {
        /* Bundle で渡す key */
        private const val ARGS_SHOP_ID = "ARGS_SHOP_ID"
        private const val ARGS_CLIENT_SHOP_CODE = "ARGS_CLIENT_SHOP_CODE"

        /**
         * [shopId] を Bundle に変換
         */
        @JvmStatic
        fun createBundle(shopId: Int) = bundleOf(ARGS_SHOP_ID to shopId)

        /**
         * [clientShopCode] を Bundle に変換
         */
        @JvmStatic
        fun createBundle(clientShopCode: String) = bundleOf(ARGS_CLIENT_SHOP_CODE to clientShopCode)

        /**
         * Bundle をパース
         */
        @JvmStatic
        fun parse(value: Bundle): NautilusShopDetailNavParams {
            return object : NautilusShopDetailNavParams() {
                /**
                 * Int.MIN_VALUE marks a missing key, so a stored ID of exactly Int.MIN_VALUE also
                 * comes back as null.
                 */
                override val shopId: Int? =
                    value.getInt(ARGS_SHOP_ID, Int.MIN_VALUE).let { if (it != Int.MIN_VALUE) it else null }
                override val clientShopCode: String? =
                    value.getString(ARGS_CLIENT_SHOP_CODE)
            }
        }
    }
}
