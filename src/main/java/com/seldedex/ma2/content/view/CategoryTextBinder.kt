/*
 * Writes a content item's category names into the detail screen's category text view.
 */
package com.seldedex.ma2.content.view

import com.seldedex.ma2.content.databinding.FragmentContentDetailBinding
import com.seldedex.ma2.content.util.ContentUtil

private class CategoryTextBinder(
    private val binding: FragmentContentDetailBinding,
    private val content: ContentForView,
) : (List<CategoryForView>) -> Unit {
    override fun invoke(categories: List<CategoryForView>) {
        // ContentUtil turns the content and category list into names, which are joined with single
        // spaces, e.g. names A and B become "A B".
        binding.textViewCategory.text = ContentUtil.convertCategoryNameList(
            content,
            categories,
        ).joinToString(separator = " ") { it }
    }
}
