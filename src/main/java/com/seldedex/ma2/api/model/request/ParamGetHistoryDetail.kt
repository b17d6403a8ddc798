/*
 * Builds a multipart form body for a history detail request; the face token and card number
 * default to preference values read when the object is constructed, and logNo comes from the
 * caller.
 */
package com.seldedex.ma2.api.model.request

import com.seldedex.ma2.utils.PreferenceUtils

import okhttp3.MultipartBody

/**
 * ParamGetHistoryDetail
 */
data class ParamGetHistoryDetail(
    var faceToken256: String? = PreferenceUtils.getFaceToken(),
    var cardNo: Long? = PreferenceUtils.getCardNo(),
    var logNo: Long? = null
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
                // A field that fails to be read or converted to text is skipped rather than sent.
                val value = field.get(this).toString()
                multipartBuilder.addFormDataPart(key, value)
            } catch (e: Exception) {
            }
        }
        return multipartBuilder.build()
    }
}
