/*
 * Member info query whose card number and certify id default to values read from PreferenceUtils
 * when the object is built.
 */
package com.seldedex.ma2.api.model.request

import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.utils.PreferenceUtils

class ParamMemberInfoRequest(
    @SerializedName("cardNo") var cardNo: Long = PreferenceUtils.getCardNo(),
    @SerializedName("certifyId") var certifyId: String = PreferenceUtils.getCertifyId()
)
