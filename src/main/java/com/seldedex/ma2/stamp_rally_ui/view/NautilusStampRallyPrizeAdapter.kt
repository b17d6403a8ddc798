/*
 * Renders each prize of one stamp rally as a RecyclerView row with an image, a title, the
 * rally-wide exchange deadline and, for manually exchanged prizes, an exchange button.
 * onBindViewHolder passes the prize at a position to StampCouponViewHolder.bind, which fills the
 * views and wires up the button. A tap disables the button, sends an analytics event and hands the
 * prize to OnExchangeButtonClickListener. The button stays disabled until the owner passes that
 * holder to onExchangeCancel.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.load
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.stamp.StampPrizeExchangeType
import com.seldedex.ma2.stamp.StampPrizeInfo
import com.seldedex.ma2.stamp.StampRally
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI
import com.seldedex.ma2.stamp_rally_ui.R
import com.seldedex.ma2.stamp_rally_ui.databinding.ViewStampRallyPrizeItemBinding

/**
 * スタンプラリー商品を一覧表示するためのAdapter
 */
class NautilusStampRallyPrizeAdapter(private val stampRally: StampRally, private val imageLoader: ImageLoader, private val onExchangeButtonClickListener: OnExchangeButtonClickListener) :
    RecyclerView.Adapter<NautilusStampRallyPrizeAdapter.StampCouponViewHolder>() {

    /** 商品を交換するためのボタンがクリックされた際に発生させるClickイベントリスナーを定義するインターフェース */
    interface OnExchangeButtonClickListener {
        /**
         * 交換ボタンがクリックされた際に実行される
         *
         * @param stampPrizeInfo 交換ボタンがクリックされた商品
         */
        fun onClick(stampPrizeInfo: StampPrizeInfo)
    }

    /**
     * The binding is inflated with attachToParent false because the RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StampCouponViewHolder {
        val binding = ViewStampRallyPrizeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StampCouponViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StampCouponViewHolder, position: Int) {
        // The position indexes straight into the same list whose size getItemCount reports, so the
        // list and the item count must stay in step.
        holder.bind(stampRally.stampRallyPrizeList[position])
    }

    override fun getItemCount(): Int = stampRally.stampRallyPrizeList.size

    /**
     * The owner calls this after an exchange is abandoned, to re-enable the button that the tap
     * disabled. The safe cast makes any other holder type a no-op.
     */
    fun onExchangeCancel(holder: RecyclerView.ViewHolder) {
        (holder as? StampCouponViewHolder)?.onExchangeCanceled()
    }

    /** スタンプラリー商品の一覧の表示を描画するための設定を行う処理 */
    inner class StampCouponViewHolder(private val binding: ViewStampRallyPrizeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * スタンプラリー商品の各項目の設定を行う
         *
         * @param stampPrizeInfo 各項目に設定する商品
         */
        fun bind(stampPrizeInfo: StampPrizeInfo) {
            // 商品の画像を取得する。(複数画像が存在する可能性を考慮し、sort_numberが最小の画像を表示する。)
            val smallestSortNumberPrizeImage = stampPrizeInfo.prizeImageList?.minByOrNull { it.sortNumber ?: 0 }
            // 商品の画像を設定する
            binding.imageViewPrize.load(smallestSortNumberPrizeImage?.imageUrl, imageLoader) {
                // Placeholder and error share one no-image drawable, so a missing prize image
                // looks the same as a failed or pending load. A prize with no image list gives a
                // null URL.
                placeholder(R.drawable.ma_stamprally_detail_no_prize_image)
                error(R.drawable.ma_stamprally_detail_no_prize_image)
            }

            // 商品のタイトルを設定する
            binding.textViewTitle.text = stampPrizeInfo.prizeTitle

            // 商品の交換期限（ISO8601形式文字列）を設定された形式にフォーマット変換する
            val convertedExchangeLimitDatetime = stampRally.prizeExchangeLimitDateTime?.dateTimeString?.let {
                // The deadline is parsed with an offset-bearing ISO pattern and reformatted with
                // the configured pattern. A null deadline or null date string leaves the text
                // null.
                with(DatetimeUtil) { it.changeFormat(oldFormat = "uuuu-MM-dd'T'HH:mm:ssXXX", newFormat = NautilusStampRallyUI.config.detailPrizeExchangeLimitDatetimeFormat) }
            }
            // 商品の交換期限を設定する
            binding.textViewExchangeLimitDatetime.text = convertedExchangeLimitDatetime
            // システムフォントスケールがデフォルト値より大きい設定、または、画面密度（densityDpi）の比率が大きい場合
            if (getSystemFontScale() > 1.0f || getDensityScale() >= 1.1f) {
                // 表示領域拡張に伴い、交換期限はmaxLines制限を無効化する
                binding.textViewExchangeLimitDatetime.maxLines = Int.MAX_VALUE
            }

            // 交換可能上限数を取得する
            val remainTradeLimit = stampPrizeInfo.remainingExchangeCount ?: 0
            // 交換可能上限数が1つ以上ある場合、交換可能
            val tradeable = remainTradeLimit >= 1

            // 商品の交換ボタンを設定する
            binding.buttonExchange.apply {
                // 商品の交換タイプが手動の場合のみボタンを表示する
                if (stampPrizeInfo.prizeExchangeType == StampPrizeExchangeType.MANUAL) {
                    // Both branches set visibility explicitly because a recycled holder may still
                    // be GONE from a non-manual prize.
                    visibility = View.VISIBLE
                    text = NautilusStampRallyUI.config.detailExchangePrizeButtonText
                    // 交換可能件数が1つ以上(交換可能)の場合に有効にする
                    isEnabled = tradeable
                    // The button disables itself on the first tap, so repeated taps cannot fire
                    // the listener twice for the same prize.
                    setOnClickListener {
                        // 商品の交換ボタンを無効化する
                        isEnabled = false
                        // 交換ボタン押下のイベントを送信する
                        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.TapStampRallyPrizeExchange())

                        // The listener receives the bound prize. A null or zero
                        // remainingExchangeCount already left the button disabled, so taps only
                        // reach this point when at least one exchange remains.
                        onExchangeButtonClickListener.onClick(stampPrizeInfo)
                    }
                } else {
                    // Non-manual prizes hide the button entirely and take up no layout space.
                    visibility = View.GONE
                }
            }
        }

        /**
         * Only this method restores the button after a tap. Without it, the row stays disabled
         * until it is bound again.
         */
        internal fun onExchangeCanceled() {
            binding.buttonExchange.isEnabled = true
        }

        /** システムのフォントスケールを取得する（取得できない場合は1.0） */
        private fun getSystemFontScale(): Float = try {
            // This reads the user's system font scale, with 1.0 as the default. For example, 1.15
            // passes the > 1.0 test in bind and lifts the deadline's maxLines.
            Settings.System.getFloat(binding.root.context.contentResolver, "font_scale", 1.0f)
        } catch (e: Throwable) {
            // Any failure yields 1.0, which never passes the > 1.0 test, so the line limit is
            // kept.
            1.0f
        }

        /** densityDpiとxdpiの比率を取得する（取得できない場合は1.0） */
        private fun getDensityScale(): Float = try {
            val displayMetrics = binding.root.resources.displayMetrics
            // This is the ratio of the density bucket to the physical horizontal dpi. For example,
            // densityDpi 480 over xdpi 400 gives 1.2, which meets the 1.1 threshold and lifts the
            // line limit.
            displayMetrics.densityDpi / displayMetrics.xdpi
        } catch (e: Throwable) {
            // The fallback of 1.0 is below the 1.1 threshold, so a failure keeps the line limit.
            1.0f
        }

    }
}
