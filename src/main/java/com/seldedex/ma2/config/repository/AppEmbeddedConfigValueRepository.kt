/*
 * Serves config values from a JSON file bundled with the app, as a read-only
 * ConfigValueRepository. The constructor reads the file once through LocalConfigFileLoader and
 * keeps its version and entries. The load and lookup calls then turn the stored entries into
 * NautilusConfigValue objects on each call. The store, remove and update calls only log a message
 * and change nothing.
 */
package com.seldedex.ma2.config.repository

import com.seldedex.ma2.config.ConfigFetchStatus
import com.seldedex.ma2.config.NautilusConfigValue
import com.seldedex.ma2.config.internal.LocalConfigFileLoader
import com.seldedex.ma2.config.internal.LocalConfigFileValue
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.tools.logging.Plank

internal class AppEmbeddedConfigValueRepository(app: NautilusApp) : ConfigValueRepository {

    override val configVersion: Int
    override val appName: String
    override val shopAccountAppId: Int

    private val values: List<LocalConfigFileValue>

    init {
        val loader = LocalConfigFileLoader(NautilusApp.applicationContext)
        val localConfigFile = loader.loadFromFile("moduleapps.json")
        // If the file cannot be loaded, the loader result is null. The version then falls back to
        // invalidConfigVersion (-1) and values to an empty list, so loadAllValues later returns an
        // empty list.
        this.configVersion = localConfigFile?.configVersion ?: ConfigValueRepository.Const.invalidConfigVersion
        // The app name and shop account id come from the app object, not from the file.
        this.appName = app.nautilusAppInfo.appName
        this.shopAccountAppId = app.shopAccountAppId
        this.values = localConfigFile?.values.orEmpty()
    }

    override suspend fun loadAllValues(): List<NautilusConfigValue> {
        // A single invalid entry discards the whole embedded config
        if (values.any { !it.isValidValue }) {
            return emptyList()
        }

        // The list is sized up front, since each stored entry maps to exactly one result.
        val resultList = ArrayList<NautilusConfigValue>(values.size)
        values.forEach {
            resultList.add(
                NautilusConfigValue(
                    it.configValueName,
                    booleanValue = it.booleanValue,
                    intValue = it.integerValue,
                    doubleValue = it.doubleValue,
                    stringValue = it.stringValue,
                    booleanArrayValue = it.booleanArrayValue,
                    intArrayValue = it.integerArrayValue,
                    doubleArrayValue = it.doubleArrayValue,
                    stringArrayValue = it.stringArrayValue
                )
            )
        }

        return resultList
    }

    override suspend fun storeAllValues(values: List<NautilusConfigValue>): Boolean {
        Plank.d("AppEmbeddedConfigValueRepository cannot store config values.")
        // Returning false tells the caller that nothing was stored.
        return false
    }

    override fun removeAllValues() {
        Plank.d("AppEmbeddedConfigValueRepository cannot remove config values.")
    }

    override suspend fun updateConfigVersion(newConfigVersion: Int) {
        Plank.d("AppEmbeddedConfigValueRepository cannot update config version.")
    }

    override suspend fun updateConfigStatus(newConfigStatus: ConfigFetchStatus) {
        Plank.d("AppEmbeddedConfigValueRepository cannot update config status.")
    }

    override suspend fun getValue(keyName: String): NautilusConfigValue? {
        // Unlike loadAllValues, this lookup does not check isValidValue, so a key can still be
        // found when some entry is invalid. If names repeat, the first matching entry wins.
        val value = values.firstOrNull { it.configValueName == keyName } ?: return null
        return NautilusConfigValue(
            value.configValueName,
            booleanValue = value.booleanValue,
            intValue = value.integerValue,
            doubleValue = value.doubleValue,
            stringValue = value.stringValue,
            booleanArrayValue = value.booleanArrayValue,
            intArrayValue = value.integerArrayValue,
            doubleArrayValue = value.doubleArrayValue,
            stringArrayValue = value.stringArrayValue
        )
    }
}
