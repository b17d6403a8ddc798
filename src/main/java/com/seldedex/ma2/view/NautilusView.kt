/*
 * Singleton module holding the UI config and colour palette used by the views. initialize builds
 * them on the IO dispatcher under a mutex, but only after NautilusApp has been initialized, and
 * then marks the module SUCCESS. moduleStatus then reports SUCCESS or RESTRICTED depending on
 * NautilusConfig.isActive. The lifecycle callbacks are empty.
 */
package com.seldedex.ma2.view

import android.app.Activity
import android.os.Bundle
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.config.NautilusTypography
import com.seldedex.ma2.view.config.NautilusUiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object NautilusView : NautilusModule {

    /**
     * Lateinit: reading it before initialize completes throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var color: NautilusColor
        private set

    internal lateinit var config: NautilusUiConfig

    internal val typography = NautilusTypography()

    /**
     * Serializes concurrent initialize calls so the status check and the assignments below happen
     * as one step.
     */
    private val initializeMutex = Mutex()

    private var _moduleStatus = NautilusModuleStatus.UNINITIALIZED

    private suspend fun execInitialize() {
        withContext(Dispatchers.IO) {
            initializeMutex.withLock {
                if (!NautilusApp.initialized) throw IllegalStateException("NautilusView:NautilusApp is not initialized in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}")
                // The module is registered on every call, including repeated ones, since this runs
                // before the already-initialized check.
                NautilusApp.addModule(this@NautilusView)
                if (_moduleStatus == NautilusModuleStatus.SUCCESS) {
                    Plank.w("initialize abort:already initialized")
                    // Leaves withContext from inside withLock; the lock is still released on the
                    // way out.
                    return@withContext
                }
                config = NautilusUiConfig(NautilusConfig)
                // The colour palette is built from the config, so config must be assigned first.
                color = NautilusColor(config)
                // Set last, so SUCCESS is only recorded once both config and color are assigned.
                _moduleStatus = NautilusModuleStatus.SUCCESS
            }
        }
    }

    override suspend fun initialize() {
        execInitialize()
    }

    override fun onResume() {}

    override fun onPause() {}

    override val moduleStatus: NautilusModuleStatus
        get() = when {
            //initializeが済んでいなければ初期化されていない扱い
            _moduleStatus == NautilusModuleStatus.UNINITIALIZED -> NautilusModuleStatus.UNINITIALIZED
            //NautilusCoreが有効かつinitializeが済んでいれば初期化されている扱い
            NautilusConfig.isActive -> NautilusModuleStatus.SUCCESS
            //NautilusCoreが無効ならinitializeが済んでいても制限あり扱い
            else -> NautilusModuleStatus.RESTRICTED
        }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override val configFileName: String
        get() = "moduleapps-ui-components.json"
}
