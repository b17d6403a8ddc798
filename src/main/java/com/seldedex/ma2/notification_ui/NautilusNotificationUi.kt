/*
 * Defines the notification UI module as a singleton that forwards most core properties and the
 * latest location to NautilusNotification, so both modules share one API key, context, listener
 * and device state. Its own state is a lateinit config and a status flag, which change only inside
 * execInitialize. That method runs on the IO dispatcher under a mutex, requires NautilusApp to be
 * initialized first, registers the module with NautilusApp and then builds the config.
 * moduleStatus combines this flag with the status of NautilusIdentify and with
 * NautilusConfig.isActive, so the reported status can change without this object changing.
 */
package com.seldedex.ma2.notification_ui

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
import com.seldedex.ma2.notification.NautilusNotification
import com.seldedex.ma2.notification_ui.config.NautilusNotificationUiConfig
import com.seldedex.ma2.notification_ui.view.NautilusNotificationListItemOnClickListener
import com.seldedex.ma2.tools.cryptography.CoreCryptographyUtil
import com.seldedex.ma2.tools.logging.LogLevel
import com.seldedex.ma2.tools.logging.Plank

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 通知UIモジュールとして動作する、Nautilusのシングルトン。
 * Nautilusライブラリ内で使用される。
 * 共通機能はNautilusNotificationへ委譲する。
 */
internal object NautilusNotificationUi : NautilusModule, NautilusCore, NautilusIdentifyModule, NautilusLatestLocationFeeder {
    /**
     * Read through on each access, so this value always matches what NautilusNotification
     * currently reports.
     */
    override val cryptographyUtil: CoreCryptographyUtil
        get() = NautilusNotification.cryptographyUtil
    override val configFileName = "moduleapps-notification.json"

    override val nautilusApiKey: String
        get() = NautilusNotification.nautilusApiKey

    /**
     * Refers to the NautilusNotification object itself, so the getters below and the direct
     * references above read the same state.
     */
    private val notification = NautilusNotification

    /**
     * シングルトンオブジェクト初期化用Mutex
     * 多重初期化を防ぐ
     */
    private val initializeMutex = Mutex()

    /**
     * Config管理クラス
     * @see com.seldedex.ma2.config.NautilusConfig
     */
    private lateinit var _config: NautilusNotificationUiConfig

    /**
     * Reading this before execInitialize has assigned _config throws
     * UninitializedPropertyAccessException, because the backing field is lateinit.
     */
    internal val config: NautilusNotificationUiConfig
        get() = _config

    override val cId: String?
        get() = notification.cId
    override val pId: String
        get() = notification.pId
    override val shopAccountAppId: Int
        get() = notification.shopAccountAppId
    /**
     * The setter stores the listener on NautilusNotification, so setting it here also replaces the
     * listener that NautilusNotification sees.
     */
    override var nautilusGlobalEventListener: NautilusGlobalEventListener?
        get() = notification.nautilusGlobalEventListener
        set(listener) {
            notification.nautilusGlobalEventListener = listener
        }
    override val applicationContext: Context
        get() = notification.applicationContext
    override val nautilusLogLevel: LogLevel
        get() = notification.nautilusLogLevel
    override val nautilusConfig: NautilusAppConfig
        get() = notification.nautilusConfig
    override val nautilusAppInfo: NautilusAppInfo
        get() = notification.nautilusAppInfo
    override val nautilusDeviceInfo: NautilusDeviceInfo
        get() = notification.nautilusDeviceInfo

    override fun onPause() {
        // 何もしない
    }

    override fun onResume() {
        // 何もしない
    }

    var notificationListItemOnClickListener: NautilusNotificationListItemOnClickListener? = null

    /**
     * Nautilusモジュールとしてのステータス。
     *
     * UNINITIALIZED:生成されていないステータス、initialize()を実行することで、SUCCESSへ遷移する。
     *
     * SUCCESS:利用可能なステータス
     *
     * RESTRICTED:CIdが無いなど、一部の機能制限が有効となっている状態
     *
     * UNAVAILABLE:ライブラリモジュールが導入されていない、利用できないステータス
     */
    private var _moduleStatus = NautilusModuleStatus.UNINITIALIZED

    /**
     * 初期化メソッド。
     *
     * 現時点ではNautilusAppクラスからの呼び出しのみ
     */
    private suspend fun execInitialize() {
        // Switches to Dispatchers.IO for the whole body, and the mutex makes concurrent callers
        // run the check-and-set below one at a time.
        withContext(Dispatchers.IO) {
            // 部分的に初期化済みの状態を取りうるため、ロックを保持する
            initializeMutex.withLock {
                // When NautilusApp has not been set up, the status is forced back to UNINITIALIZED
                // and the call fails with IllegalStateException, whose message names
                // NautilusNotification.
                if (!NautilusApp.initialized) {
                    _moduleStatus = NautilusModuleStatus.UNINITIALIZED
                    throw IllegalStateException(
                        "${NautilusNotification::class.java.simpleName}" +
                                ":NautilusApp is not initialized in this process. " +
                                "call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}"
                    )
                }
                // This runs on every call that passes the check, including a repeated call that
                // then returns early just below.
                NautilusApp.addModule(this@NautilusNotificationUi)
                if (_moduleStatus == NautilusModuleStatus.SUCCESS) {
                    Plank.w("initialize abort:already initialized")
                    // Returning here leaves withLock, which releases the mutex, so later calls are
                    // not blocked.
                    return@withContext
                }

                // The config wraps the NautilusConfig object itself, and its values are read on
                // access rather than copied here.
                _config = NautilusNotificationUiConfig(NautilusConfig)

                // The status is set last, so if building the config throws, the status stays as it
                // was and a later call tries again.
                _moduleStatus = NautilusModuleStatus.SUCCESS
            }
        }
    }

    override suspend fun initialize() {
        execInitialize()
    }

    /**
     * The checks run in order, for example, if Identify is UNAVAILABLE the result is UNAVAILABLE
     * even before initialize, and if Identify is SUCCESS and this module is initialized but
     * NautilusConfig.isActive is false, the result is RESTRICTED.
     */
    override val moduleStatus: NautilusModuleStatus get() {
        return if (NautilusIdentify.moduleStatus == NautilusModuleStatus.UNAVAILABLE) {
            // NautilusIdentifyの状態を確認し、UNAVAILABLEであればUNAVAILABLEを返す
            // NautilusIdentifyのステータスに依存するモジュール上の機能制限
            NautilusModuleStatus.UNAVAILABLE
        } else if (_moduleStatus == NautilusModuleStatus.UNINITIALIZED) {
            // 自モジュールのステータス(initialize()の実行状態)がUNINITIALIZEDの場合
            // initialize()の呼び出しを可能にしておく
            NautilusModuleStatus.UNINITIALIZED
        } else if (NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS && NautilusConfig.isActive) {
            NautilusModuleStatus.SUCCESS
        } else {
            NautilusModuleStatus.RESTRICTED
        }
    }

    /**
     * The activity lifecycle callbacks are all empty, so this module takes no action on activity
     * events.
     */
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

    /**
     * Delegates to NautilusNotification and returns whatever location it holds, possibly null.
     */
    override fun getLatestLocation(): Location? = notification.getLatestLocation()
}
