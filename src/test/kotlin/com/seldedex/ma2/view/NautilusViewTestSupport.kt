package com.seldedex.ma2.view

import com.seldedex.ma2.app.FakeAndroidKeyStore
import android.app.Application
import android.content.Context
import com.seldedex.ma2.config.ConfigFetchStatus
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.config.NautilusConfigValue
import com.seldedex.ma2.config.repository.ConfigValueRepository
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusAppConfig
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.config.NautilusUiConfig

/**
 * UI 部品のテストで、アプリの起動処理(NautilusApp.initialize)を通さずに
 * NautilusView の色設定とコンフィグの既定値が読める状態を作る。
 */
internal object NautilusViewTestSupport {

    /** どのキーにも値を持たないので、各コンフィグ項目はコードの既定値になる */
    private object DefaultsOnlyRepository : ConfigValueRepository {
        override val configVersion: Int = 1
        override val appName: String = "test"
        override val shopAccountAppId: Int = 1
        override suspend fun loadAllValues(): List<NautilusConfigValue> = emptyList()
        override suspend fun storeAllValues(values: List<NautilusConfigValue>): Boolean = false
        override fun removeAllValues() {}
        override suspend fun updateConfigVersion(newConfigVersion: Int) {}
        override suspend fun updateConfigStatus(newConfigStatus: ConfigFetchStatus) {}
        override suspend fun getValue(keyName: String): NautilusConfigValue? = null
    }

    private var previousConfigStatus = NautilusModuleStatus.UNINITIALIZED
    private var previousAppInitialized: Boolean? = null

    fun install(context: Context) {
        FakeAndroidKeyStore.installIfMissing()
        previousConfigStatus = NautilusConfig._moduleStatus
        NautilusConfig.configRepository = DefaultsOnlyRepository
        NautilusConfig._moduleStatus = NautilusModuleStatus.SUCCESS
        NautilusView.config = NautilusUiConfig(NautilusConfig)
        // color has a private setter (only NautilusView.initialize assigns it).
        setStaticField(NautilusView::class.java, "color", NautilusColor(NautilusView.config))
        // The in-app browser's intent builders read the package name and version from here.
        setStaticField(NautilusApp::class.java, "appInfo", NautilusAppInfo(context))
    }

    /**
     * The part of NautilusApp.initialize that module set-up and request builders read (the
     * application, API key, app config, the initialized flag), without the crypto health check
     * and the background start-up of every module, which would reach the network and change
     * shared state while other tests run. Call after [install]; [uninstall] clears the flag again.
     */
    fun installApp(context: Context) {
        previousAppInitialized = NautilusApp.initialized
        val application = context.applicationContext as Application
        setStaticField(NautilusApp::class.java, "application", application)
        setStaticField(NautilusApp::class.java, "_apiKey", application.getString(com.seldedex.ma2.core.R.string.ma2_api_key))
        setStaticField(NautilusApp::class.java, "config", NautilusAppConfig.Builder().build())
        setStaticField(NautilusApp::class.java, "nautilusAppInitialized", true)
    }

    fun uninstall() {
        NautilusConfig._moduleStatus = previousConfigStatus
        previousAppInitialized?.let { setStaticField(NautilusApp::class.java, "nautilusAppInitialized", it) }
        previousAppInitialized = null
    }

    private fun setStaticField(owner: Class<*>, name: String, value: Any) {
        owner.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
    }
}
