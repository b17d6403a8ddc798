/*
 * Implements the intent-creator interfaces of the shop, content and lottery screens in one object,
 * so those screens can get intents for concrete activities through a single dispatcher. Each
 * method forwards its arguments to the matching activity's createIntent factory.
 */
package com.seldedex.ma2.navigation

import android.content.Context
import android.content.Intent
import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.content.view.ContentDetailActivity
import com.seldedex.ma2.content.view.ContentDetailActivityIntentCreator
import com.seldedex.ma2.content.view.ContentForView
import com.seldedex.ma2.lottery_ui.view.NautilusLotteryDetailActivityIntentCreator
import com.seldedex.ma2.lottery_ui.view.NautilusLotteryDetailViewActivity
import com.seldedex.ma2.shop.view.NautilusShopDetailActivity
import com.seldedex.ma2.shop.view.NautilusShopDetailActivityIntentCreator
import com.seldedex.ma2.shop.view.NautilusShopSearchTagActivity
import com.seldedex.ma2.shop.view.NautilusShopSearchTagActivityIntentCreator
import com.seldedex.ma2.shop.view.NautilusShopSearchWordActivity
import com.seldedex.ma2.shop.view.NautilusShopSearchWordActivityIntentCreator
import com.seldedex.ma2.shop.view.ShopSearchTagForView

/**
 * A stateless singleton, so this one instance can be passed wherever any of the five creator
 * interfaces is expected.
 */
object CoreAppIntentCreatorDispatcher :
    NautilusShopDetailActivityIntentCreator,
    NautilusShopSearchTagActivityIntentCreator,
    NautilusShopSearchWordActivityIntentCreator,
    ContentDetailActivityIntentCreator,
    NautilusLotteryDetailActivityIntentCreator {

    override fun createShopDetailActivityIntent(context: Context, shopId: Int): Intent =
        NautilusShopDetailActivity.createIntent(context, shopId)

    /**
     * The selected tag map, keyed by Int, and the prefecture code list are handed over unchanged.
     */
    override fun createShopSearchTagActivityIntent(
        context: Context,
        selectedTagMap: Map<Int, List<ShopSearchTagForView>>,
        selectedPrefectureCodeList: List<Int>
    ): Intent =
        NautilusShopSearchTagActivity.createIntent(context, selectedTagMap, selectedPrefectureCodeList)

    override fun createShopSearchWordActivityIntent(
        context: Context,
        searchWord: String
    ): Intent = NautilusShopSearchWordActivity.createIntent(context, searchWord)

    /**
     * Of these methods, only this one can return null, so callers must handle a missing intent.
     */
    override fun createContentDetailActivityIntent(
        context: Context,
        content: ContentForView
    ): Intent? {
        val contentId = content.contentId
        // Content without a contentType yields null instead of an intent. When a type is set, the
        // id and type go straight to ContentDetailActivity.
        val contentType: ContentType = content.contentType ?: return null
        return ContentDetailActivity.createIntent(context, contentId, contentType)
    }

    /**
     * Opens the lottery activity by numeric id, with no null branch.
     */
    override fun createLotteryDetailActivityIntent(context: Context, lotteryId: Int): Intent =
        NautilusLotteryDetailViewActivity.createIntent(context, lotteryId)
}
