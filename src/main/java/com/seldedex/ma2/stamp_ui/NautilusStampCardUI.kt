/*
 * Singleton module that gates the stamp card UI on its own initialization, the Identify module's
 * status and the shared config, and holds the screen router and prize action handler. initialize
 * must run after NautilusApp is initialized; it registers the module with NautilusApp and builds
 * config, which checkInMethod later reads. Core properties are forwarded to NautilusStamp,
 * location comes from NautilusApp, and QR check-ins go through NautilusStamp.checkIn.
 */
package com.seldedex.ma2.stamp_ui

import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Bundle

import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusAppConfig
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusDeviceInfo
import com.seldedex.ma2.core.NautilusGlobalEventListener
import com.seldedex.ma2.core.NautilusLatestLocationFeeder
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.NautilusIdentifyModule
import com.seldedex.ma2.stamp.NautilusStamp
import com.seldedex.ma2.stamp.StampCheckInDeviceInfo
import com.seldedex.ma2.stamp.StampCheckInDeviceType
import com.seldedex.ma2.stamp_ui.config.NautilusStampUIConfig
import com.seldedex.ma2.stamp_ui.view.NautilusStampCardPrizeActionHandler
import com.seldedex.ma2.tools.cryptography.CoreCryptographyUtil
import com.seldedex.ma2.tools.logging.LogLevel
import com.seldedex.ma2.tools.logging.Plank

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * # NautilusStampCardUI
 *
 * StampCardUI提供モジュール。
 *
 * 依存関係のNautilusモジュールは以下の通り。
 *   - [NautilusIdentify] モジュールステータスの判定に利用
 *
 * @property [moduleStatus] StampCardUIモジュールのステータス
 */
object NautilusStampCardUI : NautilusModule, NautilusCore, NautilusIdentifyModule, NautilusLatestLocationFeeder {
    /** stampCardRouter
     * スタンプカード系の画面表示・ルーティング制御
     * 本モジュールをホストアプリで利用する場合、本ルーターにより指定されたスタンプカード用画面を表示・ルーティング
     * 各画面を表すActivityクラスを指定する。
     * */
    val router = NautilusStampCardRouter()

    private var _moduleStatus = NautilusModuleStatus.UNINITIALIZED

    /**
     * Checked in order: an UNAVAILABLE Identify module wins even before initialization; otherwise
     * an uninitialized module reports UNINITIALIZED; SUCCESS needs Identify at SUCCESS and an
     * active config. For example, initialized with Identify SUCCESS but an inactive config gives
     * RESTRICTED.
     */
    override val moduleStatus: NautilusModuleStatus get() = when {
        NautilusIdentify.moduleStatus == NautilusModuleStatus.UNAVAILABLE -> {
            NautilusModuleStatus.UNAVAILABLE
        }
        _moduleStatus == NautilusModuleStatus.UNINITIALIZED -> {
            NautilusModuleStatus.UNINITIALIZED
        }
        NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS && NautilusConfig.isActive -> {
            NautilusModuleStatus.SUCCESS
        }
        else -> {
            NautilusModuleStatus.RESTRICTED
        }
    }

    /**
     * スタンプカードのチェックイン方式取得
     */
    val checkInMethod by lazy {
        // Evaluated once on first read and then cached, so it needs config set by initialize first
        // and later config changes are not seen; an unrecognized value falls back to
        // QR_CODE_PLUS_GPS.
        NautilusStampCheckInMethod.fromTypeValue(config.stampCheckInMethod)
    }

    /**
     * Set only by execInitialize; reading it earlier throws because it is lateinit.
     */
    internal lateinit var config: NautilusStampUIConfig private set

    @JvmStatic
    fun setActionHandler(handler: NautilusStampCardPrizeActionHandler) {
        this.actionHandler = handler
    }

    /**
     * Null until setActionHandler is called; each call replaces the previous handler.
     */
    internal var actionHandler: NautilusStampCardPrizeActionHandler? = null
        private set

    override val configFileName = "moduleapps-stampcard-ui.json"

    /**
     * Serializes initialize calls so the status check and config creation cannot interleave
     * between concurrent callers.
     */
    private val initializeMutex = Mutex()

    private val stampDelegate = NautilusStamp

    private val appDelegate = NautilusApp

    override suspend fun initialize() {
        execInitialize()
    }

    private suspend fun execInitialize() = withContext(Dispatchers.IO) {
        initializeMutex.withLock {
            // Without NautilusApp the status is reset to UNINITIALIZED and the caller gets
            // IllegalStateException.
            if (!NautilusApp.initialized) {
                _moduleStatus = NautilusModuleStatus.UNINITIALIZED
                throw IllegalStateException("NautilusStampCardUI:NautilusApp is not initialized in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}")
            }
            // The module is added on every call that gets this far, including repeat calls that
            // then stop at the SUCCESS check below.
            NautilusApp.addModule(NautilusStampCardUI)
            if (_moduleStatus == NautilusModuleStatus.SUCCESS) {
                Plank.w("initialize abort:already initialized")
                return@withContext
            }

            // config is built before the status becomes SUCCESS, so a SUCCESS status means config
            // is set.
            config = NautilusStampUIConfig(NautilusConfig)
            _moduleStatus = NautilusModuleStatus.SUCCESS
        }
    }

    // チェックイン
    internal fun checkIn(stampCardId: Int, qrCode: String, location: Location?, responseListener: NautilusStamp.CheckInStampResponseListener) {
        // The scanned QR text becomes the check-in id; location may be null.
        val deviceInfo = StampCheckInDeviceInfo(
            checkInId = qrCode,
            location = location,
            checkInDeviceType = StampCheckInDeviceType.QR_CODE
        )
        NautilusStamp.checkIn(stampCardId, 1, deviceInfo, responseListener)
    }

    /**
     * Location comes from NautilusApp, while the properties below are all read from or written to
     * NautilusStamp.
     */
    override fun getLatestLocation(): Location? = appDelegate.getLatestLocation()

    override val nautilusAppInfo: NautilusAppInfo
        get() = stampDelegate.nautilusAppInfo

    override val nautilusDeviceInfo: NautilusDeviceInfo
        get() = stampDelegate.nautilusDeviceInfo

    override val cId: String?
        get() = stampDelegate.cId

    override val pId: String
        get() = stampDelegate.pId

    override val nautilusConfig: NautilusAppConfig
        get() = stampDelegate.nautilusConfig

    override val nautilusApiKey: String
        get() = stampDelegate.nautilusApiKey

    override val shopAccountAppId: Int
        get() = stampDelegate.shopAccountAppId

    override val applicationContext: Context
        get() = stampDelegate.applicationContext

    override val nautilusLogLevel: LogLevel
        get() = stampDelegate.nautilusLogLevel

    override val cryptographyUtil: CoreCryptographyUtil
        get() = stampDelegate.cryptographyUtil

    override var nautilusGlobalEventListener: NautilusGlobalEventListener?
        get() = stampDelegate.nautilusGlobalEventListener
        set(value) { stampDelegate.nautilusGlobalEventListener = value }


    /**
     * Lifecycle hooks are empty; this module does no per-Activity work.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { }

    override fun onActivityDestroyed(activity: Activity) { }

    override fun onActivityPaused(activity: Activity) { }

    override fun onActivityResumed(activity: Activity) { }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

    override fun onActivityStarted(activity: Activity) { }

    override fun onActivityStopped(activity: Activity) { }

    override fun onPause() { }

    override fun onResume() { }
}
