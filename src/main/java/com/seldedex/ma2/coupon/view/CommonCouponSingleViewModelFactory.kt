/*
 * Hands ViewModelProvider a CommonCouponSingleViewModel built from the stored alias, id and
 * config, ignoring modelClass and casting the result to T unchecked.
 */
package com.seldedex.ma2.coupon.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.seldedex.ma2.coupon.config.NautilusCouponConfig

internal class CommonCouponSingleViewModelFactory(
    private val categoryAlias: String?,
    private val categoryId: Int?,
    private val config: NautilusCouponConfig,
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>) = CommonCouponSingleViewModel(
        categoryAlias,
        categoryId,
        config
    ) as T
}
