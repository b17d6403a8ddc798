/*
 * Default pin provider that ignores the shop argument and returns the same drawable for every
 * shop.
 */
package com.seldedex.ma2.shop.view

import com.seldedex.ma2.shop.R

/**
 * 標準実装のショップピン画像プロバイダ。
 */
internal object NautilusBasicShopPinImageProvider : NautilusShopPinImageProvider {
    override fun provideShopPinImageResource(shopInfo: ShopForView): Int {
        return R.drawable.ma_shop_map_pin_image
    }
}
