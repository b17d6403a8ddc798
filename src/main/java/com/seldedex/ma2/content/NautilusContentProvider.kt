/*
 * Exposes the NautilusContent object to the core module system as a module, initialized at normal
 * priority.
 */
package com.seldedex.ma2.content

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

/**
 * Content SDKモジュールのインスタンスを提供するクラス.
 */
class NautilusContentProvider : NautilusModuleProvider {
    override fun provideNautilusModule(): NautilusModule = NautilusContent
    override val initializePriority = NautilusModuleInitializePriority.NORMAL
}
