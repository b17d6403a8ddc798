/*
 * Builds a takeout form body with a token and a brand code, one text part for each declared field.
 */
package com.seldedex.ma2.api.model.request

import okhttp3.MultipartBody

data class ParamTakeout(
    var faceToken256: String? = null,
    var brandcode: String? = null,
)  {
    /**
     * Returns a new body on each call, so the instance can be changed between calls.
     */
    fun createPart(): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val clazz: Class<*> = this.javaClass
        val field = clazz.declaredFields
        // Every field becomes a form part; null values fail and are skipped
        for (f in field) {
            try {
                val name = f.name
                builder.addFormDataPart(name, f[this].toString())
            } catch (e: Exception) {

            }
        }
        return builder.build()
    }
}
