/*
 * Creates the wide-map search view model from shop configuration, acting as a function of
 * CreationExtras that ignores the extras it receives; only the display size is passed in
 * unchanged.
 */
package com.seldedex.ma2.shop.viewmodel

import androidx.core.util.SizeFCompat
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.gms.maps.model.LatLng
import com.seldedex.ma2.shop.config.NautilusShopConfig

internal class ShopSearchWideMapViewModelInitializer(
    private val displaySize: SizeFCompat,
    private val config: NautilusShopConfig
) : (CreationExtras) -> ShopSearchWideMapViewModel {
    override fun invoke(initializer: CreationExtras): ShopSearchWideMapViewModel {
        return ShopSearchWideMapViewModel(
            displaySize = displaySize,
            initLatLng = LatLng(
                config.searchWidemapMapInitialLatitude,
                config.searchWidemapMapInitialLongitude
            ),
            initRadius = config.searchWidemapMapInitialRadius * 1000,
            limit = config.searchWidemapMapNumberOfShopsPerSearch,
            shouldAutoFocus = config.searchWidemapAutoFocusAfterSearch
        )
    }
}
