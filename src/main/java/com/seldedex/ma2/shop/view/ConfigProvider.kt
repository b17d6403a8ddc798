/*
 * Supplies NautilusShop.config as a no-argument function, reading it anew on each call.
 */
package com.seldedex.ma2.shop.view

import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.config.NautilusShopConfig

object ConfigProvider : () -> NautilusShopConfig {
    override fun invoke(): NautilusShopConfig {
        return NautilusShop.config
    }
}
