/*
 * Requests the category list from the shared API client, using the given NautilusCoupon's app info
 * and account ids, and emits the single response into this flow collector.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.api.CategoryListRequest
import com.seldedex.ma2.coupon.api.CategoryListResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CategoryListResponse>.emitCategoryList(coupon: NautilusCoupon) {
    // No error is caught here, so a failed request throws out of this function and nothing is
    // emitted.
    emit(
        NautilusCoupon.apiClient
            .getCategoryList(
                CategoryListRequest(
                    coupon.nautilusAppInfo.appVersion,
                    0,
                    coupon.nautilusAppInfo.appLocale,
                    coupon.nautilusAppInfo.osVersion,
                    coupon.shopAccountAppId,
                    coupon.cId,
                    coupon.pId
                )
            )
    )
}
