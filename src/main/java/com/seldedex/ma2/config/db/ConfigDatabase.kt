/*
 * Room database with the ConfigStatus and ConfigValue tables, reached only through its two DAOs;
 * list columns go through ConfigArrayConverter, and no schema is exported.
 */
package com.seldedex.ma2.config.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.seldedex.ma2.config.db.converters.ConfigArrayConverter

/**
 * コンフィグ値と取得状態を保存するデータベース. 実装は ConfigDatabase_Impl.
 */
@Database(
    entities = [ConfigStatusEntity::class, ConfigValueEntity::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(ConfigArrayConverter::class)
internal abstract class ConfigDatabase : RoomDatabase() {

    abstract fun configStatusDao(): ConfigStatusDao

    abstract fun configValueDao(): ConfigValueDao
}
