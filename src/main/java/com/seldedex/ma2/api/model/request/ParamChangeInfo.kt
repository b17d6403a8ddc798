/*
 * Holds a member's profile change (names, address, phone numbers, email settings, clothing sizes,
 * favourite stores) and turns it into a multipart form. createPart reads every field of this class
 * by reflection, then adds a face token read from PreferenceUtils.
 */
package com.seldedex.ma2.api.model.request

import com.seldedex.ma2.utils.PreferenceUtils

import okhttp3.MultipartBody

/**
 * With the defaults, cardNo, grpCd and kiinType are sent as "0", "1" and "1" unless set.
 */
data class ParamChangeInfo(
    var cardNo: Long? = 0,
    var certifyId: String? = null,
    var grpCd: Int? = 1,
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
    var brtYmd: Int? = null,
    var seibt: Int? = null,
    var dmpostFlg: Int? = null,
    var email1SndFlg: Int? = null,
    var email2SndFlg: Int? = null,
    var mbKiinFlg: Int? = null,
    var delFlg: Int? = null,
    var ecKiinFlg: Int? = null,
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
    var suitAdjust: String? = null,
    var jacketAdjust: String? = null,
    var shirtAdjust: String? = null,
    var topsAdjust: String? = null,
    var topsAdjustL: String? = null,
    var pumpAdjustL: String? = null,
    var coatAdjustL: String? = null,
    var formalAdjustL: String? = null,
    var slacksAdjust: String? = null,
    var shoesAdjust: String? = null,
    var coatAdjust: String? = null,
    var jacketAdjustL: String? = null,
    var skirtAdjustL: String? = null,
    var pantsAdjustL: String? = null,
    var myStoreCd1: String? = null,
    var myStoreCd2: String? = null,
    var myStoreCd3: String? = null,
    var kiinType: Int? = 1
) : BaseParamRequest() {

    // Builds a fresh form on each call, so change fields before calling it.
    fun createPart(): MultipartBody {
        val multiPartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Only fields declared in this class are read, not those of BaseParamRequest. Each part is
        // named after its Kotlin property, such as telNo1_1. Java reflection does not promise any
        // field order.
        this.javaClass.declaredFields.forEach { field ->
            try {
                // A set value goes in as its toString text, so brtYmd 19900101 becomes "19900101".
                multiPartBuilder.addFormDataPart(
                    field.name,
                    field.get(this).toString()
                )
            } catch (e: Exception) {
                // null fields are left out of the form
            }
        }
        // Added after the reflected fields, taken fresh from preferences on each call.
        multiPartBuilder.addFormDataPart("faceToken256", PreferenceUtils.getFaceToken())
        return multiPartBuilder.build()
    }
}
