package com.seldedex.ma2.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.api.model.model.PagingInfo
import com.seldedex.ma2.api.model.model.SearchResultsFavoriteProduct
import java.util.ArrayList

/**
 * お気に入り商品検索
 */
data class ResponeSearchFavoriteProduct(

	@Expose
	@SerializedName("result")
	var result: Int? = null,

	@Expose
	@SerializedName("errCode")
	var errCode: String? = null,

	@Expose
	@SerializedName("comment")
	var comment: String? = null,

	@Expose
	@SerializedName("searchResults")
	var searchResults: ArrayList<SearchResultsFavoriteProduct> = ArrayList(),

	@Expose
	@SerializedName("pagingInfo")
	var pagingInfo: PagingInfo? = null
)
