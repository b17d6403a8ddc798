/*
 * Shows web pages in a ViewPager2, starting with one page for the URL taken from the arguments or
 * from a later override. The page list is shared by this fragment, its adapter and the page-change
 * callback. Going back to an earlier page drops the page after it. A page swipe is made to need a
 * longer drag by changing a private field of the pager's inner RecyclerView.
 */
package com.seldedex.ma2.view.fragment.topScreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentFeatureBinding
import com.seldedex.ma2.view.adapter.WebviewViewpagerApdater
import com.seldedex.ma2.view.fragment.FragmentWebviewFeature

class FeatureFragment() : BaseFragment<FragmentFeatureBinding>() {
    // The passed URL is kept in the arguments: the fragment manager re-creates this fragment by
    // its empty constructor after the activity is re-created, and hands the arguments back.
    constructor(urlAokiWebFeature: String) : this() {
        arguments = bundleOf("urlAokiWebFeature" to urlAokiWebFeature)
    }
    /**
     * Once set, this overrides the URL in the arguments. requireArguments throws when there are no
     * arguments, and !! throws when the key is absent.
     */
    private var changedUrl: String? = null
    var urlAokiWebFeature: String
        get() = changedUrl ?: requireArguments().getString("urlAokiWebFeature")!!
        set(value) { changedUrl = value }
    /**
     * The adapter keeps this same list instance, so removals made in the callback show up in the
     * pager.
     */
    var listWebview = ArrayList<FragmentWebviewFeature>()
    var apdater: WebviewViewpagerApdater? = null
    var lastBack: Long = System.currentTimeMillis()

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFeatureBinding {
        return FragmentFeatureBinding.inflate(layoutInflater)
    }

    override fun init() {
        // The first page gets the URL before the slash below is appended.
        listWebview = arrayListOf(FragmentWebviewFeature().newInstance(urlAokiWebFeature, false, false))
        // This goes through the setter, so later reads return "abc/" for "abc". Each further call
        // to init appends another slash.
        urlAokiWebFeature += "/"
        apdater = WebviewViewpagerApdater(requireActivity(), listWebview)
        binding.vpWebview.adapter = apdater
        binding.vpWebview.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Going back to an earlier page discards the page right after it
                if (position in 0 until listWebview.size - 1) {
                    listWebview[position + 1].onDestroy()
                    listWebview.removeAt(position + 1)
                    apdater?.notifyItemRemoved(position + 1)
                    // This pins the pager to the chosen page once the adapter has been told about
                    // the removal.
                    binding.vpWebview.currentItem = position
                }
                lastBack = System.currentTimeMillis()
            }
        })
        // One page on each side of the current one stays attached.
        binding.vpWebview.offscreenPageLimit = 1
        binding.vpWebview.reduceDragSensitivity()
        onBackPressedDispatcherBaseFragment()
    }

    companion object {
        var mUrl: String = ""
    }

    // Raises the inner RecyclerView's touch slop so a page swipe needs a longer drag
    fun ViewPager2.reduceDragSensitivity() {
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this) as RecyclerView

        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        // A slop of 10 px becomes 80 px. getDeclaredField throws if either private field name
        // differs in the library in use.
        touchSlopField.set(recyclerView, touchSlop * 8)
    }
}
