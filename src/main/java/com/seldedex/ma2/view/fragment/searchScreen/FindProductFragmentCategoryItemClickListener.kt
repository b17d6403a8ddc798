/*
 * Stateless singleton usable as a transaction callback; it calls animSlideInRightSlideOutRight on
 * each fragment transaction it is given.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import androidx.fragment.app.FragmentTransaction

import com.seldedex.ma2.ext.animSlideInRightSlideOutRight

internal object FindProductFragmentCategoryItemClickListener: (FragmentTransaction) -> Unit {
    override fun invoke(it: FragmentTransaction) {
        it.animSlideInRightSlideOutRight()
    }
}
