/*
 * Declares the Room database over six entity tables at schema version 3, with one abstract DAO
 * getter per table that Room implements. Because exportSchema is false, no schema file is written
 * at build time.
 */
package com.seldedex.ma2.messaging.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [
    InAppMessageEntity::class,
    InAppMessageForViewEntity::class,
    ConditionGroupEntity::class,
    ConditionGroupItemEntity::class,
    DisplayedInAppMessageEntity::class,
    InAppMessageLogEntity::class
], version = 3, exportSchema = false)
internal abstract class InAppMessageDatabase: RoomDatabase() {
    abstract fun inAppMessageDao(): InAppMessageDao
    abstract fun inAppMessageForViewDao(): InAppMessageForViewDao
    abstract fun conditionGroupDao(): ConditionGroupDao
    abstract fun conditionGroupItemDao(): ConditionGroupItemDao
    abstract fun displayedInAppMessageDao(): DisplayedInAppMessageDao
    abstract fun inAppMessageLogDao(): InAppMessageLogDao
}
