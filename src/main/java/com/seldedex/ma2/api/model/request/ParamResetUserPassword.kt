/*
 * Packs the inputs for a password reset into a multipart form, adding one part per declared field
 * named after that field, with brandcode defaulting to "1".
 */
package com.seldedex.ma2.api.model.request

import okhttp3.MultipartBody

data class ParamResetUserPassword(
        var faceToken256: String? = null,
        var brandcode: String? = "1",
        var mailAddress: String? = null,
        var newPassword: String? = null,
        var onetimeUrl: String? = null
){
    fun createPart(): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Part names come from the field names by reflection, so renaming a property changes the
        // form key that is sent.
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
