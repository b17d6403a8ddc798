/*
 * Request parameters for listing banner image file names, built into a multipart form with one
 * part per field declared on this class.
 */
package com.seldedex.ma2.api.model.request

import okhttp3.MultipartBody

/**
 *
 * ホット情報画像ファイル名一覧取得APIリクエストパラメーター<br>
 *
 */
class ParamGetHeaderBannerimageFileName(
    // AA256ファイル内のトークン
    var faceToken256: String? = null,
    // ブランドコード
    var brandcode: String? = "1",
    // 画像のカテゴリを指定
    var category: String? = null

) {
    fun  createPart(): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        javaClass.declaredFields.forEach {
            try {
                val key = it.name
                // Leaving category null sends the literal "null" rather than leaving the part out.
                builder.addFormDataPart(key, it.get(this).toString())
            } catch (e: Exception) {
            }
        }

        return builder.build()
    }
}
