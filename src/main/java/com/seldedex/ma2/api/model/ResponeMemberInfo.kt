/*
 * Holds a member record that Gson fills from a JSON response, and turns it into a ParamChangeInfo
 * request that can be sent back as a change of that member's data. Each property maps to one JSON
 * key through @SerializedName, except the three favoriteStore properties. toParamChangeInfo builds
 * a new request object on each call and copies a chosen subset of the fields into it. It splits
 * the two full-name strings into family and given parts. The record itself is never changed by the
 * conversion.
 */
package com.seldedex.ma2.api.model

import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.api.model.request.ParamChangeInfo

data class ResponeMemberInfo(
    @SerializedName("kensu")
    var kensu: Int? = null,
    @SerializedName("syrResult")
    var syrResult: Int? = null,
    @SerializedName("errCd")
    var errCd: String? = null,
    @SerializedName("cardNo")
    var cardNo: Long? = 0,
    @SerializedName("pnt")
    var pnt: Int? = null,
    @SerializedName("yukoKign")
    var yukoKign: Int? = null,
    @SerializedName("certifyId")
    var certifyId: String? = null,
    @SerializedName("kiFlag")
    var kiFlag: Int? = null,
    @SerializedName("knjSmei")
    var knjSmei: String? = "",
    @SerializedName("knaSmei")
    var knaSmei: String? = "",
    @SerializedName("postNo")
    var postNo: String? = null,
    @SerializedName("jysy1")
    var jysy1: String? = "",
    @SerializedName("jysy2")
    var jysy2: String? = "",
    @SerializedName("jysy3")
    var jysy3: String? = "",
    @SerializedName("telNo1_1")
    var telNo11: String? = "",
    @SerializedName("telNo1_2")
    var telNo12: String? = "",
    @SerializedName("telNo1_3")
    var telNo13: String? = "",
    @SerializedName("telNo2_1")
    var telNo21: String? = null,
    @SerializedName("telNo2_2")
    var telNo22: String? = null,
    @SerializedName("telNo2_3")
    var telNo23: String? = null,
    @SerializedName("email1")
    var email1: String? = "",
    @SerializedName("email2")
    var email2: String? = null,
    @SerializedName("brtYmd")
    var brtYmd: Int? = null,
    @SerializedName("seibt")
    var seibt: Int? = null,
    @SerializedName("dmpostFlg")
    var dmpostFlg: Int? = null,
    @SerializedName("email1SndFlg")
    var email1SndFlg: Int? = null,
    @SerializedName("email2SndFlg")
    var email2SndFlg: Int? = null,
    @SerializedName("oldCardFlg")
    var oldCardFlg: Int? = null,
    @SerializedName("mbKiinFlg")
    var mbKiinFlg: Int? = null,
    @SerializedName("ecKiinFlg")
    var ecKiinFlg: Int? = null,
    @SerializedName("rankR")
    var rankR: Int? = null,
    @SerializedName("rankF")
    var rankF: Int? = null,
    @SerializedName("rankM")
    var rankM: Int? = null,
    @SerializedName("campCd")
    var campCd: String? = null,
    @SerializedName("tieupCd")
    var tieupCd: String? = null,
    @SerializedName("tieupName")
    var tieupName: String? = null,
    @SerializedName("school")
    var school: String? = null,
    @SerializedName("univCd")
    var univCd: String? = null,
    @SerializedName("univName")
    var univName: String? = null,
    @SerializedName("schoolYear")
    var schoolYear: String? = null,
    @SerializedName("lastbuyYmd")
    var lastbuyYmd: Int? = null,
    @SerializedName("sumbuyCnt")
    var sumbuyCnt: Int? = null,
    @SerializedName("lastbuystoreCd")
    var lastbuystoreCd: String? = null,
    @SerializedName("lastbuystoreName")
    var lastbuystoreName: String? = null,
    @SerializedName("topsSize")
    var topsSize: String? = "",
    @SerializedName("coatSize")
    var coatSize: String? = "",
    @SerializedName("suitSize")
    var suitSize: String? = "",
    @SerializedName("jacketSize")
    var jacketSize: String? = "",
    @SerializedName("shirtSize")
    var shirtSize: String? = "",
    @SerializedName("slacksSize")
    var slacksSize: String? = "",
    @SerializedName("shoesSize")
    var shoesSize: String? = "",
    @SerializedName("topsSizeL")
    var topsSizeL: String? = "",
    @SerializedName("coatSizeL")
    var coatSizeL: String? = "",
    @SerializedName("formalSizeL")
    var formalSizeL: String? = "",
    @SerializedName("jacketSizeL")
    var jacketSizeL: String? = "",
    @SerializedName("pantsSizeL")
    var pantsSizeL: String? = "",
    @SerializedName("skirtSizeL")
    var skirtSizeL: String? = "",
    @SerializedName("pumpSizeL")
    var pumpSizeL: String? = "",
    @SerializedName("pantsAdjustL")
    var pantsAdjustL: String? = "",
    @SerializedName("jacketAdjust")
    var jacketAdjust: String? = "",
    @SerializedName("shirtAdjust")
    var shirtAdjust: String? = "",
    @SerializedName("topsAdjust")
    var topsAdjust: String? = "",
    @SerializedName("slacksAdjust")
    var slacksAdjust: String? = "",
    @SerializedName("shoesAdjust")
    var shoesAdjust: String? = "",
    @SerializedName("coatAdjust")
    var coatAdjust: String? = "",
    @SerializedName("jacketAdjustL")
    var jacketAdjustL: String? = "",
    @SerializedName("skirtAdjustL")
    var skirtAdjustL: String? = "",
    @SerializedName("topsAdjustL")
    var topsAdjustL: String? = "",
    @SerializedName("pumpAdjustL")
    var pumpAdjustL: String? = "",
    @SerializedName("coatAdjustL")
    var coatAdjustL: String? = "",
    @SerializedName("formalAdjustL")
    var formalAdjustL: String? = "",
    @SerializedName("suitAdjust")
    var suitAdjust: String? = "",
    @SerializedName("myStoreCd1")
    var myStoreCd1: String? = "",
    @SerializedName("myStoreCd2")
    var myStoreCd2: String? = "",
    @SerializedName("myStoreCd3")
    var myStoreCd3: String? = "",
    var favoriteStore1: String? ="",
    var favoriteStore2: String? ="",
    var favoriteStore3: String? =""
) {
    // Uses apply on a fresh ParamChangeInfo, where plain this is the request and
    // this@ResponeMemberInfo is the source record. Count, result code, error code, points, flags
    // not listed below, ranks, campaign, tie-up, school, purchase history, the second phone number
    // and the favorite stores are not carried into the request.
    fun toParamChangeInfo() = ParamChangeInfo().apply {
        // Identity fields are copied as they are, so a null certifyId or a cardNo left at its
        // default of 0 reaches the request unchanged.
        this.cardNo = this@ResponeMemberInfo.cardNo
        this.certifyId = this@ResponeMemberInfo.certifyId
        // Names are stored as "family given" separated by a single space
        val knaSmeiList = this@ResponeMemberInfo.knaSmei?.split(" ")
        // knaSei is taken from the first piece only when the split gives two or more pieces. For
        // example, "A B" gives "A", while "AB", "" or a null knaSmei give an empty string.
        this.knaSei = if(null!=knaSmeiList  && (knaSmeiList?.size?:0)>1)knaSmeiList[0] else ""
        // ">=2" matches exactly the same sizes as ">1" above, so knaSei and knaMei are either both
        // filled or both empty. With "A B C" they become "A" and "B", and "C" is not kept. With
        // two spaces in a row, "A  B" splits into "A", "" and "B", so knaMei becomes an empty
        // string.
        this.knaMei = if(null!=knaSmeiList  && (knaSmeiList?.size?:0)>=2)knaSmeiList[1] else ""

        // Kanji names follow the same split rule as the kana names, on the same single space. A
        // knjSmei without a space therefore leaves both knjSei and knjMei empty.
        val knjSmeiList = this@ResponeMemberInfo.knjSmei?.split(" ")
        this.knjSei = if(null!=knjSmeiList  && (knjSmeiList?.size?:0)>1)knjSmeiList[0] else ""
        this.knjMei = if(null!=knjSmeiList  && (knjSmeiList?.size?:0)>=2)knjSmeiList[1] else ""
        // The postal code and address lines are passed through without checking, and any null
        // stays null.
        this.postNo = this@ResponeMemberInfo.postNo
        this.jysy1 = this@ResponeMemberInfo.jysy1
        this.jysy2 = this@ResponeMemberInfo.jysy2
        this.jysy3 = this@ResponeMemberInfo.jysy3
        // Only the three parts of the first phone number are copied, and they keep the split form
        // used in the response.
        this.telNo1_1 = this@ResponeMemberInfo.telNo11
        this.telNo1_2 = this@ResponeMemberInfo.telNo12
        this.telNo1_3 = this@ResponeMemberInfo.telNo13
        this.email1 = this@ResponeMemberInfo.email1
        this.email2 = this@ResponeMemberInfo.email2
        this.brtYmd = this@ResponeMemberInfo.brtYmd
        this.seibt = this@ResponeMemberInfo.seibt
        // Each assignment writes a separate request property, so the order of the size and adjust
        // lines below has no effect on the result.
        this.slacksSize = this@ResponeMemberInfo.slacksSize
        this.dmpostFlg = this@ResponeMemberInfo.dmpostFlg
        this.email1SndFlg = this@ResponeMemberInfo.email1SndFlg
        this.email2SndFlg = this@ResponeMemberInfo.email2SndFlg
        this.mbKiinFlg = this@ResponeMemberInfo.mbKiinFlg
        this.ecKiinFlg = this@ResponeMemberInfo.ecKiinFlg
        // The three my-store codes are copied, but the separate favoriteStore values are not sent.
        this.myStoreCd1 = this@ResponeMemberInfo.myStoreCd1
        this.myStoreCd2 = this@ResponeMemberInfo.myStoreCd2
        this.myStoreCd3 = this@ResponeMemberInfo.myStoreCd3
        this.shoesSize = this@ResponeMemberInfo.shoesSize
        this.coatSize = this@ResponeMemberInfo.coatSize
        this.topsSize = this@ResponeMemberInfo.topsSize
        this.jacketSize = this@ResponeMemberInfo.jacketSize
        this.shirtSize = this@ResponeMemberInfo.shirtSize
        this.suitSize = this@ResponeMemberInfo.suitSize
        this.jacketSizeL = this@ResponeMemberInfo.jacketSizeL
        this.pantsSizeL = this@ResponeMemberInfo.pantsSizeL
        this.skirtSizeL = this@ResponeMemberInfo.skirtSizeL
        this.topsSizeL = this@ResponeMemberInfo.topsSizeL
        this.pumpSizeL = this@ResponeMemberInfo.pumpSizeL
        this.coatSizeL = this@ResponeMemberInfo.coatSizeL
        this.formalSizeL = this@ResponeMemberInfo.formalSizeL
        // The adjust values are copied one by one alongside the sizes. Their empty-string defaults
        // reach the request whenever the response left those keys out.
        this.suitAdjust = this@ResponeMemberInfo.suitAdjust
        this.jacketAdjust = this@ResponeMemberInfo.jacketAdjust
        this.shirtAdjust = this@ResponeMemberInfo.shirtAdjust
        this.topsAdjust = this@ResponeMemberInfo.topsAdjust
        this.topsAdjustL = this@ResponeMemberInfo.topsAdjustL
        this.pumpAdjustL = this@ResponeMemberInfo.pumpAdjustL
        this.coatAdjustL = this@ResponeMemberInfo.coatAdjustL
        this.formalAdjustL = this@ResponeMemberInfo.formalAdjustL
        this.slacksAdjust = this@ResponeMemberInfo.slacksAdjust
        this.shoesAdjust = this@ResponeMemberInfo.shoesAdjust
        this.coatAdjust = this@ResponeMemberInfo.coatAdjust
        this.jacketAdjustL = this@ResponeMemberInfo.jacketAdjustL
        this.skirtAdjustL = this@ResponeMemberInfo.skirtAdjustL
        this.pantsAdjustL = this@ResponeMemberInfo.pantsAdjustL

    }
}
