package com.seldedex.ma2.config.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * キーごとのコンフィグ値. 型ごとの列のうち値を持つもの以外は null. 配列は ConfigArrayConverter で JSON 文字列として保存する.
 */
@Entity(tableName = "ConfigValue")
internal data class ConfigValueEntity(
    val shopAccountAppId: Int,
    @PrimaryKey
    val keyName: String,
    val booleanValue: Boolean?,
    val intValue: Int?,
    val longValue: Long?,
    val doubleValue: Double?,
    val stringValue: String?,
    val booleanArrayValue: List<Boolean>?,
    val intArrayValue: List<Int>?,
    val doubleArrayValue: List<Double>?,
    val stringArrayValue: List<String>?
)
