package com.seldedex.ma2.messaging.api

import com.squareup.moshi.Json

/**
 * アプリ内メッセージ
 *
 * アプリ内メッセージの一覧を取得するためのAPIレスポンスモデル。
 */
internal data class GetInAppMessageResponse(

  @Json(name = "date") override val date: String,
  @Json(name = "pid") override val pId: String,
  @Json(name = "app_msg_list") val inAppMessageList: List<InAppMessage>?

) : MessagingApiCommonNormalResponse
