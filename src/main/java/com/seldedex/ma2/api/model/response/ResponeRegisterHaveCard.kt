/*
 * Holds the response to registering a held card. It has the same count, result, error code and
 * card number fields as the modify-card response. It adds an existing flag and the member's
 * profile: name in kanji and kana, postal code, three address lines, two phone numbers, two
 * emails, birth date, gender and three store codes.
 */
package com.seldedex.ma2.api.model.response

/**
 * Every field is nullable and defaults to null. Each phone number comes as three separate string
 * sections, telNo1_1 to telNo1_3 and telNo2_1 to telNo2_3, and nothing here joins them. Birth date
 * and gender are Longs, while the postal code and store codes are Strings. Not a data class, so
 * two instances compare by reference.
 */
class ResponeRegisterHaveCard(var kensu // 件数
                              : Long? = null,
                              var syrResult // 処理結果
                              : Long? = null,
                              var errCd // エラーコード
                              : String? = null,
                              var cardNo // カード番号
                              : Long? = null,
                              var kiFlag // 既存フラグ
                              : Long? = null,
                              var knjSmei // 漢字氏名
                              : String? = null,
                              var knaSmei // カナ氏名
                              : String? = null,
                              var postNo // 郵便番号
                              : String? = null,
                              var jysy1 // 住所１
                              : String? = null,
                              var jysy2 // 住所２
                              : String? = null,
                              var jysy3 // 住所３
                              : String? = null,
                              var telNo1_1 // 電話番号１、section1
                              : String? = null,
                              var telNo1_2 // 電話番号１、section2
                              : String? = null,
                              var telNo1_3 // 電話番号１、section3
                              : String? = null,
                              var telNo2_1 // 電話番号２、section1
                              : String? = null,
                              var telNo2_2 // 電話番号２、section2
                              : String? = null,
                              var telNo2_3 // 電話番号２、section3
                              : String? = null,
                              var email1 //Eメールアドレス１
                              : String? = null,
                              var email2 //Eメールアドレス２
                              : String? = null,
                              var brtYmd // 誕生年月日
                              : Long? = null,
                              var seibt // 性別
                              : Long? = null,
                              var myStoreCd1 // マイ店舗１
                              : String? = null,
                              var myStoreCd2 // マイ店舗２
                              : String? = null,
                              var myStoreCd3 // マイ店舗３
                              : String? = null)
