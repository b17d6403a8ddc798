/*
 * Loads the category list, sorts it, flattens the category tree into one list and publishes it
 * through LiveData. fetchCategoryList first sets loading, then runs a single-value flow in
 * viewModelScope that asks the repository for categories, with retries through
 * retryWhenUninitializedPropertyAccess. A success posts the flat list, clears loading and posts a
 * SUCCEEDED result. An uncaught failure posts an empty list, clears loading and posts a FAILED
 * result that carries the throwable.
 */
package com.seldedex.ma2.content.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldedex.ma2.content.NautilusContent
import com.seldedex.ma2.content.repository.NautilusApiSetting
import com.seldedex.ma2.content.util.ContentUtil
import com.seldedex.ma2.content.util.retryWhenUninitializedPropertyAccess
import com.seldedex.ma2.content.view.CategoryForView
import com.seldedex.ma2.content.view.ContentRequestType
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CategoryListViewModel: ViewModel() {

  val loading: MutableLiveData<Boolean> = MutableLiveData()
  val categoryList: MutableLiveData<List<CategoryForView>> = MutableLiveData()
  /**
   * Starts as null, so observers get no result until the first fetch ends.
   */
  val requestResult = MutableLiveData<RequestResult>(null)

  fun fetchCategoryList() {

    // postValue delivers the value on the main thread later, so the order of the posts below is
    // kept but not applied at once.
    loading.postValue(true)

    // The handler updates the same three LiveData as the success path, so loading is cleared
    // either way.
    val errorHandler = CoroutineExceptionHandler { _, throwable ->
        Plank.de(throwable)

        categoryList.postValue(emptyList())
        loading.postValue(false)

        requestResult.postValue(
          RequestResult(
            requestType = ContentRequestType.GET_CATEGORY_LIST.typeValue,
            status = ResultStatus.FAILED,
            message = throwable.message,
            throwable = throwable
          )
        )
    }

    viewModelScope.launch(errorHandler) {

      // The flow emits only once, so collect runs at most once per fetch.
      flow {
        emit(
          NautilusContent.categoryRepository.loadCategories(
            NautilusApiSetting.newInstance(NautilusIdentify)
          )
        )
      }.retryWhenUninitializedPropertyAccess(NautilusContent.waitingForRetry)
        .map { categories ->
          val sortedCategories = NautilusContent.categoryRepository.sortCategories(categories)
          val resultList = sortedCategories.map { CategoryForView(it) }
          // Flatten the category tree into a single list
          val flatCategoryList = arrayListOf<CategoryForView>()
          // Each sorted item goes to appendParentNode with the one shared list that is returned
          // below.
          resultList.forEach {
            ContentUtil.appendParentNode(it, flatCategoryList)
          }
          return@map flatCategoryList
        }
        .collect { result ->
          categoryList.postValue(result)
          loading.postValue(false)
          requestResult.postValue(
            RequestResult(
              requestType = ContentRequestType.GET_CATEGORY_LIST.typeValue,
              status = ResultStatus.SUCCEEDED
            )
          )
        }
    }
  }
}
