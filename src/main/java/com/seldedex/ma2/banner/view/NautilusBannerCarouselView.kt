/*
 * Loads the banner list in a main-thread coroutine, downloads each banner image one at a time, and
 * hands the aligned banner and drawable lists to a ViewPager2 adapter. The pager's height follows
 * the narrowest image aspect ratio. A page indicator mirrors the selected page. Auto-advance is a
 * single delayed job held in carouselScrollJob. Page selection, drag and settle events and
 * regained window focus each restart it, and losing focus or detaching from the window cancels it.
 */
package com.seldedex.ma2.banner.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import coil.request.ImageRequest

import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.banner.Banner
import com.seldedex.ma2.banner.BannerActionType
import com.seldedex.ma2.banner.NautilusBanner
import com.seldedex.ma2.banner.config.CarouselImageIndicatorStyle
import com.seldedex.ma2.banner.databinding.ViewBannerCarouselBinding
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.imaging.ImagingUtil

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NautilusBannerCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AbstractNautilusBannerView(context, attrs, defStyleAttr) {

    internal val binding: ViewBannerCarouselBinding = ViewBannerCarouselBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Holds the one pending auto-advance timer. startCarouselScroll cancels any earlier job before
     * storing a new one, so at most one timer started there is waiting at a time.
     */
    private var carouselScrollJob: Job? = null
    /**
     * Keeps the smallest width/height ratio seen, which belongs to the tallest image. It starts at
     * MAX_VALUE so the first loaded image always replaces it.
     */
    private var preferredImageAspectRatio: Double = Double.MAX_VALUE

    override fun initialize() {
        // Any exception thrown while loading banners or images ends the coroutine here. It is
        // logged and reported as a failed load, so onFinishBannerLoad is not called in that case.
        val exceptionHandler = CoroutineExceptionHandler { _, e ->
            Plank.de(e)
            eventListener?.onFailBannerLoad()
        }
        // The scope is created here and not kept. Cancelling carouselScrollJob therefore has no
        // effect on this load.
        CoroutineScope(Job() + Dispatchers.Main).launch(exceptionHandler) {
            eventListener?.onStartBannerLoad()
            val allBanners = NautilusBanner.getBannerList(category?.categoryId)
            with(binding) {
                val self = this@NautilusBannerCarouselView
                val pager = pager
                // Null entries are placeholders and are added only when the placeholder option is
                // on. Otherwise banners without an image are left out of both lists.
                val drawables = mutableListOf<Drawable?>()
                val list = mutableListOf<Banner>()
                // Images are fetched sequentially in banner order. Both lists grow together, so
                // adapter position i always pairs banner i with drawable i.
                allBanners.forEach {
                    val imagePath = it.imagePath
                    if (imagePath != null) {
                        val loader = ImagingUtil.getImageLoader(pager.context)
                        val request = ImageRequest.Builder(self.binding.root.context)
                            .data(imagePath)
                            .build()
                        // execute suspends until the request completes. The drawable is null when
                        // loading fails, which sends the banner to the placeholder rule below.
                        val drawable = loader.execute(request).drawable
                        if (drawable != null) {
                            drawables.add(drawable)
                            list.add(it)
                        } else if (self.config.carouselShowPlaceholderImageIfNoBanners) {
                            drawables.add(null)
                            list.add(it)
                        }
                    } else if (self.config.carouselShowPlaceholderImageIfNoBanners) {
                        drawables.add(null)
                        list.add(it)
                    }
                }
                val popUpImageLoader = ImagingUtil.getImageLoader(pager.context)
                val adapter = BannerCarouselRecyclerViewAdapter(popUpImageLoader, list, drawables)
                adapter.setOnCarouselItemClickListener(object :
                    BannerCarouselRecyclerViewAdapter.OnBannerCarouselItemClickListener{
                    override fun onItemClick(view: View, position: Int, banner: Banner) {
                        self.onItemClickFromLinkType(
                            NautilusBasicAnalyticsEvent.BannerDisplayedType.CAROUSEL, position, banner
                        )
                    }
                })
                pager.adapter = adapter
                // Placeholders are skipped. For example, images of 1200x600 (ratio 2.0) and
                // 800x800 (ratio 1.0) leave a ratio of 1.0.
                drawables.forEach { drawable ->
                    drawable?.let {
                        self.preferredImageAspectRatio =
                            self.preferredImageAspectRatio.coerceAtMost(it.intrinsicWidth / it.intrinsicHeight.toDouble())
                    }
                }
                // The listener stays registered and recomputes the height on every global layout
                // from the pager's current width. For example, a width of 1080 with a ratio of 2.0
                // gives a height of 540.
                self.viewTreeObserver.addOnGlobalLayoutListener {
                    val height = (pager.width / self.preferredImageAspectRatio).toInt()
                    pager.layoutParams = pager.layoutParams.apply {
                        this.height = height
                    }
                }
                // currentPosition tracks the selected page. draggingPosition stays at -1 until a
                // drag starts, and then records the page the drag began on.
                pager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
                    private var currentPosition = 0
                    private var draggingPosition = -1

                    override fun onPageScrollStateChanged(state: Int) {
                        when (state) {
                            ViewPager2.SCROLL_STATE_IDLE -> { /* do nothing */
                            }
                            ViewPager2.SCROLL_STATE_DRAGGING -> {
                                startCarouselScrollFromDraggingState()
                            }
                            ViewPager2.SCROLL_STATE_SETTLING -> {
                                startCarouselScrollFromSettlingState()
                            }
                        }
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) { /* not use onPageScrolled */ }

                    // Every selection restarts the timer from the new page, so the full interval
                    // runs again. The display of the banner at that position is also logged.
                    override fun onPageSelected(position: Int) {
                        currentPosition = position
                        pageIndicator.currentPage = currentPosition
                        pager.startCarouselScroll(currentPosition, list.size)
                        // バナーの閲覧推測ログを保存
                        self.storeBannerActionLog(BannerActionType.DISPLAY, list[currentPosition])
                    }

                    // Cancels the pending advance so the pager does not jump under the user's
                    // finger. Dragging past the first or last page cannot select another page, so
                    // onPageSelected would never restart the timer. For that reason it is
                    // restarted here on the first drag event at an edge page.
                    private fun startCarouselScrollFromDraggingState() {
                        self.clearCarouselScroll()
                        val listSize = list.size
                        if (draggingPosition == -1) {
                            if (currentPosition == 0 || currentPosition == listSize - 1) {
                                pager.startCarouselScroll(currentPosition, listSize)
                            }
                        }
                        draggingPosition = currentPosition
                    }

                    // When a drag settles back onto the page it started from, onPageSelected is
                    // not called. The timer is restarted here, and the drag marker is reset for
                    // the next drag.
                    private fun startCarouselScrollFromSettlingState() {
                        if (draggingPosition == currentPosition) {
                            pager.startCarouselScroll(currentPosition, list.size)
                            draggingPosition = -1
                        }
                    }
                })
                // With MANY, the indicator is hidden unless there are at least two banners. With
                // ALWAYS, it shows even for a single banner.
                pageIndicator.apply {
                    visibility = when (self.config.carouselImageIndicatorStyle) {
                        CarouselImageIndicatorStyle.ALWAYS -> View.VISIBLE
                        CarouselImageIndicatorStyle.MANY -> if (list.size > 1) View.VISIBLE else View.GONE
                    }

                    numberOfPages = list.size
                    currentPage = 0
                    currentPageIndicatorColor = Color.BLACK
                    pageIndicatorColor = Color.LTGRAY
                }
                self.eventListener?.onFinishBannerLoad()
            }
        }
    }

    /**
     * On regaining focus, auto-advance resumes from the current item, but only once an adapter has
     * been set. Losing focus cancels the pending advance.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            with(binding.pager) {
                val size = adapter?.itemCount
                size?.let {
                    startCarouselScroll(currentItem, it)
                }
            }
        } else {
            this@NautilusBannerCarouselView.clearCarouselScroll()
        }
    }

    /**
     * Detaching cancels the pending advance so it cannot page a view that has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this@NautilusBannerCarouselView.clearCarouselScroll()
    }

    /**
     * Declared as a ViewPager2 extension so setCurrentItem acts on the given pager. Zero or one
     * page never auto-scrolls. After the last page it wraps to the first: with totalCount 3 at
     * position 2, position 3 is not below 3, so page 0 is chosen.
     */
    internal fun ViewPager2.startCarouselScroll(
        currentPosition: Int,
        totalCount: Int
    ) {
        if (totalCount <= 1) {
            return
        }
        clearCarouselScroll()
        carouselScrollJob = CoroutineScope(Job() + Dispatchers.Main).launch {
            // The configured interval is in seconds and is scaled to milliseconds. For example, an
            // interval of 5 waits 5000 ms.
            delay((config.carouselScrollInterval * SECOND_TO_MILLI_SECOND).toLong())
            this@startCarouselScroll.setCurrentItem(
                if (currentPosition + PAGE_OFFSET < totalCount) currentPosition + PAGE_OFFSET else INIT_PAGE_NUMBER,
                true
            )
        }.apply {
            start()
        }
    }

    /**
     * Cancelling interrupts the delay, so the page change it was waiting to make never happens.
     */
    internal fun clearCarouselScroll() {
        carouselScrollJob?.cancel()
        carouselScrollJob = null
    }

    companion object {
        private const val INIT_PAGE_NUMBER = 0
        private const val PAGE_OFFSET = 1
        private const val INIT_DRAGGING_PAGE_NUMBER = -1
        private const val SECOND_TO_MILLI_SECOND = 1000
    }
}
