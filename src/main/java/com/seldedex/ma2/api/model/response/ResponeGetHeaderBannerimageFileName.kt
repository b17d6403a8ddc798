package com.seldedex.ma2.api.model.response

import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.api.model.model.HeaderBanner

/**
 * Header banners of the search screen; only the first entry is shown.
 */
class ResponeGetHeaderBannerimageFileName(
    @SerializedName("headerBanner")
    var headerBanner: ArrayList<HeaderBanner?> = ArrayList()
) : ResponeBase()
