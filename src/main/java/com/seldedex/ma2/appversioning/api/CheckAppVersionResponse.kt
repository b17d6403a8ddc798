package com.seldedex.ma2.appversioning.api

import com.squareup.moshi.Json

/**
 * 共通情報
 *
 * レスポンスパラメータ
 * @property appVersion アプリバージョン（1.8.3 等）
 * @property flgRecommendUpdate アップデートを推奨するか
 * @property flgForcedUpdate アップデートを強制するか
 * @property newestAppVersion 最新のアプリバージョン（1.8.9 等）
 */
internal data class CheckAppVersionResponse(
    // region 共通情報
    @Json(name = "date")
    override val date: String,

    @Json(name = "pid")
    override val pId: String,
    // endregion

    @Json(name = "app_version")
    val appVersion: String,

    @Json(name = "flg_recommend_update")
    val flgRecommendUpdate: Boolean,

    @Json(name = "flg_forced_update")
    val flgForcedUpdate: Boolean,

    @Json(name = "newest_app_version")
    val newestAppVersion: String
) : AppSettingApiCommonNormalResponse
