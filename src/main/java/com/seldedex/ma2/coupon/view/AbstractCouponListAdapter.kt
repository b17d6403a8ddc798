/*
 * Serves as the shared base for a paged coupon list adapter. It holds the image loader, the item
 * view configuration and the click listeners that concrete subclasses read when binding rows. Item
 * and favorite listeners come in through the constructor, while use-button and notice-text
 * listeners are attached later through setters. Each subclass supplies its own view holder that
 * implements bind.
 */
package com.seldedex.ma2.coupon.view

import android.view.View
import androidx.annotation.DrawableRes
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import coil.ImageLoader
import com.seldedex.ma2.coupon.config.UseLimitType

@Suppress("MemberVisibilityCanBePrivate")
abstract class AbstractCouponListAdapter(
    diffCallback: DiffUtil.ItemCallback<CouponForView>,
    internal val imageLoader: ImageLoader,
    internal val itemViewConfig: CouponItemViewConfig,
    protected val onListItemClickListener: OnListItemClickListener<CouponForView>,
    protected val onFavoriteButtonClickListener: OnFavoriteButtonClickListener<CouponForView>?
) : PagingDataAdapter<CouponForView, AbstractCouponListAdapter.CouponListViewHolder>(diffCallback) {


    /**
     * Computed once at construction from whether a favorite listener was passed, so setting no
     * listener turns favorites off for this adapter's lifetime.
     */
    protected val isEnabledFavorite = onFavoriteButtonClickListener != null

    /**
     * May stay null if the setter is never called, so binding code has to allow a missing
     * listener.
     */
    protected var useButtonClickListener : OnUseButtonClickListener? = null
    protected var noticeTextClickClickListener : OnNoticeTextClickClickListener? = null

    fun setOnUseButtonClickListener(listener : OnUseButtonClickListener?){
        useButtonClickListener = listener
    }

    fun setOnNoticeTextClickClickListener(listener : OnNoticeTextClickClickListener?){
        noticeTextClickClickListener = listener
    }

    /**
     * Declared inner so holders can reach the adapter's listeners and config. Bind takes a
     * nullable coupon because paging placeholders return null items.
     */
    abstract inner class CouponListViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(coupon: CouponForView?)
    }

    /**
     * The in variance lets a listener for a supertype of CouponForView be passed.
     */
    interface OnListItemClickListener<in TI> {
        fun onItemClick(position: Int, item: TI)
    }

    interface OnNoticeTextClickClickListener {
        fun onClick(v: View, coupon: CouponForView)
    }

    interface OnUseButtonClickListener {
        fun onClick(v: View, coupon: CouponForView)
    }

    interface OnFavoriteButtonClickListener<in T> {
        fun onClick(position: Int, item: T, newState: Boolean)
    }

    interface CouponItemViewConfig {

        val useButtonText: String

        val unlimitUseButtonText: String

        val detailCouponUseLimitTextFormat: String

        val availablePeriodTextFormat: String

        val showCouponUsageText: String

        val closeButtonText: String

        val showUseConditionButtonText: String

        val couponUsableText: String

        val couponUseExpiredText: String

        val defaultUseLimit: Int

        val defaultUseLimitType: UseLimitType

        @get:DrawableRes
        val noImageDrawableRes: Int

        @get:DrawableRes
        val expireOverlayDrawableRes: Int

        @get:DrawableRes
        val usedOverlayDrawableRes: Int

        @get:DrawableRes
        val limitedOverlayDrawableRes: Int

        @get:DrawableRes
        val prizeOverlayDrawableRes: Int

        @get:DrawableRes
        val beforePublishOverlayDrawableRes: Int

        @get:DrawableRes
        val removeFavoriteDrawableRes: Int

        @get:DrawableRes
        val addFavoriteDrawableRes: Int

        val barcodeHeight: Double
    }

    companion object {
        /**
         * 3f / 4f evaluates to 0.75f.
         */
        const val FIX_ASPECT_RATIO = 3f / 4f
    }
}
