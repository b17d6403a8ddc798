/*
 * Holds a count, a processing result, an error code and a card number, all nullable; the card
 * number is a Long, so leading zeros are not kept.
 */
package com.seldedex.ma2.api.model.response

class ResponeAskTokenResult(var kensu // 件数
                            : Long? = null,
                            var syrResult // 処理結果
                            : Long? = null,
                            var errCd // エラーコード
                            : String? = null,
                            var cardNo // カード番号
                            : Long? = null)
