package com.seldedex.ma2.api.model.request

import com.seldedex.ma2.utils.PreferenceUtils
import okhttp3.MultipartBody

/**
 * ParamRequestUpdatePassword
 * Param used to request update password
 */
class ParamRequestUpdatePassword(
        var currentPassword: String? = null,
        var newPassword: String? = null,
        var faceToken256: String? = PreferenceUtils.getFaceToken(),
        var brandcode: String? = "1"
) {
    fun createPart(): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Every declared field is sent under its own name, so property names here are the form
        // keys the server receives.
        for (f in (javaClass.declaredFields)) {

            try {
                builder.addFormDataPart(f.name, f.get(this).toString())
            } catch (e: Exception) {
                // fields that are null or not readable are left out of the form
            }
        }
        return builder.build()
    }
}
