/*
 * Backs a content detail screen: it fetches one content by id and type, publishes it through
 * content, logs view events and sends favorite add or delete requests. The fetch and favorite
 * paths share loading and requestResult: each sets loading to true, clears requestResult, and then
 * posts a RequestResult tagged with its request type when it succeeds or fails. The favorite
 * requests take their id and type from content, so nothing is sent until a fetch has posted a
 * content.
 */
package com.seldedex.ma2.content.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldedex.ma2.content.Content
import com.seldedex.ma2.content.ContentLog
import com.seldedex.ma2.content.ContentLogType
import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.content.NautilusContent
import com.seldedex.ma2.content.repository.NautilusApiSetting
import com.seldedex.ma2.content.util.ContentUserPropertyManager
import com.seldedex.ma2.content.view.ContentForView
import com.seldedex.ma2.content.view.ContentRequestType
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal class CommonContentDetailViewModel: ViewModel() {

    companion object {
        /**
         * Sent as the message of the WARN result when a favorite request is refused because
         * loading is true.
         */
        private const val MESSAGE_LOADING = "処理中"
    }

    internal val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Null means no result is pending; each request resets it to null first, so observers never
     * see the previous request's outcome as the new one.
     */
    val requestResult: MutableLiveData<RequestResult?> = MutableLiveData(null)

    val content: MutableLiveData<ContentForView> = MutableLiveData()

    /**
     * The default viewDatetime is computed at each call. Failures are only logged: loading and
     * requestResult are left unchanged.
     */
    fun logContentView(content: Content, contentLogType: ContentLogType, viewDatetime: String = DatetimeUtil.now()) {
        viewModelScope.launch(CoroutineExceptionHandler { _, exception ->
            Plank.de(exception)
        }) {
            NautilusContent.analyticsRepository.logViewEvents(
                apiSetting = NautilusApiSetting.newInstance(NautilusIdentify),
                latestLocation = NautilusContent.getLatestLocation(),
                logs = listOf(ContentLog(
                    content = content,
                    logDateTime = NautilusZonedDateTime(viewDatetime),
                    logType = contentLogType
                ))
            )
        }
    }

    /**
     * Loads the content for contentId and contentType, posting SUCCEEDED or FAILED under the
     * GET_COMMON_CONTENT_LIST request type.
     */
    fun fetchContent(contentId: Int, contentType: ContentType) {
        loading.postValue(true)
        requestResult.postValue(null)

        // A failure in the child job below is passed up to this root handler, which ends loading
        // and posts FAILED with the exception attached.
        viewModelScope.launch(CoroutineExceptionHandler { _, exception ->
            Plank.de(exception, "fetchContent failed")
            loading.postValue(false)
            requestResult.postValue(
                RequestResult(
                    requestType = ContentRequestType.GET_COMMON_CONTENT_LIST.typeValue,
                    status = ResultStatus.FAILED,
                    message = exception.message,
                    throwable = exception
                )
            )
        }) {
            Plank.dd("fetchContent start")
            // join suspends until updateContent finishes. If the child fails, this coroutine is
            // cancelled instead, so SUCCEEDED is posted only after a normal load.
            val job = launch { updateContent(contentId, contentType) }
            job.join()

            requestResult.postValue(
                RequestResult(
                    requestType = ContentRequestType.GET_COMMON_CONTENT_LIST.typeValue,
                    status = ResultStatus.SUCCEEDED
                )
            )
            Plank.dd("fetchContent flagFavorite:${content.value?.flagFavorite}")

            loading.postValue(false)
            Plank.dd("fetchContent end")
        }
    }

    /**
     * Asks the repository for this id and type, with every other filter left null. It wraps the
     * first match in ContentForView and posts it. Favorite user properties get a one-element list,
     * or an empty list when nothing matched, in which case content keeps its old value.
     */
    internal suspend fun updateContent(contentId: Int, contentType: ContentType) {
        val contents = NautilusContent.infoRepository.loadContents(
            apiSetting = NautilusApiSetting.newInstance(NautilusIdentify),
            categoryIdList = null,
            checkDateTime = null,
            contentIdList = listOf(contentId),
            limit = null,
            offset = null,
            searchWord = null,
            sortKeys = null,
            types = setOf(contentType),
            useCache = null,
        ).map { ContentForView(it) }.firstOrNull()?.let {
            content.postValue(it)
            listOf(it)
        } ?: emptyList()
        ContentUserPropertyManager.setFavoriteContentUserProperty(contents)
    }

    /**
     * Returns silently, posting nothing, if there is no content or it lacks an id or type.
     */
    fun sendAddFavoriteContentRequest() {
        val contentId = content.value?.contentId ?: return
        val contentType = content.value?.contentType ?: return
        // The WARN path leaves loading as it is, so the request already running still owns the
        // flag.
        if (loading.value == true) {
            Plank.dd("abort")
            requestResult.postValue(
                RequestResult(
                    requestType = ContentRequestType.SET_FAVORITE_CONTENT.typeValue,
                    status = ResultStatus.WARN,
                    message = MESSAGE_LOADING
                )
            )
            return
        }
        loading.postValue(true)
        requestResult.postValue(null)

        // Used both as the root coroutine's handler and as the handler given to
        // addFavoriteContentRequest, so failures on either path end loading and post FAILED.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Plank.de(exception, "addFavorite failed")
            loading.postValue(false)
            requestResult.postValue(
                RequestResult(
                    requestType = ContentRequestType.SET_FAVORITE_CONTENT.typeValue,
                    status = ResultStatus.FAILED,
                    message = exception.message
                )
            )
        }
        // Handles failures of the follow-up content update: they are only logged, with no change
        // to loading or requestResult.
        val flagFavoriteExceptionHandler = CoroutineExceptionHandler { _, exception ->
            Plank.de(exception)
        }

        viewModelScope.launch(exceptionHandler) {
            addFavoriteContentRequest(
                addFavoriteExceptionHandler = exceptionHandler,
                model = this@CommonContentDetailViewModel,
                updateContentExceptionHandler = flagFavoriteExceptionHandler,
                contentId = contentId,
                contentType = contentType
            )
        }
    }

    /**
     * Same guards and state changes as the add request, but under the DELETE_FAVORITE_CONTENT
     * request type.
     */
    fun sendDeleteFavoriteContentRequest() {
        val contentId = content.value?.contentId ?: return
        val contentType = content.value?.contentType ?: return
        if (loading.value == true) {
            Plank.dd("abort")
            requestResult.postValue(
                RequestResult(
                    requestType = ContentRequestType.DELETE_FAVORITE_CONTENT.typeValue,
                    status = ResultStatus.WARN,
                    message = MESSAGE_LOADING
                )
            )
            return
        }
        loading.postValue(true)
        requestResult.postValue(null)

        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Plank.de(exception, "deleteFavorite failed")
            loading.postValue(false)
            requestResult.postValue(
                RequestResult(
                    requestType = ContentRequestType.DELETE_FAVORITE_CONTENT.typeValue,
                    status = ResultStatus.FAILED,
                    message = exception.message
                )
            )
        }
        val flagFavoriteExceptionHandler = CoroutineExceptionHandler { _, exception ->
            Plank.de(exception)
        }

        // Unlike the add path, this root coroutine is launched without a handler. exceptionHandler
        // reaches deleteFavoriteAndUpdateContent only as an argument, together with this scope.
        viewModelScope.launch {
            deleteFavoriteAndUpdateContent(
                scope = this,
                deleteFavoriteExceptionHandler = exceptionHandler,
                viewModel = this@CommonContentDetailViewModel,
                updateContentExceptionHandler = flagFavoriteExceptionHandler,
                contentId = contentId,
                contentType = contentType
            )
        }
    }
}
