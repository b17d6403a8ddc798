/*
 * Pairs an item code with a category, which Gson maps from the item_code and category keys.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

data class ReCommendProduct(
    // 商品コード
    @SerializedName("item_code")
    var itemCode: String? = null,
    // カテゴリー
    @SerializedName("category")
    var category: String? = null
)
