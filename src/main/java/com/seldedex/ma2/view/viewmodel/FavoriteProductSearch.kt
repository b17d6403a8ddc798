/*
 * Fetches one page of favorite products by wrapping perpage and currentPage in a request part
 * passed to apiService.searchFavoriteItem.
 */
package com.seldedex.ma2.view.viewmodel

import com.seldedex.ma2.api.model.ResponeSearchFavoriteProduct
import com.seldedex.ma2.api.model.request.ParamSearchFavoriteRequest

suspend fun FindFavoriteViewmodel.searchFavoriteProduct(perpage:Int, currentPage: Int): ResponeSearchFavoriteProduct {
    return apiService.searchFavoriteItem(ParamSearchFavoriteRequest(perpage,currentPage).createPart())
}
