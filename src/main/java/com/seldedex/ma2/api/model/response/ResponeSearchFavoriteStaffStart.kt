package com.seldedex.ma2.api.model.response

import com.seldedex.ma2.api.model.model.PagingInfo
import com.seldedex.ma2.api.model.model.SearchResultsStaff

import java.util.ArrayList

/**
 * •<B>Function Description：</B>お気に入りスタッフ検索  Modelクラス
 */
data class ResponeSearchFavoriteStaffStart(
        var searchResults: ArrayList<SearchResultsStaff> = ArrayList(),
        var pagingInfo: PagingInfo? = null
) : ResponeBase()
