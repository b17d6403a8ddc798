/*
 * Yields the hosting activity's default ViewModel factory on every call, so ViewModels resolved
 * through it are created by the activity's factory instead of the fragment's.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * [NautilusStampRallyDetailViewFragment]がアクティビティのViewModelFactoryを取得する場合の、ViewModelFactoryの提供元を表すクラス。
 */
class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
