/*
 * Decides whether a category list failure is retried. Only an UninitializedPropertyAccessException
 * is retried, after waiting NautilusCoupon.waitingForRetry; any other error returns false at once.
 */
package com.seldedex.ma2.coupon

import kotlinx.coroutines.delay

internal suspend fun shouldRetryCategoryList(e: Throwable) =
    when (e) {
        is UninitializedPropertyAccessException -> {
            delay(NautilusCoupon.waitingForRetry)
            true
        }
        else -> false
    }
