/*
 * Moshi-mapped body for the lottery list call: it sends the shared request fields plus an optional
 * lottery id and an ignore-missed flag.
 */
package com.seldedex.ma2.lottery.api

import com.squareup.moshi.Json

/**
 * deviceType defaults to 2, and a null lotteryId is by default left out of the JSON.
 */
data class GetLotteryListRequest(
    @Json(name = "a_app_version")
    override val appVersion: String,
    @Json(name = "n_device_type")
    override val deviceType: Int = 2,
    @Json(name = "a_app_locale")
    override val appLocale: String,
    @Json(name = "a_os_version")
    override val osVersion: String,
    @Json(name = "n_shop_account_app_id")
    override val shopAccountAppId: Int,
    @Json(name = "a_cid")
    override val cId: String?,
    @Json(name = "a_pid")
    override val pId: String,
    @Json(name = "n_lottery_id")
    val lotteryId: Int?,
    @Json(name = "n_flg_ignore_missed")
    val ignoreMissed: Int?,
) : LotteryApiCommonRequest
