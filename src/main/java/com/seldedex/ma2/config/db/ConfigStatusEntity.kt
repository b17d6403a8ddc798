package com.seldedex.ma2.config.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * shopAccountAppId ごとのコンフィグバージョンと最終取得状態.
 *
 * @property lastFetchDateTimeMillis 最終取得日時 (epoch millis). 未取得は null
 * @property lastFetchStatus [com.seldedex.ma2.config.ConfigFetchStatus.value]. 未設定は null
 */
@Entity(tableName = "ConfigStatus")
internal data class ConfigStatusEntity(
    @PrimaryKey
    val shopAccountAppId: Int,
    val configVersion: Int,
    val lastFetchDateTimeMillis: Long? = null,
    val lastFetchStatus: Int? = null
)
