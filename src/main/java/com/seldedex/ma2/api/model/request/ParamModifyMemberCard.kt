/*
 * Holds the values of one member card modification request as a mutable data class with no
 * behavior of its own. Every property is nullable and defaults to null, so an instance can be
 * built with no arguments and only the known values assigned, while any value never set stays
 * null. Kotlin derives equals, hashCode, toString and copy from all the constructor properties.
 */
package com.seldedex.ma2.api.model.request

/**
 * Each size field has a matching adjust field, and the L-suffixed sizes pair with the L-suffixed
 * adjusts. Each of the two phone numbers is split across three string parts. Because every
 * property is a var and feeds hashCode, changing any of them after the instance is stored in a
 * hash-based set or map changes its hash.
 */
data class ParamModifyMemberCard(
        var faceToken256: String? = null,
        var cardNo: Long? = null,
        var grpCd: Long? = null,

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
        var email1: String? = null,
        var email2: String? = null,
        var brtYmd: Long? = null,
        var seibt: Long? = null,
        var dmpostFlg: Long? = null,
        var email1SndFlg: Long? = null,
        var email2SndFlg: Long? = null,
        var mbKiinFlg: Long? = null,
        var ecKiinFlg: Long? = null,
        var delFlg: Long? = null,

        var suitSize: String? = null,
        var jacketSize: String? = null,
        var shirtSize: String? = null,
        var topsSize: String? = null,
        var slacksSize: String? = null,
        var shoesSize: String? = null,
        var coatSize: String? = null,
        var jacketSizeL: String? = null,
        var pantsSizeL: String? = null,
        var skirtSizeL: String? = null,
        var topsSizeL: String? = null,
        var pumpSizeL: String? = null,
        var coatSizeL: String? = null,
        var formalSizeL: String? = null,

        var suitAdjust: String? = null,
        var jacketAdjust: String? = null,
        var shirtAdjust: String? = null,
        var topsAdjust: String? = null,
        var slacksAdjust: String? = null,
        var shoesAdjust: String? = null,
        var coatAdjust: String? = null,
        var jacketAdjustL: String? = null,
        var pantsAdjustL: String? = null,
        var skirtAdjustL: String? = null,
        var topsAdjustL: String? = null,
        var pumpAdjustL: String? = null,
        var coatAdjustL: String? = null,
        var formalAdjustL: String? = null,

        var myStoreCd1: String? = null,
        var myStoreCd2: String? = null,
        var myStoreCd3: String? = null
)
