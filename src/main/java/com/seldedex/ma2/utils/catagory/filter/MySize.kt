package com.seldedex.ma2.utils.catagory.filter

import com.google.gson.annotations.SerializedName

/**
 * SerializedName pins the capitalised JSON keys, so renaming properties won't change the wire
 * format.
 */
data class MySize(
    @SerializedName("Gender")
    var Gender: String? = null,
    @SerializedName("Category")
    var Category: String? = null,
    @SerializedName("Type")
    var Type: String? = null,
    @SerializedName("InfoSize")
    var InfoSize: String? = null,
    @SerializedName("Codesize")
    var Codesize: String? = null
)
