/*
 * Routes app analytics (events, user ID and user properties) to a list of registered plugins, and
 * buffers some calls made before the module is usable. initialize runs on the IO dispatcher under
 * a mutex and requires NautilusApp to be initialized. It registers the module, marks it SUCCESS
 * and sets up every plugin. It then replays queued events, replays the last pending user ID change
 * and flushes user properties. Each event passes through the plugins in order, each plugin
 * receiving the payload the previous one returned, and is then forwarded to NautilusApp.
 */
package com.seldedex.ma2.analytics

import com.seldedex.ma2.analytics.plugin.NautilusAnalyticsEventPayload
import com.seldedex.ma2.analytics.plugin.NautilusAnalyticsPlugin
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.NautilusUnavailableException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * APPLICATION DATA COLLECTING MODULE
 * （アプリケーションデータ収集モジュール）
 */
@Suppress("unused")
object NautilusAnalytics : NautilusModule, NautilusCore by NautilusApp {
    /**
     * ANALYTICS SERVICE PLUGINS
     * （分析サービスプラグインコレクション ※初期値は空）
     */
    private val _plugins: MutableList<NautilusAnalyticsPlugin> = mutableListOf()
    /**
     * The same list object as _plugins exposed as read-only, so later adds and removes show
     * through it.
     */
    val plugins: List<NautilusAnalyticsPlugin> = _plugins

    /**
     * Serializes execInitialize, so two concurrent initialize calls cannot both set up the
     * plugins; the second one finds SUCCESS and returns.
     */
    private val initializeMutex = Mutex()

    /**
     * ユーザID更新中か（基本的に利用はせず更新処理での値確認のみ）
     */
    private var isControlledUnsentUserId = false

    /**
     * ユーザID未更新値（更新前に[sendEvent]などSDK外の要因でエラーだった場合、状態復帰後に[initialize]で利用）
     */
    private var unsentUserId: String? = null

    /**
     * イベント未更新値（更新前に[sendEvent]などSDK外の要因でエラーだった場合、状態復帰後に[initialize]で利用）
     */
    private var unsentAnalyticsEventList: MutableList<NautilusAnalyticsEvent> = mutableListOf()

    /**
     * 一つ前のイベント名称
     */
    private var previousEvent: String? = null

    /**
     * モジュール状態 （利用可能性判別値）
     */
    private var _moduleStatus: NautilusModuleStatus = NautilusModuleStatus.UNINITIALIZED
    /**
     * In this object it is only ever set to UNINITIALIZED or SUCCESS, and only by execInitialize.
     */
    override val moduleStatus get() = _moduleStatus

    override val configFileName: String?
        get() = null

    /**
     * クラス内処理用モジュールStateCheck
     */
    private fun checkModuleState(isOneTryAfterInitialized: Boolean = true) {
        // UNINITIALIZED and UNAVAILABLE always throw, RESTRICTED throws only while
        // isOneTryAfterInitialized is true (the default, and every caller here uses it), and any
        // other status passes.
        when (moduleStatus) {
            NautilusModuleStatus.UNINITIALIZED -> throw NautilusUninitializedException(NautilusAnalytics::class.simpleName)
            NautilusModuleStatus.UNAVAILABLE -> throw NautilusUnavailableException(NautilusAnalytics::class.simpleName)
            NautilusModuleStatus.RESTRICTED -> if (isOneTryAfterInitialized) throw NautilusIllegalStateException(
                NautilusAnalytics::class.simpleName
            )
            else -> return
        }
    }

    /**
     * SDK初期化トリガー（SDKの各プラグイン初期化も含む）
     */
    private suspend fun execInitialize() {
        withContext(Dispatchers.IO) {
            initializeMutex.withLock {
                // withLock releases the mutex even when this throws, so a later initialize can
                // retry.
                if (!NautilusApp.initialized) {
                    _moduleStatus = NautilusModuleStatus.UNINITIALIZED
                    throw IllegalStateException("NautilusAnalytics:NautilusApp is not initialized in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}")
                } else {
                    // Runs on every call that gets past the NautilusApp check, including repeat
                    // calls that abort just below.
                    NautilusApp.addModule(this@NautilusAnalytics)

                    // return@withContext leaves the whole locked block, so plugins are never set
                    // up twice.
                    if (moduleStatus == NautilusModuleStatus.SUCCESS) {
                        Plank.w("initialize abort:already initialized")
                        return@withContext
                    }
                    // Must be set before the replay steps, because each of them calls
                    // checkModuleState and would otherwise throw.
                    _moduleStatus = NautilusModuleStatus.SUCCESS
                    plugins.forEach { it.setup(this@NautilusAnalytics) }

                    // Each replay step has its own try, so a failure in one still lets the later
                    // ones run; the exceptions are discarded.
                    try {
                        sendUnsentNautilusEvent()
                    } catch (e: Exception) {
                    }
                    try {
                        sendUnsentUserId()
                    } catch (e: Exception) {
                    }
                    try {
                        sendUserProperty()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    override suspend fun initialize() {
        execInitialize()
    }

    /**
     * A duplicate name only logs a warning and the plugin is still added, so both plugins then
     * receive every call. Setup happens now only if the module is already SUCCESS; otherwise
     * initialize does it.
     */
    fun addPlugin(plugin: NautilusAnalyticsPlugin) {
        if (_plugins.any { it.name == plugin.name }) {
            Plank.w("同じプラグインを複数回追加しようとしています")
        }
        _plugins.add(plugin)
        if (_moduleStatus == NautilusModuleStatus.SUCCESS) {
            plugin.setup(this)
        }
    }

    fun removePlugin(plugin: NautilusAnalyticsPlugin) {
        // Matches by name, so every plugin sharing that name is removed, not just the instance
        // passed in.
        _plugins.removeIf { it.name == plugin.name }
    }

    /**
     * 未送信イベントをプラグインに送信し直す
     */
    private fun sendUnsentNautilusEvent() {
        checkModuleState()
        if (unsentAnalyticsEventList.isNotEmpty()) {
            unsentAnalyticsEventList.forEach {
                Plank.dd("sendUnsentEvent start:${it.eventName}")
                // Runs synchronously and reaches only the plugins; replayed events are not passed
                // to NautilusApp.sendEvent.
                sendEventToPlugin(it.eventName, it.eventProperties)
                // Keeps previousEvent pointing at the last replayed name, which the next built
                // event picks up.
                previousEvent = it.eventName
                Plank.dd("sendUnsentEvent end")
            }
            // If a plugin throws partway through, this line is skipped, so the whole queue stays
            // and is replayed again on the next initialize.
            unsentAnalyticsEventList.clear()
        } else {
            Plank.d("not unsentAnalyticsEvent!")
        }
    }

    /**
     * クライアントでの利用者操作を追跡しアプリ解析データの収集を行う
     *
     * @param eventType イベント種別
     * @param eventProperties 操作属性情報
     */
    @JvmOverloads
    @JvmStatic
    fun sendEvent(
        eventType: String,
        eventProperties: Map<String, Any?>? = null
    ) {
        // Any failed state check queues the event with a mutable copy of its properties; null
        // properties are stored as an empty map.
        try {
            checkModuleState()
        } catch (e: Exception) {
            //例外が発生した場合は未イベント送信リストにイベントを蓄積する
            unsentAnalyticsEventList.add(
                UnsentAnalyticsEvent(
                    eventType,
                    eventProperties?.toMutableMap() ?: mutableMapOf()
                )
            )
            return
        }

        // Each event is delivered in its own coroutine on the IO dispatcher, so this method
        // returns before any plugin sees the event.
        sendEventScope.launch {
            Plank.dd("sendEvent start:$eventType")
            sendEventToPlugin(eventType, eventProperties)
            previousEvent = eventType
            // NautilusApp's event senders take non-null values, so null properties are left out.
            NautilusApp.sendEvent(eventType, eventProperties?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap())
            Plank.dd("sendEvent end")
        }
    }

    @JvmStatic
    fun sendEvent(
        event: NautilusAnalyticsEvent
    ) {
        // location情報とpreviousEventを挿入
        val loc = if (NautilusApp.initialized) NautilusApp.getLatestLocation() else null
        // Location and timestamp are filled only when NautilusApp is initialized; otherwise the
        // latitude and longitude wrappers hold null and eventDateTime is null.
        val now = if (NautilusApp.initialized) EventDateTime(
            DatetimeUtil.convertNautilusZonedDateTime(
                DatetimeUtil.now()
            )
        ) else null
        // previousEvent is read at call time, so the first event after startup carries
        // PreviousEvent(null).
        event.buildEventProperties(
            previousEvent = PreviousEvent(previousEvent),
            latitude = Latitude(loc?.latitude),
            longitude = Longitude(loc?.longitude),
            eventDateTime = now
        )

        // イベント送信
        sendEvent(event.eventName, event.eventProperties)
    }

    /**
     * イベントをプラグインに送信
     */
    private fun sendEventToPlugin(
        eventType: String,
        eventProperties: Map<String, Any?>?
    ) {
        val payload = NautilusAnalyticsEventPayload(eventType, eventProperties)
        // For plugins A and B, A gets the original payload, B gets A's returned payload, and B's
        // result is discarded. With no plugins, nothing is sent.
        plugins.fold(payload) { acc, plugin ->
            plugin.sendEvent(acc)
        }
    }

    private fun sendUnsentUserId() {
        // The flag is set only by a failed setUserId or removeUserId. A null unsentUserId means
        // the last failed call was a removal.
        if (!isControlledUnsentUserId) return
        unsentUserId?.let {
            setUserId(it)
        } ?: removeUserId()
        // Cleared only after the replayed call returns; if it throws, the flag stays and the next
        // initialize retries.
        isControlledUnsentUserId = false
    }

    /**
     * アプリ内ユーザのユーザIDを設定する
     * @param userId ユーザID
     */
    @JvmStatic
    fun setUserId(userId: String) {
        try {
            checkModuleState()
        } catch (e: Exception) {
            // A later failed call overwrites this value, so only the most recent change is
            // replayed. The exception is still rethrown to the caller.
            unsentUserId = userId
            isControlledUnsentUserId = true
            Plank.w("not initialized!")
            throw e
        }
        plugins.forEach { it.setUserId(userId) }
    }

    @JvmStatic
    fun removeUserId() {
        try {
            checkModuleState()
        } catch (e: Exception) {
            unsentUserId = null
            isControlledUnsentUserId = true
            Plank.w("not initialized!")
            throw e
        }
        plugins.forEach { it.removeUserId() }
    }

    /**
     * The setUserProperty and removeUserProperty overloads skip checkModuleState. They forward to
     * whatever plugins are registered at that moment and return this object for chaining.
     */
    @JvmStatic
    fun setUserProperty(
        propertyName: String,
        value: Boolean?
    ) = this.apply { plugins.forEach { it.setUserProperty(propertyName, value) } }

    @JvmStatic
    fun setUserProperty(
        propertyName: String,
        value: Int?
    ) = this.apply { plugins.forEach { it.setUserProperty(propertyName, value) } }

    @JvmStatic
    fun setUserProperty(
        propertyName: String,
        value: Float?
    ) = this.apply { plugins.forEach { it.setUserProperty(propertyName, value) } }

    @JvmStatic
    fun setUserProperty(
        propertyName: String,
        value: Double?
    ) = this.apply { plugins.forEach { it.setUserProperty(propertyName, value) } }

    @JvmStatic
    fun setUserProperty(
        propertyName: String,
        value: String?
    ) = this.apply { plugins.forEach { it.setUserProperty(propertyName, value) } }

    @JvmStatic
    fun setUserProperty(
        propertyName: String,
        value: List<Any>
    ) = this.apply { plugins.forEach { it.setUserProperty(propertyName, value) } }

    @JvmStatic
    fun setUserProperty(
        propertyName: String,
        value: Map<String, Any>
    ) = this.apply { plugins.forEach { it.setUserProperty(propertyName, value) } }

    @JvmStatic
    fun removeUserProperty(
        propertyName: String
    ) = this.apply { plugins.forEach { it.removeUserProperty(propertyName) } }

    /**
     * ユーザープロパティ送信
     */
    @JvmStatic
    fun sendUserProperty() {
        try {
            // Unlike setUserId, a failed check only logs and returns, and nothing is recorded for
            // replay.
            checkModuleState()
        } catch (e: Exception) {
            Plank.w("not initialized!")
            return
        }
        plugins.forEach { it.sendUserProperty() }
    }

    /**
     * Shared by every sendEvent launch and not cancelled anywhere in this object.
     */
    private val sendEventScope: CoroutineScope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * 未送信イベント
     */
    private class UnsentAnalyticsEvent(
        override val eventName: String,
        override val _eventProperties: MutableMap<String, Any?>
    ) : NautilusAnalyticsEvent()

}
