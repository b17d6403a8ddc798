/*
 * Holds one paged history list response: result and error fields, card number, paging counters,
 * and the rcptList entries for that page.
 */
package com.seldedex.ma2.api.model.response

import com.seldedex.ma2.api.model.model.rcpListItem

data class ResponeGetHistoryList(
    var kensu: Long? = null,
    var syrResult: Long? = null,
    var errCd: String? = null,
    var cardNo: Long? = null,
    var perPage: Long? = null,
    var totalPages: Long? = null,
    var pageNo: Long? = null,
    var rcptList: ArrayList<rcpListItem>? = null
)
