/*
 * Serves ViewPager2 pages from a fixed list of already-built FragmentFavoriteWebWrapper fragments,
 * returning the stored instance for each position instead of creating a new one.
 */
package com.seldedex.ma2.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.seldedex.ma2.view.fragment.favoriteScreen.FragmentFavoriteWebWrapper

class FavoriteWebViewAdapter(
    fm:  FragmentActivity,
    var listFragment: List<FragmentFavoriteWebWrapper>
) :
    FragmentStateAdapter(fm) {
    override fun getItemCount(): Int {
        return listFragment.size
    }

    override fun createFragment(position: Int): Fragment {
        return listFragment[position]
    }

    /**
     * Delegates to the wrapper at that position; an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    fun replaceFragmentWithBackStack(position: Int, fragment: Fragment){
        listFragment[position].replaceFragmentWithBackStack(fragment)
    }

    operator fun get(position: Int): Fragment{
        return listFragment[position]
    }
}
