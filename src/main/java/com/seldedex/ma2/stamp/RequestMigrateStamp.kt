/*
 * Builds a stamp migration request from app info, the module's stored identifiers and the caller's
 * migration values, then sends it through the API client and returns its response.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.stamp.api.MigrateStampRequest
import com.seldedex.ma2.stamp.api.MigrateStampResponse
import com.seldedex.ma2.stamp.api.StampMigrateIdType

internal suspend fun NautilusStamp.requestMigrateStamp(
    migrateId: String,
    migrateIdType: StampMigrateIdType,
    installId: String
): MigrateStampResponse {
    // The migrate id type goes into the request as its typeValue, not as the enum itself.
    val args = MigrateStampRequest(
        appVersion = nautilusAppInfo.appVersion,
        appLocale = nautilusAppInfo.appLocale,
        osVersion = nautilusAppInfo.osVersion,
        shopAccountAppId = shopAccountAppId,
        cId = cId,
        pId = pId,
        migrateId = migrateId,
        migrateIdType = migrateIdType.typeValue,
        installId = installId
    )
    return apiClient.migrateStamp(args)
}
