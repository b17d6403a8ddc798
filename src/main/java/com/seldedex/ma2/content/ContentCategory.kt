/*
 * Wraps the web API Category record in a public data class with one-to-one fields. parse renames
 * sortNo to sortNumber and keeps hierarchy visible only inside the module.
 */
package com.seldedex.ma2.content

import com.seldedex.ma2.content.api.Category

data class ContentCategory(
    val categoryId: Int,
    val parentCategoryId: Int,
    internal val hierarchy: Int,
    val categoryName: String,
    val sortNumber: Int,
    val alias: String
) {
    companion object {
        internal fun parse(from: Category) =
            ContentCategory(
                categoryId = from.categoryId,
                parentCategoryId = from.parentCategoryId,
                hierarchy = from.hierarchy,
                categoryName = from.categoryName,
                sortNumber = from.sortNo,
                alias = from.alias
            )
    }
}
