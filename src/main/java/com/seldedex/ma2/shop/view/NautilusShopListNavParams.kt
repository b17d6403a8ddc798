/*
 * Converts between a Bundle and params; parse returns an empty anonymous instance without reading
 * the Bundle, createBundle an empty Bundle.
 */
package com.seldedex.ma2.shop.view

import android.os.Bundle
import androidx.core.os.bundleOf

abstract class NautilusShopListNavParams
{
    companion object {
        @JvmStatic
        fun parse(value: Bundle): NautilusShopListNavParams {
            return object : NautilusShopListNavParams() {

            }
        }

        @JvmStatic
        fun createBundle() : Bundle {
            return bundleOf()
        }
    }
}
