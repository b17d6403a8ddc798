/*
 * Exposes the geo utility singleton to the module framework with normal initialization priority,
 * always returning the same `NautilusGeoUtil` object.
 */
package com.seldedex.ma2.util.geo

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

/**
 * 市区町村コードを取得できるライブラリ
 *
 */
class NautilusGeoUtilProvider : NautilusModuleProvider {
    override val initializePriority: NautilusModuleInitializePriority =
        NautilusModuleInitializePriority.NORMAL

    override fun provideNautilusModule(): NautilusModule = NautilusGeoUtil
}
