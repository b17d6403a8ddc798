/*
 * Builds a multipart form body for a favourites search, with one text part for each declared
 * field, named after that field.
 */
package com.seldedex.ma2.api.model.request

import com.seldedex.ma2.utils.PreferenceUtils
import okhttp3.MultipartBody

/**
 * The token default is read from preferences each time an instance is built without one, and
 * brandcode defaults to "1".
 */
data class ParamSearchFavoriteRequest(
    var countsPerPage: Int? = null,
    var currentPage: Int? = null,
    var faceToken256: String? = PreferenceUtils.getFaceToken(),
    var brandcode: String? = "1"
) {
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
