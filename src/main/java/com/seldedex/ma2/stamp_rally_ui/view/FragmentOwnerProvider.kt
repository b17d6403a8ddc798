/*
 * Returns the fragment itself as the ViewModelStoreOwner, so ViewModels obtained through it live
 * in the fragment's own store and scope.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * [NautilusStampRallyDetailViewFragment]がフラグメント自体のViewModelStoreOwnerを取得する場合の、ViewModelStoreOwnerの提供元を表すクラス。
 */
class FragmentOwnerProvider(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return fragment
    }
}
