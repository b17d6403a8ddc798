/*
 * Returns the fragment it was given, making that fragment the ViewModel owner.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import androidx.fragment.app.Fragment

/**
 * AddToCartWebViewFragment 内の `viewModels()` 用プロバイダ。オーナーとしてフラグメント自身を返す。
 */
internal class AddToCartFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
