/*
 * Shows a list of lotteries as cards in a RecyclerView, using one row layout for every item. The
 * adapter sends every view type to a single inflater. Each holder fills its card in createView
 * from the item at the given position. The image loads asynchronously through the shared
 * ImageLoader, while the title, publish period, completed overlay, shadow and click handling are
 * set right away. Because holders are recycled, each branch sets both states of a view, so nothing
 * left from a previous item shows through.
 */
package com.seldedex.ma2.lottery_ui.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.lottery_ui.R
import com.seldedex.ma2.lottery_ui.config.NautilusLotteryUIConfig
import com.seldedex.ma2.lottery_ui.databinding.ViewLotteryListItemBinding
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.NautilusCommonRecyclerViewAdapter
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LotteryListItemRecyclerViewAdapter(
        private val config: NautilusLotteryUIConfig,
        imageLoader: ImageLoader,
        private val lotteryList: List<LotteryForView>
) : NautilusCommonRecyclerViewAdapter<LotteryForView>(imageLoader, lotteryList) {

    companion object {
        private const val VIEW_TYPE_ITEM = 1
    }

    /**
     * viewType is ignored because getItemViewType returns the same single item type for every
     * position.
     */
    override fun createViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder = createItemViewBindingHolder(layoutInflater, parent)

    private fun createItemViewBindingHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // Inflating against the parent without attaching gives the root layout params generated by
        // the parent, which the margin handling in createView reads, while RecyclerView itself
        // does the attaching.
        return LotteryListItemBindingHolder(
                ViewLotteryListItemBinding.inflate(layoutInflater, parent, false)
        )
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_ITEM
    }

    inner class LotteryListItemBindingHolder(
            binding: ViewLotteryListItemBinding
    ) : ItemBindingHolder<ViewLotteryListItemBinding>(binding) {

        /**
         * The Main dispatcher lets the loading coroutine call setImageDrawable on the UI thread,
         * and one scope per holder is reused across binds.
         */
        private val loadImageScope = CoroutineScope(Job() + Dispatchers.Main)

        private var loadImageJob: Job? = null

        /**
         * Read once when the holder is built, before any bind changes it, so a row that got the
         * extra last-item margin can be restored when it is reused at another position.
         */
        private val defaultBottomMargin =
                (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

        override fun createView(position: Int) {
            val item = itemList[position]
            with(binding) {

                // Image
                val image = imageViewLottery
                val request = ImageRequest.Builder(root.context)
                        .data(item.imagePath)
                        .build()
                // Cancels any load still running for the item this holder showed before, otherwise
                // a slower older request could finish later and put the wrong image on this row.
                loadImageJob?.cancel()
                loadImageJob = loadImageScope.launch {
                    val result = imageLoader.execute(request)
                    // When the result carries no drawable, the no-image placeholder resource is
                    // shown instead, so a recycled row never keeps the old picture.
                    result.drawable?.let {
                        image.setImageDrawable(it)
                    } ?: run {
                        image.setImageResource(R.drawable.ma_lottery_list_cell_no_image)
                    }
                }

                // Title
                val title = textViewTitle
                // A null or blank title hides the view and clears its text, so a recycled row does
                // not keep the previous title.
                if (item.lotteryTitle.isNullOrBlank()) {
                    title.visibility = View.GONE
                    title.text = null
                } else {
                    title.visibility = View.VISIBLE
                    title.text = item.lotteryTitle
                }

                // datetime
                val periodDateTime = textViewPeriodDateTime
                // The text is built as formatted start, then the configured infix, then the
                // formatted end if there is one.
                val periodDateTimeText = with(StringBuilder()) {
                    append(
                            with(DatetimeUtil) { item.publishStartDatetime.changeFormat(newFormat = config.listCellPublishStartDatetimeFormat) }
                    )
                    append(config.listCellPublishPeriodInfix)
                    // The end part is skipped when publishEndDatetime is null or changeFormat
                    // returns null for it, so the text stops right after the infix.
                    item.publishEndDatetime?.let {
                        with(DatetimeUtil) { it.changeFormat(newFormat = config.listCellPublishEndDatetimeFormat) }?.let { publishEndDateTimeText ->
                            append(publishEndDateTimeText)
                        }
                    }
                    toString()
                }
                periodDateTime.text = periodDateTimeText

                // overlay
                val overlay = viewOverlay
                // Completed lotteries get both the tinted overlay and the overlay image, and other
                // lotteries reset both, because holders are reused.
                if (item.isCompleted) {
                    overlay.setBackgroundColor(Color.parseColor("#80000000"))
                } else {
                    overlay.setBackgroundColor(Color.TRANSPARENT)
                }

                // overlayImage
                val overlayImage = imageViewOverlay
                if (item.isCompleted) {
                    overlayImage.visibility = View.VISIBLE
                } else {
                    overlayImage.visibility = View.GONE
                }

                // shadow
                root.apply {
                    // The alpha is removed so that both the ambient and the spot shadow use the
                    // same opaque color from the shared view colors.
                    val shadowColor = NautilusColor.deleteAlphaChannel(NautilusView.color.shadow)
                    outlineAmbientShadowColor = shadowColor
                    outlineSpotShadowColor = shadowColor
                }

                // The listener is rebuilt on each bind so it reports this bind's position and
                // item, and with no itemClickListener set a click only logs.
                root.setOnClickListener {
                    Plank.dd("onItemClick:$position")
                    itemClickListener?.onItemClick(it, item)
                }

                // 最後のitemの場合は下マージンを追加する
                if (itemList.lastIndex == position) {
                    // 16 times the screen density converts dp to pixels, for example 16 × 2.75 =
                    // 44 px, and if the root has no margin params nothing changes.
                    val params = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
                    params?.bottomMargin = (16 * itemView.context.resources.displayMetrics.density).toInt()
                } else {
                    (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = defaultBottomMargin
                }
            }
        }

    }
}
