/*
 * Registers the notification module with the core module system at normal initialization priority,
 * and hands out the NautilusNotification singleton as the module.
 */
package com.seldedex.ma2.notification

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

class NautilusNotificationProvider : NautilusModuleProvider{
    override val initializePriority: NautilusModuleInitializePriority = NautilusModuleInitializePriority.NORMAL

    override fun provideNautilusModule(): NautilusModule = NautilusNotification
}
