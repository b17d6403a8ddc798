package com.seldedex.ma2.api.model.request

import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.utils.PreferenceUtils

/**
 *
 * 基底パラメータリクエストクラス<br>
 *
 */
open class BaseParamRequest(
    @SerializedName("faceToken256")
    var faceToken256: String? = PreferenceUtils.getFaceToken(),
    @SerializedName("brandcode")
    var brandCode: String? = "1"
) {
}
