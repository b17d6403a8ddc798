/*
 * Singleton lottery UI module that registers with NautilusApp and forwards core properties to
 * NautilusApp and identity values to NautilusIdentify. initialize runs on the IO dispatcher under
 * a mutex: it requires NautilusApp to be initialized, adds itself as a module, then builds config
 * and records SUCCESS. The public moduleStatus merges that private status with NautilusIdentify's
 * status and whether NautilusConfig is active. config is lateinit and assigned only by initialize,
 * so reading it earlier throws. Lifecycle and activity callbacks do nothing.
 */
package com.seldedex.ma2.lottery_ui

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusAppConfig
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusDeviceInfo
import com.seldedex.ma2.core.NautilusGlobalEventListener
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.NautilusIdentifyModule
import com.seldedex.ma2.lottery_ui.config.NautilusLotteryUIConfig
import com.seldedex.ma2.tools.cryptography.CoreCryptographyUtil
import com.seldedex.ma2.tools.logging.LogLevel
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.NetworkUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object NautilusLotteryUI : NautilusCore by NautilusApp, NautilusIdentifyModule, NautilusModule {
	/**
	 *
	 * NautilusLotteryUIのステータスを取得します
	 *
	 */
	override val moduleStatus: NautilusModuleStatus
		get() {
			 // Branch order matters: an UNAVAILABLE identity module wins even before this module
			 // is initialized. For example, after initialize succeeds but NautilusIdentify reports
			 // RESTRICTED, the result falls through to RESTRICTED.
			 return when {
				NautilusIdentify.moduleStatus == NautilusModuleStatus.UNAVAILABLE -> NautilusModuleStatus.UNAVAILABLE
				_moduleStatus == NautilusModuleStatus.UNINITIALIZED -> NautilusModuleStatus.UNINITIALIZED
				NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS && NautilusConfig.isActive -> NautilusModuleStatus.SUCCESS
				else -> NautilusModuleStatus.RESTRICTED
			}
		}

	internal lateinit var config: NautilusLotteryUIConfig

	private var _moduleStatus: NautilusModuleStatus = NautilusModuleStatus.UNINITIALIZED

	/**
	 * Serializes concurrent initialize calls so the check of _moduleStatus and the assignment of
	 * config cannot interleave.
	 */
	private val initializeMutex = Mutex()

	internal var actionListener: NautilusLotteryPrizeActionListener? = null

	/**
	 * JvmStatic lets Java call this on the object directly; each call replaces any earlier
	 * listener.
	 */
	@Suppress("unused")
	@JvmStatic
	fun setActionListener(listener: NautilusLotteryPrizeActionListener) {
		actionListener = listener
	}

	/**
	 * The lock body returns Unit, so initialize produces Unit both on first success and on the
	 * early return.
	 */
	private suspend fun execInitialize() = withContext(Dispatchers.IO) {
		initializeMutex.withLock {
			// NautilusApp初期化済みかチェック
			if(NautilusApp.initialized.not()){
				// Status is reset before throwing, so the public status reads UNINITIALIZED unless
				// identity is UNAVAILABLE.
				_moduleStatus = NautilusModuleStatus.UNINITIALIZED
				throw IllegalStateException("NautilusLotteryUI:NautilusApp is not initialized in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}")
			}
			// Runs before the already-initialized check, so every call past the app check invokes
			// addModule again.
			NautilusApp.addModule(this@NautilusLotteryUI)

			// 初期化済みかチェック
			if (_moduleStatus == NautilusModuleStatus.SUCCESS) {
				Plank.w("initialize abort:already initialized")
				// Leaves only the lock block, keeping the existing config rather than rebuilding
				// it.
				return@withLock
			}

			// Network logging follows the app-wide log level read through nautilusLogLevel.
			NetworkUtil.setLogLevel(this@NautilusLotteryUI.nautilusLogLevel)

			// Must precede the SUCCESS assignment so no caller sees SUCCESS while config is still
			// unassigned.
			config = NautilusLotteryUIConfig(NautilusConfig)
			_moduleStatus = NautilusModuleStatus.SUCCESS
		}
	}

	/**
	 *
	 * NautilusLotteryUIを初期化します
	 *
	 */
	override suspend fun initialize() = execInitialize()

	override val cId: String? get() = NautilusIdentify.cId

	override val pId: String get() = NautilusIdentify.pId

	override val applicationContext: Context get() = NautilusApp.applicationContext

	override val cryptographyUtil: CoreCryptographyUtil get() = NautilusApp.cryptographyUtil

	override val nautilusApiKey: String get() = NautilusApp.nautilusApiKey

	override val nautilusAppInfo: NautilusAppInfo get() = NautilusApp.nautilusAppInfo

	override val nautilusConfig: NautilusAppConfig get() = NautilusApp.nautilusConfig

	override val nautilusDeviceInfo: NautilusDeviceInfo get() = NautilusApp.nautilusDeviceInfo

	override var nautilusGlobalEventListener: NautilusGlobalEventListener?
		get() = NautilusApp.nautilusGlobalEventListener
		set(value) { NautilusApp.nautilusGlobalEventListener = value }

	/**
	 * Name of the module's own settings file, exposed to the core framework.
	 */
	override val configFileName: String get() = "moduleapps-lottery-ui.json"

	override val nautilusLogLevel: LogLevel get() = NautilusApp.nautilusLogLevel

	override val shopAccountAppId: Int get() = NautilusApp.shopAccountAppId

	override fun onPause() = Unit

	override fun onResume() = Unit

	override fun onActivityPaused(activity: Activity) = Unit

	override fun onActivityStarted(activity: Activity) = Unit

	override fun onActivityDestroyed(activity: Activity) = Unit

	override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

	override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

	override fun onActivityResumed(activity: Activity) = Unit

	override fun onActivityStopped(activity: Activity) = Unit
}
