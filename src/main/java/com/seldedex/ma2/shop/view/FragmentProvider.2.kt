/*
 * Wraps a fixed fragment as a function that returns the same instance on every call.
 */
package com.seldedex.ma2.shop.view

import androidx.fragment.app.Fragment

/**
 * [androidx.fragment.app.Fragment.viewModels] 内で使用する provider の実装を自前で保持
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
