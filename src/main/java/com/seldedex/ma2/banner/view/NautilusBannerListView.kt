/*
 * Fetches the banner list for the view's category, loads each banner's image, and stacks one
 * clickable item view per kept banner inside a vertical list container. initialize does this work
 * in a coroutine on the main dispatcher. It brackets the fetch and image loads with the listener's
 * start and finish callbacks, and it sends any thrown exception to the failure callback. Two
 * parallel lists of drawables and banners are filled at matching indices, so a click on item i
 * reports banner i. Every fetched banner gets a DISPLAY action log, whether or not it is shown.
 */
package com.seldedex.ma2.banner.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import coil.request.ImageRequest
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.banner.Banner
import com.seldedex.ma2.banner.BannerActionType
import com.seldedex.ma2.banner.NautilusBanner
import com.seldedex.ma2.banner.databinding.ViewBannerItemBinding
import com.seldedex.ma2.banner.databinding.ViewBannerListBinding
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.imaging.ImagingUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NautilusBannerListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractNautilusBannerView(context, attrs, defStyleAttr) {

    private val binding: ViewBannerListBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Inflates the list layout attached to this view, so binding.list exists before initialize
        // adds items to it.
        binding = ViewBannerListBinding.inflate(inflater, this, true)
    }

    override fun initialize() {
        // エラーハンドラを追加
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            // Catch the exception
            Plank.de(throwable)
            eventListener?.onFailBannerLoad()
        }

        CoroutineScope(Job() + Dispatchers.Main).launch(errorHandler) {
            eventListener?.onStartBannerLoad()
            // A null category passes a null id to the fetch.
            val bannerList = NautilusBanner.getBannerList(this@NautilusBannerListView.category?.categoryId)

            val bitmapDrawableList = ArrayList<Drawable?>()
            val shownBannerList = ArrayList<Banner>()
            // A banner whose image loads is kept with its drawable. When the path is null or
            // loading gives no drawable, the banner is kept with a null drawable only if
            // listShowPlaceholderImageIfNoBanners is set, and is otherwise dropped. Both lists
            // grow together, which keeps their indices aligned.
            bannerList.forEach { banner ->
                val imagePath = banner.imagePath
                if (imagePath != null) {
                    val request = ImageRequest.Builder(this@NautilusBannerListView.binding.root.context)
                        .data(imagePath)
                        .build()
                    // execute suspends the coroutine until the request completes, so images load
                    // one after another in list order.
                    val drawable = ImagingUtil
                        .getImageLoader(this@NautilusBannerListView.context)
                        .execute(request)
                        .drawable
                    if (drawable != null) {
                        bitmapDrawableList.add(drawable)
                        shownBannerList.add(banner)
                    }
                    else {
                        if (this@NautilusBannerListView.config.listShowPlaceholderImageIfNoBanners) {
                            bitmapDrawableList.add(null)
                            shownBannerList.add(banner)
                        }
                    }
                } else {
                    if (this@NautilusBannerListView.config.listShowPlaceholderImageIfNoBanners) {
                        bitmapDrawableList.add(null)
                        shownBannerList.add(banner)
                    }
                }
            }
            eventListener?.onFinishBannerLoad()

            // BannerAction に DISPLAY をセットする
            this@NautilusBannerListView.storeBannerActionLogForDisplay(bannerList)

            // Display Logic
            bitmapDrawableList.forEachIndexed { index: Int, drawable: Drawable? ->
                val bindingChild = ViewBannerItemBinding.inflate(
                    LayoutInflater.from(context),
                    this@NautilusBannerListView,
                    false
                )
                val itemImage = bindingChild.itemImage
                // Null entries are the kept placeholder banners and show the config's
                // noImageDrawable.
                when (drawable) {
                    null -> itemImage.setImageResource(this@NautilusBannerListView.config.noImageDrawable)
                    else -> {
                        itemImage.setImageDrawable(drawable)
                        if (drawable == null) {
                            // create placeholder image
                            itemImage.setImageResource(this@NautilusBannerListView.config.noImageDrawable)
                        }
                    }
                }

                // super simple spacing calculation by DP(Android specific)
                val resources = itemImage.context.resources
                val scale = resources.displayMetrics.density
                // Converts the dp spacing to pixels: for example, spacing 8 at density 2.75 gives
                // 22.0, which toInt truncates to 22.
                val sizeInPixelPerDp = this@NautilusBannerListView.config.listDefaultSpacing * scale
                val pixelSize: Int = sizeInPixelPerDp.toInt()
                // Only items before the last get bottom padding, so the gap appears between items.
                // With three items, indices 0 and 1 get the gap and index 2 gets 0.
                val verticalPadding = when (index) {
                    bitmapDrawableList.lastIndex -> 0
                    else -> pixelSize
                }
                itemImage.setPadding(0, 0, 0,verticalPadding)
                // index matches the position in shownBannerList because both lists were filled in
                // step.
                bindingChild.constraint.setOnClickListener {
                    // BannerAction ログ送信
                    this@NautilusBannerListView.onItemClickFromLinkType(
                        NautilusBasicAnalyticsEvent.BannerDisplayedType.LIST,
                        index,
                        shownBannerList[index])
                }
                // Items are appended to the container in list order after any views it already
                // holds.
                this@NautilusBannerListView.binding.list.addView(bindingChild.constraint)
            }
        }
    }

    private fun storeBannerActionLogForDisplay(bannerList: List<Banner>) {
        bannerList.forEach { banner ->
            this.storeBannerActionLog(BannerActionType.DISPLAY, banner)
        }
    }

}
