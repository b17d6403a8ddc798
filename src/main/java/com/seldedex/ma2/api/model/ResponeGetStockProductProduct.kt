package com.seldedex.ma2.api.model

import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.api.model.model.PagingInfo
import com.seldedex.ma2.api.model.model.StoreList
import com.seldedex.ma2.api.model.response.ResponeBase
import java.util.ArrayList

/**
 * 在庫取得
 */
data class ResponeGetStockProductProduct(

	@SerializedName("itemName")
	var itemName: String? = null,

	@SerializedName("imagePath")
	var imagePath: String? = null,

	@SerializedName("salePriceTypeCode")
	var salePriceTypeCode: String? = null,

	@SerializedName("storeList")
	var storeList: ArrayList<StoreList> = ArrayList(),

	@SerializedName("pagingInfo")
	var pagingInfo: PagingInfo? = PagingInfo()
) : ResponeBase()
