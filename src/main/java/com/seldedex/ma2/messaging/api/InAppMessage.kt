/*
 * Holds one in-app message entry from the list response, mapped from JSON by Moshi, carrying its
 * display type, content, trigger event, delivery window, priority, interval and condition groups.
 * The transitionParameter value is derived once when the object is constructed: the trans_param
 * value is used if present, otherwise the deeplink value. For example, trans_param null and
 * deeplink "x" give "x"; both non-null gives the trans_param value.
 */
package com.seldedex.ma2.messaging.api

import com.squareup.moshi.Json

/**
 * アプリ内メッセージ
 *
 * アプリ内メッセージの一覧に内包する各アプリ内メッセージを表すモデルクラス。
 */
internal data class InAppMessage(

    /**
     * 'view_type' プロパティは、バナーまたはポップアップのどちらのUIメッセージであるかを表す。
     */
    @Json(name = "view_type") val viewType: Int,

    /**
     * バナー画像のURL
     */
    @Json(name = "image_path") val imagePath: String? = null,

    /**
     * メッセージ本文。文字列で記述された本文
     */
    @Json(name = "message") val message: String? = null,

    /**
     * リダイレクトURL
     */
    @Json(name = "trans_url") val transitionUrl: String? = null,

    /**
     * [transitionParameter] の元になる値
     */
    @Json(name = "trans_param") internal val _transitionParameter: String? = null,

    /**
     * 配信をトリガする条件のリスト。
     */
    @Json(name = "condition_list") val conditionGroupList: List<ConditionGroup>,

    /**
     * 'repeat' パラメータが `true` の場合は、同じIDを持つアプリ内メッセージが既読であっても受け取る。
     */
    @Json(name = "repeat") val repeat: Boolean? = null,

    /**
     * アプリ内メッセージのID
     */
    @Json(name = "app_msg_id") val messageId: Int,

    /**
     * 表示トリガとなるイベントID
     */
    @Json(name = "view_trigger_id") val triggerEventId: String,

    /**
     * 表示優先度。
     */
    @Json(name = "sort_no") val sortNumber: Int? = null,

    /**
     * 配信開始日時の文字列
     */
    @Json(name = "release_date") val startDate: String,

    /**
     * 配信終了日時の文字列
     */
    @Json(name = "close_date") val endDate: String? = null,

    /**
     * [transitionParameter] の代替値
     */
    @Json(name = "deeplink") internal val _deepLink: String? = null,

    /**
     * アプリ内メッセージの表示インターバル。
     */
    @Json(name = "interval") val interval: InAppMessageInterval? = null

) {

  /**
   * This is separate from the JSON-mapped _deepLink. It starts as null, and its private setter
   * means only this class can change it. transitionParameter does not read it.
   */
  var deepLink: String? = null
    private set

  /**
   * リダイレクトパラメータ
   */
  val transitionParameter: String? = _transitionParameter ?: _deepLink
}
