/*
 * Holds a registration request as nullable, mutable fields that all default to null, and builds an
 * OkHttp multipart form body for it.
 */
package com.seldedex.ma2.api.model.request

import okhttp3.MultipartBody

/**
 * Every property defaults to null, so callers set only what they need; data-class equality, copy
 * and toString cover all of them, including kaiinNo, which has no note.
 */
data class ParamRegisterInfoNoCard(
    var kiinType: Long? = null,  //会員目的
    var grpCd: Long? = null, //会員区分
    var knjSei: String? = null, //氏名(漢字姓)
    var knjMei: String? = null, //氏名(漢字名)
    var knaSei: String? = null, //氏名(カナ姓)
    var knaMei: String? = null, //氏名(カナ名)
    var postNo: String? = null, //郵便番号
    var jysy1: String? = null, //住所都道府県
    var jysy2: String? = null, //住所市区群
    var jysy3: String? = null, //住所町字・番地
    var telNo1_1: String? = null, //電話番号1（市街地局番）
    var telNo1_2: String? = null, //電話番号1（加入者番号）
    var telNo1_3: String? = null, //電話番号1（区間他出）
    var telNo2_1: String? = null, //電話番号2（市街地局番）
    var telNo2_2: String? = null, //電話番号2（加入者番号）
    var telNo2_3: String? = null, //電話番号2（区間他出）
    var email1: String? = null, //Eメール1
    var email2: String? = null, //Eメール2
    var brtYmd: Long? = null, //生年月日
    var seibt: Long? = null, //性別
    var campCd: String? = null, //紹介キャンペーンコード
    var email1SndFlg: Long? = null, //Eメール配信可否1
    var email2SndFlg: Long? = null, //Eメール配信可否2
    var dmpostFlg: Long? = null, //DMポスト配信可否
    var newCardNo: String? = null, //新規カードNo.
    var kaiinNo: String? = null,
    var myStoreCd1: String? = null, //行きつけ店舗キー1
    var myStoreCd2: String? = null, //行きつけ店舗キー2
    var myStoreCd3: String? = null //行きつけ店舗キー3
) {
    /**
     * Builds a form-type body with exactly two parts, kiinType and grpCd, each set to the literal
     * "1"; no property value is read, so body contents change only by editing this builder chain.
     */
    fun createBodyPart(): MultipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("kiinType", "1")
        .addFormDataPart("grpCd", "1")
        .build()
}
