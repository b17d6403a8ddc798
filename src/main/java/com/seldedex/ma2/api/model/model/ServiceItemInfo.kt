/*
 * Carries one item from a JSON response; Gson fills each field from the key named in its
 * SerializedName, and a missing key leaves that field's null default.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

/**
 * Giving every parameter a default also gives the class a no-argument constructor.
 */
data class ServiceItemInfo(
    //入荷時スキャン対象商品ID
    @SerializedName("serviceTargetItemSkuId")
    var serviceTargetItemSkuId: Int? = null,
    //商品名
    @SerializedName("itemName1")
    var itemName1: String? = null,
    //商品コード
    @SerializedName("itemNumber")
    var itemNumber: String? = null,
    //カラーコード
    @SerializedName("colorCode")
    var colorCode: String? = null,
    //カラー名
    @SerializedName("colorName")
    var colorName: String? = null,
    //サイズコード
    @SerializedName("sizeCode")
    var sizeCode: String? = null,
    //サイズ名
    @SerializedName("sizeName")
    var sizeName: String? = null
)
