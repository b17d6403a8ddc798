/*
 * Holds one account record for one currency as Gson reads it from JSON: IDs, dates, balance, point
 * totals and free-text notes arrive as strings, with one nested NDPTINF object and a list of
 * KIKANINF entries.
 */
package com.seldedex.ma2.api.model.model

import com.example.example.KIKANINF
import com.example.example.NDPTINF
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class TUKAINF4(
        /**通貨ID*/
        @SerializedName(value = "TUKA_ID")
        var TUKAID: String? = null,
        /**通貨名*/
        @SerializedName(value = "TUKA_MEI")
        var TUKAMEI: String? = null,
        /**口座初回取引日*/
        @SerializedName(value = "KOZA_SYOKAI_TORIHIKI_BI")
        var KOZASYOKAITORIHIKIBI: String? = null,
        /**口座最終取引日*/
        @SerializedName(value = "KOZA_SAISYU_TORIHIKI_BI")
        var KOZASAISYUTORIHIKIBI: String? = null,
        /**口座ステータス*/
        @SerializedName(value = "KOZA_STS")
        var KOZASTS: String? = null,
        /**残高*/
        @SerializedName(value = "ZNDK")
        var ZNDK: String? = null,
        /**ＰＴ有効期限*/
        @SerializedName(value = "PT_YUKO_KIGEN")
        var PTYUKOKIGEN: String? = null,
        /**総付与ＰＴ*/
        @SerializedName(value = "SOU_FUYO_PT")
        var SOUFUYOPT: String? = null,
        /**総利用ＰＴ*/
        @SerializedName(value = "SOU_RIYO_PT")
        var SOURIYOPT: String? = null,
        /**総取引金額*/
        @SerializedName(value = "SOU_TORIHIKI_KINGAKU")
        var SOUTORIHIKIKINGAKU: String? = null,
        /**総取引件数*/
        @SerializedName(value = "SOU_TORIHIKI_KENSU")
        var SOUTORIHIKIKENSU: String? = null,
        /**総失効ＰＴ*/
        @SerializedName(value = "SOU_SIKKO_PT")
        var SOUSIKKOPT: String? = null,
        /**総マイナスＰＴ*/
        @SerializedName(value = "SOU_MINUS_PT")
        var SOUMINUSPT: String? = null,
        /**口座備考1*/
        @SerializedName(value = "KOZA_BIKO1")
        var KOZABIKO1: String? = null,
        /**口座備考2*/
        @SerializedName(value = "KOZA_BIKO2")
        var KOZABIKO2: String? = null,
        /**口座備考3*/
        @SerializedName(value = "KOZA_BIKO3")
        var KOZABIKO3: String? = null,
        /**口座備考4*/
        @SerializedName(value = "KOZA_BIKO4")
        var KOZABIKO4: String? = null,
        /**口座備考5*/
        @SerializedName(value = "KOZA_BIKO5")
        var KOZABIKO5: String? = null,

        @SerializedName(value = "ND_PT_INF")
        var NDPTINF: NDPTINF? = null,
        /**期間残高*/
        @SerializedName(value = "KIKAN_ZNDK")
        var KIKANZNDK: String? = null,
        /**期間PT数*/
        @SerializedName(value = "CKN_KIKAN_PT_SU")
        var CKNKIKANPTSU: String? = null,
        /**期間PT終了日*/
        @SerializedName(value = "CKN_KIKAN_PT_SYURYO_BI")
        var CKNKIKANPTSYURYOBI: String? = null,

        @SerializedName(value = "KIKAN_INF")
        var KIKANINF: ArrayList<KIKANINF> = ArrayList()
)
