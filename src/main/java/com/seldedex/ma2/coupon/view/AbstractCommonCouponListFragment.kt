/*
 * Builds the coupon-list fragment base that feeds the shared list screen with texts, sizes and
 * styles read from the coupon config, plus an optional category filter and sort order. onCreate
 * copies the category ID and name from the fragment arguments into fields, and onViewCreated,
 * which the fragment lifecycle runs later, passes that ID and a sort key list built from config to
 * the view model. The two inner config classes only forward values: list-level settings come from
 * the fragment's config, and per-item settings from the NautilusCouponConfig passed in, apart from
 * fixed drawables.
 */
package com.seldedex.ma2.coupon.view

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import com.seldedex.ma2.coupon.CouponSortKey
import com.seldedex.ma2.coupon.R
import com.seldedex.ma2.coupon.config.DetailStyle
import com.seldedex.ma2.coupon.config.NautilusCouponConfig
import com.seldedex.ma2.coupon.config.UseLimitType
import com.seldedex.ma2.coupon.viewmodel.CategoryListViewModel
import com.seldedex.ma2.coupon.viewmodel.CommonCouponListViewModel

/**
 * クーポン一覧抽象クラス
 */
abstract class AbstractCommonCouponListFragment(
    @LayoutRes contentLayoutId: Int
) : AbstractCouponListFragment(contentLayoutId) {

    protected companion object {
        /**
         * Argument value meaning every category; when it arrives, onCreate leaves categoryId null
         * instead of storing it.
         */
        const val CATEGORY_ID_ALL: Int = -525840
        const val ARG_CATEGORY_ID = "categoryId"
        const val ARG_CATEGORY_NAME = "categoryName"
    }

    /** viewModel */
    override val viewModel: CommonCouponListViewModel by viewModels()
    /** カテゴリViewModel */
    override val categoryViewModel: CategoryListViewModel by viewModels()

    /** カテゴリID */
    protected var categoryId: Int? = null
    /** カテゴリ名 */
    protected var categoryName:String? = null

    /**
     * クーポン一覧用のカスタマイズ情報を提供するConfig
     */
    inner class CommonCouponListConfig: CouponListConfig {

        override val listNumberOfColumns: Int
            get() = config.listNumberOfColumns

        override val listDetailStyle: DetailStyle
            get() = config.listDetailScreenStyle

        override val listLoadingText: String
            get() = config.listLoadingText

        override val listEmptyTitle: String
            get() = config.listEmptyStateTitle

        override val listEmptyMessage: String
            get() = config.listEmptyStateMessage

        override val listEmptyStateShowReloadButton: Boolean
            get() = config.listEmptyStateShowReloadButton

        override val listErrorTitle: String
            get() = config.listLoadErrorTitle

        override val listErrorMessage: String
            get() = config.listLoadErrorMessage

        override val listReloadButtonText: String
            get() = config.listReloadButtonText

        /**
         * Each read builds a new item config wrapping the fragment's current config, so no item
         * config is cached between calls.
         */
        override val itemViewConfig: AbstractCouponListAdapter.CouponItemViewConfig
            get() = CommonCouponListItemViewConfig(config)

    }

    /**
     * クーポンリスト項目のカスタマイズ情報を提供するConfig
     */
    inner class CommonCouponListItemViewConfig(
        private val config: NautilusCouponConfig
    ) : AbstractCouponListAdapter.CouponItemViewConfig {

        override val availablePeriodTextFormat: String
            get() = config.listCellAvailablePeriodTextFormat

        override val showUseConditionButtonText: String
            get() = config.listCellShowUseConditionButtonText

        override val showCouponUsageText: String
            get() = config.listCellShowCouponUsageText

        override val couponUsableText: String
            get() = config.listCellCouponUsableText

        override val unlimitUseButtonText: String
            get() = config.listCellUnlimitUseButtonText

        override val useButtonText: String
            get() = config.listCellUseButtonText

        override val closeButtonText: String
            get() = config.listCellCloseButtonText

        /**
         * The overlay and button drawables here are fixed module resources and do not follow
         * config.
         */
        override val noImageDrawableRes: Int
            get() = R.drawable.ma_coupon_list_cell_no_image

        override val expireOverlayDrawableRes: Int
            get() = R.drawable.ma_coupon_list_cell_overlay_expire

        override val beforePublishOverlayDrawableRes: Int
            get() = R.drawable.ma_coupon_list_cell_overlay_before_publish

        override val usedOverlayDrawableRes: Int
            get() = R.drawable.ma_coupon_list_cell_overlay_used

        override val addFavoriteDrawableRes: Int
            get() = R.drawable.ma_coupon_list_cell_add_favorite_button

        override val removeFavoriteDrawableRes: Int
            get() = R.drawable.ma_coupon_list_cell_remove_favorite_button

        override val prizeOverlayDrawableRes: Int
            get() = R.drawable.ma_coupon_list_cell_overlay_icon_coupon_type_prize

        override val detailCouponUseLimitTextFormat: String
            get() = config.detailCouponUseLimitTextFormat

        override val defaultUseLimitType: UseLimitType
            get() = config.defaultUseLimitType

        override val defaultUseLimit: Int
            get() = config.defaultUseLimit

        override val couponUseExpiredText: String
            get() = config.listCellCouponUseExpiredText

        override val limitedOverlayDrawableRes: Int
            get() = R.drawable.ma_coupon_list_cell_overlay_limited

        /**
         * Barcode height is passed through as a Double exactly as config stores it.
         */
        override val barcodeHeight: Double
            get() = config.listCellCouponBarcodeHeight

    }

    /**
     * The superclass obtains the list config through this override; the inner class reads the
     * fragment's config only when each property is accessed.
     */
    override fun initCouponListConfig(): CouponListConfig {
        return CommonCouponListConfig()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 選択中のカテゴリIDを引き継ぐ
        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent, so missing arguments give categoryId
            // 0 rather than null; only CATEGORY_ID_ALL keeps it null.
            if (it.getInt(ARG_CATEGORY_ID) != CATEGORY_ID_ALL) {
                categoryId = it.getInt(ARG_CATEGORY_ID)
            }
            // getString gives null when no name was passed, so categoryName stays nullable.
            categoryName = it.getString(ARG_CATEGORY_NAME)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreate, so the view model sees the ID already read from the arguments.
        viewModel.categoryId = categoryId
        // ソートキーをViewModelにセット
        val key = CouponSortKey.KeyName.fromConfig(config.listCouponSortKeyName)
        // Example: a known key name with a known order gives a one-element list; a known key with
        // an unknown order makes the let return null, and so does an unknown key.
        viewModel.sortKeyList = if (key != null) {
            CouponSortKey.Order.fromConfig(config.listCouponSortKeyOrder)?.let { order ->
                listOf(CouponSortKey(key, order))
            }
        } else {
            null
        }
    }
}
