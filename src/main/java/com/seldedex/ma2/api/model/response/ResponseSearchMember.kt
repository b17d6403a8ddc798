/*
 * Holds a count, a processing result, an error code and the list of card entries; all default to
 * null, so an absent list is null rather than empty.
 */
package com.seldedex.ma2.api.model.response

import com.seldedex.ma2.api.model.model.CardNoSearchInfo

class ResponseSearchMember(var kensu // 件数
                           : Long? = null,
                           var syrResult // 処理結果
                           : Long? = null,
                           var errCd // エラーコード
                           : String? = null,
                           var cardNoList // カード番号一覧
                           : List<CardNoSearchInfo>? = null)
