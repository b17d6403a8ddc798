/*
 * Carries the one initial search word passed to the search fragment through a Bundle: createBundle
 * writes it under a private key and parse reads it back into an anonymous instance.
 */
package com.seldedex.ma2.shop.view

import android.os.Bundle
import androidx.core.os.bundleOf

abstract class NautilusShopSearchWordNavParams {

    /**
     * 初期表示する検索ワード
     */
    abstract val searchWord: String?

    companion object {
        private const val ARGS_SEARCH_WORD = "ARGS_SEARCH_WORD"

        /**
         * [NautilusShopSearchWordNavParams] の初期化に用いるための[Bundle]を生成します。
         */
        @JvmStatic
        fun createBundle(searchWord: String?): Bundle {
            return bundleOf(
                ARGS_SEARCH_WORD to searchWord
            )
        }

        /**
         * [NautilusShopSearchWordNavParams]を[Bundle]から取り出して初期化します。
         */
        @JvmStatic
        fun parse(value: Bundle): NautilusShopSearchWordNavParams {
            return object : NautilusShopSearchWordNavParams() {

                /**
                 * Read once when the object is built; a missing, empty or whitespace-only value
                 * becomes null.
                 */
                override val searchWord: String? =
                    value.getString(ARGS_SEARCH_WORD)
                        ?.takeIf { it.isNotBlank() }

            }
        }
    }
}
