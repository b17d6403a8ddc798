/*
 * Holds a rank response with processing status, error item name, detail code, and current and next
 * rank details, bound to upper-case JSON keys through Gson.
 */
package com.seldedex.ma2.api.model.response

import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.api.model.model.CURRENTRANKINF
import com.seldedex.ma2.api.model.model.NEXTRANKINF

/**
 * The current and next rank fields start as fresh default instances rather than null, while the
 * three status strings start null. Each property name matches its type name.
 */
data class ResponeRank(
    // 処理ステータス
    @SerializedName("SYORI_STS")
    var SYORISTS: String? = null,

    // エラー項目名
    @SerializedName("ERR_KOMOKU_MEI")
    var ERRKOMOKUMEI: String? = null,

    // 詳細コード
    @SerializedName("SYOSAI_CD")
    var SYOSAICD: String? = null,

    // 現在ランク情報
    @SerializedName("CURRENT_RANK_INF")
    var CURRENTRANKINF: CURRENTRANKINF? = CURRENTRANKINF(),

    // 次ランク情報
    @SerializedName("NEXT_RANK_INF")
    var NEXTRANKINF: NEXTRANKINF? = NEXTRANKINF()
)
