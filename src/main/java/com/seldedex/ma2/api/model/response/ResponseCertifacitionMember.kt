/*
 * Holds one member record as a flat set of mutable, nullable properties, with no logic of its own.
 * Every property defaults to null, so a value that is never assigned stays null and each reader
 * must null-check before use. Counts, flags and numeric codes are typed Long?, while codes, names,
 * sizes and phone parts are String?.
 */
package com.seldedex.ma2.api.model.response

/**
 * Because every constructor parameter has a default, the class can be built with no arguments and
 * filled through property setters afterwards, or built with named arguments for just a subset of
 * fields. Many neighbouring parameters share the type String? or Long?, so a positional call that
 * drops or reorders one argument can put values in the wrong fields without a compile error; named
 * arguments avoid this. This is a plain class, not a data class, so equals, hashCode and toString
 * keep the Any defaults. Two instances holding identical values therefore compare unequal, and no
 * copy function is generated.
 */
class ResponseCertifacitionMember (var kensu: Long? = null, var syrResult: Long? = null, var errCd: String? = null,
                                   var cardNo: Long? = null, var kiFlag: Long? = null, var knjSmei: String? = null,
                                   var knaSmei: String? = null, var postNo: String? = null, var jysy1: String?  = null,
                                   var jysy2: String?  = null, var jysy3: String?  = null, var telNo1_1: String?  = null,
                                   var telNo1_2: String?  = null, var telNo1_3: String?  = null, var telNo2_1: String?  = null,
                                   var telNo2_2: String?  = null, var telNo2_3: String?  = null, var email1: String? = null,
                                   var email2: String? = null, var brtYmd: Long? = null, var seibt: Long? = null,
                                   var dmpostFlg: Long? = null, var email1SndFlg: Long? = null, var email2SndFlg: Long? = null,
                                   var oldCardFlg: Long? = null, var mbKiinFlg: Long? = null, var ecKiinFlg: Long? = null,
                                   var pnt: Long? = null, var yukoKign: Long? = null, var rankR: Long? = null,
                                   var rankF: Long? = null, var rankM: Long? = null, var campCd: String? = null,
                                   var tieupCd: String? = null, var tieupName: String? = null, var school: String? = null,
                                   var univCd: String? = null, var univName: String? = null, var schoolYear: String? = null,
                                   var lastbuyYmd: Long? = null, var sumbuyCnt: Long? = null, var lastbuystoreCd: String? = null,
                                   var lastbuystoreName: String? = null, var suitSize: String? = null, var jacketSize: String? = null,
                                   var shirtSize: String? = null, var topsSize: String? = null, var slacksSize: String? = null,
                                   var shoesSize: String? = null, var coatSize: String? = null, var jacketSizeL: String? = null,
                                   var pantsSizeL: String? = null, var skirtSizeL: String? = null, var topsSizeL: String? = null,
                                   var pumpSizeL: String? = null, var coatSizeL: String? = null, var formalSizeL: String? = null,
                                   var suitAdjust: String? = null, var jacketAdjust: String? = null, var shirtAdjust: String? = null,
                                   var topsAdjust: String? = null, var slacksAdjust: String? = null, var shoesAdjust: String? = null,
                                   var coatAdjust: String? = null, var jacketAdjustL: String? = null, var pantsAdjustL: String? = null,
                                   var skirtAdjustL: String? = null, var topsAdjustL: String? = null, var pumpAdjustL: String? = null,
                                   var coatAdjustL: String? = null, var formalAdjustL: String? = null, var myStoreCd1: String? = null,
                                   var myStoreCd2: String? = null, var myStoreCd3: String? = null) {
}
