/*
 * Base ViewModel for content lists that adds or removes one content item from favorites and
 * reports each outcome through requestResult. Both send methods follow the same path: refuse an id
 * whose request is still pending, mark the id as pending, clear the old result, then launch a
 * coroutine in viewModelScope that calls updateFavoriteState. On success, or on an exception
 * caught by the handler, the id is released and onCompletion runs. Subclasses supply the request
 * type and the paging flow.
 */
package com.seldedex.ma2.content.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.seldedex.ma2.content.NautilusContent
import com.seldedex.ma2.content.repository.NautilusApiSetting
import com.seldedex.ma2.content.view.ContentForView
import com.seldedex.ma2.content.view.ContentRequestType
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class AbstractContentListViewModel : ViewModel() {

    companion object {
        private const val MESSAGE_LOADING = "処理中"
    }

    /**
     * Ids with a favorite request still running. Both methods share this list, so an add and a
     * delete for the same id cannot overlap.
     */
    private val sendingFavoriteContentIdList = ArrayList<Int>()

    /**
     * Holds the latest favorite outcome, and null means cleared. Because postValue is used, a null
     * posted just before a result may never reach observers.
     */
    val requestResult = MutableLiveData<RequestResult?>(null)

    /**
     * コンテンツ一覧のリクエスト種別と、一覧表示用のPagingDataのFlow。
     */
    abstract val contentListRequestType: Int
    abstract val contentListFlow: Flow<PagingData<ContentForView>>

    fun sendAddFavoriteContentRequest(contentId: Int, onCompletion: Runnable) {
        // Example: tapping id 5 twice posts WARN with MESSAGE_LOADING on the second call.
        // onCompletion is not run for that call.
        if (sendingFavoriteContentIdList.contains(contentId)) {
            Plank.dd("abort")
            requestResult.postValue(RequestResult(
                ContentRequestType.SET_FAVORITE_CONTENT.typeValue,
                ResultStatus.WARN,
                MESSAGE_LOADING
            ))
            return
        }
        sendingFavoriteContentIdList.add(contentId)
        // Clears the previous outcome so a stale result is not shown again.
        requestResult.postValue(null)

        // Catches a failure from updateFavoriteState and releases the id so the user can retry. It
        // then reports FAILED with the exception message.
        val handler = CoroutineExceptionHandler { _, throwable ->
            Plank.de(throwable)
            sendingFavoriteContentIdList.remove(contentId)
            onCompletion.run()
            requestResult.postValue(RequestResult(
                ContentRequestType.SET_FAVORITE_CONTENT.typeValue,
                ResultStatus.FAILED,
                throwable.message
            ))
        }

        viewModelScope.launch(handler) {
            // The id goes in the first list and the second is null. The delete method swaps these.
            NautilusContent.infoRepository.updateFavoriteState(
                NautilusApiSetting.newInstance(NautilusIdentify),
                listOf(contentId),
                null
            )
            requestResult.postValue(RequestResult(
                ContentRequestType.SET_FAVORITE_CONTENT.typeValue,
                ResultStatus.SUCCEEDED
            ))
            // Released only after SUCCEEDED has been posted.
            sendingFavoriteContentIdList.remove(contentId)
            onCompletion.run()
        }
    }

    fun sendDeleteFavoriteContentRequest(contentId: Int, onCompletion: Runnable) {
        // An add still in flight for the same id also blocks this delete.
        if (sendingFavoriteContentIdList.contains(contentId)) {
            Plank.dd("abort")
            requestResult.postValue(RequestResult(
                ContentRequestType.DELETE_FAVORITE_CONTENT.typeValue,
                ResultStatus.WARN,
                MESSAGE_LOADING
            ))
            return
        }
        sendingFavoriteContentIdList.add(contentId)
        requestResult.postValue(null)

        val handler = CoroutineExceptionHandler { _, throwable ->
            Plank.de(throwable)
            sendingFavoriteContentIdList.remove(contentId)
            onCompletion.run()
            requestResult.postValue(RequestResult(
                ContentRequestType.DELETE_FAVORITE_CONTENT.typeValue,
                ResultStatus.FAILED,
                throwable.message
            ))
        }

        viewModelScope.launch(handler) {
            NautilusContent.infoRepository.updateFavoriteState(
                NautilusApiSetting.newInstance(NautilusIdentify),
                null,
                listOf(contentId)
            )
            requestResult.postValue(RequestResult(
                ContentRequestType.DELETE_FAVORITE_CONTENT.typeValue,
                ResultStatus.SUCCEEDED
            ))
            sendingFavoriteContentIdList.remove(contentId)
            onCompletion.run()
        }
    }
}
