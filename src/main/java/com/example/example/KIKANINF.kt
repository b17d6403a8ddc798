/*
 * Maps one JSON object of twelve string keys onto nullable properties through Gson, with the ID
 * and name keys in four pairs for KMT3G, KMT2G, KMTG and KMT; start and end dates stay plain
 * strings, so no parsing happens here.
 */
package com.example.example

import com.google.gson.annotations.SerializedName

data class KIKANINF(
        // 期間残高個別
        @field:SerializedName("KIKAN_ZNDK_KOBETU")
        var KIKANZNDKKOBETU: String? = null,

        // 期間ポイント開始日
        @field:SerializedName("KIKAN_PT_KAISI_BI")
        var KIKANPTKAISIBI: String? = null,

        // 期間ポイント終了日
        @field:SerializedName("KIKAN_PT_SYURYO_BI")
        var KIKANPTSYURYOBI: String? = null,

        // 付与理由
        @field:SerializedName("FUYO_RIYU")
        var FUYORIYU: String? = null,

        // 期間KMT3G_ID
        @field:SerializedName("KIKAN_KMT3G_ID")
        var KIKANKMT3GID: String? = null,

        // 期間KMT3G_名
        @field:SerializedName("KIKAN_KMT3G_MEI")
        var KIKANKMT3GMEI: String? = null,

        // 期間KMT2G_ID
        @field:SerializedName("KIKAN_KMT2G_ID")
        var KIKANKMT2GID: String? = null,

        // 期間KMT2G_名
        @field:SerializedName("KIKAN_KMT2G_MEI")
        var KIKANKMT2GMEI: String? = null,

        // 期間KMTG_ID
        @field:SerializedName("KIKAN_KMTG_ID")
        var KIKANKMTGID: String? = null,

        // 期間KMTG_名
        @field:SerializedName("KIKAN_KMTG_MEI")
        var KIKANKMTGMEI: String? = null,

        // 期間KMT_ID
        @field:SerializedName("KIKAN_KMT_ID")
        var KIKANKMTID: String? = null,

        // 期間KMT_名
        @field:SerializedName("KIKAN_KMT_MEI")
        var KIKANKMTMEI: String? = null
)
