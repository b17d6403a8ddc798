/*
 * Callback that receives the category whose tile was tapped in CategoryAdapter.
 */
package com.seldedex.ma2.view.adapter

import com.seldedex.ma2.utils.catagory.Category

interface CategoryClickListener {
    fun categoryItemClickListener(category: Category)
}
