/*
 * Shows a RecyclerView list of subcategories under one parent category, each row with a title and
 * an image. The adapter holds the list, the parent category and a gender type, and
 * onBindViewHolder passes all three with the click listener into ViewHolder.bind. bind picks one
 * of four lookup routines by gender type. Each routine matches the parent's title against display
 * names from CategoryManager to choose a Constrans image table, then finds the row's image by
 * subcategory title, falling back to a placeholder. Tapping a row reports the subcategory and its
 * parent through SubItemClickListener.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.ItemSubCatagoryBinding
import com.seldedex.ma2.managers.CategoryManager
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.catagory.Category
import com.seldedex.ma2.utils.catagory.SubCategory

/**
 * One adapter serves one parent category; both constructor values are vars, so reassigning them
 * changes only rows bound afterwards.
 */
class SubCategoryAdapter(var subCateListListener: SubItemClickListener, var mainCategory: Category) : RecyclerView.Adapter<SubCategoryAdapter.ViewHolder>() {

    /**
     * Rows are read straight from this list by position, so it must be replaced through the setter
     * rather than changed in place if the view is to refresh.
     */
    var listSubCategory: ArrayList<SubCategory> = ArrayList()
        set(value) {
            // Empties the list object held until now before the new one takes its place, so any
            // other holder of that old list sees it emptied.
            field.clear()
            field = value
            // Redraws every row, since the adapter cannot tell which positions changed.
            notifyDataSetChanged()
        }
    /**
     * Set from the parent's context each time a holder is created, and null until the first one
     * is.
     */
    var mContext: Context? = null
    /**
     * Chooses which family of image tables bind uses; it defaults to MEN, and a change shows only
     * on rows bound after it.
     */
    var genderType: GenderType = GenderType.MEN

    class ViewHolder(var binding: ItemSubCatagoryBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets the image first, then the title size and text, then the tap handler. Font size
         * follows title length: 12 characters gives 14f, 22 gives 12f, and 30 or a null title
         * gives 11f, because null falls outside both ranges.
         */
        fun bind(subCateListListener: SubItemClickListener, category: SubCategory, mainCategory: Category, genderType: GenderType) {

            // For a gender value with no branch here, the image view is left as it was.
            when (genderType) {
                GenderType.MEN -> setImageMenSubCategory(mainCategory, category)
                GenderType.LADIES -> setImageLadiesSubCategory(mainCategory, category)
                GenderType.SMX_MENS -> setImageSMXMenSubCategory(mainCategory, category)
                GenderType.SMX_LADIES -> setImageSMXLadiesSubCategory(mainCategory, category)
                else -> {}
            }

            // Smaller font for longer titles
            when (category.titleCategory?.length) {
                in 0..19 -> binding.tvSubTitleCatagory.setTextSize(14f)
                in 20..25 -> binding.tvSubTitleCatagory.setTextSize(12f)
                else -> binding.tvSubTitleCatagory.setTextSize(11f)
            }
            binding.tvSubTitleCatagory.text = category.titleCategory
            // The handler captures this bind's category and parent, so a recycled holder reports
            // the row it was last bound to.
            binding.root.setOnClickListener {
                // The title view is disabled before the listener is called.
                binding.tvSubTitleCatagory.isEnabled = false
                subCateListListener.subItemClickListener(category, mainCategory)
            }

        }

        /**
         * Looks the subcategory's title up in the given table. A hit sets that drawable, and a
         * title absent from the table shows R.drawable.no_image.
         */
        private fun setImageResourceSubCategory(subCategory: SubCategory, dataMapper: Map<String, Int>) {
            if (dataMapper.containsKey(subCategory.titleCategory)) {
                dataMapper[subCategory.titleCategory]?.let {
                    binding.imgCategory.setImageResource(it)
                }
            } else {
                binding.imgCategory.setImageResource(R.drawable.no_image)
            }
        }

        /**
         * Branches are tried in order and the first one whose CategoryManager name equals the
         * parent's title picks the table. For example, a parent titled with
         * mensCategoryMapper["TIE"] uses menSubCategoryTieImageMapper. If no branch matches, no
         * image is set. A key missing from the mapper yields null, which matches only a null
         * parent title.
         */
        private fun setImageMenSubCategory(category: Category, subCategory: SubCategory) {
            when (category.titleCategory) {
                CategoryManager.mensCategoryMapper["SUIT"] -> setImageResourceSubCategory(subCategory, Constrans.menSubCategorySuitImageMapper)
                CategoryManager.mensCategoryMapper["SHIRT"] -> setImageResourceSubCategory(subCategory, Constrans.menSubCategoryShirtImageMapper)
                CategoryManager.mensCategoryMapper["TIE"] -> setImageResourceSubCategory(subCategory, Constrans.menSubCategoryTieImageMapper)
                CategoryManager.mensCategoryMapper["BELT"] -> setImageResourceSubCategory(subCategory, Constrans.menSubCategoryBeltImageMapper)
                CategoryManager.mensCategoryMapper["JACKET"] -> setImageResourceSubCategory(subCategory, Constrans.menSubCategoryJacketImageMapper)
                CategoryManager.mensCategoryMapper["PANTS"] -> setImageResourceSubCategory(subCategory, Constrans.menSubCategoryPantAndSlacksImageMapper)
                CategoryManager.mensCategoryMapper["FORMAL"] -> setImageResourceSubCategory(subCategory, Constrans.menSubCategoryFormalImageMapper)
                CategoryManager.mensCategoryMapper["GILLET"] -> setImageResourceSubCategory(subCategory, Constrans.menSubCategoryGiletVestImageMapper)
                CategoryManager.mensCategoryMapper["COAT"] -> setImageResourceSubCategory(subCategory, Constrans.menSubCategoryCoatImageMapper)
                CategoryManager.mensCategoryMapper["SHOES"] -> setImageResourceSubCategory(subCategory, Constrans.menSubCategoryShoesImageMapper)
                CategoryManager.mensCategoryMapper["BAG"] -> setImageResourceSubCategory(subCategory, Constrans.menSubCategoryBagsImageMapper)
                CategoryManager.mensCategoryMapper["CASUAL"] -> setImageResourceSubCategory(subCategory, Constrans.menSubCategoryCasualImageMapper)
                CategoryManager.mensCategoryMapper["UNDERWEAR"] -> setImageResourceSubCategory(subCategory, Constrans.menSubCategoryUnderwearImageMapper)
                CategoryManager.mensCategoryMapper["BYGOODS"] -> setImageResourceSubCategory(subCategory, Constrans.menSubCategoryBusinessAccessoriesImageMapper)
                CategoryManager.mensCategoryMapper["FOGOODS"] -> setImageResourceSubCategory(subCategory, Constrans.menSubCategoryFormalAccessoriesImageMapper)
                CategoryManager.mensCategoryMapper["OUTLET"] -> setImageResourceSubCategory(subCategory, Constrans.menSubCategoryOutletImageMapper)
            }
        }

        /**
         * Same first-match lookup as the men's routine, using ladiesCategoryMapper names and the
         * ladies image tables.
         */
        private fun setImageLadiesSubCategory(category: Category, subCategory: SubCategory) {
            when (category.titleCategory) {
                CategoryManager.ladiesCategoryMapper["SETUP"] -> setImageResourceSubCategory(subCategory, Constrans.ladiesSubCategorySetupImageMapper)
                CategoryManager.ladiesCategoryMapper["CUT"] -> setImageResourceSubCategory(subCategory, Constrans.ladiesSubCategoryCutAndSewImageMapper)
                CategoryManager.ladiesCategoryMapper["KNIT"] -> setImageResourceSubCategory(subCategory, Constrans.ladiesSubCategoryKnitSweaterImageMapper)
                CategoryManager.ladiesCategoryMapper["SHIRT"] -> setImageResourceSubCategory(subCategory, Constrans.ladiesSubCategoryShirtImageMapper)
                CategoryManager.ladiesCategoryMapper["FORMAL"] -> setImageResourceSubCategory(subCategory, Constrans.ladiesSubCategoryFormalImageMapper)
                CategoryManager.ladiesCategoryMapper["ONPICE"] -> setImageResourceSubCategory(subCategory, Constrans.ladiesSubCategoryOnePieceImageMapper)
                CategoryManager.ladiesCategoryMapper["COAT"] -> setImageResourceSubCategory(subCategory, Constrans.ladiesSubCategoryCoatImageMapper)
                CategoryManager.ladiesCategoryMapper["SHOES"] -> setImageResourceSubCategory(subCategory, Constrans.ladiesSubCategoryShoesImageMapper)
                CategoryManager.ladiesCategoryMapper["BAG"] -> setImageResourceSubCategory(subCategory, Constrans.ladiesSubCategoryBagsImageMapper)
                CategoryManager.ladiesCategoryMapper["BELT"] -> setImageResourceSubCategory(subCategory, Constrans.ladiesSubCategoryBeltImageMapper)
                CategoryManager.ladiesCategoryMapper["GOODS"] -> setImageResourceSubCategory(subCategory, Constrans.ladiesSubCategoryOtherImageMapper)
                CategoryManager.ladiesCategoryMapper["OUTLET"] -> setImageResourceSubCategory(subCategory, Constrans.ladiesSubCategoryOutletImageMapper)
            }
        }

        /**
         * Same first-match lookup as the men's routine, using smxMensCategoryMapper names and the
         * smx men's image tables.
         */
        private fun setImageSMXMenSubCategory(category: Category, subCategory: SubCategory) {
            when (category.titleCategory) {
                CategoryManager.smxMensCategoryMapper["SHIRT"] -> setImageResourceSubCategory(subCategory, Constrans.smxMenSubCategoryShirtImageMapper)
                CategoryManager.smxMensCategoryMapper["TIE"] -> setImageResourceSubCategory(subCategory, Constrans.smxMenSubCategoryTieImageMapper)
                CategoryManager.smxMensCategoryMapper["SUIT"] -> setImageResourceSubCategory(subCategory, Constrans.smxMenSubCategorySuitImageMapper)
                CategoryManager.smxMensCategoryMapper["COAT"] -> setImageResourceSubCategory(subCategory, Constrans.smxMenSubCategoryCoatImageMapper)
                CategoryManager.smxMensCategoryMapper["JAKET"] -> setImageResourceSubCategory(subCategory, Constrans.smxMenSubCategoryJacketImageMapper)
                CategoryManager.smxMensCategoryMapper["FORMAL"] -> setImageResourceSubCategory(subCategory, Constrans.smxMenSubCategoryFormalImageMapper)
                CategoryManager.smxMensCategoryMapper["PANTS"] -> setImageResourceSubCategory(subCategory, Constrans.smxMenSubCategoryPantsAndSlacksImageMapper)
                CategoryManager.smxMensCategoryMapper["SHOES"] -> setImageResourceSubCategory(subCategory, Constrans.smxMenSubCategoryShoesImageMapper)
                CategoryManager.smxMensCategoryMapper["BAG"] -> setImageResourceSubCategory(subCategory, Constrans.smxMenSubCategoryBagImageMapper)
                CategoryManager.smxMensCategoryMapper["BELT"] -> setImageResourceSubCategory(subCategory, Constrans.smxMenSubCategoryBeltImageMapper)
                CategoryManager.smxMensCategoryMapper["BYGOODS"] -> setImageResourceSubCategory(subCategory, Constrans.smxMenSubCategoryBusinessAccessoriesImageMapper)
                CategoryManager.smxMensCategoryMapper["FOGOODS"] -> setImageResourceSubCategory(subCategory, Constrans.smxMenSubCategoryFormalAccessoriesImageMapper)
                CategoryManager.smxMensCategoryMapper["CASUAL"] -> setImageResourceSubCategory(subCategory, Constrans.smxMenSubCategoryCasualImageMapper)
                CategoryManager.smxMensCategoryMapper["UNDERWEAR"] -> setImageResourceSubCategory(subCategory, Constrans.smxMenSubCategoryUnderwearImageMapper)
                CategoryManager.smxMensCategoryMapper["OUTLET"] -> setImageResourceSubCategory(subCategory, Constrans.smxMenSubCategoryOutletImageMapper)
            }
        }

        /**
         * Same first-match lookup as the men's routine, using smxLadiesCategoryMapper names and
         * the smx ladies image tables.
         */
        private fun setImageSMXLadiesSubCategory(category: Category, subCategory: SubCategory) {
            when (category.titleCategory) {
                CategoryManager.smxLadiesCategoryMapper["SETUP"] -> setImageResourceSubCategory(subCategory, Constrans.smxLadiesSubCategorySetupImageMapper)
                CategoryManager.smxLadiesCategoryMapper["FORMAL"] -> setImageResourceSubCategory(subCategory, Constrans.smxLadiesSubCategoryFormalImageMapper)
                CategoryManager.smxLadiesCategoryMapper["COAT"] -> setImageResourceSubCategory(subCategory, Constrans.smxLadiesSubCategoryCoatImageMapper)
                CategoryManager.smxLadiesCategoryMapper["CUT"] -> setImageResourceSubCategory(subCategory, Constrans.smxLadiesSubCategoryCutAndSewImageMapper)
                CategoryManager.smxLadiesCategoryMapper["SHIRT"] -> setImageResourceSubCategory(subCategory, Constrans.smxLadiesSubCategoryShirtImageMapper)
                CategoryManager.smxLadiesCategoryMapper["SHOES"] -> setImageResourceSubCategory(subCategory, Constrans.smxLadiesSubCategoryShoesImageMapper)
                CategoryManager.smxLadiesCategoryMapper["BAG"] -> setImageResourceSubCategory(subCategory, Constrans.smxLadiesSubCategoryBagsImageMapper)
                CategoryManager.smxLadiesCategoryMapper["BELT"] -> setImageResourceSubCategory(subCategory, Constrans.smxLadiesSubCategoryBeltImageMapper)
                CategoryManager.smxLadiesCategoryMapper["UNDERWEAR"] -> setImageResourceSubCategory(subCategory, Constrans.smxLadiesSubCategoryUnderwearImageMapper)
                CategoryManager.smxLadiesCategoryMapper["GOODS"] -> setImageResourceSubCategory(subCategory, Constrans.smxLadiesSubCategoryOtherImageMapper)
            }
        }
    }

    /**
     * Binds no data; each holder is reused for many positions through onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        mContext = parent.context
        // attachToRoot is false because RecyclerView attaches the row view itself; parent is still
        // passed so the row's layout parameters are resolved.
        val binding = ItemSubCatagoryBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Reads the adapter's current listener, parent category and gender type on every bind, so
     * changes to those fields reach rows as they are rebound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(subCateListListener, listSubCategory[position], mainCategory, genderType)
    }

    /**
     * An empty list shows no rows.
     */
    override fun getItemCount(): Int = listSubCategory.size

}
