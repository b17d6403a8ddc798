/*
 * Serves config values from a bundled asset file that belongs to the module. The file is read
 * once, in the constructor, and its entries are kept for the object's lifetime. The lookup methods
 * turn those stored entries into NautilusConfigValue objects. The write methods only log a message
 * and change nothing.
 */
package com.seldedex.ma2.config.repository

import com.seldedex.ma2.config.ConfigFetchStatus
import com.seldedex.ma2.config.NautilusConfigValue
import com.seldedex.ma2.config.internal.LocalConfigFileLoader
import com.seldedex.ma2.config.internal.LocalConfigFileValue
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.tools.logging.Plank

internal class LocalConfigValueRepository(
        app: NautilusApp,
        module: NautilusModule
) : ConfigValueRepository {

    override val configVersion: Int
    override val appName: String
    override val shopAccountAppId: Int
    private val values : List<LocalConfigFileValue>

    init {
        val loader = LocalConfigFileLoader(NautilusApp.applicationContext)
        // A module whose configFileName is null makes construction throw, so this repository can
        // only be built for modules that name a file.
        val assetName = module.configFileName ?: throw IllegalArgumentException()

        Plank.d("Load config: " + module::class.java.simpleName)

        val data = loader.loadFromFile(assetName)

        // If the loader returns null, the version falls back to invalidConfigVersion and values
        // becomes an empty list, so construction still succeeds.
        configVersion = data?.configVersion ?: ConfigValueRepository.Const.invalidConfigVersion
        // These two values come from the app, not from the config file, so a missing file does not
        // affect them.
        appName = app.nautilusAppInfo.appName
        shopAccountAppId = app.shopAccountAppId
        values = data?.values ?: emptyList()
    }

    override suspend fun loadAllValues(): List<NautilusConfigValue> {
        // The result is all or nothing: if even one entry fails isValidValue, the whole result is
        // empty. For example, three entries with one invalid give zero values.
        if (values.any { !it.isValidValue }) {
            return emptyList()
        }

        return values.map { configFileValue ->
            NautilusConfigValue(
                keyName = configFileValue.configValueName,
                booleanValue = configFileValue.booleanValue,
                intValue = configFileValue.integerValue,
                doubleValue = configFileValue.doubleValue,
                stringValue = configFileValue.stringValue,
                booleanArrayValue = configFileValue.booleanArrayValue,
                intArrayValue = configFileValue.integerArrayValue,
                doubleArrayValue = configFileValue.doubleArrayValue,
                stringArrayValue = configFileValue.stringArrayValue
            )
        }
    }

    /**
     * The incoming list is ignored, and the method always reports failure.
     */
    override suspend fun storeAllValues(values : List<NautilusConfigValue>): Boolean {
        Plank.d("LocalConfigValueRepository cannot store config values.")
        return false
    }

    override fun removeAllValues() {
        Plank.d("LocalConfigValueRepository cannot remove config values.")
    }

    /**
     * The version stays at whatever the file gave at construction.
     */
    override suspend fun updateConfigVersion(newConfigVersion: Int) {
        Plank.d("LocalConfigValueRepository cannot update config version.")
    }

    override suspend fun updateConfigStatus(newConfigStatus: ConfigFetchStatus) {
        Plank.d("LocalConfigValueRepository cannot update config status.")
    }

    override suspend fun getValue(keyName: String): NautilusConfigValue? {
        // Unlike loadAllValues, this lookup does not check isValidValue. When names repeat, the
        // first match wins, and an unknown name gives null.
        val result = values.firstOrNull { value ->
            value.configValueName == keyName
        }

        return result?.let { configFileValue ->
            NautilusConfigValue(
                keyName = configFileValue.configValueName,
                booleanValue = configFileValue.booleanValue,
                intValue = configFileValue.integerValue,
                doubleValue = configFileValue.doubleValue,
                stringValue = configFileValue.stringValue,
                booleanArrayValue = configFileValue.booleanArrayValue,
                intArrayValue = configFileValue.integerArrayValue,
                doubleArrayValue = configFileValue.doubleArrayValue,
                stringArrayValue = configFileValue.stringArrayValue
            )
        }
    }
}
