/*
 * Carries a banner request's token, brand code and category, and createPart turns each property
 * into one multipart form part by reflection.
 */
package com.seldedex.ma2.api.model.request

import com.google.gson.annotations.SerializedName

import okhttp3.MultipartBody
import okhttp3.RequestBody

class ParamHeaderBanner(
    @SerializedName("faceToken256") var faceToken256: String? = null,
    @SerializedName("brandcode") var brandcode: String? = "1",
    @SerializedName("category") var category: String? = null
) {
    fun createPart(): RequestBody {
        val mRequestBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        // Every declared field becomes a form part; fields that fail (e.g. null values) are skipped
        for (item in this.javaClass.declaredFields) {
            try {
                val mName = item.name
                // Part names come from the backing field names, not from SerializedName, and each
                // value is sent as its toString text; brandcode defaults to "1".
                mRequestBuilder.addFormDataPart(mName, item.get(this).toString())
            } catch (ignored: Exception) {
            }
        }
        return mRequestBuilder.build()
    }
}
