package com.seldedex.ma2.api.model.request

import android.text.TextUtils
import com.seldedex.ma2.utils.PreferenceUtils
import okhttp3.MultipartBody

/**
 * Param Request Cart Count
 * Param used to request cart count
 */
class ParamRequestCartCount(
        var faceToken256: String? = PreferenceUtils.getFaceToken(),
        var cartId: Int? = null,
        var itemTypeCode: String? = "1",
        var brandcode: String? = "1"
) {
    /**
     * Each declared field becomes a form part named after the property, so renaming a property
     * renames the key sent.
     */
    fun createPart(): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for (f in (javaClass.declaredFields)) {
            if (!TextUtils.equals("itemTypeCode", f.name.toString())) {
                try {
                    builder.addFormDataPart(f.name, f.get(this).toString())
                } catch (e: Exception) {
                    // fields that are null or not readable are left out of the form
                }
            }
        }
        // itemTypeCode is skipped above and sent here as an indexed entry, always "1", whatever
        // the property holds.
        builder.addFormDataPart("itemTypeCode[0]", "1")
        return builder.build()
    }
}
