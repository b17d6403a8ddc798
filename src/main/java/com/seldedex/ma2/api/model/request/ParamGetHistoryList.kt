/*
 * Builds a multipart form body for a paged history list request, where perPage and pageNo come
 * from the caller and the token and card number default to values read from preferences at
 * construction.
 */
package com.seldedex.ma2.api.model.request

import com.seldedex.ma2.utils.PreferenceUtils

import okhttp3.MultipartBody

/**
 * ParamGetHistoryList
 */
data class ParamGetHistoryList(
    var faceToken256: String? = PreferenceUtils.getFaceToken(),
    var cardNo: Long? = PreferenceUtils.getCardNo(),
    var perPage: Long? = null,
    var pageNo: Long? = null
) {
    /**
     * 現在の Multipart Body 生成
     */
    fun createPart(): MultipartBody {
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

        // Form keys are the backing field names, so renaming a property changes what the server
        // receives.
        val fields = javaClass.declaredFields
        for (field in fields) {
            try {
                val key = field.name
                val value = field.get(this).toString()
                multipartBuilder.addFormDataPart(key, value)
            } catch (e: Exception) {
            }
        }
        return multipartBuilder.build()
    }
}
