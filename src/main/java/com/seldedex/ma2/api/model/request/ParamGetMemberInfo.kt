/*
 * Builds a multipart form body from the stored token and card number and a brandcode that defaults
 * to "1"; as a data class it also gets equality and copy.
 */
package com.seldedex.ma2.api.model.request

import com.seldedex.ma2.utils.PreferenceUtils

import okhttp3.MultipartBody

/**
 * ParamGetMemberInfo
 */
data class ParamGetMemberInfo(
    var faceToken256: String? = PreferenceUtils.getFaceToken(),
    var cardNo: Long? = PreferenceUtils.getCardNo(),
    var brandcode: String? = "1"
) {
    /**
     * 現在の Multipart Body 生成
     */
    fun createPart(): MultipartBody {
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

        // Fields arrive in whatever order reflection returns them, which Java does not promise to
        // be declaration order.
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
