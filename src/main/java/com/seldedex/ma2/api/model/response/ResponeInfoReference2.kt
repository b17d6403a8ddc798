package com.seldedex.ma2.api.model.response

import com.example.example.GDPTINF
import com.example.example.GRPRIYOINF
import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.api.model.model.ERRKOMOKUMEI
import com.example.example.TUKAINF2

/**
 * Point inquiry reply (if0100). getPointInfo, getPointInfo2, 3 and 4 parse the same reply; they
 * differ only in the shape of TUKA_INF (see TUKAINF2).
 */
data class ResponeInfoReference2(
    // 処理ステータス
    @SerializedName("SYORI_STS")
    var SYORISTS: String? = null,

    // エラー項目名
    @SerializedName("ERR_KOMOKU_MEI")
    var ERRKOMOKUMEI: ERRKOMOKUMEI? = null,

    // 詳細コード
    @SerializedName("SYOSAI_CD")
    var SYOSAICD: String? = null,

    // 合算ポイント情報
    @SerializedName("GD_PT_INF")
    var GDPTINF: GDPTINF? = null,

    // 大区分利用区分情報
    @SerializedName("GRP_RIYO_INF")
    var GRPRIYOINF: ArrayList<GRPRIYOINF> = ArrayList(),

    // 通貨情報
    @SerializedName("TUKA_INF")
    var TUKAINF: TUKAINF2? = null
)
