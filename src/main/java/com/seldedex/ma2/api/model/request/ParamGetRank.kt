/*
 * Builds a multipart form body for a rank request; only the token comes from preferences, KAIIN_NO
 * and NINSYO_PASSWD are left for the caller to set, and the four ID fields carry fixed default
 * strings.
 */
package com.seldedex.ma2.api.model.request

import com.seldedex.ma2.utils.PreferenceUtils

import okhttp3.MultipartBody

/**
 * ParamGetRank
 */
class ParamGetRank(
    var faceToken256: String? = PreferenceUtils.getFaceToken(),
    var KAIIN_NO: String? = null,
    var NINSYO_PASSWD: String? = null,
    var KMT3G_ID: String? = "00000001",
    var KMT2G_ID: String? = "00000011",
    var KMTG_ID: String? = "00000111",
    var KMT_ID: String? = "0699"
) {
    /**
     * 現在の Multipart Body 生成
     */
    fun createPart(): MultipartBody {
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

        val fields = javaClass.declaredFields
        for (field in fields) {
            try {
                val key = field.name
                // Each value is sent as its toString text, so the string defaults go out exactly
                // as written.
                val value = field.get(this).toString()
                multipartBuilder.addFormDataPart(key, value)
            } catch (e: Exception) {
            }
        }
        return multipartBuilder.build()
    }
}
