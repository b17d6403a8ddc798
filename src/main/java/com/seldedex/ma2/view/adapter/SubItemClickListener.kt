/*
 * Callback that receives a tapped subcategory together with its parent category.
 */
package com.seldedex.ma2.view.adapter

import com.seldedex.ma2.utils.catagory.Category
import com.seldedex.ma2.utils.catagory.SubCategory

interface SubItemClickListener {
    fun subItemClickListener(subCategory: SubCategory, category: Category)
}
