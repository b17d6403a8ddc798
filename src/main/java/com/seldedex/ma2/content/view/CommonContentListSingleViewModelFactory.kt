/*
 * Builds CommonContentListSingleViewModel from the alias, id and config captured at construction,
 * so a ViewModelProvider hands those values to the view model it creates.
 */
package com.seldedex.ma2.content.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.seldedex.ma2.content.config.NautilusContentConfig

public class CommonContentListSingleViewModelFactory constructor(
    private val categoryAlias: String?,
    private val categoryId: Int?,
    private val config: NautilusContentConfig
) : ViewModelProvider.NewInstanceFactory() {
    
    /**
     * modelClass is never consulted, so the unchecked cast holds only when the caller asks for
     * CommonContentListSingleViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CommonContentListSingleViewModel(categoryAlias, categoryId, config) as T
}
