/*
 * Supplies the NautilusNotificationUi singleton as a NautilusModule with NORMAL initialize
 * priority, and each call returns the same object.
 */
package com.seldedex.ma2.notification_ui

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

class NautilusNotificationUiProvider : NautilusModuleProvider {
    /**
     * アプリケーションの初期化処理でNautilusModule.initialize()の実行タイミングを制御する優先度。
     */
    override val initializePriority = NautilusModuleInitializePriority.NORMAL

    override fun provideNautilusModule(): NautilusModule {
        return NautilusNotificationUi
    }
}
