/*
 * Feeds a RecyclerView with one card per prize of a single stamp card, taking colors from
 * NautilusView and texts and formats from the NautilusStampCardUI config. onCreateViewHolder
 * inflates the item layout. onBindViewHolder passes the prize at that position to the holder's
 * bind, which fills each view and starts an image load on the adapter's main-thread coroutine
 * scope. Tapping the exchange button disables it and forwards the prize to the listener. If the
 * exchange is then cancelled, the caller passes the holder back to onExchangeCancel so the button
 * is enabled again.
 */
package com.seldedex.ma2.stamp_ui.view

import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.ImageLoader
import coil.request.ImageRequest

import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.stamp.StampCard
import com.seldedex.ma2.stamp.StampPrizeExchangeType
import com.seldedex.ma2.stamp.StampPrizeInfo
import com.seldedex.ma2.stamp_ui.NautilusStampCardUI
import com.seldedex.ma2.stamp_ui.R
import com.seldedex.ma2.stamp_ui.databinding.ViewStampCardPrizeItemBinding
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor.Companion.deleteAlphaChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * stampCard is read on every bind, both for its prize list and for its current stamp count and
 * exchange limit, so all items share one card's state.
 */
internal class NautilusStampCardPrizeAdapter(
    private val stampCard: StampCard,
    val imageLoader: ImageLoader,
    private val onExchangeButtonClickListener: OnExchangeButtonClickListener
) : RecyclerView.Adapter<NautilusStampCardPrizeAdapter.StampCouponViewHolder>() {

    /**
     * 景品リストコンテンツ
     */
    interface OnExchangeButtonClickListener {
        /**
         * 交換ボタンをタップした
         * @param stampPrizeInfo 景品リストの1項目
         */
        fun onClick(stampPrizeInfo: StampPrizeInfo)
    }

    /**
     * ViewHolder
     */
    internal inner class StampCouponViewHolder(val binding: ViewStampCardPrizeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the image load started by the last bind, so a rebind of this recycled holder can
         * cancel it before a late result for the earlier prize overwrites the new image.
         */
        private var imageLoadJob: Job? = null

        /**
         * レイアウトに値をバインドする
         * @param stampPrizeInfo 景品リストの1項目
         */
        fun bind(stampPrizeInfo: StampPrizeInfo) {
            // カード
            binding.root.outlineAmbientShadowColor =
                NautilusView.color.shadow.deleteAlphaChannel()
            binding.root.outlineSpotShadowColor =
                NautilusView.color.shadow.deleteAlphaChannel()
            binding.root.setBackgroundColor(NautilusView.color.foundation)

            // 景品画像
            imageLoadJob?.cancel()
            // Picks the image with the lowest sortNumber and counts a missing sortNumber as 0. A
            // null or empty list gives null, which leads to the placeholder below.
            val prizeUrl =
                stampPrizeInfo.prizeImageList?.minByOrNull { it.sortNumber ?: 0 }?.imageUrl
            if (prizeUrl != null) {
                val request = ImageRequest.Builder(binding.root.context)
                    .data(prizeUrl.toString())
                    .build()
                imageLoadJob = loadImageScope.launch {
                    // execute suspends inside the main-scope coroutine, and a null drawable from a
                    // failed request falls back to the placeholder.
                    val result = (imageLoader.execute(request)).drawable
                    if (result != null) {
                        binding.imageViewPrize.setImageDrawable(result)
                    } else {
                        binding.imageViewPrize.setImageResource(R.drawable.ma_stampcard_detail_no_prize_image)
                    }
                }
            } else {
                binding.imageViewPrize.setImageResource(R.drawable.ma_stampcard_detail_no_prize_image)
            }

            // 景品に必要なスタンプ数
            val requiredStampNum = stampPrizeInfo.requiredStampNumber ?: 0
            binding.textViewStampNum.apply {
                // Masking with 0x1affffff keeps the RGB bits and limits alpha to the bits of 0x1a,
                // so an opaque 0xFF336699 becomes the faint 0x1A336699.
                setBackgroundColor(NautilusView.color.primary and 0x1affffff)
                text = String.format(
                    NautilusStampCardUI.config.detailStampsRequiredToExchangePrizeFormat,
                    requiredStampNum
                )
                setTextColor(NautilusView.color.onPrimaryContainer)
            }

            // 景品タイトル
            val remainingExchangeCount = stampPrizeInfo.remainingExchangeCount ?: 0
            binding.textViewTitle.apply {
                text = stampPrizeInfo.prizeTitle
                setTextColor(NautilusView.color.onFoundation)
            }

            // 残り交換可能数
            val remainingExchangeCountText = if (remainingExchangeCount >= 1) {
                // 交換可能な景品
                String.format(
                    NautilusStampCardUI.config.detailPrizeExchangeableCountFormat,
                    remainingExchangeCount
                )
            } else {
                // 交換可能でない景品
                val neededStampNum =
                    (stampPrizeInfo.requiredStampNumber ?: 0) - (stampCard.numberOfCurrentStamps
                        ?: 0)
                // Example: 10 required and 7 current stamps give 3, which is shown with the
                // remaining-count format. 5 required and 8 current give -3, so the exchange limit
                // text is shown instead. Missing counts are treated as 0.
                if (neededStampNum > 0) {
                    String.format(
                        NautilusStampCardUI.config.detailPrizeRemainingCountFormat,
                        neededStampNum
                    )
                } else {
                    NautilusStampCardUI.config.detailExchangeLimitText
                }
            }

            binding.textViewRemainingExchangeCount.apply {
                this.text = remainingExchangeCountText
                this.setTextColor(NautilusView.color.accent)
            }

            // 景品と交換
            if (stampPrizeInfo.prizeExchangeType == StampPrizeExchangeType.MANUAL) {
                // 手動の景品と交換
                binding.buttonExchange.apply {
                    this.visibility = View.VISIBLE
                    this.text =
                        NautilusStampCardUI.config.detailExchangePrizeButtonText
                    // The button is enabled only while at least one exchange remains. This also
                    // resets a button that a tap left disabled when the holder is reused for
                    // another prize.
                    isEnabledExchangeButton(remainingExchangeCount >= 1)
                    // The click disables the button before anything else, so repeated taps cannot
                    // send the same prize twice. Only onExchangeCanceled turns the button back on.
                    this.setOnClickListener {
                        // 2回以上タップさせないように交換ボタンを無効化する
                        isEnabledExchangeButton(false)
                        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.TapStampCardPrizeExchange())
                        onExchangeButtonClickListener.onClick(stampPrizeInfo)
                    }
                }
            } else {
                // 自動の景品と交換
                binding.buttonExchange.visibility = View.INVISIBLE
            }

            // 交換期限
            binding.textViewExchangeLimitDatetime.apply {
                // Parses the date-time with its offset and reformats it with the configured
                // pattern. With no limit date the text becomes null.
                text = stampCard.prizeExchangeLimitDateTime?.dateTimeString?.let {
                    DatetimeUtil.changeFormat(
                        it,
                        "uuuu-MM-dd'T'HH:mm:ssXXX",
                        NautilusStampCardUI.config.detailPrizeExchangeLimitDatetimeFormat
                    )
                }
                setTextColor(NautilusView.color.onFoundationModestText)
            }

            // フォントサイズ・表示サイズが大きい場合に上端下端にぴったりになってしまい
            // 項目が隣り合っているように見えてしまうため表示を調整する
            @Suppress("SwallowedException")
            val fontSizeFactor = try {
                // Reads the system font scale and defaults to 1 when it is unset. Any thrown error
                // also falls back to 1, so binding does not fail here.
                Settings.System.getFloat(
                    binding.root.context.contentResolver, Settings.System.FONT_SCALE, 1f
                )
            } catch (e: Throwable) {
                1f
            }

            @Suppress("SwallowedException")
            val displaySizeFactor = try {
                val metrics = binding.root.resources.displayMetrics
                // densityDpi is an Int and xdpi a Float, so this is float division. For example,
                // 480 over 440 gives about 1.09, just under the 1.1 threshold.
                metrics.densityDpi / metrics.xdpi
            } catch (e: Throwable) {
                1f
            }

            // Either a font scale above 1 or a display ratio of at least 1.1 lets the stamp count
            // and date wrap freely. It also swaps in the alternate remaining-count view showing
            // the same text.
            if (fontSizeFactor > 1f || displaySizeFactor >= 1.1f) {
                binding.textViewStampNum.maxLines = Int.MAX_VALUE
                binding.textViewExchangeLimitDatetime.maxLines = Int.MAX_VALUE

                // 縦に項目が増えすぎてしまうため、詳細画面での残り個数の表示は省略した表示と入れ替える
                binding.textViewRemainingExchangeCount.visibility = View.GONE
                binding.textViewRemainingExchangeCountAlt.apply {
                    visibility = View.VISIBLE
                    this.text = remainingExchangeCountText
                    this.setTextColor(NautilusView.color.accent)
                }
            }
        }

        /**
         * 複数回に渡りタップした時に複数回交換される不具合を防ぐため交換処理前にボタンを無効化している
         * なので交換がキャンセルされた場合にボタンを有効化してもう1度交換出来るようにする
         */
        fun onExchangeCanceled() {
            isEnabledExchangeButton(true)
        }

        /**
         * 交換ボタンの有効化/無効化を切り替える
         * @param isEnabled 有効にするならtrue、無効にするならfalse
         */
        private fun isEnabledExchangeButton(isEnabled: Boolean) {
            binding.buttonExchange.apply {
                // Colors follow the enabled state, so a disabled button switches to the disable
                // palette as well as ignoring taps.
                this.isEnabled = isEnabled
                if (isEnabled) {
                    this.setBackgroundColor(NautilusView.color.primary)
                    this.setTextColor(NautilusView.color.onPrimary)
                } else {
                    this.setBackgroundColor(NautilusView.color.disable)
                    this.setTextColor(NautilusView.color.onDisable)
                }
            }
        }
    }

    /**
     * 景品リストの表示ItemのViewBindingを生成．あわせてViewHolderも生成
     * @return StampCouponViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StampCouponViewHolder {
        val binding = ViewStampCardPrizeItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return StampCouponViewHolder(binding)
    }

    /**
     * 景品リストの1表示ItemのViewBinding生成後に呼ばれるので
     * ここでViewBindingに値を埋める
     */
    override fun onBindViewHolder(holder: StampCouponViewHolder, position: Int) {
        // position is always below getItemCount, so indexing the prize list stays in range as long
        // as the list is not changed without notifying the adapter.
        holder.bind(stampCard.stampCardPrizeList[position])
    }

    /**
     * 景品リストサイズを返す
     */
    override fun getItemCount(): Int {
        return stampCard.stampCardPrizeList.size
    }

    /**
     * The Main dispatcher applies image results to views on the UI thread, and every holder's load
     * job runs in this one scope.
     */
    private val loadImageScope = CoroutineScope(Dispatchers.Main)

    /**
     * 交換処理がキャンセルされた
     */
    fun onExchangeCancel(holder: RecyclerView.ViewHolder) {
        // A holder of any other type is ignored instead of failing the cast.
        val stampCouponViewHolder = (holder as? StampCouponViewHolder)
        stampCouponViewHolder?.onExchangeCanceled()
    }
}
