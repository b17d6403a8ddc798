/*
 * Builds a multipart form from a card number, mail address and brand code, with brandcode
 * defaulting to "1" and the address to an empty string.
 */
package com.seldedex.ma2.api.model.request

import okhttp3.MultipartBody

data class ParamCheckMailAddress(
    // 会員カード番号
    var cardNo: String? = null,
    // メールアドレス
    var mailAddress: String? = "",
    // ブランドコード
    var brandcode: String? = "1"
){
    fun  createPart(): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Part order follows reflection, which does not fix one.
        javaClass.declaredFields.forEach {
            try {
                val key = it.name
                builder.addFormDataPart(key, it.get(this).toString())
            } catch (e: Exception) {
            }
        }

        return builder.build()
    }
}
