/*
 * Sends the stored face token and a brand code as a multipart form when token validity is checked;
 * the token default is read from PreferenceUtils each time an instance is made.
 */
package com.seldedex.ma2.api.model.request

import com.seldedex.ma2.utils.PreferenceUtils
import okhttp3.MultipartBody

/**
 *
 * 有効なトークンを調べる時に必要なパラメーター<br>
 *
 */
class ParamCheckValidTokenRequest (
    // AA256ファイル内のトークン
    var faceToken256: String? = PreferenceUtils.getFaceToken(),
    // ブランドコード
    var brandcode: String? = "1"

) {
    fun  createPart(): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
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
