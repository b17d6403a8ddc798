/*
 * A version-neutral view of a parsed config file: its schema and config version numbers and its
 * entries.
 */
package com.seldedex.ma2.config.internal

interface LocalConfigFile {
    val schemaVersion: Int
    val configVersion: Int
    val values: List<LocalConfigFileValue>
}
