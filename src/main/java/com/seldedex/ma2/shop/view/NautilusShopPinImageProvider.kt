/*
 * Supplies a drawable resource id for each shop's pin image.
 */
package com.seldedex.ma2.shop.view

import androidx.annotation.DrawableRes

interface NautilusShopPinImageProvider {
    @DrawableRes
    fun provideShopPinImageResource(shopInfo:ShopForView) : Int
}
