/*
 * Shows the user's favorite coupons as a paged list under a themed toolbar. It reuses the list
 * behaviour of AbstractCouponListFragment and supplies favorite-specific texts, column count and
 * drawables through two inner config classes. In onViewCreated it builds a lifecycle observer on
 * the activity's result registry. Coupon detail screens are started through that observer, and a
 * returning detail result refreshes the list. Category ids passed to addModifyCategoryIdList are
 * written back as the activity result, so a caller using FavoriteCouponListResultContract receives
 * them as a list.
 */
package com.seldedex.ma2.coupon.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.coupon.R
import com.seldedex.ma2.coupon.config.DetailStyle
import com.seldedex.ma2.coupon.config.NautilusCouponConfig
import com.seldedex.ma2.coupon.config.UseLimitType
import com.seldedex.ma2.coupon.viewmodel.CategoryListViewModel
import com.seldedex.ma2.coupon.viewmodel.FavoriteCouponListViewModel
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils

/**
 * お気に入りクーポン一覧フラグメント
 */
class FavoriteCouponListFragment : AbstractCouponListFragment(R.layout.fragment_favorite_coupon_list),
    CouponListFragmentLifecycle {
    /**
     * Both view models are scoped to this fragment by the viewModels delegate, so they survive
     * configuration changes but not removal of the fragment.
     */
    override val viewModel: FavoriteCouponListViewModel by viewModels()
    override val categoryViewModel: CategoryListViewModel by viewModels()
    override fun initCouponListConfig(): CouponListConfig = FavoriteCouponListConfig()

    /**
     * setResult runs after the base class has handled the ids, so the activity result reflects
     * modifiedCategoryIdList as it stands after this call.
     */
    override fun addModifyCategoryIdList(categoryIdList: List<Int>) {
        super.addModifyCategoryIdList(categoryIdList)
        setResult()
    }

    /**
     * クーポン一覧レイアウト生成時処理
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This call must happen here, before any detail screen is opened, because observer is
        // lateinit and reading couponListFragmentLifecycleObserver earlier throws.
        initLifecycle()
        requireActivity().window.statusBarColor = NautilusView.color.statusBar
        // findViewById may return null, in which case the whole toolbar setup, including the
        // support action bar, is skipped.
        view.findViewById<Toolbar>(R.id.toolbar)?.also { toolbar ->
            toolbar.title = config.favoriteListScreenTitle
            toolbar.setBackgroundColor(NautilusView.color.topBar)
            toolbar.setTitleTextColor(NautilusView.color.onTopBar)
            // Navigation clicks do nothing when the host activity is not an AppCompatActivity.
            toolbar.setNavigationOnClickListener {
                (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
            }
            (requireActivity() as? AppCompatActivity)?.also {
                it.setSupportActionBar(toolbar)
                // The up arrow is displayed only when ActivityUtils.canGoBack returns true for
                // this activity.
                it.supportActionBar?.setDisplayHomeAsUpEnabled(ActivityUtils.canGoBack(it))
                it.supportActionBar?.setHomeAsUpIndicator(NautilusColor.getNavigationBackArrowDrawable(toolbar.resources))
            }
        }
    }

    /**
     * Lifecycle初期化
     */
    private lateinit var observer: CouponListFragmentLifecycleObserver
    private fun initLifecycle() {
        // The observer is built on the hosting activity's result registry and attached to this
        // fragment's lifecycle; each onViewCreated replaces the observer reference with a new one.
        val activityResultRegistry = requireActivity().activityResultRegistry
        observer = CouponListFragmentLifecycleObserverImpl(activityResultRegistry)
        lifecycle.addObserver(observer)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning from a coupon detail screen reports the screen again.
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowCouponFavoriteList())
    }


    /**
     * Reading this before initLifecycle has run throws UninitializedPropertyAccessException.
     */
    override val couponListFragmentLifecycleObserver: CouponListFragmentLifecycleObserver
        get() = observer
    override fun startCouponDetailActivity(couponDetailActivityIntent: Intent) =
        couponListFragmentLifecycleObserver.startCouponDetailActivity(couponDetailActivityIntent)

    /**
     * お気に入りクーポン一覧データ所有者用 LifecycleObserver
     */
    private inner class CouponListFragmentLifecycleObserverImpl(registry: ActivityResultRegistry) :
        CouponListFragmentLifecycleObserver(registry) {
        // 詳細画面から戻った際に一覧を再読み込みする
        override fun onCouponDetailResult(couponId: Int, categoryIdList: List<Int>) {
            Plank.dd("onCouponDetailResult couponId:$couponId")
            // The view model receives eventPosition before pagingAdapter.refresh reloads the
            // pages; couponId is only logged and the returned category ids are not used here.
            viewModel.onPreRefresh(eventPosition)
            pagingAdapter.refresh()
        }
    }

    private fun setResult() {
        val intent = Intent()
            .putExtra(RESULT_MODIFY_CATEGORY_ID_LIST, modifiedCategoryIdList.distinct().toIntArray())
        requireActivity().setResult(Activity.RESULT_OK, intent)
    }


    /**
     * お気に入りクーポン一覧設定クラス
     */
    inner class FavoriteCouponListConfig : CouponListConfig {
        override val listNumberOfColumns: Int
            get() = config.favoriteListNumberOfColumns
        override val listDetailStyle: DetailStyle
            get() = config.favoriteListDetailScreenStyle
        override val listLoadingText: String
            get() = config.favoriteListLoadingText
        override val listEmptyTitle: String
            get() = config.favoriteListEmptyStateTitle
        override val listEmptyMessage: String
            get() = config.favoriteListEmptyStateMessage
        override val listEmptyStateShowReloadButton: Boolean
            get() = config.favoriteListEmptyStateShowReloadButton
        override val listErrorTitle: String
            get() = config.favoriteListLoadErrorTitle
        override val listErrorMessage: String
            get() = config.favoriteListLoadErrorMessage
        override val listReloadButtonText: String
            get() = config.favoriteListReloadButtonText
        override val itemViewConfig: AbstractCouponListAdapter.CouponItemViewConfig
            get() = FavoriteCouponListItemViewConfig(config)
    }

    class FavoriteCouponListResultContract : ActivityResultContract<Intent, List<Int>?>() {
        /**
         * The caller passes a complete Intent, which is launched unchanged.
         */
        override fun createIntent(context: Context, input: Intent) = input
        override fun parseResult(resultCode: Int, intent: Intent?): List<Int>?{
            Plank.dd("FavoriteCouponResultContract.parseResult resultCode:$resultCode")
            return when(resultCode) {
                // The result is null for any code other than RESULT_OK, and also when the intent
                // or its extra is missing; an OK result carrying [3, 5] yields the list [3, 5].
                Activity.RESULT_OK -> intent?.getIntArrayExtra(RESULT_MODIFY_CATEGORY_ID_LIST)?.toList()
                else -> null
            }
        }
    }

    /**
     * クーポン一覧アイテムのView設定クラス
     */
    inner class FavoriteCouponListItemViewConfig(private val config: NautilusCouponConfig):
        AbstractCouponListAdapter.CouponItemViewConfig {
        override val availablePeriodTextFormat: String
            get() = config.favoriteListCellAvailablePeriodTextFormat
        override val showUseConditionButtonText: String
            get() = config.favoriteListCellShowUseConditionButtonText
        override val showCouponUsageText: String
            get() = config.favoriteListCellShowCouponUsageText
        override val couponUsableText: String
            get() = config.favoriteListCellCouponUsableText
        override val unlimitUseButtonText: String
            get() = config.favoriteListCellUnlimitUseButtonText
        override val useButtonText: String
            get() = config.favoriteListCellUseButtonText
        override val closeButtonText: String
            get() = config.favoriteListCellCloseButtonText
        override val noImageDrawableRes: Int
            get() = R.drawable.ma_coupon_favorite_list_cell_no_image
        override val expireOverlayDrawableRes: Int
            get() = R.drawable.ma_coupon_favorite_list_cell_overlay_expire
        override val beforePublishOverlayDrawableRes: Int
            get() = R.drawable.ma_coupon_favorite_list_cell_overlay_before_publish
        override val usedOverlayDrawableRes: Int
            get() = R.drawable.ma_coupon_favorite_list_cell_overlay_used
        override val addFavoriteDrawableRes: Int
            get() = R.drawable.ma_coupon_favorite_list_cell_add_favorite_button
        override val removeFavoriteDrawableRes: Int
            get() = R.drawable.ma_coupon_favorite_list_cell_remove_favorite_button
        override val prizeOverlayDrawableRes: Int
            get() = R.drawable.ma_coupon_favorite_list_cell_overlay_icon_coupon_type_prize
        /**
         * Unlike the other texts here, these use-limit values come from shared config settings
         * rather than favoriteList ones.
         */
        override val detailCouponUseLimitTextFormat: String
            get() = config.detailCouponUseLimitTextFormat
        override val defaultUseLimitType: UseLimitType
            get() = config.defaultUseLimitType
        override val defaultUseLimit: Int
            get() = config.defaultUseLimit
        override val couponUseExpiredText: String
            get() = config.favoriteListCellCouponUseExpiredText
        override val limitedOverlayDrawableRes: Int
            get() = R.drawable.ma_coupon_favorite_list_cell_overlay_limited
        override val barcodeHeight: Double
            get() = config.favoriteListCellCouponBarcodeHeight
    }

    companion object {
        /**
         * setResult and parseResult both use this key, so the writing and reading sides must keep
         * it the same.
         */
        private const val RESULT_MODIFY_CATEGORY_ID_LIST = "modifyCategoryIdList"

        /**
         * JvmStatic lets Java callers write FavoriteCouponListFragment.newInstance() without the
         * Companion qualifier.
         */
        @JvmStatic
        fun newInstance() = FavoriteCouponListFragment()
    }
}
