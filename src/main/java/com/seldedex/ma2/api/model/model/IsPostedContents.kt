/*
 * Gson maps four nullable flags, including staff_review to staffReview; Boolean? keeps a missing
 * key as null, distinct from false.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

data class IsPostedContents(
    @SerializedName("coordinate")
    var coordinate: Boolean? = null,

    @SerializedName("article")
    var article: Boolean? = null,

    @SerializedName("staff_review")
    var staffReview: Boolean? = null,

    @SerializedName("play")
    var play: Boolean? = null
)
