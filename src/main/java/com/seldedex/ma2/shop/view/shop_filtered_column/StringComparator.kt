/*
 * Serves as the DiffUtil callback for string lists; a changed string counts as one removal plus
 * one insertion, never an in-place update.
 */
package com.seldedex.ma2.shop.view.shop_filtered_column

import androidx.recyclerview.widget.DiffUtil

/**
 * 絞り込み条件の文字列リスト用の差分判定
 *
 * 文字列そのものが識別子と内容を兼ねるため、どちらも文字列の一致で判定する
 */
object StringComparator : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
