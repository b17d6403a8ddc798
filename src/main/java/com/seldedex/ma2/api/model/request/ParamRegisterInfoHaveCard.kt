/*
 * Holds the fields of a registration request for a member who already has a card, and turns them
 * into a multipart form body. createPart reads every declared field by reflection and sends each
 * one as a text part.
 */
package com.seldedex.ma2.api.model.request

import okhttp3.MultipartBody

/**
 * Only kiinType and grpCd start at 1; every other field starts as null.
 */
data class ParamRegisterInfoHaveCard(
    var kiinType: Long? = 1,
    var grpCd: Long? = 1,
    var cardNo: Long? = null,
    var cTelNo: String? = null,
    var cBrtYmd: Long? = null,
    var pinCd: String? = null,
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
    var brtYmd: Long? = null,
    var seibt: Long? = null,
    var campCd: String? = null,
    var email1: String? = null,
    var email2: String? = null,
    var email1SndFlg: Long? = null,
    var email2SndFlg: Long? = null,
    var dmpostFlg: Long? = null,
    var myStoreCd1: String? = null,
    var myStoreCd2: String? = null,
    var myStoreCd3: String? = null,
    var formalSizeL: String? = null,
    var suitSize: String? = null,
    var jacketSize: String? = null,
    var coatSizeL: String? = null,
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
) {
    fun createPart(): MultipartBody {

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

        // Part names are taken from the property names, so renaming a property changes the form
        // key sent. Java reflection does not promise any particular order for these fields.
        this::class.java.declaredFields.forEach {
            try {
                // A Long is sent as decimal text, so a cardNo of 123 becomes "123".
                builder.addFormDataPart(it.name, it.get(this).toString())
            } catch (e: Exception) {
                // fields without a value are left out of the form
            }
        }

        // OkHttp's build() throws if no part was added.
        return builder.build()
    }
}
