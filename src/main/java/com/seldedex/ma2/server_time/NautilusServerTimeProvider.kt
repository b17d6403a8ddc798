/*
 * Registers NautilusServerTime as a module with HIGH_2 initialization priority.
 */
package com.seldedex.ma2.server_time

import androidx.annotation.Keep
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

@Keep
class NautilusServerTimeProvider : NautilusModuleProvider{
    override val initializePriority: NautilusModuleInitializePriority
        get() {
            return NautilusModuleInitializePriority.HIGH_2
        }

    override fun provideNautilusModule(): NautilusModule {
        // Returns the same NautilusServerTime object on every call.
        return NautilusServerTime
    }
}
