/*
 * Builds a multipart form body that sends the face token, mail address and card number from
 * preferences, plus CARD_KBN defaulting to "01"; the caller can override any of them.
 */
package com.seldedex.ma2.api.model.request

import com.seldedex.ma2.utils.PreferenceUtils

import okhttp3.MultipartBody

/**
 * ParamGetInfoMemberRefer
 */
class ParamGetInfoMemberRefer(
    var faceToken256: String? = PreferenceUtils.getFaceToken(),
    var MAIL_ADDRESS: String? = PreferenceUtils.getMailAdress(),
    var CARD_NO: Long? = PreferenceUtils.getCardNo(),
    var CARD_KBN: String? = "01"
) {
    /**
     * 現在の Multipart Body 生成
     */
    fun createPart(): MultipartBody {
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

        // The upper-case property names go out unchanged as form keys, because each key is taken
        // straight from its field's name.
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
