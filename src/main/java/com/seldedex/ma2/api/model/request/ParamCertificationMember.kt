/*
 * Holds the same five fields as the membership certification request, used for SMS authentication;
 * createPart reflects over this class's own fields and adds one form part for each field it can
 * read.
 */
package com.seldedex.ma2.api.model.request

import okhttp3.MultipartBody

/**
 *
 * SMS認証用パラメータ<br>
 *
 */
class ParamCertificationMember (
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
            // An exception while reading a field drops only that field's part.
            try {
                val key = it.name
                builder.addFormDataPart(key, it.get(this).toString())
            } catch (e: Exception) {
            }
        }

        return builder.build()
    }
}
