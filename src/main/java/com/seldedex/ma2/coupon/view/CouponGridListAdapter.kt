/*
 * Displays coupons as grid cards in a RecyclerView: onCreateViewHolder inflates a card binding,
 * and onBindViewHolder passes the item at a position to the holder's bind. That bind method fills
 * every part of the card from one CouponForView: the card colours, the margins that depend on
 * position, the image, the prize and state overlays, the favourite checkbox, the end date, the
 * title and the click handler. Each holder owns a coroutine scope on the main thread for image
 * loading and keeps its last load job, so a rebind can cancel an unfinished load.
 */
package com.seldedex.ma2.coupon.view

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import coil.ImageLoader
import coil.request.ImageRequest

import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.coupon.CouponType
import com.seldedex.ma2.coupon.R
import com.seldedex.ma2.coupon.databinding.ViewCouponGridItemBinding
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CouponGridListAdapter(
    diffCallback: DiffUtil.ItemCallback<CouponForView>,
    imageLoader: ImageLoader,
    itemViewConfig: AbstractCouponListAdapter.CouponItemViewConfig,
    itemClickListener: AbstractCouponListAdapter.OnListItemClickListener<CouponForView>,
    favoriteButtonClickListener: AbstractCouponListAdapter.OnFavoriteButtonClickListener<CouponForView>? = null,
) :
    AbstractCouponListAdapter(diffCallback, imageLoader, itemViewConfig, itemClickListener, favoriteButtonClickListener) {

    /**
     * The view is inflated without attaching it to the parent, because RecyclerView attaches item
     * views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponListViewHolder {
        val binding: ViewCouponGridItemBinding = ViewCouponGridItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponGridItemBindingHolder(binding)
    }

    override fun onBindViewHolder(holder: CouponListViewHolder, position: Int) {
        val coupon: CouponForView? = getItem(position)
        holder.bind(coupon)
    }

    inner class CouponGridItemBindingHolder(
        private val binding: ViewCouponGridItemBinding,
    ) : CouponListViewHolder(binding) {

        /**
         * The scope lives as long as the holder and runs its loads on the main dispatcher, so the
         * drawable can be set on the view directly.
         */
        private val loadImageScope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)

        /**
         * The load started by the latest bind, or null when that bind had no image to load.
         */
        private var loadImageJob: Job? = null

        override fun bind(coupon: CouponForView?) {
            // A null item returns here, so the views keep whatever an earlier bind set.
            coupon ?: return

            with(binding.root) {
                val shadowColor: Int = NautilusColor.deleteAlphaChannel(NautilusView.color.shadow)
                outlineAmbientShadowColor = shadowColor // API 28 or later
                outlineSpotShadowColor = shadowColor // API 28 or later
                setCardBackgroundColor(NautilusView.color.foundation)
            }

            (itemView.layoutParams as? RecyclerView.LayoutParams)?.also { layoutParams: RecyclerView.LayoutParams ->
                layoutParams.topMargin = (when (this.absoluteAdapterPosition) {
                    // Positions 0 and 1 get a 16dp top margin converted to pixels; at density 2.0
                    // that is 32px. Other positions use the coupon_vertical_margin dimension.
                    0, 1 -> {
                        (16 * itemView.context.resources.displayMetrics.density).toInt()
                    }
                    else -> {
                        itemView.context.resources.getDimensionPixelSize(R.dimen.coupon_vertical_margin)
                    }
                })
                // With 6 items, positions 4 and 5 both get 16dp at the bottom because the count is
                // even. With 5 items, position 3 gets 0 and only position 4 gets 16dp.
                layoutParams.bottomMargin = (when (this.layoutPosition) {
                    this@CouponGridListAdapter.itemCount - 2 -> {
                        (16 * itemView.context.resources.displayMetrics.density)
                            .takeIf { this@CouponGridListAdapter.itemCount % 2 == 0 }?.toInt() ?: 0
                    }
                    this@CouponGridListAdapter.itemCount - 1 -> {
                        (16 * itemView.context.resources.displayMetrics.density).toInt()
                    }
                    else -> {
                        0
                    }
                })
                // Assigning the params back to the view requests a new layout, so the changed
                // margins take effect.
                itemView.layoutParams = layoutParams
            }

            // Load image
            loadImageJob?.cancel()
            // Any earlier load is cancelled first, so a recycled holder never receives a drawable
            // meant for the coupon it showed before.
            loadImageJob = null
            // The image with the lowest sortNo is loaded. A null or empty list falls through to
            // the no-image drawable below.
            coupon.couponImageList?.minByOrNull(CouponImageForView::sortNo)?.also { couponImage: CouponImageForView ->
                val request: ImageRequest = ImageRequest.Builder(binding.root.context)
                    .data(couponImage.imagePath)
                    .build()
                loadImageJob = loadImageScope.launch {
                    val result: Drawable? = imageLoader.execute(request).drawable
                    if (result != null) {
                        binding.imageViewCoupon.setImageDrawable(result)
                    } else {
                        // A load that yields no drawable also shows the no-image resource.
                        binding.imageViewCoupon.setImageResource(itemViewConfig.noImageDrawableRes)
                    }
                }
            } ?: run {
                binding.imageViewCoupon.setImageResource(itemViewConfig.noImageDrawableRes)
            }
            // Every other type clears the prize overlay, so a recycled card keeps no prize image.
            if (coupon.couponType == CouponType.PRIZE) {
                binding.imageViewCouponOverlayPrize.setImageResource(itemViewConfig.prizeOverlayDrawableRes)
            } else {
                binding.imageViewCouponOverlayPrize.setImageDrawable(null)
            }
            // Favorite
            binding.checkboxFavorite.also { checkboxFavorite: CheckBox ->
                checkboxFavorite.visibility = when (isEnabledFavorite) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
                // The drawable and listener are set up only when favourites are enabled. When they
                // are not, the checkbox is hidden with GONE.
                if (checkboxFavorite.visibility == View.VISIBLE) {
                    checkboxFavorite.buttonDrawable = ImagingUtil.createCheckboxStateListDrawable(
                        binding.root.context,
                        itemViewConfig.removeFavoriteDrawableRes,
                        itemViewConfig.addFavoriteDrawableRes,
                    )
                    // Detach the listener so restoring the checked state does not fire it
                    checkboxFavorite.setOnCheckedChangeListener(null)
                    // A null flagFavorite is shown as unchecked.
                    checkboxFavorite.isChecked = coupon.flagFavorite ?: false

                    // Writes the new state back to the coupon so a later rebind restores it. The
                    // callback is dereferenced with !!, so it must be non-null whenever
                    // isEnabledFavorite is true.
                    checkboxFavorite.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                        coupon.flagFavorite = isChecked
                        checkboxFavorite.isChecked = isChecked
                        onFavoriteButtonClickListener!!.onClick(absoluteAdapterPosition, coupon, isChecked)
                    }
                }
            }

            // Overlay
            binding.imageViewOverlay.also { imageView: ImageView ->
                imageView.setBackgroundColor(NautilusView.color.overlayDeep)
                // AVAILABLE, USED and HEADER hide the overlay. The other named states show it with
                // their own drawable on the overlayDeep background.
                when (coupon.couponState) {
                    CouponStateForView.AVAILABLE -> {
                        binding.imageViewOverlay.visibility = View.GONE
                    }
                    CouponStateForView.LIMITED -> {
                        binding.imageViewOverlay.visibility = View.VISIBLE
                        binding.imageViewOverlay.setImageResource(itemViewConfig.expireOverlayDrawableRes)
                    }
                    CouponStateForView.SOLD_OUT -> {
                        binding.imageViewOverlay.visibility = View.VISIBLE
                        binding.imageViewOverlay.setImageResource(itemViewConfig.limitedOverlayDrawableRes)
                    }
                    CouponStateForView.USED -> {
                        binding.imageViewOverlay.visibility = View.GONE
                    }
                    CouponStateForView.USED_LIMITED -> {
                        binding.imageViewOverlay.visibility = View.VISIBLE
                        binding.imageViewOverlay.setImageResource(itemViewConfig.usedOverlayDrawableRes)
                    }
                    CouponStateForView.BEFORE -> {
                        binding.imageViewOverlay.visibility = View.VISIBLE
                        binding.imageViewOverlay.setImageResource(itemViewConfig.beforePublishOverlayDrawableRes)
                    }
                    CouponStateForView.HEADER -> {
                        binding.imageViewOverlay.visibility = View.GONE
                    }
                    else -> {
                        Unit
                    }
                }
            }
            // End Datetime
            binding.textViewEndDatetime.also { textView ->
                textView.text = coupon.useEndDatetimeText?.let{ baseUseEndDatetimeText ->
                    with(DatetimeUtil) { baseUseEndDatetimeText.changeFormat(newFormat = itemViewConfig.availablePeriodTextFormat) }
                }
                // A null useEndDatetimeText sets null text. The text colour is set in both cases.
                textView.setTextColor(NautilusView.color.onFoundation)
            }
            // Title
            binding.textViewTitle.also { textView ->
                textView.text = coupon.couponImageText?.let { imageText: String ->
                    textView.setTextColor(NautilusView.color.onFoundation)
                    // The colour is set only when a title exists. A null title hides the view and
                    // clears its text.
                    textView.visibility = View.VISIBLE
                    imageText
                } ?: run {
                    textView.visibility = View.GONE
                    null
                }
            }
            // Callback
            binding.root.setOnClickListener {
                // The position is read when the click happens, not when the card is bound, so it
                // follows later moves of the item.
                Plank.dd("onItemClick:${this@CouponGridItemBindingHolder.absoluteAdapterPosition}")
                onListItemClickListener.onItemClick(this.absoluteAdapterPosition, coupon)
            }
        }
    }
}
