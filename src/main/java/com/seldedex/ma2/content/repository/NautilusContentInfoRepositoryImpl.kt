/*
 * Implements the content repository by moving each public call onto a coroutine dispatcher and
 * handing the work to an operation built from the arguments and this repository, then invoked at
 * once with the current scope. Network-bound calls run on dispatcherIo, and sorting runs on
 * dispatcherDefault. Both dispatchers are constructor parameters with defaults, so other
 * dispatchers can be supplied. apiClient and the sort and login-error helpers are internal, so
 * code elsewhere in the module can call back into them.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.Content
import com.seldedex.ma2.content.ContentSortKey
import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.content.api.ContentApiClient
import com.seldedex.ma2.content.api.ContentApiCommonContentNormalResponse
import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * コンテンツ情報の取得に関するリポジトリ
 *
 */
internal class NautilusContentInfoRepositoryImpl(
    /**
     * APIアクセスクラス
     *
     */
    internal val apiClient: ContentApiClient,

    /**
     * コルーチン
     */
    private val dispatcherDefault: CoroutineDispatcher = Dispatchers.Default,

    /**
     * コルーチン
     */
    private val dispatcherIo: CoroutineDispatcher = Dispatchers.IO
) : NautilusContentInfoRepository {

    /**
     * コンテンツの件数を取得.
     *
     * @note IO帯域での処理
     */
    override suspend fun countContents(
        apiSetting: NautilusApiSetting,
        checkDateTime: NautilusZonedDateTime?,
        types: Set<ContentType>
    ): Int = withContext(dispatcherIo) {
        // The operation gets this repository as a dependency and is invoked with the withContext
        // scope, and its Int becomes the result.
        CountContents(
                types,
                apiSetting,
                checkDateTime,
                this@NautilusContentInfoRepositoryImpl
        )(this)
    }

    /**
     * コンテンツ一覧の取得.
     *
     * @return Content コンテンツ情報リスト
     * @note IO帯域での処理
     */
    override suspend fun loadContents(
        apiSetting: NautilusApiSetting,
        categoryIdList: List<Int>?,
        checkDateTime: NautilusZonedDateTime?,
        contentIdList: List<Int>?,
        limit: Int?,
        offset: Int?,
        searchWord: String?,
        sortKeys: List<ContentSortKey>?,
        types: Set<ContentType>,
        useCache: Boolean?
    ): List<Content> = withContext(dispatcherIo) {
        // loadContentsBlock takes the arguments in its own order, not this method's parameter
        // order, so any change must follow its signature.
        loadContentsBlock(
                sortKeys,
                useCache,
                types,
                apiSetting,
                contentIdList,
                checkDateTime,
                searchWord,
                categoryIdList,
                limit,
                offset
        )(this)
    }

    /**
     * コンテンツの取得.
     *
     * ログイン必須エラーの場合は空リストを返す
     *
     * @param request リクエスト
     */
    internal suspend fun getContentIgnoreRequiresLoginError(request: suspend () -> List<ContentApiCommonContentNormalResponse>): List<ContentApiCommonContentNormalResponse> {
        // Only MaBaasApiInvalidStatusCodeException is examined; any other exception from the
        // request passes through untouched.
        return try {
            request()
        } catch(e: MaBaasApiInvalidStatusCodeException) {
            val errorResponse = e.errorResponse
            // With a null errorResponse the left side is null, so the exception is rethrown unless
            // the expected code is null too.
            if (errorResponse?.errorCode == NautilusErrorCode.REQUIRES_LOGIN_STATUS.errorCode) {
                // ログイン必須エラーは正常終了(対象コンテンツ 0 件)とする
                emptyList()
            } else {
                // The same exception object is rethrown, keeping its status and error response for
                // callers.
                throw e
            }
        }
    }

    /**
     * お気に入り店舗のコンテンツ取得処理
     *
     * @return Content コンテンツ情報リスト
     * @note IO帯域での処理
     */
    override suspend fun loadFavoriteContents(
        apiSetting: NautilusApiSetting,
        limit: Int?,
        offset: Int?
    ): List<Content> = withContext(dispatcherIo) {
        // Unlike the other operations, the repository is passed second, before limit and offset.
        LoadFavoriteContents(apiSetting, this@NautilusContentInfoRepositoryImpl, limit, offset)(this)
    }

    /**
     * コンテンツの並び替え
     *
     * @param sortKey ソートキー
     * @param target ソート対象コンテンツリスト
     */
    override suspend fun sortContents(
            sortKey: ContentSortKey,
            target: List<Content>
    ): List<Content> = withContext(dispatcherDefault) {
        // Sorting is CPU work, so it uses dispatcherDefault rather than dispatcherIo.
        SortContents(
                sortKey,
                target,
                this@NautilusContentInfoRepositoryImpl
        )(this)
    }

    /**
     * ソートキーから比較対象となる値を取得する
     *
     * @param target 比較対象となるContent
     * @param sortKey ソートキー
     * @return 対象に対しての値(数値・文字列)
     */
    internal fun getSortedOrder(
            target: Content,
            sortKey: ContentSortKey
    ): Pair<String?, Int?> {
        // A date key yields its string on the left, and SORT_NUMBER yields the Int on the right.
        // For example, sortNumber 3 gives (null, 3), and a missing end date gives (null, null).
        return when (sortKey.keyName) {
            ContentSortKey.KeyName.PUBLISH_START_DATE_TIME -> target.publishStartDateTime.dateTimeString to null
            ContentSortKey.KeyName.PUBLISH_END_DATE_TIME -> target.publishEndDateTime?.dateTimeString to null
            ContentSortKey.KeyName.SORT_NUMBER -> null to target.sortNumber
        }
    }

    /**
     * ソート順に従った順番でコンテンツを移し替える
     *
     * @param sortKey ソートキー
     * @param tempList ソート対象となるコンテンツリスト
     */
    internal fun MutableList<Content>.addAllTempList(sortKey: ContentSortKey?, tempList: List<Content>) {
        this.addAll(
                when (sortKey!!.order) {
                    ContentSortKey.Order.ASCENDING -> {
                        // Contents whose sortNumber is null, zero or negative form the trailing
                        // group, with null counted as 0.
                        val tempListKey1  = tempList.filterNot { (it!!.sortNumber ?: 0) > 0 }
                        // For an Int, >= 1 is exactly the complement of the filter above, so each
                        // content lands in one group only.
                        val tempListKey2a = tempList.filter { (it!!.sortNumber ?: 0) >= 1 }
                        val tempListKey2b = tempListKey2a.sortedBy { it!!.sortNumber }
                        // Example: sortNumbers [0, 2, null, 1] with contentIds [5, 6, 3, 7] give
                        // 7, 6, then 3, 5 by contentId.
                        tempListKey2b.plus(tempListKey1.sortedBy { it!!.contentId })
                    }
                    ContentSortKey.Order.DESCENDING -> {
                        // Descending sorts the whole list by sortNumber alone with no grouping,
                        // puts null sortNumbers last, and keeps ties in their input order.
                        tempList.sortedByDescending { it!!.sortNumber }
                    }
                }
        )
    }

    /**
     * ユーザーお気に入り情報の更新
     */
    override suspend fun updateFavoriteState(
            apiSetting: NautilusApiSetting,
            appendList: List<Int>?,
            removeList: List<Int>?
    ): Unit = withContext(dispatcherIo) {
        // Runs on dispatcherIo, and both lists may be null and are passed on as given.
        UpdateFavoriteState(
                apiSetting,
                appendList,
                removeList,
                this@NautilusContentInfoRepositoryImpl
        )(this)
    }

}
