/*
 * Holds a staff detail response parsed by Gson, mapping the JSON keys code, item, params and total
 * onto mutable fields.
 */
package com.example.example

import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.api.model.model.ItemStaffDetail
import com.seldedex.ma2.api.model.model.ParamsStaffDetail

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class StaffDetailRespone(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("item")
    var item: ArrayList<ItemStaffDetail> = arrayListOf(),
    @SerializedName("params")
    var params: ParamsStaffDetail? = ParamsStaffDetail(),
    @SerializedName("total")
    var total: String? = null
)
