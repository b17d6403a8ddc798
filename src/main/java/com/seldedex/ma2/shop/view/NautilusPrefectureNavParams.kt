/*
 * Carries the preselected prefecture codes into the prefecture screen as a Bundle and reads them
 * back. createBundle stores the list as an int array under one private key, and parse wraps what
 * it finds in an anonymous instance. The order of the codes is kept both ways.
 */
package com.seldedex.ma2.shop.view

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * 都道府県選択画面のパラメーター
 *
 * @property selectedPrefectureCodeList 選択済みの都道府県コード
 */
abstract class NautilusPrefectureNavParams {
    abstract val selectedPrefectureCodeList: List<Int>

    companion object {
        /* Bundle で渡す key */
        private const val ARGS_SELECTED_PREFECTURE_CODE_LIST = "ARGS_SELECTED_PREFECTURE_CODE_LIST"

        /**
         * [selectedPrefectureCodeList] を Bundle に変換
         */
        @JvmStatic
        fun createBundle(selectedPrefectureCodeList: List<Int>): Bundle =
            bundleOf(ARGS_SELECTED_PREFECTURE_CODE_LIST to selectedPrefectureCodeList.toIntArray())

        /**
         * Bundle をパース
         */
        @JvmStatic
        fun parse(value: Bundle): NautilusPrefectureNavParams {
            // The list is read once, when the object is made; later changes to the Bundle are not
            // seen.
            return object : NautilusPrefectureNavParams() {
                // A missing key reads as no selection.
                override val selectedPrefectureCodeList: List<Int> =
                    value.getIntArray(ARGS_SELECTED_PREFECTURE_CODE_LIST)?.toList() ?: emptyList()
            }
        }
    }
}
