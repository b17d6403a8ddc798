/*
 * Fragment whose view comes from the FragmentFindStoreBinding layout and which does no further
 * setup after inflation.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import android.view.LayoutInflater
import android.view.ViewGroup

import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentFindStoreBinding

class FindStoreFragment : BaseFragment<FragmentFindStoreBinding>() {
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFindStoreBinding {
        // Passing false means the container only supplies layout params, and the framework
        // attaches the view itself.
        return FragmentFindStoreBinding.inflate(inflater, container, false)
    }
    override fun init() {}
}
