/*
 * Builds the login form: the address and password defaults are read from PreferenceUtils at
 * construction, so the stored values must be set before the object is created.
 */
package com.seldedex.ma2.api.model.request

import com.seldedex.ma2.utils.PreferenceUtils

import okhttp3.MultipartBody

class ParamLoginRequest(
    var mailAddress: String = PreferenceUtils.getMailAdress(),
    var password: String = PreferenceUtils.getPasswordSha1(),
    var brandcode: String = "1"
) {
    fun createPart(): MultipartBody {
        val mRequestBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        // Every declared field becomes a form part; fields that fail (e.g. null values) are skipped
        for (item in this.javaClass.declaredFields) {
            try {
                val mName = item.name
                // Part order follows getDeclaredFields, which does not promise a fixed order, so
                // the order of the parts may vary.
                mRequestBuilder.addFormDataPart(mName, item.get(this).toString())
            } catch (ignored: Exception) {
            }
        }
        return mRequestBuilder.build()
    }
}
