/*
 * Navigation parameters that hold no values: the created bundle is empty and parsing ignores its
 * input.
 */
package com.seldedex.ma2.shop.view

import android.os.Bundle
import androidx.core.os.bundleOf

abstract class NautilusShopSearchViewNavParams {
    companion object {
        @JvmStatic
        fun createBundle(): Bundle = bundleOf()

        @JvmStatic
        fun parse(value: Bundle): NautilusShopSearchViewNavParams = object : NautilusShopSearchViewNavParams() {}
    }
}
