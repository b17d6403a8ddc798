/*
 * Holds a face token and card number, both read from PreferenceUtils when an instance is built
 * with defaults, and turns them into a multipart form body whose part names are the property
 * names.
 */
package com.seldedex.ma2.api.model.request

import com.seldedex.ma2.utils.PreferenceUtils
import okhttp3.MultipartBody

/**
 *
 * ログインによるトークン取得時に必要なパラメーター<br>
 *
 */
data class ParamAskTokenResult (
        // AA256ファイル内のトークン
        var faceToken256: String? = PreferenceUtils.getFaceToken(),
        // 会員カード番号
        var cardNo: Long? = PreferenceUtils.getCardNo()

) {
      fun  createPart(): MultipartBody {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            // Only fields declared on this class are read, in an order reflection does not fix,
            // and a field that throws while being read is skipped silently.
            javaClass.declaredFields.forEach {
                try {
                        val key = it.name
                        // A null value is sent as the text "null".
                        builder.addFormDataPart(key, it.get(this).toString())
                } catch (e: Exception) {
                }
            }

            return builder.build()
        }
}
