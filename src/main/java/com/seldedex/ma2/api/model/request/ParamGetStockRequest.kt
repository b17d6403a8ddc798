/*
 * Builds a multipart form body for a stock lookup of one item, color and size, which the caller
 * must supply; every other field is optional and defaults to null.
 */
package com.seldedex.ma2.api.model.request

import com.google.gson.annotations.SerializedName

import okhttp3.MultipartBody

class ParamGetStockRequest(
    @SerializedName("faceToken256")
    var faceToken256: String? = null,
    @SerializedName("brandcode")
    var brandcode: String? = null,
    @SerializedName("itemCode")
    var itemCode: String,
    @SerializedName("colorCode")
    var colorCode: String,
    @SerializedName("sizeCode")
    var sizeCode: String,
    @SerializedName("notInStockStoreReturnFlag")
    var notInStockStoreReturnFlag: Boolean? = null,
    @SerializedName("countsPerPage")
    var countsPerPage: Int? = null,
    @SerializedName("currentPage")
    var currentPage: Int? = null,
    @SerializedName("keepRegisterOutOfTargetExcludeFlag")
    var keepRegisterOutOfTargetExcludeFlag: Int? = null
) {
    /**
     * 現在の Multipart Body 生成
     */
    fun createPart(): MultipartBody {
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

        // The SerializedName annotations play no part here, because the keys come from the backing
        // field names, which match the annotations anyway.
        val fields = javaClass.declaredFields
        for (field in fields) {
            try {
                val key = field.name
                // Booleans are sent as true or false, and numbers as decimal text.
                val value = field.get(this).toString()
                multipartBuilder.addFormDataPart(key, value)
            } catch (e: Exception) {
            }
        }
        return multipartBuilder.build()
    }
}
