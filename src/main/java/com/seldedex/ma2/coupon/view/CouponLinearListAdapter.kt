/*
 * Fills each coupon row of a RecyclerView list from a CouponForView, using the drawables, text
 * format, image loader and listeners held by AbstractCouponListAdapter. onCreateViewHolder
 * inflates one layout for every row, and the holder's bind method sets the colors, margins,
 * thumbnail, prize icon, favorite checkbox, state overlay, end date, title and click handler on
 * each call. A recycled holder is bound again for a new coupon, so each view property is set on
 * every bind. The thumbnail loads on a main-thread coroutine scope that belongs to the holder, and
 * the previous load job is cancelled first so a slow older request cannot overwrite the new row.
 */
package com.seldedex.ma2.coupon.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.coupon.CouponType
import com.seldedex.ma2.coupon.R
import com.seldedex.ma2.coupon.databinding.ViewCouponListItemBinding
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.applyVerticalBaseDimensionRatio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Adds only view holder creation and binding; the constructor arguments go to the base adapter,
 * and the holder reads imageLoader, itemViewConfig, isEnabledFavorite and the click listeners from
 * it.
 */
class CouponLinearListAdapter(
    diffCallback: DiffUtil.ItemCallback<CouponForView>,
    imageLoader: ImageLoader,
    itemViewConfig: AbstractCouponListAdapter.CouponItemViewConfig,
    itemClickListener: AbstractCouponListAdapter.OnListItemClickListener<CouponForView>,
    favoriteButtonClickListener: AbstractCouponListAdapter.OnFavoriteButtonClickListener<CouponForView>?
) : AbstractCouponListAdapter(diffCallback, imageLoader, itemViewConfig, itemClickListener, favoriteButtonClickListener) {

    /**
     * viewType is ignored, so every position uses the same layout; attachToParent is false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponListViewHolder {
        return CouponListItemBindingHolder(
            ViewCouponListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: CouponListViewHolder, position: Int) {
        val currentItem = getItem(position)
        holder.bind(currentItem)
    }

    inner class CouponListItemBindingHolder(private val binding: ViewCouponListItemBinding) :
        CouponListViewHolder(binding) {
        // サムネイル読み込み用のスコープ
        private val loadImageScope = CoroutineScope(Job() + Dispatchers.Main)
        /**
         * Holds the last thumbnail load launched by this holder so that the next bind can cancel
         * it.
         */
        private var loadImageJob: Job? = null

        override fun bind(coupon: CouponForView?) {
            // A null item returns at once, so the row keeps whatever an earlier bind left in it.
            if (coupon == null) return

            binding.root.apply {
                outlineAmbientShadowColor = NautilusColor.deleteAlphaChannel(NautilusView.color.shadow)
                outlineSpotShadowColor = NautilusColor.deleteAlphaChannel(NautilusView.color.shadow)
                setCardBackgroundColor(NautilusView.color.foundation)
            }

            binding.apply {
                binding.constraint.apply {
                    applyVerticalBaseDimensionRatio(imageViewCoupon, 0.75f)
                    setBackgroundColor(NautilusView.color.foundation)
                }
            }

            (itemView.layoutParams as? RecyclerView.LayoutParams)?.let {
                // The first row gets a 16 dp top margin converted to pixels, for example 16 × 2.75
                // density = 44 px; every other row uses the coupon_vertical_margin dimension.
                it.topMargin = if (absoluteAdapterPosition == 0) {
                    (16 * itemView.context.resources.displayMetrics.density).toInt()
                } else {
                    // 通常のクーポン間縦マージン
                    itemView.context.resources.getDimensionPixelSize(R.dimen.coupon_vertical_margin)
                }
                // Only the last row gets a 16 dp bottom margin. The others are reset to 0, so a
                // recycled holder that was once the last row does not keep that margin.
                it.bottomMargin = if (layoutPosition == itemCount - 1) {
                    (16 * itemView.context.resources.displayMetrics.density).toInt()
                } else {
                    0
                }
                // Assigning the params back makes the view lay out again with the new margins.
                itemView.layoutParams = it
            }

            //サムネイルを表示
            loadImageJob?.cancel()
            // The image with the smallest sortNo is the thumbnail, so sortNo values 3, 1, 2 pick
            // the one with 1. A null or empty list gives null and falls through to the no-image
            // drawable.
            val minSortCouponImage = coupon.couponImageList?.minByOrNull { it.sortNo }
            minSortCouponImage?.also {
                val request = ImageRequest.Builder(binding.root.context)
                    .data(it.imagePath)
                    .build()

                // execute suspends until Coil finishes. If the result has no drawable, the
                // configured no-image resource is shown.
                loadImageJob = loadImageScope.launch {
                    val drawable = imageLoader.execute(request).drawable
                    if (drawable != null) {
                        binding.imageViewCoupon.setImageDrawable(drawable)
                    } else {
                        binding.imageViewCoupon.setImageResource(itemViewConfig.noImageDrawableRes)
                    }
                }
            } ?: run {
                // サムネイル画像がない場合は代替画像を設定
                binding.imageViewCoupon.setImageResource(itemViewConfig.noImageDrawableRes)
            }

            // 景品アイコン
            if (coupon.couponType == CouponType.PRIZE) {
                binding.imageViewCouponOverlayPrize.setImageResource(itemViewConfig.prizeOverlayDrawableRes)
            } else {
                // The prize overlay is cleared for other coupon types so a recycled row does not
                // keep the icon.
                binding.imageViewCouponOverlayPrize.setImageDrawable(null)
            }

            // お気に入りのon,offの設定
            binding.checkboxFavorite.apply {
                visibility = if (isEnabledFavorite) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (this.visibility == View.VISIBLE) {
                    this.buttonDrawable = ImagingUtil.createCheckboxStateListDrawable(
                        binding.root.context,
                        itemViewConfig.removeFavoriteDrawableRes,
                        itemViewConfig.addFavoriteDrawableRes
                    )
                    // The old listener is removed before isChecked is set, so restoring the state
                    // of a recycled row does not report a change for the previous coupon. A null
                    // flagFavorite shows as unchecked.
                    this.setOnCheckedChangeListener(null)
                    this.isChecked = coupon.flagFavorite ?: false

                    // cuponデータのflagFavoriteの状態、見た目のチェック状態が不一致にならないように合わせる
                    this.setOnCheckedChangeListener { _, isChecked ->
                        coupon.flagFavorite = isChecked
                        this.isChecked = isChecked
                        // Runs only when the checkbox is visible, and then needs a non-null
                        // favorite listener. The coupon's flagFavorite is updated before the
                        // listener is told, so the model and the checkbox agree.
                        onFavoriteButtonClickListener!!.onClick(
                            absoluteAdapterPosition,
                            coupon,
                            isChecked
                        )
                    }
                }
            }

            // 画像オーバレイ部分
            binding.imageViewOverlay.setBackgroundColor(NautilusView.color.overlayDeep)
            // AVAILABLE, HEADER and USED hide the overlay. LIMITED, BEFORE, USED_LIMITED and
            // SOLD_OUT each show their own configured drawable. Any other state leaves the overlay
            // as the previous bind set it.
            when (coupon.couponState) {
                CouponStateForView.AVAILABLE -> {
                    binding.imageViewOverlay.visibility = View.GONE
                }
                CouponStateForView.LIMITED -> {
                    binding.imageViewOverlay.apply {
                        visibility = View.VISIBLE
                        setImageResource(itemViewConfig.expireOverlayDrawableRes)
                    }
                }
                CouponStateForView.BEFORE -> {
                    binding.imageViewOverlay.apply {
                        visibility = View.VISIBLE
                        setImageResource(itemViewConfig.beforePublishOverlayDrawableRes)
                    }
                }
                CouponStateForView.HEADER -> {
                    binding.imageViewOverlay.visibility = View.GONE
                }
                CouponStateForView.USED -> {
                    binding.imageViewOverlay.visibility = View.GONE
                }
                CouponStateForView.USED_LIMITED -> {
                    binding.imageViewOverlay.apply {
                        visibility = View.VISIBLE
                        setImageResource(itemViewConfig.usedOverlayDrawableRes)
                    }
                }
                CouponStateForView.SOLD_OUT -> {
                    binding.imageViewOverlay.apply {
                        visibility = View.VISIBLE
                        setImageResource(itemViewConfig.limitedOverlayDrawableRes)
                    }
                }
                else -> { /* nop */
                }
            }

            // 有効期間の設定
            binding.textViewEndDatetime.apply {
                // A null end date clears the text; otherwise DatetimeUtil.changeFormat rewrites it
                // with the configured period format.
                text = coupon.useEndDatetimeText?.let {
                    with(DatetimeUtil) { it.changeFormat(newFormat = itemViewConfig.availablePeriodTextFormat
                    ) }
                }
                setTextColor(NautilusView.color.onFoundation)
            }

            // クーポン説明を表示する
            binding.textViewTitle.apply {
                val couponImageText = coupon.couponImageText
                // A null or blank title hides the view with GONE, so it takes no space.
                if (couponImageText.isNullOrBlank()) {
                    text = null
                    visibility = View.GONE
                } else {
                    text = couponImageText
                    setTextColor(NautilusView.color.onFoundation)
                    visibility = View.VISIBLE
                }
            }

            //クリックイベントの設定
            binding.root.setOnClickListener {
                // The position is read when the click happens, not at bind time; the coupon is the
                // one captured by this bind.
                Plank.dd("onItemClick:${absoluteAdapterPosition}")
                onListItemClickListener.onItemClick(absoluteAdapterPosition, coupon)
            }
        }
    }
}
