/*
 * Plain holder of a card number, certify id and log number, defaulting to zero or empty.
 */
package com.seldedex.ma2.api.model.request

class ParamHistoryItemByRequest(
    var cardNo: Int = 0,
    var certifyId: String = "",
    var logNo: Long = 0L
)
