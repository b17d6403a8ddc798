/*
 * Stores and serves configuration values for an SDK module that registers itself with NautilusApp.
 * initialize() needs NautilusApp initialized first; it registers the module and builds a
 * database-backed repository. Activation then compares the stored config version with the app's
 * version and picks a first-launch, update or normal path, copying SDK and app values into that
 * repository. Typed getters block the caller and read the values back. The state shared between
 * these steps is _moduleStatus, isActive and configRepository.
 */
package com.seldedex.ma2.config

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.seldedex.ma2.config.repository.ConfigValueRepository
import com.seldedex.ma2.config.repository.ConfigValueRepositoryFactory
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusAppConfig
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusDeviceInfo
import com.seldedex.ma2.core.NautilusGlobalEventListener
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleProvider
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.tools.cryptography.CoreCryptographyUtil
import com.seldedex.ma2.tools.logging.LogLevel
import com.seldedex.ma2.tools.logging.Plank

import java.util.ServiceLoader
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Being a singleton, this holds one process-wide state. NautilusCore members not overridden below
 * are forwarded to NautilusApp by delegation, and most of the explicit overrides forward to it as
 * well.
 */
object NautilusConfig : NautilusModule, NautilusCore by NautilusApp {
    /**
     * アクティベートの完了を通知する.
     * 通知はアクティベート処理が終わったスレッドと同じスレッドで行われるため、スレッドに留意して処理をすること
     * Callback is called on the same thread as after activate.
     */
    interface ConfigActivateListener {
        /**
         * done() is called on an IO dispatcher thread after activation, and it is called whether
         * activateCore returned or threw.
         */
        fun done()
    }

    /**
     * コンフィグバリューが利用可能な状態か.
     */
    var isActive: Boolean = false
        /**
         * The setter is internal, so only module code can mark values usable; activateCore sets it
         * on its normal-startup path.
         */
        internal set(value) {
            field = value
        }

    /**
     * Serialises concurrent initialize() calls so only one of them builds the repository; a Mutex
     * is not reentrant, so nothing inside the lock may call execInitialize again.
     */
    private val initializeMutex = Mutex()

    /**
     * lateinit: reading it before execInitialize assigns it throws, which is why activateCore
     * checks for UNINITIALIZED before touching it.
     */
    internal lateinit var configRepository: ConfigValueRepository

    /**
     * Backing field for moduleStatus, written by both execInitialize and activateCore.
     */
    internal var _moduleStatus: NautilusModuleStatus = NautilusModuleStatus.UNINITIALIZED

    /**
     * Switches to the IO dispatcher and takes the lock before checking state, so the status check
     * and repository build happen as one step per caller.
     */
    private suspend fun execInitialize() {
        withContext(Dispatchers.IO) {
            initializeMutex.withLock {
                // NautilusApp未初期化なら処理を行わない
                NautilusApp.let {
                    // Without an initialized NautilusApp the status is forced back to
                    // UNINITIALIZED, and the exception propagates out of initialize() to the
                    // caller.
                    if (!it.initialized) {
                        _moduleStatus = NautilusModuleStatus.UNINITIALIZED
                        throw IllegalStateException("NautilusConfig:NautilusApp is not initialized in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}")
                    }
                }

                // Core監視対象に登録されたことを通知する. これより前の処理でNautilusAppの処理でクラッシュすることがないように、処理順序に注意すること
                NautilusApp.addModule(this@NautilusConfig)

                // 初期化済みの場合は早期リターンする
                if (_moduleStatus == NautilusModuleStatus.SUCCESS) {
                    // A repeated initialize() keeps the existing repository, although addModule
                    // above has already run again for this call.
                    Plank.w("execInitialize abort:already initialized")
                    return@withLock
                }

                // Create Config Setting Repository
                configRepository =
                    ConfigValueRepositoryFactory.buildDBRepository(NautilusApp)

                // initialize済みのルートのため初期化可否判定のみ行う
                _moduleStatus = if (configRepository != null) {
                    NautilusModuleStatus.SUCCESS
                } else {
                    NautilusModuleStatus.RESTRICTED
                }
            }
        }
    }

    /**
     * Suspends until execInitialize finishes; any exception it throws reaches the caller
     * unchanged.
     */
    override suspend fun initialize() {
        execInitialize()
    }

    override val moduleStatus: NautilusModuleStatus
        get() = _moduleStatus

    /**
     * コンフィグ値をアクティベートするする.
     * すべてのSDKのアクティベートが完了したタイミングで利用可能になるので注意して利用する
     */
    internal suspend fun activateCore(): Boolean = withContext(Dispatchers.IO) {
        // Returns false instead of throwing, so activate() callers see no exception when
        // initialize() was never run.
        if (moduleStatus == NautilusModuleStatus.UNINITIALIZED) {
            Plank.w("not initialized!")
            return@withContext false
        }

        // アクティベート済みか
        if (isActive) {
            // Activation is idempotent: a second call only reasserts SUCCESS and reports true.
            Plank.i("Config is already activated.")
            _moduleStatus = NautilusModuleStatus.SUCCESS
            return@withContext true
        }

        // App config repository
        val appConfigRepository = ConfigValueRepositoryFactory.buildAppRepository(NautilusApp)

        // 初回起動時処理
        if (configRepository.configVersion == ConfigValueRepository.Const.invalidConfigVersion) {
            // First-launch path, taken when the stored version equals the invalid marker; whatever
            // status activateCoreFlow returns becomes the module status. For example, stored
            // invalid goes here, stored 3 with app 5 goes to the update path, and stored 5 with
            // app 5 falls through to normal startup.
            _moduleStatus = withContext(Dispatchers.IO) {
                activateCoreFlow(appConfigRepository)
            }

            return@withContext true
        }

        // アプリコンフィグのバージョンが更新されている場合
        if (configRepository.configVersion < appConfigRepository.configVersion) {
            // Update path, taken when the app's bundled config version is newer than the stored
            // one; its status comes from activateCoreUpdate.
            _moduleStatus = withContext(Dispatchers.IO) {
                activateCoreUpdate(appConfigRepository)
            }

            return@withContext true
        }

        // 初期化振り分けの結果を初期化済みとして置き換え
        isActive = true

        // 通常起動処理
        _moduleStatus = NautilusModuleStatus.SUCCESS

        if (configRepository.configVersion == ConfigValueRepository.Const.invalidConfigVersion) {
            // Loads all SDK setting values, then the app setting values.
            if (loadSdkConfigValues()) {
                loadAppConfigValues(appConfigRepository)
            } else {
                Plank.d("Failed to load setting values due to failure of SDK settings.")
            }
            _moduleStatus = NautilusModuleStatus.SUCCESS
            return@withContext true
        }
        if (configRepository.configVersion < appConfigRepository.configVersion) {
            loadAppConfigValues(appConfigRepository)
        }
        _moduleStatus = NautilusModuleStatus.SUCCESS
        return@withContext true
    }

    /**
     * コンフィグ値をアクティベートする.
     * 完了するまでブロックする
     */
    fun activate() =
        runBlocking(context = Dispatchers.IO) {
            // runBlocking waits on join() for a job launched in a separate scope. An exception in
            // activateCore goes to the handler, which only logs it, so join() returns normally and
            // this call never rethrows.
            CoroutineScope(Dispatchers.IO).launch(context = CoroutineExceptionHandler { _, throwable ->
                Plank.w(throwable.toString())
            }) {
                activateCore()
            }.join()
        }

    /**
     * コンフィグ値を非同期でアクティベートし、完了を[listener]に通知する.
     */
    fun activate(listener: ConfigActivateListener) {
        // Returns immediately. The listener fires from the launched coroutine at the end of a
        // normal run, or from the exception handler if activateCore throws.
        CoroutineScope(Dispatchers.IO).launch(context = CoroutineExceptionHandler { _, throwable ->
            Plank.w(throwable.toString())
            listener.done()
        }) {
            activateCore()

            listener.done()
        }
    }

    /**
     * Finds modules through ServiceLoader using the provider interface's class loader. Providers
     * whose SDK repository comes back null are skipped. The first failed store stops the loop and
     * returns false, and values already stored for earlier modules are not rolled back here.
     */
    internal suspend fun loadSdkConfigValues(): Boolean {
        val targetModules = ServiceLoader.load(
            NautilusModuleProvider::class.java,
            NautilusModuleProvider::class.java.classLoader
        )
            .iterator()
        while (targetModules.hasNext()) {
            val module = targetModules.next().provideNautilusModule()
            // Load all values from SDK repository and store them
            ConfigValueRepositoryFactory.buildSdkRepository(NautilusApp, module)?.let {
                val values = it.loadAllValues()
                val result = configRepository.storeAllValues(values)
                if (!result) {
                    // 保存に失敗した場合後続の処理を行わない
                    Plank.w("failed:$module")
                    return false
                }
            }
        }
        return true
    }

    /**
     * Returns false before the version and fetch status are written, so a failed store leaves the
     * stored version unchanged. The next activation then compares against the same old version
     * again.
     */
    internal suspend fun loadAppConfigValues(appConfigRepository: ConfigValueRepository): Boolean {
        // Load all values from App repository and store them
        appConfigRepository.loadAllValues().let {
            val result = configRepository.storeAllValues(it)
            // 失敗した場合のみ後続の処理を行わない
            if (!result) {
                Plank.d("Failed to load setting values due to failure of App settings.")
                return false
            }
        }

        // Store configVersion from App
        configRepository.updateConfigVersion(appConfigRepository.configVersion)
        // update Status
        configRepository.updateConfigStatus(ConfigFetchStatus.FETCH_NOT_YET)
        return true
    }


    /**
     * 初期化完了判定を返す
     */
    @Deprecated(
        message = "初期化済判断の実装が変わったので Boolean を返す isReady() を利用してください",
        replaceWith = ReplaceWith(expression = "NautilusConfig.isReady()")
    )
    /**
     * Returns a new AtomicBoolean snapshot on each call, so later status changes are not reflected
     * in an instance already returned.
     */
    fun isInitialized(): AtomicBoolean = AtomicBoolean(moduleStatus != NautilusModuleStatus.UNINITIALIZED)

    /**
     * 初期化完了判定を返す
     */
    fun isReady(): Boolean = moduleStatus != NautilusModuleStatus.UNINITIALIZED

    /**
     * コンフィグバリューをリロードする
     * 事前にリセットを行う
     */
    fun reload() {
        // The reset runs to completion on the calling thread before the reload begins.
        reset()
        runBlocking {
            this.reload()
        }
    }

    /**
     * コンフィグバリューをリセットする
     */
    @Throws(InterruptedException::class)
    fun reset() {
        // Blocks the calling thread until the package-level suspend reset finishes; runBlocking
        // throws InterruptedException if that thread is interrupted, as declared above.
        runBlocking {
            com.seldedex.ma2.config.reset()
        }
    }

    @Throws(InterruptedException::class)
    internal fun getValueForKey(key: String): NautilusConfigValue? {
        // This separates two states: a module never initialized throws, while one initialized but
        // not yet activated logs a warning and returns null.
        if (_moduleStatus == NautilusModuleStatus.UNINITIALIZED) throw NautilusUninitializedException(NautilusConfig::class.simpleName)

        if (!isActive) {
            Plank.w("not activated")
            return null
        }
        // Blocks the calling thread for the repository lookup.
        return runBlocking {
            ConfigValueRepositoryLookup(key)()
        }
    }

    /**
     * 指定したキーの値を取得する.
     */
    fun getValueForKey(key: String, defaultValue: Boolean): NautilusConfigValue =
        runBlocking {
            // Each typed getter below blocks the calling thread until its lookup completes,
            // passing the caller's default along with the key.
            BooleanValueForKey(key, defaultValue)()
        }

    /**
     * 指定したキーの値を取得する.
     */
    fun getValueForKey(key: String, defaultValue: Int): NautilusConfigValue =
        runBlocking {
            IntValueForKey(key, defaultValue)()
        }

    /**
     * 指定したキーの値を取得する.
     */
    @Throws(InterruptedException::class)
    fun getValueForKey(key: String, defaultValue: Long): NautilusConfigValue =
        runBlocking {
            com.seldedex.ma2.config.getValueForKey(key, defaultValue)
        }

    /**
     * 指定したキーの値を取得する.
     */
    fun getValueForKey(key: String, defaultValue: Double): NautilusConfigValue =
        runBlocking {
            com.seldedex.ma2.config.getValueForKey(key, defaultValue)
        }

    /**
     * 指定したキーの値を取得する.
     */
    fun getValueForKey(key: String, defaultValue: String): NautilusConfigValue =
        runBlocking {
            com.seldedex.ma2.config.getValueForKey(key, defaultValue)
        }

    /**
     * 指定したキーの値を取得する.
     */
    @Throws(InterruptedException::class)
    fun getBooleanArrayValueForKey(key: String, defaultValue: List<Boolean>): NautilusConfigValue =
        runBlocking {
            com.seldedex.ma2.config.getBooleanArrayValueForKey(key, defaultValue)
        }

    /**
     * 指定したキーの値を取得する.
     */
    fun getIntArrayValueForKey(key: String, defaultValue: List<Int>): NautilusConfigValue =
        runBlocking {
            IntArrayValueForKey(key, defaultValue)()
        }

    /**
     * 指定したキーの値を取得する.
     */
    @Throws(InterruptedException::class)
    fun getDoubleArrayValueForKey(key: String, defaultValue: List<Double>): NautilusConfigValue =
        runBlocking {
            DoubleArrayValueForKey(key, defaultValue)()
        }

    /**
     * 指定したキーの値を取得する.
     */
    fun getStringArrayValueForKey(key: String, defaultValue: List<String>): NautilusConfigValue =
        runBlocking {
            StringArrayValueForKey(key, defaultValue)()
        }

    /**
     * #loadValueForKey()の処理のハンドリング
     * 引数で生成処理を指定する.
     *
     * @param key
     * @param constructorFun NautilusConfigValueの生成処理
     *
     * @return 該当するキーの値
     */
    internal suspend fun getConfigValue(
        key: String,
        constructorFun: () -> NautilusConfigValue
    ): NautilusConfigValue = withContext(Dispatchers.IO) {
        // Runs the lookup on the IO dispatcher and passes it this coroutine scope; constructorFun
        // is supplied by the caller to build the returned value.
        ConfigValueLookup(key, constructorFun)(this)
    }

    /*
        NautilusCoreの実装.
        NautilusAppのNautilusCoreを委譲する.
     */
    override val applicationContext: Context
        get() = NautilusApp.applicationContext

    /**
     * Activity lifecycle callbacks are empty, so this module does nothing on lifecycle changes.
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
     * Unlike the members around it, this is not forwarded to NautilusApp and is always null for
     * this module.
     */
    override val configFileName: String? = null
    override val cryptographyUtil: CoreCryptographyUtil
        get() = NautilusApp.cryptographyUtil
    override val nautilusApiKey: String
        get() = NautilusApp.nautilusApiKey
    override val nautilusAppInfo: NautilusAppInfo
        get() = NautilusApp.nautilusAppInfo
    override val nautilusConfig: NautilusAppConfig
        get() = NautilusApp.nautilusConfig
    override val nautilusDeviceInfo: NautilusDeviceInfo
        get() = NautilusApp.nautilusDeviceInfo
    /**
     * Reads and writes go straight to NautilusApp, so a listener set here is the same one
     * NautilusApp uses.
     */
    override var nautilusGlobalEventListener: NautilusGlobalEventListener?
        get() = NautilusApp.nautilusGlobalEventListener
        set(nautilusListener) {
            NautilusApp.nautilusGlobalEventListener = nautilusListener
        }
    override val nautilusLogLevel: LogLevel
        get() = NautilusApp.nautilusLogLevel
    override val shopAccountAppId: Int
        get() = NautilusApp.shopAccountAppId

    /**
     * Pause and resume notifications are ignored by this module.
     */
    override fun onPause() {
    }

    override fun onResume() {
    }
}
