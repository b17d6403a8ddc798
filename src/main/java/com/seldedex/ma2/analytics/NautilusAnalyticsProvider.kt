/*
 * Supplies the NautilusAnalytics instance as this module's NautilusModule and reports URGENT
 * initialize priority. Each call to provideNautilusModule returns that same instance.
 */
package com.seldedex.ma2.analytics

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

/**
 * Analytics モジュールのプロバイダ.
 */
public class NautilusAnalyticsProvider : NautilusModuleProvider {
    override val initializePriority: NautilusModuleInitializePriority
        get() = NautilusModuleInitializePriority.URGENT

    override fun provideNautilusModule(): NautilusModule {
        return NautilusAnalytics
    }
}
