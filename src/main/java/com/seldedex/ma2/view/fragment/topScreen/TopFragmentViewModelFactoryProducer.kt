/*
 * Gives the host activity's default ViewModelProvider.Factory, so the activity's factory builds
 * the view models.
 */
package com.seldedex.ma2.view.fragment.topScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class TopFragmentViewModelFactoryProducer(
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * Call only while the fragment is attached, since requireActivity throws otherwise.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
