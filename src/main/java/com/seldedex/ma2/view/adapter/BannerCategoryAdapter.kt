/*
 * RecyclerView adapter that shows banners as category tiles, each with its web link's title and an
 * image. Assigning listCategories redraws the whole list. A tap reports three things to the
 * CategoryListener given at construction: the banner, its 1-based position as a string and its
 * category id.
 */
package com.seldedex.ma2.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.seldedex.ma2.R
import com.seldedex.ma2.banner.Banner
import com.seldedex.ma2.databinding.ItemCategoryBinding

class BannerCategoryAdapter(var categoryListener: CategoryListener) :
    RecyclerView.Adapter<BannerCategoryAdapter.ViewHolder>() {

    var listCategories = listOf<Banner>()
        set(value) {
            field = value
            // This is a full refresh with no diffing, so every visible row rebinds on each
            // assignment.
            notifyDataSetChanged()
        }

    class ViewHolder(var binding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(banner: Banner) {
            with(binding) {
                // A banner without a webLink leaves the title text null.
                tvTitle.text = banner.webLink?.appBrowserTitle
                // Coil loads only paths that are neither null nor empty; the others get the
                // bundled no_image drawable.
                if (banner.imagePath != "" && banner.imagePath != null) {
                    imgCategory.load(banner.imagePath)
                } else {
                    binding.imgCategory.setImageDrawable(
                        itemView.context.getDrawable(
                            R.drawable.no_image
                        )
                    )
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemCategoryBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(listCategories[position])
        // The position is captured when the row is bound; for example, the third row reports
        // sectionNumber "3".
        holder.binding.llContainer.setOnClickListener {
            categoryListener.categoryListener(
                banner = listCategories[position],
                sectionNumber = "${position + 1}",
                categoryId = listCategories[position].categoryId.toString()
            )
        }
    }

    override fun getItemCount(): Int {
        return listCategories.size
    }

    interface CategoryListener {
        fun categoryListener(banner: Banner?, sectionNumber: String, categoryId: String)
    }

}
