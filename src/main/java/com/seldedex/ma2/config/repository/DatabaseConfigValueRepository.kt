/*
 * Keeps remote config values and a per-app status record (config version, last fetch time, fetch
 * status value) in a Room database, converting between NautilusConfigValue and ConfigValueEntity.
 * The suspend methods do their database work on Dispatchers.IO, while the configVersion getter and
 * removeAllValues query on the caller's thread. The status row is looked up by shopAccountAppId,
 * and updateConfigStatus writes nothing until updateConfigVersion has created that row, so the
 * version must be stored first.
 */
package com.seldedex.ma2.config.repository

import androidx.room.Room
import com.seldedex.ma2.config.ConfigFetchStatus
import com.seldedex.ma2.config.NautilusConfigValue
import com.seldedex.ma2.config.db.ConfigDatabase
import com.seldedex.ma2.config.db.ConfigStatusEntity
import com.seldedex.ma2.config.db.ConfigValueEntity
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DatabaseConfigValueRepository(
    app: NautilusApp
) : ConfigValueRepository {
    override val appName = app.nautilusAppInfo.appName
    override val shopAccountAppId = app.shopAccountAppId
    /**
     * The getter runs a query on every read and returns invalidConfigVersion when no status row
     * exists for this app id.
     */
    override val configVersion: Int
        get() = configDatabase.configStatusDao().selectConfigStatus(
            shopAccountAppId
        )?.configVersion ?: ConfigValueRepository.Const.invalidConfigVersion

    /**
     * Built once per repository instance, so every method of the instance shares this database,
     * opened on the file name "config_database".
     */
    private val configDatabase: ConfigDatabase = Room.databaseBuilder(
        app.applicationContext,
        ConfigDatabase::class.java,
        "config_database"
    ).build()

    /**
     * Maps each row returned by selectAll into a NautilusConfigValue; an empty table gives an
     * empty list.
     */
    override suspend fun loadAllValues(): List<NautilusConfigValue> = withContext(Dispatchers.IO) {
        return@withContext configDatabase.configValueDao()
            .selectAll().map { configValueEntity ->
                NautilusConfigValue(
                    configValueEntity.keyName,
                    configValueEntity.booleanValue,
                    configValueEntity.intValue,
                    configValueEntity.longValue,
                    configValueEntity.doubleValue,
                    configValueEntity.stringValue,
                    configValueEntity.booleanArrayValue,
                    configValueEntity.intArrayValue,
                    doubleArrayValue = configValueEntity.doubleArrayValue,
                    stringArrayValue = configValueEntity.stringArrayValue
                )
            }
    }

    override suspend fun storeAllValues(
        values: List<NautilusConfigValue>
    ): Boolean = withContext(Dispatchers.IO) {
        // An empty list returns false without touching the database, so true only means an insert
        // was issued for at least one value.
        if (values.isEmpty()) return@withContext false

        // Every entity is stamped with this repository's shopAccountAppId, whatever app the value
        // came from.
        val insertConfigValueEntityList = values.map { configValue ->
            ConfigValueEntity(
                shopAccountAppId = shopAccountAppId,
                keyName = configValue.keyName,
                booleanValue = configValue.booleanValue,
                intValue = configValue.intValue,
                longValue = configValue.longValue,
                doubleValue = configValue.doubleValue,
                stringValue = configValue.stringValue,
                booleanArrayValue = configValue.booleanArrayValue,
                intArrayValue = configValue.intArrayValue,
                doubleArrayValue = configValue.doubleArrayValue,
                stringArrayValue = configValue.stringArrayValue
            )
        }

        val configValueDao = configDatabase.configValueDao()
        withContext(Dispatchers.IO) {
            // The list is spread into the DAO's vararg insert so all entities go in a single call.
            configValueDao.insert(*insertConfigValueEntityList.toTypedArray())
        }

        return@withContext true
    }

    /**
     * Not a suspend function, so callers must avoid the main thread; the status row is removed for
     * this app id only, then deleteAll runs on the values table.
     */
    override fun removeAllValues() {
        configDatabase.configStatusDao()
            .deleteByShopAccountAppId(
                shopAccountAppId
            )

        configDatabase.configValueDao()
            .deleteAll()
    }

    override suspend fun updateConfigVersion(
        newConfigVersion: Int
    ) {
        withContext(Dispatchers.IO) {
            val configStatusDao = configDatabase.configStatusDao()
            // The stored row is read first so its other columns survive: a row holding version 3,
            // time T and status S becomes version 5, T and S after a call with 5, while no row
            // gives version 5 with null time and status.
            val entity = configStatusDao.selectConfigStatus(shopAccountAppId)
            withContext(Dispatchers.IO) {
                // Keep the stored fetch status when a record already exists
                if (entity != null) {
                    configStatusDao.insert(entity.copy(configVersion = newConfigVersion))
                } else {
                    configStatusDao.insert(
                        ConfigStatusEntity(
                            shopAccountAppId,
                            newConfigVersion,
                            null,
                            null
                        )
                    )
                }
            }
        }
    }

    override suspend fun updateConfigStatus(newConfigStatus: ConfigFetchStatus) = withContext(Dispatchers.IO) {
        val configStatusDao = configDatabase.configStatusDao()
        // Without a status row the call only logs and returns, so nothing is written.
        val entity = configStatusDao.selectConfigStatus(shopAccountAppId) ?: run {
            Plank.d("No config status is stored.")
            return@withContext
        }
        // The stored version is kept in every branch; FETCH_NOT_YET clears the fetch time, while
        // both failure and success record the current epoch milliseconds, so a row at version 5
        // becomes version 5, now and the success value after a success.
        val insertEntity = when (newConfigStatus) {
            ConfigFetchStatus.FETCH_NOT_YET -> {
                ConfigStatusEntity(
                    shopAccountAppId,
                    entity.configVersion,
                    null,
                    newConfigStatus.value
                )
            }
            ConfigFetchStatus.LAST_FETCH_FAILURE -> {
                ConfigStatusEntity(
                    shopAccountAppId,
                    entity.configVersion,
                    System.currentTimeMillis(),
                    newConfigStatus.value
                )
            }
            ConfigFetchStatus.LAST_FETCH_SUCCESS -> {
                ConfigStatusEntity(
                    shopAccountAppId,
                    entity.configVersion,
                    System.currentTimeMillis(),
                    newConfigStatus.value
                )
            }
        }

        withContext(Dispatchers.IO) {
            configStatusDao.insert(insertEntity)
        }
    }

    /**
     * Looks the key up by name alone and returns null when no row matches.
     */
    override suspend fun getValue(keyName: String): NautilusConfigValue? =
        withContext(Dispatchers.IO) {
            val result =
                configDatabase.configValueDao().selectByKeyName(keyName)
            return@withContext result?.let { configValueEntity ->
                NautilusConfigValue(
                    configValueEntity.keyName,
                    configValueEntity.booleanValue,
                    configValueEntity.intValue,
                    configValueEntity.longValue,
                    configValueEntity.doubleValue,
                    configValueEntity.stringValue,
                    configValueEntity.booleanArrayValue,
                    configValueEntity.intArrayValue,
                    doubleArrayValue = configValueEntity.doubleArrayValue,
                    stringArrayValue = configValueEntity.stringArrayValue
                )
            }
        }
}
