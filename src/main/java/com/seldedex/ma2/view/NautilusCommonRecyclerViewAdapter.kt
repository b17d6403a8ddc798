package com.seldedex.ma2.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import coil.ImageLoader

/**
 * Base adapter for recycler view lists.
 * @param I Data model class for recyclerView item
 */
abstract class NautilusCommonRecyclerViewAdapter<I: NautilusRecyclerViewItem>(val imageLoader: ImageLoader, protected val itemList: List<I>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only holders implementing CommonBindingHolder are bound. Other holders are left as created.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (itemList.isEmpty()) { return }
        if (holder is CommonBindingHolder<*, *>) {
            holder.createView(position)
        }
    }

    /**
     * Create view holders bind to specified resources.
     * @param layoutInflater Layout inflater.
     * @param parent Holder's parent viewgroup.
     * @param viewType Item view type.
     */
    abstract fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * Subclasses build holders through createViewHolder, using an inflater from the parent's
     * context.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return createViewHolder(layoutInflater, parent, viewType)
    }

    /**
     * Get recycler view item type.
     * @param position Item position.
     */
    abstract override fun getItemViewType(position: Int): Int

    final override fun getItemCount(): Int {
        return itemList.size
    }

    interface CommonBindingHolder<TI, BindingType: ViewBinding> {
        fun createView(position: Int)
    }

    /**
     * Inner, so holders can reach the adapter's itemList and listeners.
     */
    inner abstract class ItemBindingHolder<BindingType: ViewBinding>(protected val binding: BindingType): RecyclerView.ViewHolder(binding.root), CommonBindingHolder<I, BindingType>

    interface OnListItemClickListener<TI> {
        fun onItemClick(v: View, item: TI)
    }

    /**
     * Register a callback to be invoked when this view is clicked.
     */
    protected var itemClickListener: NautilusCommonRecyclerViewAdapter.OnListItemClickListener<I>? = null
    /**
     * Only one listener is held. A later call replaces the earlier one.
     */
    fun setOnClickListener(listener: NautilusCommonRecyclerViewAdapter.OnListItemClickListener<I>) {
        itemClickListener = listener
    }

    interface OnFavoriteButtonClickListener<TI> {
        fun onClick(v: View, item: TI, newState: Boolean)
    }
    protected var favoriteButtonClickListener: NautilusCommonRecyclerViewAdapter.OnFavoriteButtonClickListener<I>? = null

    /**
     * Only one listener is held. A later call replaces the earlier one.
     */
    fun setOnFavoriteButtonClickListener(listener: NautilusCommonRecyclerViewAdapter.OnFavoriteButtonClickListener<I>) {
        favoriteButtonClickListener = listener
    }
}
