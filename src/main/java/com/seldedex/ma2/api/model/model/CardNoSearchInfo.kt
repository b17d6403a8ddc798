/*
 * Mutable holder of three nullable strings; not a data class, so equality is identity.
 */
package com.seldedex.ma2.api.model.model

class CardNoSearchInfo(
    var cardNo: String? = null,
    var lastBuyYmdHis: String? = null,
    var lastUpdateCustYmdHis: String? = null
)
