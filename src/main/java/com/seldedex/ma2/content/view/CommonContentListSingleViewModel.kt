/*
 * Works out which category a single content list should show and publishes it through LiveData.
 * loadCategory uses the all-category when neither id nor alias is set. Otherwise it marks loading,
 * fetches the category list on viewModelScope and searches it. Observers get the outcome as
 * targetCategory plus a stateLoading value, and the coroutine exception handler maps failures to a
 * load state. Callers observe both LiveData values and call loadCategory to start.
 */
package com.seldedex.ma2.content.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.seldedex.ma2.content.NautilusContent
import com.seldedex.ma2.content.config.NautilusContentConfig
import com.seldedex.ma2.content.repository.NautilusApiSetting
import com.seldedex.ma2.content.util.retryWhenUninitializedPropertyAccess
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.view.ListLoadState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

internal class CommonContentListSingleViewModel(
    private val categoryAlias: String?,
    private val categoryId: Int?,
    config: NautilusContentConfig
) : ViewModel() {

    private val categoryAll: CategoryForView = CategoryForView.newCategoryAll(config)

    private val _stateLoading = MutableLiveData<ListLoadState>()
    private val _targetCategory = MutableLiveData<CategoryForView>()

    val stateLoading: LiveData<ListLoadState> = _stateLoading
    val targetCategory: LiveData<CategoryForView> = _targetCategory

    fun loadCategory() {
        // A blank alias counts as absent. With categoryId null and alias "  ", the all-category is
        // published and stateLoading is left untouched.
        if (categoryId == null && categoryAlias.isNullOrBlank()) {
            _targetCategory.value = categoryAll
            return
        }

        _stateLoading.value = ListLoadState.LOADING

        // Any exception that escapes the launched coroutine ends here and is not rethrown, so
        // observers learn of a failure only through stateLoading.
        val handler = CoroutineExceptionHandler { _, exception ->
            _stateLoading.value = when (exception) {
                is NautilusUninitializedException -> ListLoadState.UNINITIALIZED
                is NautilusIllegalStateException -> ListLoadState.RESTRICTED
                else -> ListLoadState.ERROR
            }
        }

        viewModelScope.launch(handler) {
            // The repository is looked up inside the flow so a retry can pick it up once initialized
            val categoryFlow = flow {
                emit(
                    NautilusContent.categoryRepository
                        .loadCategories(NautilusApiSetting.newInstance(NautilusIdentify))
                )
            }.retryWhenUninitializedPropertyAccess(NautilusContent.waitingForRetry)
            categoryFlow.collect {
                // Either field may match. With categoryId 5 and alias "news", the first category
                // whose id is 5 or whose alias is "news" wins, so list order decides between two
                // different matches.
                val category = it.find { category ->
                    category.categoryId == categoryId || category.alias == categoryAlias
                }
                if (category != null) {
                    _targetCategory.value = CategoryForView(category)
                    _stateLoading.value = ListLoadState.LOADED
                } else {
                    // A load that succeeds but finds no match reports EMPTY and leaves
                    // targetCategory as it was.
                    _stateLoading.value = ListLoadState.EMPTY
                }
            }
        }
    }
}
