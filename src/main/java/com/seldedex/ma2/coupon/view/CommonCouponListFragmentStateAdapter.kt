/*
 * Feeds a ViewPager2 with one coupon list tab per category. The item count is the size of the
 * supplied category list, and each position builds a new CommonCouponListFragment from the
 * CategoryForView at that index.
 */
package com.seldedex.ma2.coupon.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * クーポン一覧タブに対応する[FragmentStateAdapter]の実装クラス
 *
 * @constructor コンストラクタ
 * @property categoryList 抽出するカテゴリ一覧のデータ
 */
class CommonCouponListFragmentStateAdapter : FragmentStateAdapter {
    /**
     * コンストラクタ
     *
     * @param categoryList 抽出するカテゴリ一覧のデータ
     * @param fragmentActivity [FragmentStateAdapter]コンストラクタの引数となるベースの[FragmentActivity]オブジェクト
     */
    @Suppress("unused")
    constructor(categoryList: List<CategoryForView>, fragmentActivity: FragmentActivity) : super(fragmentActivity) {
        this.categoryList = categoryList
    }

    /**
     * コンストラクタ
     *
     * @param categoryList 抽出するカテゴリ一覧のデータ
     * @param fragment [FragmentStateAdapter]コンストラクタの引数となるベースの[Fragment]オブジェクト
     */
    @Suppress("unused")
    constructor(categoryList: List<CategoryForView>, fragment: Fragment) : super(fragment) {
        this.categoryList = categoryList
    }

    /**
     * Assigned by whichever constructor runs and never reassigned afterwards.
     */
    private val categoryList: List<CategoryForView>

    /**
     * カテゴリ一覧のデータ数を取得する。
     *
     */
    override fun getItemCount(): Int = categoryList.size

    /**
     * 各タブに対応する[CommonCouponListFragment]オブジェクトを取得するためのファクトリーオブジェクト
     *
     * @param position カテゴリ一覧でのタブのインデックスを指定
     */
    override fun createFragment(position: Int): Fragment {
        // ViewPager2 requests only positions below getItemCount, which keeps this index within
        // categoryList.
        return CommonCouponListFragment.newInstance(categoryList[position])
    }
}
