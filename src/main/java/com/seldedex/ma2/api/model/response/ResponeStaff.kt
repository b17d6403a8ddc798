/*
 * Mutable holder for an item list, with a numeric code, params and a total kept as text.
 */
package com.seldedex.ma2.api.model.response

import com.seldedex.ma2.api.model.model.Item
import com.seldedex.ma2.api.model.model.Params

import java.util.ArrayList

class ResponeStaff{
    var code: Int = 0
    var item: ArrayList<Item>? = null
    var params: Params? = null
    var total: String? = null
}
