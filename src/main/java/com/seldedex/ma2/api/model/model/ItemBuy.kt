/*
 * Holds one bought item's fields, filled by Gson from the JSON keys named in its annotations. It
 * formats color, size and quantity into one localized line through the application's string
 * resources.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MAApplication

/**
 * imagePath, productName and itemCode start as empty strings, while every other field starts as
 * null.
 */
data class ItemBuy(
    @SerializedName("itemName")
    var itemName: String? = null,

    @SerializedName("itemQy")
    var itemQy: Int? = null,

    @SerializedName("itemAm")
    var itemAm: Int? = null,

    @SerializedName("itemAmTax")
    var itemAmTax: Int? = null,

    @SerializedName("varietyName")
    var varietyName: String? = null,

    @SerializedName("colorName")
    var colorName: String? = null,

    @SerializedName("sizeName")
    var sizeName: String? = null,

    var imagePath: String? = "",

    var productName: String? = "",

    var itemCode: String? = ""

)

{
    /**
     * A null itemQy is passed as the text "null", because Kotlin's toString on a nullable value
     * returns that string.
     */
    fun infoBuy(): String =
        MAApplication.self().getString(R.string.color_size_qty, colorName, sizeName, itemQy.toString())
}
