/*
 * Builds a URL single sign-on form body with the transition URL and a face token, one text part
 * for each field.
 */
package com.seldedex.ma2.api.model.request

import com.seldedex.ma2.utils.AESUtils
import com.seldedex.ma2.utils.PreferenceUtils
import okhttp3.MultipartBody

/**
 * Request for url SSO
 */
class ParamUrlSSO(
        var transitionUrl: String,
        var faceToken: String? = AESUtils.decrypt(
                PreferenceUtils.getFaceTokenA256(),
                PreferenceUtils.getFaceTokenAiv(),
                PreferenceUtils.getPasswordAes256De()
        )
) {
    /**
     * The faceToken default is decrypted from stored preference values when the object is built
     * without one, so decrypt errors arise at construction, not here.
     */
    fun createPart(): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val clazz: Class<*> = this.javaClass
        val field = clazz.declaredFields
        // Every field becomes a form part; null values fail and are skipped
        for (f in field) {
            try {
                val name = f.name
                builder.addFormDataPart(name, f[this].toString())
            } catch (e: Exception) {

            }
        }
        return builder.build()
    }
}
