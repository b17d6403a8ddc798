/*
 * Base for paging adapters of content lists. Subclasses supply the diff callback and their own
 * inner view holders. The image loader, config and two click listeners are kept as protected
 * fields, so the holders can use them when binding.
 */
package com.seldedex.ma2.content.view

import android.view.View
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import coil.ImageLoader
import com.seldedex.ma2.content.config.NautilusContentConfig

/**
 * コンテンツ一覧を RecyclerView で表示する際に使う [PagingDataAdapter] の抽象クラスです。
 *
 * RecyclerView を使う場合、このクラスを継承した具象クラスを作成してください。
 * 差分計算に使う[DiffUtil.ItemCallback]は事前に定義する必要があります。
 */
abstract class AbstractContentListAdapter(
    diffCallback: DiffUtil.ItemCallback<ContentForView>,
    protected val imageLoader: ImageLoader,
    protected val config: NautilusContentConfig,
    protected val onListItemClickListener: OnListItemClickListener<ContentForView>,
    protected val onFavoriteButtonClickListener: OnFavoriteButtonClickListener<ContentForView>
) : PagingDataAdapter<ContentForView, AbstractContentListAdapter.ContentListViewHolder>(
    diffCallback = diffCallback
) {

    /**
     * Inner, so each concrete holder can reach the adapter's imageLoader, config and listeners
     * without taking them as arguments.
     */
    abstract inner class ContentListViewHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * [ViewHolder]の具象クラスの`bind`メソッドです。
         *
         * @param content 必要に応じてダウンキャストして使用します。
         */
        abstract fun bind(content: ContentForView?)
    }

    interface OnListItemClickListener<TI> {
        /**
         * Receives the clicked view and the item bound to it.
         */
        fun onItemClick(v: View, item: TI)
    }


    interface OnFavoriteButtonClickListener<T> {
        /**
         * The caller passes newState alongside the item, so handlers get the favorite state
         * without reading it back from the item.
         */
        fun onClick(v: View, item: T, newState: Boolean)
    }

    companion object {
        /**
         * Shared by subclasses; a ratio of 1.0f gives equal width and height.
         */
        const val FIX_ASPECT_RATIO = 1.0f
    }

}
