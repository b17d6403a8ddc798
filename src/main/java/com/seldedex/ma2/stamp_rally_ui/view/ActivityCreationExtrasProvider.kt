/*
 * Supplies CreationExtras for a ViewModel lookup: the given producer's result when a producer is
 * passed, otherwise the hosting activity's default extras, read again on each call.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * [NautilusStampRallyDetailViewFragment]がアクティビティのCreationExtrasを取得する場合の、CreationExtrasの提供元を表すクラス。
 */
class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
