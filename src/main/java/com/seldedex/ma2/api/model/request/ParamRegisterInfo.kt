/*
 * Holds a flat set of nullable, mutable values in one data class, so callers can fill it field by
 * field after construction; as a data class, it gets equals, hashCode, toString and copy over
 * every constructor property.
 */
package com.seldedex.ma2.api.model.request

/**
 * Only kiinType (1), cardNo (0L), cTelNo, cBrtYmd and pinCd ("") start non-null; every other
 * property defaults to null, so readers must handle null.
 */
data class ParamRegisterInfo(
    var kiinType: Int? = 1,
    var cardNo: Long? = 0L,
    var cTelNo: String? = "",
    var cBrtYmd: String? = "",
    var pinCd: String? = "",
    var knjSei: String? = null,
    var knjMei: String? = null,
    var knaSei: String? = null,
    var knaMei: String? = null,
    var postNo: String? = null,
    var jysy1: String? = null,
    var jysy2: String? = null,
    var jysy3: String? = null,
    var telNo1_1: String? = null,
    var telNo1_2: String? = null,
    var telNo1_3: String? = null,
    var telNo2_1: String? = null,
    var telNo2_2: String? = null,
    var telNo2_3: String? = null,
    var brtYmd: Int? = null,
    var seibt: Int? = null,
    var campCd: String? = null,
    var email1: String? = null,
    var email2: String? = null,
    var email1SndFlg: Int? = null,
    var email2SndFlg: Int? = null,
    var dmpostFlg: Int? = null,
    var myStoreCd1: String? = null,
    var myStoreCd2: String? = null,
    var myStoreCd3: String? = null,
    var grpCd: Int? = null
)
