/*
 * RecyclerView adapter that lists categories as tiles. Each tile's image comes from a per-gender
 * map keyed by the category title, and its text size shrinks as the title gets longer. genderType
 * chooses one of four Constrans image maps and is read only at bind time. Changing it does not
 * redraw, so rows already bound keep their images until the list is assigned again. Assigning
 * listCategory also rebuilds the companion's shared listItemExpand. Taps are forwarded to the
 * CategoryClickListener.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.ItemCategoryMenuBinding
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.catagory.Category

class CategoryAdapter(var categoryClickListener: CategoryClickListener) :
    RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    /**
     * Set to the parent's context each time a view holder is created, and null until the first one
     * is created.
     */
    var mContext: Context? = null
    var genderType = GenderType.MEN
    var listCategory: ArrayList<Category> = ArrayList()
        set(value) {
            field.clear()
            field = value
            // Builds one false flag per new item, so five categories give five falses. The list is
            // published through the companion, which every adapter instance shares.
            val listItemExpand = ArrayList<Boolean>(value.size)
            for (i in 0 until value.size) {
                listItemExpand.add(false)
            }
            Companion.listItemExpand = listItemExpand
            notifyDataSetChanged()
        }

    class ViewHolder(var binding: ItemCategoryMenuBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(category: Category, categoryClickListener: CategoryClickListener, genderType:GenderType) {
            // Each known gender type uses its own title-to-drawable map, and titles missing from
            // that map show no_image. Any other gender type leaves the image untouched, so a
            // recycled view keeps whatever it showed before.
            when (genderType) {
                GenderType.MEN -> {
                    if (Constrans.mensCategoryImageMapper.containsKey(category.titleCategory)) {
                        Constrans.mensCategoryImageMapper[category.titleCategory]?.let {
                            binding.imgCategory.setImageResource(it)
                        }
                    } else {
                        binding.imgCategory.setImageResource(R.drawable.no_image)
                    }
                }
                GenderType.LADIES -> {
                    if (Constrans.ladiesCategoryImageMapper.containsKey(category.titleCategory)) {
                        Constrans.ladiesCategoryImageMapper[category.titleCategory]?.let {
                            binding.imgCategory.setImageResource(it)
                        }
                    } else {
                        binding.imgCategory.setImageResource(R.drawable.no_image)
                    }
                }
                GenderType.SMX_MENS -> {
                    if (Constrans.smxMensCategoryImageMapper.containsKey(category.titleCategory)) {
                        Constrans.smxMensCategoryImageMapper[category.titleCategory]?.let {
                            binding.imgCategory.setImageResource(it)
                        }
                    } else {
                        binding.imgCategory.setImageResource(R.drawable.no_image)
                    }
                }
                GenderType.SMX_LADIES -> {
                    if (Constrans.smxLadiesCategoryImageMapper.containsKey(category.titleCategory)) {
                        Constrans.smxLadiesCategoryImageMapper[category.titleCategory]?.let {
                            binding.imgCategory.setImageResource(it)
                        }
                    } else {
                        binding.imgCategory.setImageResource(R.drawable.no_image)
                    }
                }
                else -> {}
            }

            // The title length picks the text size. Titles of 0–19 characters get 14, 20–25 get 12
            // and longer ones get 11, so a 22-character title gets 12. A null title gives a null
            // size, which also falls through to 11.
            val size = category.titleCategory?.length
            when (size) {
                in 0..19 -> {
                    binding.tvTitleCatagory.textSize = TEXT_SIZE_14
                }
                in 20..25 -> {
                    binding.tvTitleCatagory.textSize = TEXT_SIZE_12
                }
                else -> {
                    binding.tvTitleCatagory.textSize = TEXT_SIZE_11
                }
            }
            binding.tvTitleCatagory.text = category.titleCategory
            // The listener is set again on each bind, so a recycled row reports the category it
            // now shows.
            binding.root.setOnClickListener {
                categoryClickListener.categoryItemClickListener(category)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        mContext = parent.context
        val binding = ItemCategoryMenuBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = listCategory[position]
        holder.bind(data, categoryClickListener,genderType)
    }

    override fun getItemCount(): Int {
        return listCategory.size
    }

    companion object {
        /**
         * These values are passed to the TextView textSize setter, which takes scaled pixels.
         */
        const val TEXT_SIZE_14 = 14f
        const val TEXT_SIZE_12 = 12f
        const val TEXT_SIZE_11 = 11f
        var listItemExpand: List<Boolean> = ArrayList()
    }

}
