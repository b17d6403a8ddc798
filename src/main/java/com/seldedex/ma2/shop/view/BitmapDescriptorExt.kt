/*
 * Converts the drawable resource chosen for a shop by the globally set
 * NautilusShop.shopPinImageProvider into a map BitmapDescriptor, using createBitmapDescriptor.
 */
package com.seldedex.ma2.shop.view

import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.util.map.createBitmapDescriptor

/**
 * BitmapDescriptorを生成する。NautilusShop.shopPinImageProviderを使用する。
 */
internal fun Fragment.createShopPinImageBitmapDescriptor(shopInfo: ShopForView): BitmapDescriptor {
    return createBitmapDescriptor(
        NautilusShop.shopPinImageProvider.provideShopPinImageResource(shopInfo)
    )
}
