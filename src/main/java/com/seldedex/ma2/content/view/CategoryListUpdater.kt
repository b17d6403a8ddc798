/*
 * Receives a loaded category list and rebuilds the fragment's shared categoryList, optionally
 * prefixed by an overall tab. It then refreshes the pager adapter and moves the pager to the
 * category named in the fragment's arguments.
 */
package com.seldedex.ma2.content.view

internal class CategoryListUpdater(
    private val fragment: CommonContentListPagerFragment,
) : (List<CategoryForView>) -> Unit {
    override fun invoke(list: List<CategoryForView>) {
        with(fragment.categoryList) {
            this.clear()
            if (fragment.config.listShowOverallContentCategoryTab) {
                // The overall tab goes first, so every later index shifts by one: with it enabled
                // and list [id 5, id 7], categoryId 7 resolves to index 2.
                this.add(CategoryForView.newCategoryAll(fragment.config))
            }
            this.addAll(list)
            fragment.adapter.notifyDataSetChanged()
        }
        fragment.arguments?.let { args ->
            val selected = args.getBoolean("categorySelected", false)
            val categoryId = args.getInt("categoryId", -1)
            val categoryAlias = args.getString("categoryAlias")
            var selectCategoryIndex = -1
            if (selected) {
                // categoryId wins, and the alias is used only when no id (-1) was passed; if
                // selected is false or nothing matches, the index stays -1.
                when {
                    categoryId != -1 -> {
                        selectCategoryIndex = fragment.categoryList.indexOfFirst { category ->
                            category.categoryId == categoryId
                        }
                    }
                    categoryAlias != null -> {
                        selectCategoryIndex = fragment.categoryList.indexOfFirst { category ->
                            category.alias == categoryAlias
                        }
                    }
                }
            }
            // This runs after the adapter notification above, so the pager already holds the new
            // pages.
            fragment.binding.pager.currentItem = selectCategoryIndex
        }
    }

}
