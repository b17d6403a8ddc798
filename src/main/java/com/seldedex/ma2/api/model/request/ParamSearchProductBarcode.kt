/*
 * Builds a multipart form body for looking up products by barcode.
 */
package com.seldedex.ma2.api.model.request

import okhttp3.MultipartBody

class ParamSearchProductBarcode(
    var faceToken256: String?  = "",
    var brandcode: String? = "1",
    var janCode: ArrayList<String>? = null
) {
    fun createPart(): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val clazz: Class<*> = this.javaClass
        val field = clazz.declaredFields

        // Each code becomes its own repeated janCode[] part, so two codes give two parts;
        // faceToken256 is not sent, but brandcode always is.
        if (janCode != null) {
            for((index, data) in janCode!!.withIndex())
                builder.addFormDataPart("janCode[]", data)
        }

        builder.addFormDataPart("brandcode", brandcode.toString())

        return builder.build()
    }
}
