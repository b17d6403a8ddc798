/*
 * Common contract for sources of config values. The factory builds an embedded, a module-local and
 * a database implementation of it, and callers read and write through this interface.
 */
package com.seldedex.ma2.config.repository

import com.seldedex.ma2.config.ConfigFetchStatus
import com.seldedex.ma2.config.NautilusConfigValue

internal interface ConfigValueRepository {

    object Const {
        /**
         * -1 marks a config version that could not be read, such as when a bundled file fails to
         * load.
         */
        val invalidConfigVersion: Int = -1
    }

    val configVersion: Int

    val appName: String

    val shopAccountAppId: Int

    suspend fun loadAllValues(): List<NautilusConfigValue>

    /**
     * The result reports whether the values were stored.
     */
    suspend fun storeAllValues(values: List<NautilusConfigValue>): Boolean

    fun removeAllValues()

    suspend fun updateConfigVersion(newConfigVersion: Int)

    suspend fun updateConfigStatus(newConfigStatus: ConfigFetchStatus)

    suspend fun getValue(keyName: String): NautilusConfigValue?
}
