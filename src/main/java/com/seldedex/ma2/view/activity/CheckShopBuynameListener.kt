/*
 * Turns an asynchronous shop-list lookup into a yes/no answer that a blocked thread can read: each
 * callback sets the shared AtomicBoolean and then releases the CountDownLatch.
 */
package com.seldedex.ma2.view.activity

import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.Shop
import com.seldedex.ma2.shop.ShopApiError
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

class CheckShopBuynameListener(
    private val atomicBoolean: AtomicBoolean,
    private val countDownLatch: CountDownLatch
) : NautilusShop.ShopListResponseListener {

    override fun onSuccess(result: List<Shop>) {
        // The flag is true only when at least one shop comes back; API errors and failures set it
        // false.
        if (result.isEmpty()) {
            atomicBoolean.set(false)
        } else {
            atomicBoolean.set(true)
        }
        // Counting down after the set lets a thread waiting on the latch read the final flag.
        countDownLatch.countDown()
    }

    override fun onApiProcessFailure(error: ShopApiError) {
        atomicBoolean.set(false)
        countDownLatch.countDown()
    }

    override fun onFailure(exception: Exception) {
        atomicBoolean.set(false)
        countDownLatch.countDown()
    }
}
