/*
 * Returns the hosting activity's ViewModelStore on each call, so ViewModels fetched through it are
 * shared with the activity; calling it while detached makes requireActivity throw.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * [NautilusStampRallyDetailViewFragment]がアクティビティのViewModelStoreを取得する場合の、ViewModelStoreの提供元を表すクラス。
 */
class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
