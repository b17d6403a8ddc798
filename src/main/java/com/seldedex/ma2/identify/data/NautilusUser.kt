/*
 * Defines the contract shared by the anonymous and known user classes: required userId and pId,
 * optional manageCode and externalId, and a JSON conversion that may return null.
 */
package com.seldedex.ma2.identify.data

import org.json.JSONObject

interface NautilusUser {
    /**
     * Int.MIN_VALUE marks that there is no external ID type, since externalIdType is a
     * non-nullable Int.
     */
    companion object {
        // 外部ID種別（なし）
        const val NAUTILUS_USER_EXTERNAL_ID_TYPE_NONE = Int.MIN_VALUE
    }

    /**
     * ユーザID
     */
    val userId: String

    /**
     * pId
     */
    val pId: String

    /**
     * 管理コード
     */
    val manageCode: String?

    /**
     * 外部ID
     */
    val externalId: String?

    /**
     * 外部IDタイプ
     */
    val externalIdType: Int

    /**
     * 匿名ユーザーか
     */
    val isAnonymous: Boolean

    /**
     * JSONObject
     */
    fun toJsonObject(): JSONObject?
}
