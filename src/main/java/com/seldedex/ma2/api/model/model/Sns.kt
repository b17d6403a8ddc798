package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

/**
 * A staff member's SNS accounts; only Instagram is mapped.
 */
data class Sns(
    @SerializedName("instagram")
    var instagram: Instagram? = null
)
