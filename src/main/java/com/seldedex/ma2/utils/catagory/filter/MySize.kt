package com.seldedex.ma2.utils.catagory.filter

import com.google.gson.annotations.SerializedName

/**
 * SerializedName pins the capitalised JSON keys; the properties are camelCase as their callers
 * read them.
 */
data class MySize(
    @SerializedName("Gender")
    var gender: String? = null,
    @SerializedName("Category")
    var category: String? = null,
    @SerializedName("Type")
    var type: String? = null,
    @SerializedName("InfoSize")
    var infoSize: String? = null,
    @SerializedName("Codesize")
    var codesize: String? = null
)
