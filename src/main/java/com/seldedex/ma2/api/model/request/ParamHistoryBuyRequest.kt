/*
 * Holds paging parameters for a history query; the token is read from preferences when none is
 * passed, with 100 rows per page starting at page 0.
 */
package com.seldedex.ma2.api.model.request

import com.seldedex.ma2.utils.PreferenceUtils

class ParamHistoryBuyRequest(
    var cardNo: Long = 0L,
    var faceToken256: String = PreferenceUtils.getFaceToken(),
    var perPage: Int = 100,
    var pageNo: Int = 0
)
