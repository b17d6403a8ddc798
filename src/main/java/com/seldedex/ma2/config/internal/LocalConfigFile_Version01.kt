/*
 * The Moshi target for schema-version-1 files, which adds app_name and shop_account_app_id to the
 * shared interface. values returns configValues itself, typed as the interface's element type.
 */
package com.seldedex.ma2.config.internal

import com.squareup.moshi.Json

data class LocalConfigFile_Version01(
    @Json(name = "schema_version")
    override val schemaVersion: Int,
    @Json(name = "config_version")
    override val configVersion: Int,
    @Json(name = "app_name")
    val appName: String,
    @Json(name = "shop_account_app_id")
    val shopAccountAppId: Int,
    @Json(name = "config_values")
    val configValues: List<LocalConfigFileValue_Version01>
) : LocalConfigFile {
    override val values: List<LocalConfigFileValue>
        get() = configValues
}
