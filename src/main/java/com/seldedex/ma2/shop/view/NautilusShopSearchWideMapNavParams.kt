/*
 * Holds navigation parameters for the wide map search screen, which carries none: createBundle
 * returns an empty Bundle and parse ignores its input.
 */
package com.seldedex.ma2.shop.view

import android.os.Bundle
import androidx.core.os.bundleOf

abstract class NautilusShopSearchWideMapNavParams {
    companion object {
        @JvmStatic
        fun createBundle(

        ): Bundle {
            return bundleOf()
        }

        @JvmStatic
        fun parse(value: Bundle): NautilusShopSearchWideMapNavParams {
            return object : NautilusShopSearchWideMapNavParams() {}
        }
    }
}
