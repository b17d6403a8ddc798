/*
 * Declares navigation arguments that carry no values: createBundle returns an empty Bundle, and
 * parse ignores its Bundle and returns a fresh anonymous instance.
 */
package com.seldedex.ma2.shop.view

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * 遷移時引数定義
 */
abstract class NautilusShopSearchListNavParams {
    companion object {
        /**
         * 引数作成
         */
        @JvmStatic
        fun createBundle(): Bundle = bundleOf()

        /**
         * 引数復元
         * @param value 引数格納Bundle
         */
        @JvmStatic
        fun parse(value: Bundle): NautilusShopSearchListNavParams =
            object : NautilusShopSearchListNavParams() { }
    }
}
