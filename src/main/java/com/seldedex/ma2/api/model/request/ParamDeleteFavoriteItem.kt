/*
 * Builds the form for deleting favorite items, with faceToken defaulting to what AESUtils.decrypt
 * returns for the stored token, IV and key.
 */
package com.seldedex.ma2.api.model.request

import com.seldedex.ma2.utils.AESUtils
import com.seldedex.ma2.utils.PreferenceUtils
import okhttp3.MultipartBody

data class ParamDeleteFavoriteItem (
        var favoriteItemId: List<String>? = null,
        // faceTokenを復号化
        var faceToken: String?  = AESUtils.decrypt(PreferenceUtils.getFaceTokenA256(), PreferenceUtils.getFaceTokenAiv(), PreferenceUtils.getPasswordAes256De())


) : BaseParamRequest() {
    fun  createPart(): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // declaredFields covers only favoriteItemId and faceToken, so the faceToken256 and
        // brandCode inherited from BaseParamRequest are not sent.
        javaClass.declaredFields.forEach {
            try {
                val key = it.name
                // The id list goes out as a single part in List.toString form, for example "[a,
                // b]".
                builder.addFormDataPart(key, it.get(this).toString())
            } catch (e: Exception) {
            }
        }

        return builder.build()
    }
}
