/*
 * Gives the view model provider a ShopSearchListViewModel built with the given page size.
 */
package com.seldedex.ma2.shop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * [ShopSearchListViewModel] を1回の読み込み件数を指定して生成する Factory
 */
class ShopSearchListViewModelFactory(private val sizePerLoad: Int) : ViewModelProvider.Factory {
    /**
     * The same type is returned for any modelClass, so the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ShopSearchListViewModel(sizePerLoad) as T
}
