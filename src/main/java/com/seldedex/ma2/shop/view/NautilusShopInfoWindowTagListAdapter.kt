/*
 * A RecyclerView adapter that shows a fixed list of tag name strings, one ViewShopTagBinding row
 * per entry. The list is taken at construction and never changes, so the item count and the bound
 * text always come from it.
 */
package com.seldedex.ma2.shop.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.shop.databinding.ViewShopTagBinding

class NautilusShopInfoWindowTagListAdapter(private val tagList: List<String>) : RecyclerView.Adapter<NautilusShopInfoWindowTagListAdapter.TagViewHolder>() {

    inner class TagViewHolder(private val binding: ViewShopTagBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(tag: String) {
            binding.textViewTag.text = tag
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view is inflated with the parent but not attached, since RecyclerView attaches
        // holders itself.
        return TagViewHolder(ViewShopTagBinding.inflate(inflater, parent, false))
    }

    override fun getItemCount(): Int = tagList.count()

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(tagList[position])
    }
}
