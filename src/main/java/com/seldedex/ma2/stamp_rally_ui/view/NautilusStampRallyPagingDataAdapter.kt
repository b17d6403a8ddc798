/*
 * Turns paged StampRally items into RecyclerView rows, each built from a view-binding layout with
 * a Compose badge inside. The PagingDataAdapter base compares pages with the supplied diff
 * callback and asks onCreateViewHolder for rows. It hands each item from getItem to the holder's
 * bind, which fills the header image through Coil, a "new" overlay, the title, the publish period,
 * the prize exchange text and the deadline badge. Labels and date formats are read from
 * NautilusStampRallyUI.config on every bind, and taps go to the injected listener.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.server_time.NautilusServerTime
import com.seldedex.ma2.stamp.StampRally
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI
import com.seldedex.ma2.stamp_rally_ui.R
import com.seldedex.ma2.stamp_rally_ui.databinding.ViewStampRallyItemBinding
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.ktx.applyVerticalBaseDimensionRatio

class NautilusStampRallyPagingDataAdapter(
    diffCallback: DiffUtil.ItemCallback<StampRally>,
    private val imageLoader: ImageLoader,
    private val onListItemClickListener: OnListItemClickListener
) : PagingDataAdapter<StampRally, NautilusStampRallyPagingDataAdapter.StampRallyBindingHolder>(diffCallback) {
    companion object {
        /**
         * Ratio passed to applyVerticalBaseDimensionRatio together with the header image view on
         * every bind.
         */
        private const val FIX_ASPECT_RATIO: Float = 0.5F
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StampRallyBindingHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view to its parent itself.
        val binding: ViewStampRallyItemBinding = ViewStampRallyItemBinding.inflate(
            inflater, parent, false
        )
        return StampRallyBindingHolder(binding)
    }

    override fun onBindViewHolder(
        holder: StampRallyBindingHolder,
        position: Int
    ) {
        // getItem can return null while paging placeholders are shown; bind returns early for null
        // without changing the views.
        holder.bind(getItem(position))
    }

    /**
     * Receives the adapter position read at click time together with the bound item.
     */
    interface OnListItemClickListener {
        fun onItemClick(position: Int, item: StampRally)
    }

    /**
     * Inner so that bind can reach the adapter's imageLoader and click listener.
     */
    inner class StampRallyBindingHolder(
        private val binding: ViewStampRallyItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(stampRally: StampRally?) {
            stampRally ?: return

            // Header image
            binding.constraint.applyVerticalBaseDimensionRatio(binding.imageViewHeader, FIX_ASPECT_RATIO)
            // The request is queued asynchronously; placeholder and error share the no-image
            // drawable, so loading and failed rows look the same.
            imageLoader.enqueue(ImageRequest.Builder(binding.imageViewHeader.context)
                .data(stampRally.headerImageUrl.toString())
                .target(binding.imageViewHeader)
                .placeholder(R.drawable.ma_stamprally_list_cell_no_image)
                .error(R.drawable.ma_stamprally_list_cell_no_image)
                .build()
            )

            // Header image overlay (stamp rally new icon)
            val nowDatetime: String = kotlin.runCatching {
                // Server time is preferred; device time is used when it is null or when the call
                // throws.
                NautilusServerTime.now()?.dateTimeString ?: DatetimeUtil.now()
            }.getOrElse { DatetimeUtil.now() }
            // The "new" check compares publish start plus the configured threshold in seconds
            // against now. For example, a threshold of 86400 gives a one-day window after
            // publish start.
            val isNew: Boolean = DatetimeUtil.isAfter(
                DatetimeUtil.calculateDatetime(
                    dateTime = stampRally.publishStartDateTime.dateTimeString,
                    amountMilliseconds = NautilusStampRallyUI.config.listCellStamprallyNewThreshold * 1000L
                ),
                nowDatetime
            )
            // Resource id 0 clears the overlay, so a recycled row that showed the badge drops it
            // for an item that is not new.
            binding.imageViewHeaderOverlay.setImageResource(
                when (isNew) {
                    true -> R.drawable.ma_stamprally_list_cell_overlay_icon_stamprally_new
                    false -> 0
                }
            )

            // Title
            binding.textViewTitle.text = stampRally.stampRallyTitle

            // Publish period
            binding.textViewPeriod.text = (NautilusStampRallyUI.config.listCellPublishPeriodPrefix +
                    DatetimeUtil.changeFormat(
                        originalDateTime = stampRally.publishStartDateTime.dateTimeString,
                        "uuuu-MM-dd'T'HH:mm:ssXXX",
                        newDateTimeFormat = NautilusStampRallyUI.config.listCellPublishStartDatetimeFormat,
                    ) +
                    NautilusStampRallyUI.config.listCellPublishPeriodInfix +
                    (stampRally.publishEndDateTime?.dateTimeString?.let {
                        // A missing end date becomes an empty string, so the text ends with prefix
                        // + start + infix and no end date.
                        DatetimeUtil.changeFormat(
                            originalDateTime = it,
                            "uuuu-MM-dd'T'HH:mm:ssXXX",
                            newDateTimeFormat = NautilusStampRallyUI.config.listCellPublishEndDatetimeFormat,
                        )
                    } ?: "")
                    )

            // Prize exchange limit
            val prizeExchangeLimitDatetime: String? = stampRally.prizeExchangeLimitDateTime?.dateTimeString?.let {
                // Null when the rally has no exchange deadline; ExchangeLimit then shows an empty
                // box.
                DatetimeUtil.changeFormat(
                    originalDateTime = it,
                    "uuuu-MM-dd'T'HH:mm:ssXXX",
                    newDateTimeFormat = NautilusStampRallyUI.config.listCellPrizeExchangeLimitDatetimeFormat,
                )
            }
            // A null remaining count counts as 0. An empty prize list gives false, so [null, 0] is
            // false and [0, 2] is true.
            val isPrizeExchangeEnable: Boolean = stampRally.stampRallyPrizeList.any {
                (it.remainingExchangeCount ?: 0) > 0
            }
            // The text is cleared as well as hidden, so a recycled row keeps no old label.
            binding.textViewPrizeExchangeEnable.text = when (isPrizeExchangeEnable) {
                true -> NautilusStampRallyUI.config.listCellPrizeExchangeEnableText
                false -> null
            }
            // GONE rather than INVISIBLE, so the label takes no layout space when no prize can be
            // exchanged.
            binding.textViewPrizeExchangeEnable.visibility = when (isPrizeExchangeEnable) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            // Setting the content again on each bind replaces the previous composition with this
            // item's values.
            binding.composeExchangeLimitDatetime.setContent {
                ExchangeLimit(
                    prizeExchangeLimitDatetime,
                    isPrizeExchangeEnable
                )
            }

            // OnClick
            binding.root.setOnClickListener {
                // absoluteAdapterPosition is read when the tap happens, so it follows later list
                // changes; it is RecyclerView.NO_POSITION (-1) if the row is no longer in the
                // adapter.
                Plank.dd("onItemClick:$absoluteAdapterPosition")
                onListItemClickListener.onItemClick(absoluteAdapterPosition, stampRally)
            }

            // Span of publish period
            val fontScale: Float = kotlin.runCatching {
                // The font scale falls back to 1.0 when the setting is missing or the read throws.
                Settings.System.getFloat(binding.root.context.contentResolver, Settings.System.FONT_SCALE, 1.0F)
            }.getOrDefault(1.0F)
            // Only larger fonts lift the line limit on the period text; at a scale of 1.0 or below
            // the layout's maxLines stays as it is.
            if (fontScale > 1.0F) {
                binding.textViewPeriod.maxLines = Int.MAX_VALUE
            }
        }
    }
}

// Shows the exchange deadline badge; renders an empty box when there is no prize or no deadline text.
@Composable
internal fun ExchangeLimit(
    exchangeLimitDatetime: String?,
    existsPrize: Boolean,
) {
    // Either condition hides the badge: (null, true), ("", true) and ("text", false) all give the
    // zero-size box.
    if (!existsPrize || exchangeLimitDatetime.isNullOrEmpty()) {
        Box(modifier = Modifier.size(0.dp, 0.dp))
    } else {
        // The background comes before the padding, so the colored rounded shape also covers the
        // 4dp horizontal padding.
        Box(
            modifier = Modifier
                .background(Color(0xFFFD5B3C), RoundedCornerShape(4.dp))
                .wrapContentSize(Alignment.Center)
                .padding(horizontal = 4.dp)
        ) {
            Text(
                text = exchangeLimitDatetime,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White,
            )
        }
    }
}

/**
 * Previews the four input cases; only the second call, with non-empty text and existsPrize true,
 * draws a visible badge.
 */
@Preview(showBackground = true)
@Composable
private fun DefaultStampRallyPagingDataAdapterPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ExchangeLimit(exchangeLimitDatetime = null, existsPrize = true)
        ExchangeLimit(exchangeLimitDatetime = "交換は11/29まで", existsPrize = true)
        ExchangeLimit(exchangeLimitDatetime = "", existsPrize = true)
        ExchangeLimit(exchangeLimitDatetime = "交換は11/30まで", existsPrize = false)
    }
}
