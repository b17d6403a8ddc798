/*
 * Carries the face token, card number, telephone number, brtYmd and pinCd for membership
 * certification and turns them into a multipart form whose part names are the property names.
 */
package com.seldedex.ma2.api.model.request

import okhttp3.MultipartBody

/**
 *
 * 会員証明時に必要なパラメーター<br>
 *
 */
data class ParamCertificateMember (
    // AA256ファイル内のトークン
    var faceToken256: String? = null,
    var cardNo: Long? = null,
    var telNo: String? = null,
    var brtYmd: Long? = null,
    var pinCd: String? = null

) {
    fun  createPart(): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        javaClass.declaredFields.forEach {
            try {
                val key = it.name
                // Any property left unset goes out as the string "null".
                builder.addFormDataPart(key, it.get(this).toString())
            } catch (e: Exception) {
            }
        }

        return builder.build()
    }
}
