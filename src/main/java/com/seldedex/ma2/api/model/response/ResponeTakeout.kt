/*
 * Holds a takeout API reply. Gson fills each field from the JSON key named in its SerializedName
 * annotation.
 */
package com.seldedex.ma2.api.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.api.model.model.TakeoutAccess

import java.util.List

/**
 * 持ち出しAPI
 */
class ResponeTakeout {
    @SerializedName("comment")
    @Expose
    var comment: String? = null

    @SerializedName("errCode")
    @Expose
    var errCode: String? = null

    @SerializedName("result")
    @Expose
    var result: Int? = null

    /**
     * Entries in this list may themselves be null.
     */
    @SerializedName("takeoutAccess")
    @Expose
    var takeoutAccess: List<TakeoutAccess?>? = null
}
