package com.seldedex.ma2.coupon

import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusEventSender
import com.seldedex.ma2.core.NautilusLatestLocationFeeder
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.coupon.api.CommonCouponListItem
import com.seldedex.ma2.coupon.api.CouponApiCommonCouponNormalResponse
import com.seldedex.ma2.coupon.view.CouponForView
import com.seldedex.ma2.identify.NautilusIdentifyModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

object NautilusCoupon : NautilusModule, NautilusCore, NautilusIdentifyModule, NautilusEventSender, NautilusLatestLocationFeeder {

    /**
     * クーポンモジュールの基底レスポンスリスナー.
     */
    interface BaseCouponResponseListener<T> {

        /**
         * Success event with the result.
         *
         * @param result is the result of the request.
         */
        fun onSuccess(result: T)

        /**
         * Failure event with an [Exception].
         *
         * @param exception is the reason for the failure.
         */
        fun onFailure(exception: Exception)

        /**
         * API processing failure event with an [CouponApiError].
         *
         * @param error is Error Object.
         */
        fun onApiProcessFailure(error: CouponApiError)
    }

    /**
     * クーポンリストのレスポンスリスナー.
     */
    interface CouponListResponseListener: BaseCouponResponseListener<List<Coupon>>

    internal suspend fun getCouponForViewList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null,
        prizeCouponIdList: List<NautilusCouponIdInfo>? = null
    ): List<CouponForView> = withContext(Dispatchers.IO) {
        couponForViewListLambda(sortKeys, offset, limit, useCache, couponIdList, categoryIdList, checkDateTime, prizeCouponIdList)
    }

    /**
     * クーポンリストを任意の優先順位でソートする
     *
     * @return [CouponForView]
     */
    internal fun sorted(defaultSortedList: List<CouponForView>, sortKey: CouponSortKey): List<CouponForView> {
        // The first pass sets the order that items with an equal key value keep, because the
        // second sortedWith is stable and leaves ties in their first-pass order.
        val defaultSortedListByUserSortKey = when (sortKey.order) {
            CouponSortKey.Order.ASCENDING -> {
                defaultSortedList.sortedWith(sortedByComparator())
            }
            CouponSortKey.Order.DESCENDING -> {
                defaultSortedList.sortedWith(sortedByDescendingComparator())
            }
        }

        val sortedListBySortKey = when (sortKey.order) {
            CouponSortKey.Order.ASCENDING -> {
                defaultSortedListByUserSortKey.sortedWith(compareByComparator(sortKey))
            }
            CouponSortKey.Order.DESCENDING -> {
                defaultSortedListByUserSortKey.sortedWith(compareByDescendingComparator(sortKey))
            }
        }

        val sortedList = ArrayList<CouponForView>()
        val sortedTempList = ArrayList<CouponForView>()

        sortedListBySortKey.forEach {
            // The list is already sorted by the key, so equal key values sit next to each other
            // and a change in the first component marks the end of a run. With SORT_NUMBER the
            // first component is null for every item, so the whole list forms a single run.
            if (sortedTempList.isEmpty() ||
                NautilusCoupon.getSortedOrder(
                    sortedTempList.last(),
                    sortKey
                ).first == NautilusCoupon.getSortedOrder(
                    it,
                    sortKey
                ).first
            ) {
                sortedTempList.add(it)
            } else {
                // A run is added to the result only once it is complete, and the buffer is reused
                // for the next run.
                NautilusCoupon.addAllTempList(sortedList, sortKey, sortedTempList)
                sortedTempList.clear()
                sortedTempList.add(it)
            }
        }
        // The loop adds a run only when a different value follows it, so the last run has to be
        // added here or it would be lost. An empty input leaves the buffer empty and returns an
        // empty list.
        if (sortedTempList.isNotEmpty()) {
            addAllTempList(sortedList, sortKey, sortedTempList)
            sortedTempList.clear()
        }

        return sortedList
    }

    private fun addAllTempList(
        list: MutableList<CouponForView>,
        sortKey: CouponSortKey,
        tempList: List<CouponForView>
    ) {
        list.addAll(
            when (sortKey.order) {
                CouponSortKey.Order.ASCENDING -> {
                    // (sortNo ?: 0) >= 1 binds this way because the elvis operator is evaluated
                    // before the comparison, so a null sortNo counts as 0. For sortNo values 3,
                    // null, 1 and 0, the items with 3 and 1 come first and the items with null and
                    // 0 follow, each part ordered by its own comparator.
                    tempList.filter {
                        it.sortNo ?: 0 >= 1
                    }.sortedWith(
                        addAllTempListSortedByComparator()
                    ) + tempList.filter {
                        it.sortNo ?: 0 <= 0
                    }.sortedWith(
                        addAllTempListSortedBy2Comparator()
                    )
                }
                CouponSortKey.Order.DESCENDING -> {
                    // Descending order does not split positive and non-positive sortNo values; the
                    // whole run uses one comparator.
                    tempList.sortedWith(addAllTempListSortedByDescendingComparator())
                }
            }
        )
    }

    /**
     * Only one side of the pair is ever set. Date keys fill the String side and SORT_NUMBER fills
     * the Int side, so comparing first values only tells date values apart.
     */
    internal fun getSortedOrder(couponForView: CouponForView, sortKey: CouponSortKey): Pair<String?, Int?> {
        return when (sortKey.keyName) {
            CouponSortKey.KeyName.PUBLISH_START_DATE_TIME -> couponForView.releaseDatetime to null
            CouponSortKey.KeyName.PUBLISH_END_DATE_TIME -> couponForView.closeDatetime to null
            CouponSortKey.KeyName.USE_START_DATE_TIME -> couponForView.useStartDatetime to null
            CouponSortKey.KeyName.USE_END_DATE_TIME -> couponForView.useEndDatetime to null
            CouponSortKey.KeyName.SORT_NUMBER -> null to couponForView.sortNo
        }
    }

    private suspend fun getCommonCouponList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        searchWord: String? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null
    ): List<CommonCouponListItem> = withContext(Dispatchers.IO) {
        commonCouponListLambda(
            couponIdList,
            checkDateTime,
            searchWord,
            categoryIdList,
            limit,
            offset,
            useCache,
            sortKeys
        )
    }

    /**
     * Items whose convert() returns null are dropped, so the result can be shorter than the API
     * list.
     */
    internal suspend fun getCommonCouponForViewList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null
    ): List<CouponForView> = getCommonCouponList(
        offset,
        limit,
        useCache,
        couponIdList,
        categoryIdList,
        null,
        sortKeys,
        checkDateTime
    ).mapNotNull {
        (it as CouponApiCommonCouponNormalResponse).convert()?.let { crn ->
            CouponForView(crn)
        }
    }

    /**
     * 共通クーポンリストを取得する.
     *
     * @param offset Offset of the record to start at.
     * @param limit Number of records to return.
     * @param useCache Whether cached coupons may be used.
     * @param couponIdList Specify coupon IDs if you want to specifically search.
     * @param categoryIdList Specify category IDs if you want to search by category.
     * @param sortKeys Set of attribute keys and their sort order.
     * @param checkDateTime Specify this if to match the period of release, closing, and usage of the search coupon.
     * @param responseListener If success, callback function will receive `[Coupon]`.
     */
    @Deprecated("検索ワードを指定できるメソッドの方へ移行してください", ReplaceWith("NautilusCoupon.getCommonCouponList(offset, limit, useCache, couponIdList, categoryIdList, null, sortKeys, checkDateTime, responseListener)"))
    @JvmStatic
    fun getCommonCouponList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null,
        responseListener: CouponListResponseListener
    ) {
        // A null searchWord keeps the behaviour of the overload without a search word.
        getCommonCouponList(offset, limit, useCache, couponIdList, categoryIdList, null, sortKeys, checkDateTime, responseListener)
    }

    /**
     * 共通クーポンリストを取得する.
     *
     * @param offset Offset of the record to start at.
     * @param limit Number of records to return.
     * @param useCache Whether cached coupons may be used.
     * @param couponIdList Specify coupon IDs if you want to specifically search.
     * @param categoryIdList Specify category IDs if you want to search by category.
     * @param searchWord Set search word for coupon.
     * @param sortKeys Set of attribute keys and their sort order.
     * @param checkDateTime Specify this if to match the period of release, closing, and usage of the search coupon.
     * @param responseListener If success, callback function will receive `[Coupon]`.
     */
    @JvmStatic
    fun getCommonCouponList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        searchWord: String? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null,
        responseListener: CouponListResponseListener
    ) {
        // The coroutine runs on the main dispatcher, so listener callbacks run on the main thread.
        // The list request itself switches to IO.
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
            // The module state is checked before any request. If it throws, the exception goes to
            // the handler and onSuccess is not called.
            checkModuleState()
            val commonCouponList = getCommonCouponList(
                offset,
                limit,
                useCache,
                couponIdList,
                categoryIdList,
                searchWord,
                sortKeys,
                checkDateTime
            )
            // Items whose convert() returns null are left out of the result.
            responseListener.onSuccess(
                commonCouponList.mapNotNull {
                    (it as CouponApiCommonCouponNormalResponse).convert()
                }
            )
        }
    }
}
