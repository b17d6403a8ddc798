package com.seldedex.ma2.api.model.response

import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.api.model.model.PagingInfo
import com.seldedex.ma2.api.model.model.SearchResultsProduct

import java.util.ArrayList

/**
 * •<B>Function Description：</B>商品情報取得  Modelクラス
 */
data class ResponeSearchProduct(
    @SerializedName("searchResults")
    var searchResults: ArrayList<SearchResultsProduct> = ArrayList(),
    @SerializedName("pagingInfo")
    var pagingInfo: PagingInfo? = null
) : ResponeBase()
