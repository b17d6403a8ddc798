/*
 * Shows one category's coupon list and keeps sibling lists in step through an event bus view model
 * shared at parent-fragment scope. Each instance stores its category ID and name in its arguments.
 * When the base class reports modified category IDs, the instance publishes them tagged with its
 * own hashCode, and the other instances refresh their paging adapters if their category matches or
 * is absent. The list also refreshes on every resume, and opening a detail screen is delegated to
 * the parent fragment's observer.
 */
package com.seldedex.ma2.coupon.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.seldedex.ma2.coupon.R
import com.seldedex.ma2.coupon.viewmodel.CouponEventBusViewModel
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.jvm.JvmStatic

/**
 * クーポンリストを表示するためのFragment
 *
 */
class CommonCouponListFragment : AbstractCommonCouponListFragment(R.layout.fragment_coupon_list) {
    companion object {
        /**
         * [CommonCouponListFragment]のインスタンスを生成する。
         *
         * @param categoryId カテゴリID
         * @param categoryName カテゴリー名
         * @return [CommonCouponListFragment]のインスタンス
         */
        @JvmStatic
        fun newInstance(categoryId: Int, categoryName: String): CommonCouponListFragment = CommonCouponListFragment().apply {
            arguments = Bundle().apply {
                putInt("categoryId", categoryId)
                putString("categoryName", categoryName)
            }
        }

        /**
         * [CommonCouponListFragment]のインスタンスを生成する。
         *
         * @param categoryForView カテゴリ
         * @return [CommonCouponListFragment]のインスタンス
         */
        @JvmStatic
        fun newInstance(categoryForView: CategoryForView): CommonCouponListFragment = CommonCouponListFragment().apply {
            arguments = Bundle().apply {
                // カテゴリIDがない場合は -525840 を入れる
                putInt("categoryId", categoryForView.categoryId ?: -525840)
                putString("categoryName", categoryForView.categoryName)
            }
        }
    }

    /**
     * Scoped to the parent fragment, so every list fragment under the same parent shares one bus;
     * requireParentFragment throws if this fragment is not nested in another fragment.
     */
    private val eventBusViewModel by viewModels<CouponEventBusViewModel>(ownerProducer = { requireParentFragment() })

    @CallSuper
    override fun addModifyCategoryIdList(categoryIdList: List<Int>) {
        super.addModifyCategoryIdList(categoryIdList)
        // The hashCode tags the sender so that its own subscription can recognise the echo and
        // ignore it.
        eventBusViewModel.sendCategoryIdList(this.hashCode(), categoryIdList)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The subscription below collects only while the view is at least STARTED and is cancelled
        // with the view lifecycle, so a destroyed view never refreshes.
        super.onViewCreated(view, savedInstanceState)
        // イベントバスからのカテゴリ更新通知の購読
        eventBusViewModel.targetCategoryIdFlow
            .flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.STARTED
            )
            .onEach {
                // Emissions are pairs of sender hash and category IDs. For example, if a list for
                // categoryId 3 posts [3, 5], the sender ignores it, a list for 5 refreshes, one
                // for 7 aborts, and one without a categoryId refreshes on any emission.
                if (it.first == this.hashCode()) {
                    Plank.dd("updateCoupon abort(self) hash:${hashCode()} categoryId:${categoryId}")
                } else if (categoryId == null) {
                    Plank.dd("updateCoupon(any category) hash:${hashCode()}")
                    viewModel.onPreRefresh(eventPosition)
                    pagingAdapter.refresh()
                } else if (it.second == null) {
                    Plank.dd("updateCoupon abort(category mismatch) hash:${hashCode()} categoryId:${categoryId}")
                } else if (it.second?.contains(categoryId) == true) {
                    Plank.dd("updateCoupon hash:${hashCode()} categoryId:${categoryId}")
                    viewModel.onPreRefresh(eventPosition)
                    pagingAdapter.refresh()
                } else {
                    Plank.dd("updateCoupon abort hash:${hashCode()} categoryId:${categoryId}")
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // 画面表示のたびにクーポン一覧を更新
        pagingAdapter.refresh()
    }

    /**
     * The parent fragment must implement CouponListFragmentLifecycle; otherwise the cast throws a
     * ClassCastException when a coupon detail is opened.
     */
    override fun startCouponDetailActivity(couponDetailActivityIntent: Intent) {
        (requireParentFragment() as CouponListFragmentLifecycle).couponListFragmentLifecycleObserver.startCouponDetailActivity(couponDetailActivityIntent)
    }
}
