/*
 * Holds process-wide SDK state in a singleton and drives its startup: initialize stores the
 * application, config, API key and app and device info, then runs a save, load and compare check
 * on the cryptography utility on the calling thread. After that, a background supervisor scope
 * registers lifecycle observers, initializes sub-modules and reports success or failure to the
 * global event listener. The nested lifecycle observer forwards activity and process lifecycle
 * callbacks to the modules and keeps weak references to the latest resumed activity that can
 * supply camera permission or location. Most overridden getters read lateinit fields, so
 * initialize must run first.
 */
package com.seldedex.ma2.core

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.location.NautilusLocationProvider
import com.seldedex.ma2.tools.cryptography.CoreCryptographyUtil
import com.seldedex.ma2.tools.cryptography.CoreCryptographyUtilImpl
import com.seldedex.ma2.tools.logging.LogLevel
import com.seldedex.ma2.tools.logging.Plank

import java.lang.ref.WeakReference

import kotlin.math.max

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NautilusApp: NautilusCore, NautilusLatestLocationFeeder, NautilusEventSenderObserver by NautilusEventSenderObserverImpl, NautilusRuntimeModuleObserver by NautilusRuntimeModuleObserverImpl {

    const val MESSAGE_NAUTILUS_APP_NOT_INITIALIZED = "NautilusApp is not initialized in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate()."
    /**
     * Becomes true as soon as initialize has stored its fields, before the background part of
     * startup has finished or failed.
     */
    val initialized: Boolean
        get() = nautilusAppInitialized
    /**
     * Set only at the very end of a successful background startup; it stays false if the health
     * check or sub-module initialization fails.
     */
    var nautilusInitializeCompleted: Boolean = false
        private set
    @JvmStatic
    val sdkVersion: String = "1.11.0"
    @JvmStatic
    var logLevel: LogLevel = LogLevel.None
        get() = field
        set(value) {
            field = value
            // Keeps the logger's tree in step with the level on every assignment, not only at
            // startup.
            Plank.sawDebugTree(value)
        }
    @JvmStatic
    val isOptedOut: Boolean
        get() = optOut
    @JvmStatic
    fun setOptOut(optOut: Boolean) {
        this.optOut = optOut
    }
    @JvmStatic
    val apiKey: String?
        get() = _apiKey
    @JvmStatic
    var cameraPermissionProvider: WeakReference<NautilusCameraPermissionProvider>? = null
        private set
    /**
     * Result of the cryptography round trip computed synchronously in initialize; the background
     * startup throws if it is false.
     */
    var healthCheckStatus: Boolean = false
        private set

    private const val KEY_DUMMY_PID_FOR_HEALTH_CHECK = "DUMMY_PID"
    private const val KEY_DUMMY_CID_FOR_HEALTH_CHECK = "DUMMY_CID"
    private const val KEY_DUMMY_USER_ID_FOR_HEALTH_CHECK = "DUMMY_USER"
    private const val KEY_DUMMY_MANAGE_CODE_FOR_HEALTH_CHECK = "DUMMY_MANAGE_CODE"
    private const val KEY_DUMMY_PUSH_DEVICE_ID_FOR_HEALTH_CHECK = "DUMMY_PUSH_DEVICE_ID"

    private val LOREM = "1234567890123" + "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna"

    private lateinit var appInfo: NautilusAppInfo
    private lateinit var application: Application
    private lateinit var deviceInfo: NautilusDeviceInfo
    private lateinit var config: NautilusAppConfig
    private var nautilusAppInitialized: Boolean = false
    private var optOut: Boolean = false
    private var _apiKey: String? = null
    private var eventListener: NautilusGlobalEventListener? = null
    /**
     * Cleared on every activity pause and set again only on resume, so it is empty between a pause
     * and the next resume of a provider activity.
     */
    private var _locationProvider: WeakReference<NautilusLocationProvider>? = null
    private val job = SupervisorJob()
    /**
     * The SupervisorJob means a failed startup coroutine does not cancel this scope.
     */
    private val initializeScope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Throws UninitializedPropertyAccessException if read before initialize has set application.
     */
    override val applicationContext: Context
        get() = application.applicationContext

    override val shopAccountAppId: Int
        get() = applicationContext.resources.getInteger(R.integer.ma2_shop_account_app_id)

    override val nautilusLogLevel: LogLevel
        get() = logLevel

    override val nautilusApiKey: String
        get() = _apiKey ?: throw IllegalArgumentException("Required value was null.")

    override val nautilusDeviceInfo: NautilusDeviceInfo
        get() = deviceInfo

    override val nautilusConfig: NautilusAppConfig
        get() = config

    override val nautilusAppInfo: NautilusAppInfo
        get() = appInfo

    override val cryptographyUtil: CoreCryptographyUtil = CoreCryptographyUtilImpl

    override var nautilusGlobalEventListener: NautilusGlobalEventListener?
        get() = eventListener
        set(value) {
            eventListener = value
        }

    /**
     * Fire-and-forget: each call builds a new IO scope that is not tied to the startup job, so
     * calls are neither awaited nor cancelled together.
     */
    fun sendEvent(eventType: String, eventProperties: Map<String, Any>? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            invokeSendEvent(eventType, eventProperties)
        }
    }

    @JvmStatic
    fun initialize(
        application: Application,
        config: NautilusAppConfig,
        listener: NautilusGlobalEventListener
    ) {
        Plank.d("#31007 initialize start")
        Plank.dd("initialize start")
        // application must be set first, because applicationContext and NautilusAppInfo below read
        // it.
        this.application = application
        _apiKey = application.getString(R.string.ma2_api_key)
        this.config = config
        this.appInfo = NautilusAppInfo(context = this.applicationContext)
        this.deviceInfo = appInfo.deviceInfo
        nautilusAppInitialized = true
        // The cryptography utility is initialized before checkHealth, which saves and loads
        // through it.
        cryptographyUtil.initialize(applicationContext)
        eventListener = listener
        healthCheckStatus = checkHealth()
        // Catches anything thrown in the launched block, including the two exceptions below, logs
        // it and forwards it to the listener instead of crashing.
        val handler = CoroutineExceptionHandler { _, exception ->
            Plank.de("initialize failed:" + exception.message)
            Plank.de(exception)
            eventListener?.onNautilusInitializeFailed(exception)
        }
        initializeScope.launch(handler) {
            DatetimeUtil.initialize(application)
            // Observers are added to the process lifecycle on the main thread, which androidx
            // lifecycle requires.
            withContext(Dispatchers.Main) {
                ProcessLifecycleOwner.get().lifecycle.addObserver(NautilusLifecycleObserver)
            }
            application.registerActivityLifecycleCallbacks(NautilusLifecycleObserver)
            // A non-null result is an error message; it is checked only after the health-check
            // failure.
            val runtimeModuleInitializeError = initializeSubModules()
            Plank.dd("initialize end")
            Plank.d("#31007 initialize end")
            // The health result was computed before launch, but it is acted on only here, after
            // the observers are registered and the sub-modules are initialized.
            if (!healthCheckStatus) {
                Plank.e("health check failed")
                throw NautilusCryptoException()
            }
            if (runtimeModuleInitializeError != null) {
                Plank.e("initialize failed:" + runtimeModuleInitializeError)
                throw NautilusIllegalStateException(runtimeModuleInitializeError)
            }
            eventListener?.onNautilusInitialized()
            nautilusInitializeCompleted = true
        }
    }

    /**
     * Short-circuits on the first failing key; each call stores a string whose length is derived
     * from the number passed in.
     */
    private fun checkHealth(): Boolean {
        // check crypt
        return checkHealthCore(KEY_DUMMY_PID_FOR_HEALTH_CHECK, 65) &&
                checkHealthCore(KEY_DUMMY_CID_FOR_HEALTH_CHECK, 65) &&
                checkHealthCore(KEY_DUMMY_USER_ID_FOR_HEALTH_CHECK, 13) &&
                checkHealthCore(KEY_DUMMY_MANAGE_CODE_FOR_HEALTH_CHECK, 13) &&
                checkHealthCore(KEY_DUMMY_PUSH_DEVICE_ID_FOR_HEALTH_CHECK, 32)
    }

    private fun checkHealthCore(
        dummyKey: String,
        length: Int? = null
    ): Boolean {
        return try {
            var targetLorem = LOREM
            length?.let {
                // LOREM has 128 characters, and out-of-range or null lengths keep the whole
                // string. For example, a length of 65 gives substring(0, 64), 64 characters; 13
                // gives 12; 32 gives 31; 1 gives max(0, 1) = 1 character.
                if (it < (LOREM.length) && it > 0) {
                    targetLorem = LOREM.substring(0, (max(it - 1, 1).coerceAtMost(LOREM.length)))
                }
            }
            // check crypt
            cryptographyUtil.remove(dummyKey)
            cryptographyUtil.save(dummyKey, targetLorem)
            val loadedSecureValue: String? = cryptographyUtil.load(dummyKey)
            // The entry is removed again so the check leaves no value behind.
            cryptographyUtil.remove(dummyKey)
            return if (loadedSecureValue != targetLorem) {
                // not equal -> crypt error
                false
            } else {
                true
            }
        } catch (e: Exception) {
            // Any exception thrown by save, load or remove counts as a failed check rather than
            // escaping initialize.
            false
        }
    }

    /**
     * Returns null on success or an error message, which initialize turns into
     * NautilusIllegalStateException.
     */
    private suspend fun initializeSubModules(): String? {
        return withContext(Dispatchers.IO) {
            this.initializeSubModules()
        }
    }

    internal object NautilusLifecycleObserver: Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
        /**
         * Set by onPause and read by onResume, so OnResumeAction is sent only when the app returns
         * from the background, not on the first foreground.
         */
        private var onAppBackground = false
        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?
        ) {
            Plank.dd("onActivityCreated:" + activity::class.java.simpleName)
            forEachModules(OnActivityCreatedAction(activity, savedInstanceState))
        }

        override fun onActivityStarted(activity: Activity) {
            Plank.dd("onActivityStarted:" + activity::class.java.simpleName)
            forEachModules(OnActivityStartedAction(activity))
        }

        override fun onActivityResumed(activity: Activity) {
            Plank.dd("onActivityResumed:" + activity::class.java.simpleName)
            val cameraPermissionProvider = activity as? NautilusCameraPermissionProvider
            val locationProvider = activity as? NautilusLocationProvider
            if(cameraPermissionProvider != null) {
                // The previous reference is cleared before it is replaced, so earlier holders of
                // that WeakReference object also see null.
                NautilusApp.cameraPermissionProvider?.clear()
                NautilusApp.cameraPermissionProvider = WeakReference(cameraPermissionProvider)
            }
            if (locationProvider != null) {
                Plank.dd("onActivityResumed NautilusLocationUpdater")
                _locationProvider?.clear()
                _locationProvider = WeakReference(locationProvider)
            }
            forEachModules(OnActivityResumedAction(activity))
        }

        override fun onActivityPaused(activity: Activity) {
            Plank.dd("onActivityPaused:" + activity::class.java.simpleName)
            // Clears the location provider on any activity pause, even when the paused activity
            // was not the provider.
            _locationProvider?.clear()
            forEachModules(OnActivityPausedAction(activity))
        }

        override fun onActivityStopped(activity: Activity) {
            Plank.dd("onActivityStopped:" + activity::class.java.simpleName)
            forEachModules(OnActivityStoppedAction(activity))
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            Plank.dd("onActivitySaveInstanceState:" + activity::class.java.simpleName)
            forEachModules(OnActivitySaveInstanceStateAction(activity, outState))
        }

        override fun onActivityDestroyed(activity: Activity) {
            Plank.dd("onActivityDestroyed:" + activity::class.java.simpleName)
            forEachModules(OnActivityDestroyedAction(activity))
        }

        override fun onResume(owner: LifecycleOwner) {
            if (onAppBackground) {
                forEachModules(OnResumeAction)
            }
            // Reset on every resume, so a later resume without a pause in between does not
            // dispatch again.
            onAppBackground = false
        }

        override fun onPause(owner: LifecycleOwner) {
            Plank.dd("App Background")
            val subModulesInitialized = allModules(SubModulesInitializedPredicate)
            // sub modules not ready: terminate the process instead of going to background
            if (!subModulesInitialized) {
                android.os.Process.killProcess(android.os.Process.myPid())
                return
            }
            // Reached only when every module satisfies SubModulesInitializedPredicate.
            onAppBackground = true
            forEachModules(OnPauseAction)
        }
    }

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean {
        // Either coarse or fine location is enough.
        return hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                || hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun hasPermission(context: Context, permission: String): Boolean
    {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun getLatestLocationForJava(): Location? {
        return getLatestLocation()
    }

    override fun getLatestLocation(): Location? {
        // Returns null without permission, with no location service, when location is disabled,
        // with no cached fixes, or on any thrown error.
        if(!hasLocationPermission(applicationContext)) { return null }
        try {
            val locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
            if (locationManager.isLocationEnabled) {
                // Only enabled providers are queried, and only their cached last-known fixes; no
                // new fix is requested.
                val providers = locationManager.getProviders(true)
                val locations: MutableList<Location> = mutableListOf()
                providers.forEach{
                    locationManager.getLastKnownLocation(it)?.let{ location ->
                        locations.add(location)
                    }
                }
                // Picks the newest fix by timestamp. For example, GPS at time 1000 and network at
                // time 1500 yield the network fix.
                return locations.maxByOrNull { it.time }
            }
        }
        catch(e: Throwable) {
            Plank.de("getLatestLocation failed:" + e)
        }
        return null
    }

    @JvmStatic
    fun getLocationProvider(): NautilusLocationProvider? {
        // Null when no provider activity is resumed or when it has been garbage collected.
        return _locationProvider?.get()
    }

    @JvmStatic
    fun hasCameraPermission(context: Context): Boolean {
        // Unlike hasPermission, this uses ContextCompat.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

}
