/*
 * Represents an identified user with the same fields and JSON handling as the anonymous variant.
 * Here userId and pId must both be supplied, and isAnonymous defaults to false. A shared Moshi
 * adapter produces the JSON text that toJsonObject parses.
 */
package com.seldedex.ma2.identify.data

import com.seldedex.ma2.tools.logging.Plank
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.json.JSONObject

/**
 * 既知のユーザー
 */
data class NautilusKnownUser(
        @Json(name = "userId") override val userId: String,
        @Json(name = "pId") override val pId: String,
        @Json(name = "manageCode") override val manageCode: String? = null,    // 管理コード(無ければnull)
        @Json(name = "externalId") override val externalId: String? = null,    // 外部ID
        @Json(name = "externalIdType") override val externalIdType: Int = NautilusUser.NAUTILUS_USER_EXTERNAL_ID_TYPE_NONE, // 外部IDタイプ
        @Json(name = "isAnonymous") override val isAnonymous: Boolean = false
) : NautilusUser {
    companion object {
        /**
         * KotlinJsonAdapterFactory lets Moshi read Kotlin constructor defaults and nullability by
         * reflection.
         */
        val moshiAdapter: JsonAdapter<NautilusKnownUser> = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(NautilusKnownUser::class.java)
    }

    /**
     * Any exception from toJson or the JSONObject constructor is logged, and null is returned.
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
