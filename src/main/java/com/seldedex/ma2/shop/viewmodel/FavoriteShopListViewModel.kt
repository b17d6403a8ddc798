/*
 * Loads the user's favorite shop IDs in the configured sort order and turns them into a paged list
 * of shops. Construction starts an ID reload. reloadFavoriteIdList refills favoriteShopIdList and
 * reports its progress and the kind of failure through loadState. getFavoriteShopListFlow builds
 * each paging source from that same list and the latest currentLocation, so paging should be
 * collected or refreshed after a reload reaches ID_LIST_NOT_EMPTY.
 */
package com.seldedex.ma2.shop.viewmodel

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.format.ktx.toLocationString
import com.seldedex.ma2.shop.NautilusFavoriteShopSortOrder
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.repository.NautilusShopFavoriteShopRepository
import com.seldedex.ma2.shop.view.ShopForView
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class FavoriteShopListViewModel : ViewModel() {
    enum class FavoriteShopLoadState {
        BEFORE_LOAD,
        LOADING,
        MODULE_UNINITIALIZED,
        MODULE_RESTRICTED,
        ID_LIST_ERROR,
        ID_LIST_EMPTY,
        ID_LIST_NOT_EMPTY,
        FIND_SHOP_ERROR,
        FIND_SHOP_SUCCEEDED,
        FIND_SHOP_EMPTY,
    }

    /**
     * Only reloadFavoriteIdList fills this. The same list object is handed to every paging source,
     * so its contents when a source is created decide which shops are paged.
     */
    private val favoriteShopIdList: MutableList<Int> = mutableListOf()

    val loadState: MutableStateFlow<FavoriteShopLoadState> = MutableStateFlow(FavoriteShopLoadState.BEFORE_LOAD)

    val currentLocation: MutableStateFlow<Location?> = MutableStateFlow(null)
    val locationAvailable: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        Plank.dd("init")
        loadState.value = FavoriteShopLoadState.BEFORE_LOAD
        reloadFavoriteIdList()
    }

    fun reloadFavoriteIdList(onReloaded: (() -> Unit)? = null) {
        val errorHandler: CoroutineExceptionHandler =
            CoroutineExceptionHandler { _, throwable ->
                Plank.de(throwable, "reloadFavoriteIdList failed")
                // Maps the failure to a state: an uninitialized module, a restricted module, or
                // any other error as ID_LIST_ERROR. onReloaded is not called on failure.
                viewModelScope.launch {
                    loadState.value =
                        when (throwable) {
                            is NautilusUninitializedException -> FavoriteShopLoadState.MODULE_UNINITIALIZED
                            is NautilusIllegalStateException -> FavoriteShopLoadState.MODULE_RESTRICTED
                            else -> FavoriteShopLoadState.ID_LIST_ERROR
                        }
                }
            }
        viewModelScope.launch(errorHandler) {
            loadState.value = FavoriteShopLoadState.LOADING
            val sortOrder: NautilusFavoriteShopSortOrder = NautilusShop.config.favoriteListSortOrder
            val result: List<Int> =
                NautilusShop
                    .getFavoriteShopIdList(sortOrder)
                    .also { Plank.dd("getFavoriteShopIdList $it") }
                    .mapNotNull { idForApi ->
                        idForApi.shopId
                    }
            Plank.dd("getFavoriteShopIdList result:$result")
            // The list is cleared and refilled in place, so the object already passed to paging
            // sources stays the same one.
            favoriteShopIdList.apply {
                clear()
                addAll(result)
            }
            loadState.value =
                if (result.isEmpty()) {
                    FavoriteShopLoadState.ID_LIST_EMPTY
                } else {
                    FavoriteShopLoadState.ID_LIST_NOT_EMPTY
                }
            onReloaded?.invoke()
        }
    }

    /**
     * The page size is favoriteListLoadLimit and the prefetch distance is three times that; a
     * limit of 20 prefetches 60 items ahead. The factory runs for each new paging source and reads
     * the IDs and location at that moment, and a null location passes null coordinates to
     * toLocationString.
     */
    internal fun getFavoriteShopListFlow(): Flow<PagingData<ShopForView>> =
        Pager(
            config =
                PagingConfig(
                    pageSize = NautilusShop.favoriteListLoadLimit,
                    prefetchDistance = NautilusShop.favoriteListLoadLimit * 3,
                ),
            pagingSourceFactory = {
                NautilusShopFavoriteShopRepository(
                    favoriteShopIdList,
                    currentLocation.value?.latitude.toLocationString(),
                    currentLocation.value?.longitude.toLocationString(),
                )
            },
        ).flow
            .cachedIn(viewModelScope) // ViewModelのスコープにキャッシュ
}
