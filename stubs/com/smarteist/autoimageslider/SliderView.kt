// Stand-in for SliderView and SliderViewAdapter of com.github.smarteist:autoimageslider, which no
// registry serves here: only the members the app calls. The pages are shown by AndroidX's ViewPager;
// auto cycling moves to the next page every scrollTimeInMillis.
package com.smarteist.autoimageslider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class SliderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val pager = ViewPager(context)
    private var infinite = false
    private var autoCycle = false
    var scrollTimeInMillis: Int = 2000
    /**
     * This stub's paging stores the value but never uses it, while in the library it sets how long
     * a slide animates.
     */
    var sliderAnimationDuration: Int = 250

    private val cycle = object : Runnable {
        override fun run() {
            slideToNextPosition()
            postDelayed(this, scrollTimeInMillis.toLong())
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setSliderAdapter(adapter: SliderViewAdapter<*>) {
        pager.adapter = adapter
    }

    /**
     * Here it only lets sliding wrap between the last and first page, while the library wraps the
     * adapter so the pages scroll endlessly.
     */
    fun setInfiniteAdapterEnabled(enabled: Boolean) {
        infinite = enabled
    }

    fun setCurrentPagePosition(position: Int) {
        pager.setCurrentItem(position, false)
    }

    fun setAutoCycle(enabled: Boolean) {
        autoCycle = enabled
    }

    fun startAutoCycle() {
        removeCallbacks(cycle)
        if (autoCycle) postDelayed(cycle, scrollTimeInMillis.toLong())
    }

    fun stopAutoCycle() {
        removeCallbacks(cycle)
    }

    fun slideToPreviousPosition() {
        val count = pager.adapter?.count ?: 0
        if (count > 0) pager.currentItem = if (pager.currentItem > 0) pager.currentItem - 1 else if (infinite) count - 1 else 0
    }

    fun slideToNextPosition() {
        val count = pager.adapter?.count ?: 0
        if (count > 0) pager.currentItem = if (pager.currentItem + 1 < count) pager.currentItem + 1 else if (infinite) 0 else pager.currentItem
    }
}

abstract class SliderViewAdapter<VH : SliderViewAdapter.ViewHolder> : PagerAdapter() {
    abstract fun onCreateViewHolder(parent: ViewGroup): VH
    abstract fun onBindViewHolder(viewHolder: VH, position: Int)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = onCreateViewHolder(container)
        onBindViewHolder(holder, position)
        container.addView(holder.itemView)
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView((item as ViewHolder).itemView)
    }

    override fun isViewFromObject(view: View, item: Any) = (item as ViewHolder).itemView === view

    override fun getItemPosition(item: Any) = POSITION_NONE

    open class ViewHolder(val itemView: View)
}
