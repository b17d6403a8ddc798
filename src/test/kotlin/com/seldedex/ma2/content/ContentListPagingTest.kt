package com.seldedex.ma2.content

import com.seldedex.ma2.content.api.CategoryListRequest
import com.seldedex.ma2.content.api.CategoryListResponse
import com.seldedex.ma2.content.api.CommonContentCountRequest
import com.seldedex.ma2.content.api.CommonContentCountResponse
import com.seldedex.ma2.content.api.CommonContentListRequest
import com.seldedex.ma2.content.api.CommonContentListResponse
import com.seldedex.ma2.content.api.ContentApiClient
import com.seldedex.ma2.content.api.ContentApiCommonContentNormalResponse
import com.seldedex.ma2.content.api.ContentApiCommonErrorResponse
import com.seldedex.ma2.content.api.FavoriteContentListRequest
import com.seldedex.ma2.content.api.FavoriteContentListResponse
import com.seldedex.ma2.content.api.FavoriteShopContentCountRequest
import com.seldedex.ma2.content.api.FavoriteShopContentCountResponse
import com.seldedex.ma2.content.api.FavoriteShopContentListRequest
import com.seldedex.ma2.content.api.FavoriteShopContentListResponse
import com.seldedex.ma2.content.api.PrivateContentCountRequest
import com.seldedex.ma2.content.api.PrivateContentCountResponse
import com.seldedex.ma2.content.api.PrivateContentListRequest
import com.seldedex.ma2.content.api.PrivateContentListResponse
import com.seldedex.ma2.content.api.SetContentViewLogRequest
import com.seldedex.ma2.content.api.SetContentViewLogResponse
import com.seldedex.ma2.content.api.SetFavoriteContentRequest
import com.seldedex.ma2.content.api.SetFavoriteContentResponse
import com.seldedex.ma2.content.repository.NautilusApiSetting
import com.seldedex.ma2.content.repository.NautilusContentInfoRepositoryImpl
import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * コンテンツ一覧のページング: 1ページ分の limit/offset が種別ごとのリクエストにそのまま渡り、
 * 結果は種別の順に連結される。個別コンテンツのログイン必須エラーは 0 件として扱われる。
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentListPagingTest {

    private val apiSetting = NautilusApiSetting(
        appLocale = "ja_JP",
        appVersion = "1.0.0",
        cId = "cid",
        osVersion = "15",
        pId = "pid",
        shopAccountAppId = 1
    )

    /** Serves one page per type from fixed lists, slicing by the requested limit and offset. */
    private class PagedContentApiClient(
        private val common: List<ContentApiCommonContentNormalResponse>,
        private val privateRequiresLogin: Boolean
    ) : ContentApiClient {
        val commonRequests = mutableListOf<CommonContentListRequest>()
        val privateRequests = mutableListOf<PrivateContentListRequest>()

        override val appInfo: NautilusAppInfo get() = throw UnsupportedOperationException()
        override val apiKey: String = "key"
        override val developmentEnvironment: DevelopmentEnvironment = DevelopmentEnvironment.SANDBOX_PRODUCTION

        override suspend fun getCommonContentList(request: CommonContentListRequest): CommonContentListResponse {
            commonRequests += request
            val offset = request.offset ?: 0
            val limit = request.limit ?: common.size
            return CommonContentListResponse("2024-01-01T00:00:00.000Z", "pid", common.drop(offset).take(limit))
        }

        override suspend fun getPrivateContentList(request: PrivateContentListRequest): PrivateContentListResponse {
            privateRequests += request
            if (privateRequiresLogin) {
                throw MaBaasApiInvalidStatusCodeException(
                    ContentApiCommonErrorResponse("2024-01-01T00:00:00.000Z", "login required", 907, "pid")
                )
            }
            return PrivateContentListResponse("2024-01-01T00:00:00.000Z", "pid", emptyList())
        }

        override suspend fun setContentViewLog(request: SetContentViewLogRequest): SetContentViewLogResponse = throw UnsupportedOperationException()
        override suspend fun getFavoriteContentList(request: FavoriteContentListRequest): FavoriteContentListResponse = throw UnsupportedOperationException()
        override suspend fun setFavoriteContent(request: SetFavoriteContentRequest): SetFavoriteContentResponse = throw UnsupportedOperationException()
        override suspend fun getCategoryList(request: CategoryListRequest): CategoryListResponse = throw UnsupportedOperationException()
        override suspend fun getCommonContentCount(request: CommonContentCountRequest): CommonContentCountResponse = throw UnsupportedOperationException()
        override suspend fun getPrivateContentCount(request: PrivateContentCountRequest): PrivateContentCountResponse = throw UnsupportedOperationException()
        override suspend fun getFavoriteShopContentCount(request: FavoriteShopContentCountRequest): FavoriteShopContentCountResponse = throw UnsupportedOperationException()
        override suspend fun getFavoriteShopContentList(request: FavoriteShopContentListRequest): FavoriteShopContentListResponse = throw UnsupportedOperationException()
    }

    private fun item(id: Int) = ContentApiCommonContentNormalResponse(
        contentId = id,
        contentManageTitle = "manage$id",
        contentTitle = "title$id",
        contentText = "text$id",
        publishStartDatetime = "2024-01-01T00:00:00.000Z",
        publishEndDatetime = null,
        eventStartDatetime = null,
        eventEndDatetime = null,
        barcode = null,
        barcodeImagePath = null,
        categoryIds = listOf(1),
        sortNo = id,
        searchWord = null,
        contentImageList = null,
        contentType = ContentType.COMMON.typeValue,
        flagFavorite = false,
        alias = null
    )

    private fun loadPage(client: PagedContentApiClient, limit: Int, offset: Int, types: Set<ContentType>): List<Content> =
        runBlocking {
            NautilusContentInfoRepositoryImpl(client, Dispatchers.Unconfined, Dispatchers.Unconfined).loadContents(
                apiSetting = apiSetting,
                categoryIdList = null,
                checkDateTime = null,
                contentIdList = null,
                limit = limit,
                offset = offset,
                searchWord = null,
                sortKeys = null,
                types = types,
                useCache = null
            )
        }

    @Test
    fun eachPageAsksForLimitItemsFromTheOffset() {
        val client = PagedContentApiClient((1..25).map { item(it) }, privateRequiresLogin = false)

        val first = loadPage(client, limit = 10, offset = 0, types = setOf(ContentType.COMMON))
        val third = loadPage(client, limit = 10, offset = 20, types = setOf(ContentType.COMMON))

        assertEquals((1..10).toList(), first.map { it.contentId })
        // The last page is short: 5 items remain after offset 20.
        assertEquals((21..25).toList(), third.map { it.contentId })
        assertEquals(listOf(0, 20), client.commonRequests.map { it.offset })
        assertEquals(listOf(10, 10), client.commonRequests.map { it.limit })
    }

    @Test
    fun privateListThatRequiresLoginCountsAsEmpty() {
        val client = PagedContentApiClient((1..3).map { item(it) }, privateRequiresLogin = true)

        val page = loadPage(client, limit = 10, offset = 0, types = setOf(ContentType.COMMON, ContentType.PRIVATE))

        assertEquals(listOf(1, 2, 3), page.map { it.contentId })
        assertEquals(1, client.privateRequests.size)
        assertEquals(10, client.privateRequests.single().limit)
    }
}
