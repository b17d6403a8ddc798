/*
 * Shows each search-condition tag string as one row, inflating a binding per holder and writing
 * the tag text into it on bind.
 */
package com.seldedex.ma2.shop.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.shop.databinding.ViewShopSearchConditionBinding

/**
 * RecyclerView Adapter for tagList.
 * @property[tagList] List of tag data.
 */
internal class NautilusShopSearchConditionListAdapter(private val tagList: List<String>) : RecyclerView.Adapter<NautilusShopSearchConditionListAdapter.TagViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false leaves attaching to the RecyclerView, which adds the row itself.
        val binding: ViewShopSearchConditionBinding = ViewShopSearchConditionBinding.inflate(inflater, parent, false)
        return TagViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return tagList.count()
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        // position stays within tagList because getItemCount reports that list's size.
        holder.bind(tagList[position])
    }

    /**
     * Keeps one row's binding so later bind calls reuse the same views.
     */
    inner class TagViewHolder(private val binding : ViewShopSearchConditionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(tag: String) {
            binding.textViewTag.text = tag
        }
    }
}
