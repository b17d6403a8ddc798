/*
 * Introduction module that initializes once per process under a mutex and registers itself with
 * NautilusApp as a module and an event sender. Its public status combines its own initialization
 * flag with NautilusIdentify's status and NautilusConfig.isActive. createIntroductionIntent checks
 * that status before building an intent for the introduction activity. NautilusCore and
 * NautilusIdentifyModule members are delegated to NautilusApp and NautilusIdentify.
 * NautilusApp.initialize must run first, or initialize throws.
 */
package com.seldedex.ma2.introduction

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusEventSender
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.NautilusUnavailableException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.NautilusIdentifyModule
import com.seldedex.ma2.introduction.config.NautilusIntroductionConfig
import com.seldedex.ma2.introduction.entity.NautilusIntroductionList
import com.seldedex.ma2.introduction.view.NautilusIntroductionActivity
import com.seldedex.ma2.tools.logging.Plank

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object NautilusIntroduction: NautilusModule, NautilusEventSender, NautilusCore by NautilusApp, NautilusIdentifyModule by NautilusIdentify {

    /**
     * internal config
     */
    internal lateinit var config: NautilusIntroductionConfig

    /**
     * Serializes concurrent initialize calls, so a second caller waits and then finds SUCCESS and
     * returns early.
     */
    private val initializeMutex = Mutex()

    /**
     * Holds only this module's own initialization result; the public moduleStatus derives the
     * effective state from it.
     */
    private var _moduleStatus: NautilusModuleStatus = NautilusModuleStatus.UNINITIALIZED

    override val configFileName: String
        get() = "moduleapps-introduction.json"

    override suspend fun initialize() {
        execInitialize()
    }

    private suspend fun execInitialize() {
        withContext(Dispatchers.IO) {
            initializeMutex.withLock {
                // error throws IllegalStateException from inside the lock, and withLock releases
                // the mutex as the exception leaves.
                if (!NautilusApp.initialized) {
                    _moduleStatus = NautilusModuleStatus.UNINITIALIZED
                    error("NautilusIntroduction:NautilusApp is not initialized in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}")
                }
                // Runs on every initialize call, including repeated ones, because it comes before
                // the already-initialized check.
                NautilusApp.addModule(module = this@NautilusIntroduction)
                if(_moduleStatus == NautilusModuleStatus.SUCCESS) {
                    Plank.w("initialize abort:already initialized")
                    // Leaves the whole withContext block, which also releases the lock.
                    return@withContext
                }
                config = NautilusIntroductionConfig(
                    config = NautilusConfig
                )

                // Reached only on the first successful pass, because later calls return early
                // above.
                NautilusApp.addEventSender(sender = this@NautilusIntroduction)

                // Set last, so if config construction throws, the status stays unchanged and a
                // later call runs the setup again.
                _moduleStatus = NautilusModuleStatus.SUCCESS
            }
        }
    }

    override val moduleStatus: NautilusModuleStatus
        get() = when {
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
     * A separate Job keeps one failing event coroutine from sharing a parent with the caller.
     * launch returns at once, so sendNautilusEvent never blocks.
     */
    private val sendEventScope = CoroutineScope(Job() + Dispatchers.IO)
    override fun sendNautilusEvent(eventType: String, eventProperties: Map<String, Any>?) {
        sendEventScope.launch {
            Plank.dd("sendEvent start:${eventType}")

            Plank.dd("sendEvent end")
        }
    }

    /**
     * throws exception if module status is uninitialized, unavailable or restricted (default)
     */
    private fun checkModuleState(checkRestricted: Boolean = true) {
        // UNINITIALIZED and UNAVAILABLE always throw, RESTRICTED throws only when checkRestricted
        // is true, and SUCCESS returns.
        when (moduleStatus) {
            NautilusModuleStatus.UNINITIALIZED -> throw NautilusUninitializedException(NautilusIntroduction::class.simpleName)
            NautilusModuleStatus.UNAVAILABLE -> throw NautilusUnavailableException(NautilusIntroduction::class.simpleName)
            NautilusModuleStatus.RESTRICTED -> if (checkRestricted) throw NautilusIllegalStateException(
                NautilusIntroduction::class.simpleName
            )
            else -> return
        }
    }

    /**
     * 案内を行う Activity へのIntentを作成
     * @param introList 案内データ。
     * @return 作成した Intent が返却。
     */
    fun createIntroductionIntent(context: Context, introList: NautilusIntroductionList): Intent {
        // A RESTRICTED module can still build the intent; only UNINITIALIZED or UNAVAILABLE throw
        // here.
        checkModuleState(checkRestricted = false)
        return NautilusIntroductionActivity.createIntent(
            context = context,
            introList = introList
        )
    }

    /**
     * The lifecycle callbacks through onResume are required by the interfaces and do nothing in
     * this module.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onPause() {}

    override fun onResume() {}
}
