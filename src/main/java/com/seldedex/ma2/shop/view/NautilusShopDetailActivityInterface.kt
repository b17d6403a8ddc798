/*
 * Lets a shop-detail Activity read which shop to show from its launching Intent and place
 * NautilusShopDetailFragment into a container. transactShopDetailFragment calls
 * getShopIdFromIntent first and falls back to getClientShopCodeFromIntent, turning whichever it
 * finds into a bundle for the fragment. Builder's extension functions write the same extras, under
 * BUNDLE_NAME_SHOP_ID and BUNDLE_NAME_CLIENT_SHOP_CODE, that the getters read.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.content.Intent

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity

/**
 * 店舗詳細画面Activityの共有プロパティを定義しておき、
 * 各Activityで実装させる
 */
@Deprecated("標準実装ではViewとしての描画処理のほとんどはFragment側が担っており、カスタマイズする場合はこのinterfaceを実装しても意味がないことから廃止します。標準実装のFragmentを利用する場合はonCreateで呼び出してください",
    replaceWith = ReplaceWith("supportFragmentManager.commit { replace(containerId, NautilusShopDetailFragment.newInstance(intent.extras!!)) }"))
interface NautilusShopDetailActivityInterface {

    @Deprecated("Router経由の呼び出しに変更するため廃止します。Activityの生成はNautilusShop.router.routeShopDetailを利用するように改めた上で、このinterfaceの継承をやめてください",
        replaceWith = ReplaceWith("supportFragmentManager.commit { replace(containerId, NautilusShopDetailFragment.newInstance(intent.extras!!)) }"))
    /**
     * Returns silently when the implementer is not an AppCompatActivity; otherwise it replaces
     * whatever sits in containerId, and commit only schedules the transaction rather than running
     * it at once.
     */
    fun transactShopDetailFragment(@IdRes containerId: Int) {
        val activity = this as? AppCompatActivity ?: return
        val transaction = activity.supportFragmentManager.beginTransaction()
        val shopId = getShopIdFromIntent()
        // A shop id wins whenever both extras are present, so the client shop code is read only
        // when no usable id exists.
        if (shopId != null) {
            transaction.replace(containerId, NautilusShopDetailFragment.newInstance(NautilusShopDetailNavParams.createBundle(shopId)))
        } else {
            // With neither extra present, this throws before commit, so no fragment transaction is
            // applied.
            val clientShopCode = getClientShopCodeFromIntent() ?: throw IllegalArgumentException("店舗情報が存在しない")
            transaction.replace(containerId, NautilusShopDetailFragment.newInstance(NautilusShopDetailNavParams.createBundle(clientShopCode)))
        }
        transaction.commit()
    }

    @Deprecated(message = "Router経由の呼び出しに変更するため廃止します",
        replaceWith = ReplaceWith("NautilusShopDetailNavParams.parse(Bundles)"))
    fun getShopIdFromIntent(): Int? {
        // Unlike transactShopDetailFragment, this throws IllegalStateException instead of
        // returning when the implementer is not an AppCompatActivity.
        val activity = this as? AppCompatActivity ?: throw IllegalStateException("AppCompatActivityではない")
        // A missing extra reads as -1, and any negative stored id (say -5) also becomes null
        // below, so only 0 and above count as a shop id.
        val shopId = activity.intent.getIntExtra(BUNDLE_NAME_SHOP_ID, -1)
        return when {
            shopId < 0 -> null
            else -> shopId
        }
    }

    @Deprecated(message = "Router経由の呼び出しに変更するため廃止します",
        replaceWith = ReplaceWith("NautilusShopDetailNavParams.parse(Bundles)"))
    fun getClientShopCodeFromIntent(): String? {
        val activity = this as? AppCompatActivity ?: throw IllegalStateException("AppCompatActivityではない")
        return activity.intent.getStringExtra(BUNDLE_NAME_CLIENT_SHOP_CODE)
    }

    @Deprecated(message = "Router経由の呼び出しに変更するため廃止します")
    interface Builder {
        @Deprecated("Router経由の呼び出しに変更するため廃止します",
            replaceWith = ReplaceWith("NautilusShop.router.routeShopDetail(Context, NautilusShopDetailNavParams.createBundle(shopId))"))
        fun createIntent(context: Context, shopId: Int): Intent

        @Deprecated("Router経由の呼び出しに変更するため廃止します",
            replaceWith = ReplaceWith("NautilusShop.router.routeShopDetail(Context, NautilusShopDetailNavParams.createBundle(clientShopCode))"))
        fun createIntent(context: Context, clientShopCode: String): Intent

        @Deprecated("Router経由の呼び出しに変更するため廃止します",
            replaceWith = ReplaceWith("NautilusShopDetailNavParams.createBundle(shopId = shopId)"))
        fun Intent.putShopId(shopId: Int) {
            this.putExtra(BUNDLE_NAME_SHOP_ID, shopId)
        }

        @Deprecated("Router経由の呼び出しに変更するため廃止します",
            replaceWith = ReplaceWith("NautilusShopDetailNavParams.createBundle(clientShopCode = clientShopCode)"))
        fun Intent.putClientShopCode(clientShopCode: String) {
            this.putExtra(BUNDLE_NAME_CLIENT_SHOP_CODE, clientShopCode)
        }
    }
}

/**
 * Both Builder writers and the getters use these keys, so renaming one stops intents built by
 * Builder from resolving.
 */
const val BUNDLE_NAME_SHOP_ID = "shopId"
const val BUNDLE_NAME_CLIENT_SHOP_CODE = "clientShopCode"
