/*
 * Push Service requests carry an API version and an optional stage.
 */
package com.seldedex.ma2.notification.api

import com.seldedex.ma2.util.network.MaBaasApiRequestInterface

interface PushServiceApiCommonRequest : MaBaasApiRequestInterface {

    /**　接続先のAPI定義バージョン */
    val apiVersion: Int

    /** SDKサーバ用ステージ */
    val stage: String?

    companion object {
        // RegisterDeviceRequest sends this as n_api_version unless a caller overrides it.
        const val PUSH_SERVICE_API_VERSION = 2
    }
}
