/*
 * Shows the rally's checkpoints as a RecyclerView list, each row with an image, a name and a
 * visited overlay. onBindViewHolder hands the checkpoint at a position to
 * SpotBindingHolder.createView, which picks the image and overlay from the checkpoint's check-in
 * state. Tapping a row sends an analytics event and passes the checkpoint's spotId to
 * OnSpotListItemClickListener.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.load
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.stamp.CheckPoint
import com.seldedex.ma2.stamp.CheckPointImageType
import com.seldedex.ma2.stamp_rally_ui.R
import com.seldedex.ma2.stamp_rally_ui.databinding.ViewStampRallySpotItemBinding

/**
 * スタンプリストを一覧表示するためのAdapter
 */
class NautilusStampRallySpotListAdapter(
    private val imageLoader: ImageLoader,
    private val checkPointList: List<CheckPoint>,
    private val onSpotListItemClickListener: OnSpotListItemClickListener
) : RecyclerView.Adapter<NautilusStampRallySpotListAdapter.SpotBindingHolder>() {

    /**
     * クリックイベントを処理するインターフェース
     */
    interface OnSpotListItemClickListener {
        /**
         * 押されたスポットのスタンプポイントのIDを引数にイベントの処理を実行する
         *
         * @param spotId 押されたカードのスタンプポイントID
         */
        fun onItemClick(spotId: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpotBindingHolder {
        // ViewBindingを取得
        val binding = ViewStampRallySpotItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // 自分で定義したViewHolderを返す
        return SpotBindingHolder(binding)
    }

    override fun onBindViewHolder(holder: SpotBindingHolder, position: Int) {
        if (checkPointList.isEmpty()) return
        // CheckPointを受け取って画面表示を実行する
        holder.createView(checkPointList[position])
    }

    override fun getItemCount(): Int = checkPointList.size

    /** 一覧の項目を描画するための設定を行う処理 */
    inner class SpotBindingHolder(private val binding: ViewStampRallySpotItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /** 各項目の設定を行う
         *
         * @param checkPoint 各項目に設定するスタンプポイント
         */
        fun createView(checkPoint: CheckPoint) {
            // A null check-in result counts as not visited, so that row gets the before-check-in
            // image and no overlay.
            val isCheckedIn = checkPoint.checkInResult ?: false

            // The first image whose type matches the state is chosen. If none matches, the URL is
            // null and loading relies on the drawables set below.
            val targetImageUrl = when {
                isCheckedIn -> {
                    checkPoint.checkPointImageList.find { it.imageType == CheckPointImageType.AFTER_CHECKIN }?.imageUrl
                }
                else -> {
                    checkPoint.checkPointImageList.find { it.imageType == CheckPointImageType.BEFORE_CHECKIN }?.imageUrl
                }
            }

            binding.imageViewSpot.load(targetImageUrl, imageLoader) {
                // Placeholder and error both use the state-specific no-image drawable, so a
                // visited row keeps its visited look while loading or after a failure.
                placeholder(
                    if (isCheckedIn) R.drawable.ma_stamprally_spot_list_cell_visited_no_image
                    else R.drawable.ma_stamprally_spot_list_cell_not_visited_no_image
                )
                error(
                    if (isCheckedIn) R.drawable.ma_stamprally_spot_list_cell_visited_no_image
                    else R.drawable.ma_stamprally_spot_list_cell_not_visited_no_image
                )
            }

            // Both states are set because recycled holders keep the previous row's views. For
            // example, a visited row reused for an unvisited checkpoint must hide the overlay.
            binding.containerOverlay.visibility = if (isCheckedIn) View.VISIBLE else View.GONE
            // The overlay image is set on every bind. Only the container's visibility decides
            // whether it is seen.
            binding.imageViewOverlay.setImageResource(R.drawable.ma_stamprally_spot_list_overlay_visited)
            binding.textViewTitle.text = checkPoint.checkPointName

            // The listener is replaced on each bind so the click captures the checkpoint shown
            // now, not one from an earlier use of this holder.
            binding.root.setOnClickListener {
                NautilusAnalytics.sendEvent(
                    NautilusBasicAnalyticsEvent.TapStampRallySpot(checkPoint.spotId, checkPoint.checkPointName)
                )
                // The analytics event is sent before the listener runs, with the same spotId the
                // listener receives.
                onSpotListItemClickListener.onItemClick(checkPoint.spotId)
            }
        }

    }
}
