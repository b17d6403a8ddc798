/*
 * Mutable holder for a list of ItemArticle entries, with a numeric code, params and a total kept
 * as text.
 */
package com.seldedex.ma2.api.model.response

import com.seldedex.ma2.api.model.model.ItemArticle
import com.seldedex.ma2.api.model.model.Params

import java.util.ArrayList

/**
 * •<B>Function Description：</B>DM取得API  Modelクラス
 */
class ResponseArticle {
    /**
     * Stays 0 unless the reply sets it.
     */
    var code: Int = 0
    var item: ArrayList<ItemArticle>? = null
    var params: Params? = null
    var total: String? = null
}
