/*
 * Serves as the stamp rally UI module, a singleton that adds itself to NautilusApp during
 * initialize and reports a combined status. initialize must run after NautilusApp is initialized.
 * It loads the UI config under a mutex, and later config reads such as checkInMethod depend on
 * that. The status combines the module's own init state with the identify module's status and the
 * active flag of NautilusConfig. The module also exposes a shared router, forwards QR check-ins to
 * NautilusStamp and holds the prize action handler set by the app.
 */
package com.seldedex.ma2.stamp_rally_ui

import android.app.Activity
import android.location.Location
import android.os.Bundle

import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusLatestLocationFeeder
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.stamp.NautilusStamp
import com.seldedex.ma2.stamp.StampCheckInDeviceInfo
import com.seldedex.ma2.stamp.StampCheckInDeviceType
import com.seldedex.ma2.stamp_rally_ui.config.NautilusStampRallyUIConfig
import com.seldedex.ma2.stamp_rally_ui.view.NautilusStampRallyPrizeActionHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object NautilusStampRallyUI : NautilusModule, NautilusLatestLocationFeeder {
    /**
     * 初期化状態
     */
    private var _moduleStatus = NautilusModuleStatus.UNINITIALIZED

    /**
     * Set only by a successful initialize; reading it earlier, as checkInMethod does, throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var config: NautilusStampRallyUIConfig

    /**
     * 初期化処理の排他制御用
     */
    private val initializeMutex = Mutex()

    private suspend fun execInitialize() {
        return withContext(Dispatchers.IO) {
            // The mutex makes concurrent initialize calls run one at a time, so config is built
            // once and a later caller returns early at the SUCCESS check.
            initializeMutex.withLock {
                if (!NautilusApp.initialized) {
                    _moduleStatus = NautilusModuleStatus.UNINITIALIZED
                    throw IllegalStateException("NautilusStampRallyUI:NautilusApp is not initialized in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}")
                }

                // Runs on every call, including calls after a successful initialize, because it
                // comes before the early return.
                NautilusApp.addModule(this@NautilusStampRallyUI)

                if (_moduleStatus == NautilusModuleStatus.SUCCESS) {
                    return@withContext
                }

                config = NautilusStampRallyUIConfig(NautilusConfig)

                // 通った場合は読み込み成功とする
                _moduleStatus = NautilusModuleStatus.SUCCESS
            }
        }
    }

    override suspend fun initialize() {
        return execInitialize()
    }

    /**
     * The checks run in order, so an unavailable identify module wins over this module's own
     * state: UNINITIALIZED here still reports UNAVAILABLE when identify is UNAVAILABLE.
     */
    override val moduleStatus: NautilusModuleStatus
        get() = when {
            // Identify が利用不可なら利用不可
            NautilusIdentify.moduleStatus == NautilusModuleStatus.UNAVAILABLE -> {
                NautilusModuleStatus.UNAVAILABLE
            }

            _moduleStatus == NautilusModuleStatus.UNINITIALIZED -> {
                // 初期化をしなければダメ
                NautilusModuleStatus.UNINITIALIZED
            }

            // An initialized module reports RESTRICTED when identify is not at SUCCESS or the
            // config is inactive.
            NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS && NautilusConfig.isActive -> {
                // 初期化が成功していれば成功
                NautilusModuleStatus.SUCCESS
            }

            else -> {
                // それ以外は制限
                NautilusModuleStatus.RESTRICTED
            }
        }

    // Nautilus App経由で最新の位置情報を取得する
    private val nautilusApp = NautilusApp
    override fun getLatestLocation(): Location? = nautilusApp.getLatestLocation()

    override val configFileName: String = "moduleapps-stamprally-ui.json"

    /*
     * Callbacks for Lifecycle
     */
    override fun onResume() {
        // Do nothing
    }

    override fun onPause() {
        // Do nothing
    }

    /**
     * Callbacks for AppActivityLifecycle
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Do nothing
    }

    override fun onActivityStarted(activity: Activity) {
        // Do nothing
    }

    override fun onActivityResumed(activity: Activity) {
        // Do nothing
    }

    override fun onActivityPaused(activity: Activity) {
        // Do nothing
    }

    override fun onActivityStopped(activity: Activity) {
        // Do nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Do nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Do nothing
    }

    /**
     * StampRallyUI 用の Intent 生成クラス
     */
    val router = NautilusStampRallyRouter()

    /**
     * Computed once on first access and then kept, so later config changes are not seen;
     * initialize must have run first.
     */
    internal val checkInMethod by lazy {
        NautilusStampRallyCheckInMethod.fromConfigValue(
            config.stampCheckInMethod
        )
    }

    internal fun checkIn(
        stampRallyId: Int,
        qrCode: String,
        location: Location?,
        responseListener: NautilusStamp.CheckInStampResponseListener,
    ) {
        // The scanned QR string serves as the check-in id, and the location is passed on even when
        // it is null.
        val deviceInfo = StampCheckInDeviceInfo(
            checkInId = qrCode,
            location = location,
            checkInDeviceType = StampCheckInDeviceType.QR_CODE,
        )
        NautilusStamp.checkIn(stampRallyId, 2, deviceInfo, responseListener)
    }

    /**
     * Only setActionHandler writes it, and it stays null until the app calls that method.
     */
    internal var actionHandler: NautilusStampRallyPrizeActionHandler? = null
        private set

    /**
     * 当選スタンプ一覧画面のボタンタップ時に呼ばれるアクションを登録する
     *
     * Override the action when pressing buttons.
     */
    @JvmStatic
    fun setActionHandler(handler: NautilusStampRallyPrizeActionHandler) {
        actionHandler = handler
    }
}
