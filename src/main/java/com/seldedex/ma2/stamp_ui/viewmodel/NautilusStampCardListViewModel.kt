/*
 * Serves the stamp card list screen with a paged card feed and a separate one-shot count check.
 * Each read of stampListListFlow builds a new Pager over NautilusStampCardListRepository, with
 * pages of 10 and a prefetch distance of 30, cached in viewModelScope. checkStampCardCount fetches
 * the full list, keeps only the cards that are still usable, and reports through requestResult
 * whether there are none, one, or several. The none and one cases arrive as FAILED results with
 * distinct exceptions. Two or more cards give SUCCEEDED.
 */
package com.seldedex.ma2.stamp_ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.stamp.NautilusStamp
import com.seldedex.ma2.stamp.StampCard
import com.seldedex.ma2.stamp_ui.repository.NautilusStampCardListRepository
import com.seldedex.ma2.stamp_ui.view.NautilusStampCardRequestType
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * NautilusStampCardListFragment用のViewModelクラス.
 *
 * @constructor Create empty Nautilus stamp card list view model
 */
class NautilusStampCardListViewModel: ViewModel() {

    /**
     * 1ページあたりの表示件数.
     */
    private val stampCardListNumberOfMessagesPerLoad = 10

    /**
     * APIコールした際の結果.
     */
    internal val requestResult = MutableLiveData<RequestResult?>(null)

    /**
     * 1件の時に遷移するスタンプカード情報.
     */
    internal var targetStampCard: StampCard? = null
        /**
         * Only checkStampCardCount assigns this property. It stays null until a check finds
         * exactly one usable card and is never cleared by later checks.
         */
        private set

    /**
     * スタンプカードリストのフィード.
     */
    internal val stampListListFlow: Flow<PagingData<StampCard>>
        get() = Pager(
            config = PagingConfig(
                // 取得する件数
                pageSize = stampCardListNumberOfMessagesPerLoad,
                // 何個先読み込みするか
                prefetchDistance = stampCardListNumberOfMessagesPerLoad * 3
            ),
            pagingSourceFactory = { NautilusStampCardListRepository() }
        ).flow.cachedIn(viewModelScope)

    /**
     * スタンプカードの件数チェックを行う.
     */
    internal fun checkStampCardCount() {
        // Clears the previous outcome before the asynchronous check starts.
        requestResult.postValue(null)
        // Any exception thrown in the coroutine, including one from getStampCardList, is reported
        // with a fresh NautilusStampCardListGetStampCardListFailedException, and the original
        // exception is discarded.
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            executeFailure(NautilusStampCardRequestType.CHECK_STAMP_CARD_COUNT, NautilusStampCardListGetStampCardListFailedException())
        }
        // Running in viewModelScope cancels the check when the ViewModel is cleared.
        viewModelScope.launch(exceptionHandler) {
            // The elvis operator binds tighter than the || operator, so a card is kept if it has
            // no end date, if its end date is after now, or if any prize has a remaining count
            // above 0 (a null count counts as 0). For example, a card that ended yesterday with
            // one prize at count 2 is kept, but one whose counts are all 0 or null is dropped.
            val stampCardList = NautilusStamp.getStampCardList().filter { stampCard ->
                // スタンプカードの利用期限または景品交換カウントが残っているもののみのスタンプカードリストをチェックする
                stampCard.publishEndDateTime?.dateTimeString?.let { dateTimeString ->
                    DatetimeUtil.isAfterNow(dateTimeString)
                } ?: true || stampCard.stampCardPrizeList.any { it.remainingExchangeCount ?: 0 > 0 }
            }
            when {
                // No usable cards is reported as a failure with
                // NautilusStampCardListEmptyException.
                stampCardList.isEmpty() -> executeFailure(
                    NautilusStampCardRequestType.CHECK_STAMP_CARD_COUNT,
                    NautilusStampCardListEmptyException()
                )
                stampCardList.count() == 1 -> {
                    val stampCard = stampCardList.firstOrNull()
                    if (stampCard == null) {
                        executeFailure(
                            NautilusStampCardRequestType.CHECK_STAMP_CARD_COUNT,
                            NautilusStampCardListGetStampCardListFailedException()
                        )
                    } else {
                        // The card is stored before the result is posted, so an observer that
                        // reacts to the one-card result can read it at once.
                        targetStampCard = stampCard
                        // Exactly one card is signalled as a FAILED result. Observers tell it
                        // apart from the other cases by the cause being
                        // NautilusStampCardListCountOneException.
                        executeFailure(
                            NautilusStampCardRequestType.CHECK_STAMP_CARD_COUNT,
                            NautilusStampCardListCountOneException()
                        )
                    }
                }
                else -> requestResult.postValue(RequestResult(NautilusStampCardRequestType.CHECK_STAMP_CARD_COUNT.typeValue, ResultStatus.SUCCEEDED))
            }
        }
    }

    /**
     * Unlike the detail screen's version, this one has no loading state. The exceptions used here
     * carry no message, so observers have only the cause's type to go on.
     */
    private fun executeFailure(type: NautilusStampCardRequestType, cause: Exception?) {
        requestResult.postValue(RequestResult(type.typeValue, ResultStatus.FAILED, cause?.message, cause))
    }
}
