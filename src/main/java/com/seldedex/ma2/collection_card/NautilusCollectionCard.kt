/*
 * Exposes collection-card API calls as one singleton module that leans on the app core and the
 * identify module for its state. initialize must run after NautilusApp is initialized; it builds
 * the config and the API client. Each public request starts its own IO coroutine and runs a
 * loader. Any exception thrown there reaches the caller's listener, as either an API error or a
 * plain failure. The module's effective status is recomputed on every read from its own flag, the
 * identify module's status and the global active setting.
 */
package com.seldedex.ma2.collection_card

import android.app.Activity
import android.os.Bundle

import com.seldedex.ma2.collection_card.api.CollectionCardApiClient
import com.seldedex.ma2.collection_card.api.CollectionCardApiClientImpl
import com.seldedex.ma2.collection_card.config.NautilusCollectionCardConfig
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.NautilusIdentifyModule
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object NautilusCollectionCard : NautilusModule, NautilusCore by NautilusApp, NautilusIdentifyModule by NautilusIdentify {

    override val configFileName: String
        get() = "moduleapps-collectioncard.json"

    /**
     * Set only inside execInitialize under the mutex; moduleStatus reads it together with the
     * identify status.
     */
    private var _moduleStatus: NautilusModuleStatus = NautilusModuleStatus.UNINITIALIZED

    /**
     * Checks run in order, so an UNAVAILABLE identify module wins even after this module
     * initialized. For example, with this module at SUCCESS, identify at SUCCESS and
     * NautilusConfig.isActive false, the result is RESTRICTED.
     */
    override val moduleStatus: NautilusModuleStatus
        get() = when {
            NautilusIdentify.moduleStatus == NautilusModuleStatus.UNAVAILABLE -> NautilusModuleStatus.UNAVAILABLE
            _moduleStatus == NautilusModuleStatus.UNINITIALIZED -> NautilusModuleStatus.UNINITIALIZED
            NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS && NautilusConfig.isActive -> NautilusModuleStatus.SUCCESS
            else -> NautilusModuleStatus.RESTRICTED
        }

    /**
     * Built during initialize before apiClient, because the client's timeout is read from it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var config: NautilusCollectionCardConfig
    /**
     * Unset until initialize succeeds.
     */
    internal lateinit var apiClient: CollectionCardApiClient

    /**
     * The module does nothing on app or activity lifecycle events; these overrides are empty.
     */
    override fun onPause() {}

    override fun onResume() {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
    }

    override suspend fun initialize() {
        execInitialize()
    }

    //initialize を複数回呼べないようにする
    private val initializeMutex = Mutex()

    /**
     * Runs on the IO dispatcher, and the mutex keeps concurrent initialize calls from building the
     * config and client twice.
     */
    private suspend fun execInitialize() {
        withContext(Dispatchers.IO) {
            initializeMutex.withLock {
                // Leaves the status UNINITIALIZED and throws to the caller when the core is not
                // ready.
                if (!NautilusApp.initialized) {
                    _moduleStatus = NautilusModuleStatus.UNINITIALIZED
                    throw IllegalStateException("NautilusCollectionCard:NautilusApp is not initialized in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}")
                }
                // Registration happens before the already-initialized check, so every call that
                // passes the core check reaches addModule.
                NautilusApp.addModule(this@NautilusCollectionCard)
                if (_moduleStatus == NautilusModuleStatus.SUCCESS) {
                    Plank.w("initialize abort:already initialized")
                    return@withContext
                }
                // Order matters: the log level and config are set before the client is created,
                // and SUCCESS is stored only after apiClient is assigned.
                config = NautilusCollectionCardConfig(NautilusConfig)
                NetworkUtil.setLogLevel(nautilusLogLevel)
                apiClient = CollectionCardApiClientImpl(nautilusApiKey, nautilusConfig.environment, nautilusAppInfo, NetworkUtil.okHttpClient(NetworkClientSettings(config.networkTimeoutTime)))
                _moduleStatus = NautilusModuleStatus.SUCCESS
            }
        }
    }

    /**
     * Wraps a listener so that an uncaught exception in the launched coroutine is logged and then
     * handed to parseError.
     */
    private fun <T> createCoroutineExceptionHandler(responseListener: BaseCollectionCardResponseListener<T>): CoroutineExceptionHandler {
        return CoroutineExceptionHandler { _, throwable ->
            Plank.de(throwable)

            throwable.parseError(responseListener::onApiProcessFailure, responseListener::onFailure)
        }
    }

    /**
     * Returns immediately; the result or error arrives later through the listener from a fresh,
     * unscoped IO coroutine.
     */
    fun publishCollectionCard(publishCollectionCardInfo: NautilusPublishCollectionCardInfo, responseListener: NautilusPublishCollectionCardResponseListener) {
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            PublishCollectionCardLoader(responseListener, publishCollectionCardInfo).load()
        }
    }

    fun getCollectionCardList(responseListener: NautilusGetCollectionCardListResponseListener) {
        // Uses an inline handler instead of createCoroutineExceptionHandler because this
        // listener's onSuccess takes two arguments, so it does not extend
        // BaseCollectionCardResponseListener.
        CoroutineScope(Dispatchers.IO).launch(object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Plank.de(exception)
                exception.parseError(responseListener::onApiProcessFailure, responseListener::onFailure)
            }
        }) {
            CollectionCardListLoader(responseListener).load()
        }
    }

    /**
     * A null selectedImageId is passed through to the request unchanged.
     */
    fun setMemberSettingCollectionCard(selectedImageId: Int?, responseListener: NautilusSetMemberSettingCollectionCardResponseListener) {
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            setMemberSettingCollectionCardAsync(responseListener, selectedImageId)
        }
    }

    fun getMemberSettingCollectionCard(responseListener: NautilusGetMemberSettingCollectionCardResponseListener) {
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            MemberSettingCollectionCardLoader(responseListener).load()
        }
    }

    // API error if it can be parsed as one, otherwise the exception itself
    private fun Throwable.parseError(onApiProcessFailure: (NautilusCollectionCardApiError) -> Unit, onFailure: (Exception) -> Unit) {
        // The API error path is tried first; if parse returns null, an Exception goes to onFailure
        // as is, and any other Throwable, such as an Error, is wrapped in a new Exception whose
        // message holds its text.
        NautilusCollectionCardApiError.parse(this)?.let { onApiProcessFailure(it) } ?: (this as? Exception)?.let { onFailure(it) } ?: onFailure(Exception("Unexpected!!:$this"))
    }

    /**
     * Shared callback contract for three of the four requests; T is the success payload type, with
     * Unit for the setting update.
     */
    interface BaseCollectionCardResponseListener<T> {
        /**
         * 成功を表すコールバックメソッド
         */
        fun onSuccess(result: T)

        /**
         * API通信エラーを表すコールバックメソッド
         * @param[error] 発生したエラーのモデル
         */
        fun onApiProcessFailure(error: NautilusCollectionCardApiError)
        /**
         * 失敗を表すコールバックメソッド
         * @param[exception] 発生したエラー
         */
        fun onFailure(exception: Exception)
    }

    interface NautilusPublishCollectionCardResponseListener: BaseCollectionCardResponseListener<NautilusPublishedContents?>

    /**
     * Kept separate from the base listener because success delivers both meta and contents, either
     * of which may be null.
     */
    interface NautilusGetCollectionCardListResponseListener {
        /**
         * 成功を表すコールバックメソッド
         */
        fun onSuccess(meta: NautilusCollectionMeta?, contents: NautilusCollectionContents?)

        /**
         * API通信エラーを表すコールバックメソッド
         * @param[error] 発生したエラーのモデル
         */
        fun onApiProcessFailure(error: NautilusCollectionCardApiError)
        /**
         * 失敗を表すコールバックメソッド
         * @param[exception] 発生したエラー
         */
        fun onFailure(exception: Exception)
    }

    /**
     * Success carries no data, so onSuccess receives Unit.
     */
    interface NautilusSetMemberSettingCollectionCardResponseListener: BaseCollectionCardResponseListener<Unit>

    interface NautilusGetMemberSettingCollectionCardResponseListener: BaseCollectionCardResponseListener<NautilusMemberSettingContents?>

}
