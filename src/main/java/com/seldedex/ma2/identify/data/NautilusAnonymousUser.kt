/*
 * Represents a user without a known identity as a NautilusUser value. userId defaults to
 * DEFAULT_USER_ID and isAnonymous to true, so only pId must be given. A shared Moshi adapter
 * serializes the instance, and toJsonObject reparses that JSON text into an org.json JSONObject.
 */
package com.seldedex.ma2.identify.data

import com.seldedex.ma2.tools.logging.Plank
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.json.JSONObject

/**
 * 匿名ユーザー
 */
data class NautilusAnonymousUser(
        @Json(name = "userId") override val userId: String = DEFAULT_USER_ID,   // 匿名ユーザの場合は"__anonymous__"
        @Json(name = "pId") override val pId: String,
        @Json(name = "manageCode") override val manageCode: String? = null,    // 管理コード(無ければnull)
        @Json(name = "externalId") override val externalId: String? = null,    // 外部ID
        @Json(name = "externalIdType") override val externalIdType: Int = NautilusUser.NAUTILUS_USER_EXTERNAL_ID_TYPE_NONE, // 外部IDタイプ
        @Json(name = "isAnonymous") override val isAnonymous: Boolean = true
) : NautilusUser {
    companion object {
        // 匿名ユーザーのユーザーID
        const val DEFAULT_USER_ID = "__anonymous__"

        val moshiAdapter: JsonAdapter<NautilusAnonymousUser> = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(NautilusAnonymousUser::class.java)
    }

    /**
     * Returns null instead of throwing when serialization or parsing fails and logs the exception
     * through Plank.de, so callers must handle null.
     */
    override fun toJsonObject(): JSONObject? {
        return runCatching {
            JSONObject(moshiAdapter.toJson(this))
        }.getOrElse {
            Plank.de("toJsonObject failed:$it")
            null
        }
    }
}
