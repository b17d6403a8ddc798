/*
 * Binds paged StampCard items into card cells: each bind loads the header image through Coil,
 * shows a "new" sticker from server or device time, formats the publish period and the exchange
 * limit, shows the prize section only when a prize still has exchanges left, and wires the click
 * callback. One main-thread coroutine scope is shared by every holder. Each holder keeps its own
 * image job and cancels it on rebind, so a recycled cell never shows a stale header.
 */
package com.seldedex.ma2.stamp_ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.server_time.NautilusServerTime
import com.seldedex.ma2.stamp.StampCard
import com.seldedex.ma2.stamp_ui.NautilusStampCardUI
import com.seldedex.ma2.stamp_ui.R
import com.seldedex.ma2.stamp_ui.databinding.ViewStampCardItemBinding
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.applyVerticalBaseDimensionRatio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StampCardPagingDataAdapter(
    diffCallback: DiffUtil.ItemCallback<StampCard>,
    private val imageLoader: ImageLoader,
    private val onListItemClickListener: OnListItemClickListener<StampCard>
) : PagingDataAdapter<StampCard, StampCardPagingDataAdapter.StampCardBindingHolder>(diffCallback) {
    /**
     * Called with the position read at click time and the card captured by the holder's last bind.
     */
    interface OnListItemClickListener<TI> {
        fun onItemClick(position: Int, item: TI)
    }

    // 一覧セルのヘッダー画像の固定アスペクト比
    companion object {
        private const val FIX_ASPECT_RATIO = 0.5F
    }

    // onBindViewHolderでヘッダー画像取得で使用するコルーチンスコープ
    private val loadImageScope = CoroutineScope(Dispatchers.Main)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StampCardBindingHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewStampCardItemBinding.inflate(inflater, parent, false)
        return StampCardBindingHolder(binding)
    }

    override fun onBindViewHolder(holder: StampCardBindingHolder, position: Int) {
        // getItem can return null for a not-yet-loaded page slot, and bind then returns at once.
        val stampCard = getItem(position)
        holder.bind(stampCard)
    }

    inner class StampCardBindingHolder(val binding: ViewStampCardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the header request started by the most recent bind of this holder, so the next
         * bind can cancel it.
         */
        private var loadImageJob: Job? = null

        fun bind(stampCard: StampCard?) {
            if (stampCard == null) return

            // 影の色をアルファチャンネルを除いた色にする
            binding.root.apply {
                val shadow = NautilusColor.deleteAlphaChannel(NautilusView.color.shadow)
                outlineAmbientShadowColor = shadow
                outlineSpotShadowColor = shadow
            }

            // ヘッダー
            binding.constraint.applyVerticalBaseDimensionRatio(
                binding.imageViewHeader,
                FIX_ASPECT_RATIO
            )

            val request = ImageRequest.Builder(binding.root.context)
                .data(stampCard.headerImageUrl.toString())
                .build()

            // Cancelling first stops a slower request for the card previously bound here from
            // overwriting the new card's header, and clearing the drawable hides the old image
            // while the new one loads.
            loadImageJob?.cancel()
            binding.imageViewHeader.setImageDrawable(null)
            loadImageJob = loadImageScope.launch()
            {
                // execute suspends until Coil finishes, and a failed request yields a null
                // drawable, which falls through to the no-image resource.
                val result = imageLoader.execute(request)
                result.drawable?.let {
                    binding.imageViewHeader.setImageDrawable(it)
                } ?: run {
                    binding.imageViewHeader.setImageResource(R.drawable.ma_stampcard_list_cell_no_image)
                }
            }

            // Uses server time when it is available; a null server time or any thrown error falls
            // back to device time.
            val now = try {
                NautilusServerTime.now()?.dateTimeString ?: DatetimeUtil.now()
            } catch (e: Throwable) {
                DatetimeUtil.now()
            }

            val startDateTime = with(DatetimeUtil) {
                stampCard.publishStartDateTime.dateTimeString.calculateDatetime(
                    secondDelta = NautilusStampCardUI.config.listCellStampcardNewThreshold
                )
            }
            // The card counts as new while publish start, moved by listCellStampcardNewThreshold
            // seconds through calculateDatetime, is still after now.
            val isNewArrival = DatetimeUtil.isAfter(startDateTime, now)
            Plank.d("now:${now} publishStartDateTime:${stampCard.publishStartDateTime.dateTimeString} isNewArrival:${isNewArrival}")

            // ヘッダーステッカー
            binding.imageViewHeaderOverlay.apply {
                if (isNewArrival) {
                    setImageResource(R.drawable.ma_stampcard_list_cell_overlay_icon_stampcard_new)
                } else {
                    // Resource 0 clears the sticker, which is needed because a recycled cell may
                    // still show the new icon from its previous card.
                    setImageResource(0)
                }
            }

            // 文字情報エリア
            // タイトル
            if (stampCard.stampCardTitle.isNotBlank()) {
                // The text is assigned in both branches so that a recycled cell never keeps a
                // previous card's title, even while hidden.
                binding.textViewTitle.text = stampCard.stampCardTitle
                binding.textViewTitle.visibility = View.VISIBLE
            } else {
                binding.textViewTitle.text = stampCard.stampCardTitle
                binding.textViewTitle.visibility = View.GONE
            }

            // 発行スタート日時と発行終了日時
            val start: String =
                DatetimeUtil.changeFormat(
                    stampCard.publishStartDateTime.dateTimeString,
                    "uuuu-MM-dd'T'HH:mm:ssXXX",
                    NautilusStampCardUI.config.listCellPublishStartDatetimeFormat
                )
            val end =
                stampCard.publishEndDateTime?.dateTimeString?.let {
                    DatetimeUtil.changeFormat(
                        it,
                        "uuuu-MM-dd'T'HH:mm:ssXXX",
                        NautilusStampCardUI.config.listCellPublishEndDatetimeFormat
                    )
                }
            // With a null end the text ends right after the infix, so an open-ended card shows
            // prefix, start and infix only.
            val createTermString =
                NautilusStampCardUI.config.listCellPublishPeriodPrefix + start + NautilusStampCardUI.config.listCellPublishPeriodInfix + (end ?: "")

            binding.textViewPeriod.text = createTermString

            // 景品交換期限日時、交換可能景品有無
            val limit: String? =
                stampCard.prizeExchangeLimitDateTime?.dateTimeString?.let {
                    DatetimeUtil.changeFormat(
                        it,
                        "uuuu-MM-dd'T'HH:mm:ssXXX",
                        NautilusStampCardUI.config.listCellPrizeExchangeLimitDatetimeFormat
                    )
                }

            // A null remainingExchangeCount counts as 0, so only a prize with at least one
            // exchange left makes this true, and an empty list gives false.
            val existsPrize = stampCard.stampCardPrizeList.any { (it.remainingExchangeCount ?: 0) > 0}

            binding.textViewPrizeExchangeEnable.text =
                NautilusStampCardUI.config.listCellPrizeExchangeEnableText

            // The Compose content is replaced on every bind, so the limit, which may be null,
            // always reflects the current card.
            binding.composeExchangeLimitDatetime.setContent {
                ExchangeLimit(
                    exchangeLimitDatetime = limit,
                    existsPrize = existsPrize
                )
            }
            // The label and the limit view share visibility, so both appear or both vanish
            // together.
            if(existsPrize){
                binding.textViewPrizeExchangeEnable.visibility = View.VISIBLE
                binding.composeExchangeLimitDatetime.visibility = View.VISIBLE
            } else {
                binding.textViewPrizeExchangeEnable.visibility = View.GONE
                binding.composeExchangeLimitDatetime.visibility = View.GONE
            }

            // クリックリスナ
            binding.root.setOnClickListener {
                // absoluteAdapterPosition is read when the click happens, not when binding, so it
                // tracks later moves and is RecyclerView.NO_POSITION (-1) once the holder is
                // detached from the data.
                Plank.dd("onItemClick:" + absoluteAdapterPosition)
                onListItemClickListener.onItemClick(absoluteAdapterPosition, stampCard)
            }

            // 文字サイズが拡大されている場合、日付を複数行表示
            val displayMagnification = try {
                // FONT_SCALE defaults to 1 when unset, and any thrown error also falls back to 1,
                // so the period keeps its layout limit.
                android.provider.Settings.System.getFloat(
                    binding.root.context.contentResolver,
                    android.provider.Settings.System.FONT_SCALE,
                    1f
                )
            } catch (t: Throwable) {
                1f
            }
            if (displayMagnification > 1f) {
                // Unlimited lines let the enlarged period text wrap instead of being cut off.
                binding.textViewPeriod.maxLines = Int.MAX_VALUE
            }
        }
    }
}
