package com.seldedex.ma2.appversioning.api

import com.seldedex.ma2.util.network.MaBaasApiRequestInterface

/**
 * アプリ設定系のすべてのリクエストが保持するプロパティ
 * @Json アノテーションは、サブクラス側に書くこと。
 */
internal interface AppSettingApiCommonRequest : MaBaasApiRequestInterface
