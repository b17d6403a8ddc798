package com.seldedex.ma2.messaging

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.Room
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.NautilusEventSender
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.NautilusUnavailableException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.NautilusIdentifyModule
import com.seldedex.ma2.messaging.api.GetInAppMessageRequest
import com.seldedex.ma2.messaging.api.InAppMessage
import com.seldedex.ma2.messaging.api.MessagingApiClient
import com.seldedex.ma2.messaging.api.MessagingApiClientImpl
import com.seldedex.ma2.messaging.config.NautilusMessagingConfig
import com.seldedex.ma2.messaging.db.ConditionGroupEntity
import com.seldedex.ma2.messaging.db.ConditionGroupItemEntity
import com.seldedex.ma2.messaging.db.DisplayedInAppMessageEntity
import com.seldedex.ma2.messaging.db.IN_APP_MESSAGE_MIGRATE_1_2
import com.seldedex.ma2.messaging.db.IN_APP_MESSAGE_MIGRATE_2_3
import com.seldedex.ma2.messaging.db.InAppMessageDatabase
import com.seldedex.ma2.messaging.db.InAppMessageEntity
import com.seldedex.ma2.messaging.db.InAppMessageLogEntity
import com.seldedex.ma2.messaging.db.InAppMessageWithConditionAndConditionItems
import com.seldedex.ma2.messaging.view.NautilusInAppMessage
import com.seldedex.ma2.messaging.view.NautilusInAppMessageController
import com.seldedex.ma2.messaging.view.NautilusInAppMessageEvaluator
import com.seldedex.ma2.messaging.view.NautilusInAppMessageLookUp
import com.seldedex.ma2.messaging.view.NautilusInAppMessageViewType
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.browser.NautilusWebHelper
import com.seldedex.ma2.view.browser.URLBrowseType
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.toPx
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.URL
import java.net.UnknownHostException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * In-App Message を扱う Messaging モジュールの主要機能クラスです。
 */
object NautilusMessaging :
    NautilusModule,
    NautilusCore by NautilusApp,
    NautilusIdentifyModule by NautilusIdentify,
    NautilusEventSender {

    /**
     * Shared by the lifecycle callbacks and the display code: a modal is shown only while this is
     * READY, a toast or modal sets it to SHOWING, and pausing the Activity sets IN_BACKGROUND.
     */
    internal var viewStatus: ViewStatus = ViewStatus.IN_BACKGROUND

    /**
     * アプリがビューを受け取ることのできる状態か否かを表します。
     */
    internal enum class ViewStatus {
        READY, // ビュー表示が可能
        SHOWING, // ビュー表示中
        IN_BACKGROUND, // アプリがフォアグラウンドでない
    }

    /**
     * 現在 Activity のエントリポイントとなる Activity を [WeakReference] で保持します。
     */
    @VisibleForTesting
    internal var currentActivity: WeakReference<Activity>? = null

    /**
     * Receives display, click and close callbacks for toasts and modals; every call site uses a
     * safe call, so leaving it null just skips the callbacks.
     */
    @VisibleForTesting
    internal var eventListener: NautilusMessagingEventListener? = null

    /**
     * Consulted when a message with a transition is tapped: it may take over a URL through
     * isAppHandlingTransactUrl and transactUrl, and it receives transitionParameter values through
     * invokeInAppTransition.
     */
    @JvmStatic
    var transactionListener: NautilusTransactionListener? = null

    /**
     * Set by execInitialize; the duration getters, toast color and modal button text all read it,
     * so touching them before initialization throws UninitializedPropertyAccessException.
     */
    @VisibleForTesting
    internal lateinit var config: NautilusMessagingConfig

    /**
     * Set by execInitialize before the first fetch is launched, so fetchInAppMessageApi can rely
     * on it once initialization has reached that point.
     */
    internal lateinit var apiClient: MessagingApiClient
    /**
     * Read once, when the object is first touched, from an integer resource; used as the delay in
     * milliseconds before each retried API call.
     */
    private val waitingForRetry = applicationContext.resources
        .getInteger(R.integer.messaging_api_timer_waiting_mils).toLong()

    /**
     * In-App Message 取得 API のJob
     */
    internal var fetchInAppMessageApiJob: Job? = null

    /**
     * In-App Message を転送する Mutex
     */
    @VisibleForTesting
    internal val onInAppMessageReadyMutex = Mutex()

    /**
     * Makes concurrent initialize calls run one after another, so the SUCCESS check and the setup
     * that follows cannot interleave.
     */
    private val initializeMutex = Mutex()

    /**
     * Held by sendNautilusEvent around incrementing fired counts and evaluating, so the
     * read-modify-write of counts for one event does not overlap another event's evaluation.
     */
    private val firedCountMutex = Mutex()
    /**
     * Set by execInitialize; if building it throws, initialization stops with the module still
     * UNINITIALIZED.
     */
    internal lateinit var inAppMessageDatabase: InAppMessageDatabase

    override val configFileName: String = "moduleapps-inappmessage.json"

    /**
     * This module's own state; the public moduleStatus combines it with NautilusIdentify's status
     * and NautilusConfig.isActive.
     */
    private var _moduleStatus = NautilusModuleStatus.UNINITIALIZED

    /**
     * The branches are checked in order: an UNAVAILABLE identify module wins over everything, then
     * an uninitialized messaging module, then SUCCESS needs both a successful identify module and
     * an active config; any other combination is RESTRICTED. Example: _moduleStatus SUCCESS with
     * identify RESTRICTED gives RESTRICTED.
     */
    override val moduleStatus: NautilusModuleStatus
        get() = when {
            NautilusIdentify.moduleStatus == NautilusModuleStatus.UNAVAILABLE ->
                NautilusModuleStatus.UNAVAILABLE
            _moduleStatus == NautilusModuleStatus.UNINITIALIZED ->
                NautilusModuleStatus.UNINITIALIZED
            NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS &&
                NautilusConfig.isActive ->
                NautilusModuleStatus.SUCCESS
            else -> NautilusModuleStatus.RESTRICTED
        }

    override suspend fun initialize() {
        execInitialize()
    }

    /**
     * Runs on the IO dispatcher under initializeMutex; throws IllegalStateException when
     * NautilusApp was not initialized, and returns early when this module already reached SUCCESS.
     */
    private suspend fun execInitialize() {
        withContext(Dispatchers.IO) {
            initializeMutex.withLock {
                if (!NautilusApp.initialized) {
                    _moduleStatus = NautilusModuleStatus.UNINITIALIZED
                    throw IllegalStateException(
                        "NautilusMessaging:NautilusApp is not initialized in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}"
                    )
                }
                // Runs on every call, including a repeat call that then returns at the SUCCESS
                // check below.
                NautilusApp.addModule(this@NautilusMessaging)
                if (_moduleStatus == NautilusModuleStatus.SUCCESS) {
                    Plank.w("initialize abort:already initialized")
                    return@withContext
                }
                // Config, logging level, HTTP client and API client are created before the
                // database, so a later database failure still leaves them assigned while the
                // status stays UNINITIALIZED.
                this@NautilusMessaging.config = NautilusMessagingConfig(NautilusConfig)

                NetworkUtil.setLogLevel(nautilusLogLevel)
                val okHttpClient = NetworkUtil.okHttpClient(
                    NetworkClientSettings(config.networkTimeoutTime)
                )
                apiClient = MessagingApiClientImpl(
                    nautilusApiKey,
                    nautilusConfig.environment,
                    nautilusAppInfo,
                    okHttpClient
                )

                // データベース初期化・構築
                try {
                    // Builds the database named iam_database with the migrations from version 1 to
                    // 2 and from 2 to 3 registered.
                    inAppMessageDatabase = Room.databaseBuilder(
                        applicationContext,
                        InAppMessageDatabase::class.java,
                        "iam_database"
                    ).addMigrations(IN_APP_MESSAGE_MIGRATE_1_2, IN_APP_MESSAGE_MIGRATE_2_3)
                        .build()
                } catch (e: Exception) {
                    // On failure the fetch below is not launched and the module is not registered
                    // as an event sender, so no events are counted.
                    Plank.w("database build failed")
                    _moduleStatus = NautilusModuleStatus.UNINITIALIZED
                    return@withContext
                }

                // 起動時に In-App Message を取得
                NautilusInAppMessageController.setOnInAppMessageAddedListener(
                    OnInAppMessageReadyListenerImpl
                )
                // The first fetch runs in its own scope, so initialize does not wait for the
                // network; any exception is only logged by the handler rather than thrown back to
                // the caller.
                CoroutineScope(Dispatchers.IO).launch(
                    CoroutineExceptionHandler { _, throwable ->
                        Plank.de("${throwable.javaClass.simpleName}:${throwable.message}")
                    }
                ) {
                    fetchInAppMessageApi()
                }
                // Registered only after everything above succeeded, so sendNautilusEvent never
                // runs against an unbuilt database.
                NautilusApp.addEventSender(this@NautilusMessaging)
                _moduleStatus = NautilusModuleStatus.SUCCESS
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    /**
     * The newly resumed Activity always replaces the held one and makes the view READY, whichever
     * Activity was held before.
     */
    override fun onActivityResumed(activity: Activity) {
        Plank.dd("onActivityResumed")
        currentActivity?.get()?.let {
            currentActivity?.clear()
        }

        currentActivity = WeakReference(activity)
        viewStatus = ViewStatus.READY
    }

    /**
     * Clears the reference only when the paused Activity is the one held, but sets IN_BACKGROUND
     * in every case. Example: A opens B, so A pauses (IN_BACKGROUND), B resumes (READY with B
     * held), and A's later stop leaves B untouched.
     */
    override fun onActivityPaused(activity: Activity) {
        Plank.dd("onActivityPaused")
        currentActivity?.get()?.let {
            if (it == activity) {
                currentActivity?.clear()
            }
        }
        viewStatus = ViewStatus.IN_BACKGROUND
    }

    /**
     * Unlike onActivityPaused, this changes viewStatus only when the stopped Activity is the held
     * one, so stopping an older Activity does not hide a newer one.
     */
    override fun onActivityStopped(activity: Activity) {
        Plank.dd("onActivityStopped")
        currentActivity?.get()?.let {
            if (it == activity) {
                currentActivity?.clear()
                viewStatus = ViewStatus.IN_BACKGROUND
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Same rule as onActivityStopped: only the held Activity's destruction clears it and marks the
     * view IN_BACKGROUND.
     */
    override fun onActivityDestroyed(activity: Activity) {
        Plank.dd("onActivityDestroyed")
        currentActivity?.get()?.let {
            if (it == activity) {
                currentActivity?.clear()
                viewStatus = ViewStatus.IN_BACKGROUND
            }
        }
    }

    /**
     * In-App Message取得のジョブのactiveとcancelledの状態を制御します。
     */
    override fun onResume() {
        Plank.dd("onResume")
        // A job still cancelling (cancelled but not completed) is awaited and then a new fetch
        // starts; an active job is only awaited; a null job or one that has finished, including
        // one whose cancellation has completed, starts no new fetch.
        fetchInAppMessageApiJob.let {
            if (it == null) {
                Plank.dd("fetchInAppMessageApiJob state:null")
            } else if (it.isCancelled && !it.isCompleted) {
                Plank.dd("fetchInAppMessageApiJob state:cancelling")
                CoroutineScope(Dispatchers.IO).launch(
                    CoroutineExceptionHandler { _, throwable ->
                        Plank.de("${throwable.javaClass.simpleName}:${throwable.message}")
                    }
                ) {
                    it.join()
                    fetchInAppMessageApi()
                }
            } else if (it.isActive) {
                // The coroutine launched here only joins the running job and starts nothing after
                // it.
                Plank.dd("fetchInAppMessageApiJob state:active")
                CoroutineScope(Dispatchers.IO).launch(
                    CoroutineExceptionHandler { _, throwable ->
                        Plank.de("${throwable.javaClass.simpleName}:${throwable.message}")
                    }
                ) {
                    it.join()
                }
            } else {
                Plank.dd("fetchInAppMessageApiJob state:other")
            }
        }
        // After the fetch job is checked, one queued message is pulled under the same mutex that
        // onReady uses, so the two never pull at the same time.
        CoroutineScope(Dispatchers.IO).launch(
            CoroutineExceptionHandler { _, throwable ->
                Plank.de("${throwable.javaClass.simpleName}:${throwable.message}")
            }
        ) {
            onInAppMessageReadyMutex.withLock {
                OnInAppMessageReadyListenerImpl.pullMessage()
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * In-App Message取得のジョブをキャンセルします。
     */
    override fun onPause() {
        // Cancels the running fetch; onResume then finds the job cancelling or completed and acts
        // as described there.
        fetchInAppMessageApiJob?.cancel()
    }

    /**
     * SDK 内でイベントが発生した場合に呼び出されます。
     *
     * @param eventType String : イベント種別を表す文字列
     * @param eventProperties Map<String, *> : イベント内容を表すオブジェクト（イベント内容ごとのオプション）
     */
    override fun sendNautilusEvent(eventType: String, eventProperties: Map<String, Any>?) {
        // Each event is handled in a new IO coroutine; the fired counts are incremented before
        // evaluation, so the event just received can already satisfy a condition.
        CoroutineScope(Dispatchers.IO).launch {
            firedCountMutex.withLock {
                incrementFiredCount(eventType)
                NautilusInAppMessageEvaluatorImpl.evaluateMessages(eventType)
            }
        }
    }

    /**
     * イベントリスナを設定します。
     *
     * @param listener the listener to notify
     */
    @JvmStatic
    fun setEventListener(listener: NautilusMessagingEventListener) {
        eventListener = listener
    }

    /**
     * Config value times 1000, as milliseconds. Example: a value of 5 becomes 5000.
     */
    @get:VisibleForTesting
    internal val inAppMessageToastDisplayDuration: Long
        get() = config.toastDisplayDuration.toLong() * 1000

    /**
     * Config value times 1000, used as the auto-dismiss delay for modals; zero or less disables
     * auto-dismiss in showModalInAppMessage.
     */
    @get:VisibleForTesting
    internal val inAppMessageModalDialogDisplayDuration: Long
        get() = config.modalDialogDisplayDuration.toLong() * 1000

    /**
     * Returns without a request when pId is empty or cId is null or empty; otherwise stores the
     * collecting job in fetchInAppMessageApiJob so onPause and onResume can cancel or inspect it,
     * and suspends until it ends.
     */
    @VisibleForTesting
    internal suspend fun fetchInAppMessageApi() {
        if (pId.isEmpty()) {
            Plank.de("fetchInAppMessageApi failed:no pId")
            return
        }
        if (cId.isNullOrEmpty()) {
            Plank.de("fetchInAppMessageApi failed:no cId")
            return
        }
        // A cold flow that emits one API response each time it is collected; retryWhen re-collects
        // it, which repeats the request.
        val flow = flow {
            emit(
                apiClient.getInAppMessage(
                    GetInAppMessageRequest(
                        nautilusAppInfo.appVersion,
                        appLocale = nautilusAppInfo.appLocale,
                        osVersion = nautilusAppInfo.osVersion,
                        shopAccountAppId = shopAccountAppId,
                        cId = cId,
                        pId = pId
                    )
                )
            )
        }.retryWhen { cause, attempt ->
            Plank.de("failed(${cause.javaClass.simpleName})")
            // There is no attempt limit: retryable causes keep retrying with a delay each time.
            // UnknownHostException is matched before IOException because it is a subclass and must
            // end the retry rather than wait for the network.
            when (cause) {
                is MaBaasApiInvalidStatusCodeException -> {
                    val errorResponse = cause.errorResponse
                    val errorCode = cause.errorResponse?.errorCode
                    // These two server error codes end retrying at once; any other error status is
                    // retried after waitingForRetry.
                    if (errorCode == NautilusErrorCode.MISSING_REQUIRED_PARAMETER.errorCode ||
                        errorCode == NautilusErrorCode.DEVELOPER_ERROR.errorCode
                    ) {
                        Plank.de(" abort[message:${errorResponse?.errorMessage}, errorCode:$errorCode]")
                        return@retryWhen false
                    }
                    // Error responses with other codes, including a null errorResponse, are
                    // retried after this delay.
                    delay(waitingForRetry)
                }
                is JsonDataException -> {
                    Plank.de(" abort[message:${cause.message}]")
                    return@retryWhen false
                }
                is UnknownHostException -> {
                    // Returning false from retryWhen rethrows the cause from the flow, so the
                    // collecting job fails with it.
                    Plank.de(" abort[message:${cause.message}]")
                    return@retryWhen false
                }
                is IOException -> {
                    // Suspends until the network is reported available, then waits waitingForRetry
                    // before the request is sent again.
                    NetworkUtil.waitForNetworkAvailable(applicationContext)
                    delay(waitingForRetry)
                }
                else -> {
                    // Any cause not matched above ends retrying.
                    Plank.de(" abort[message:${cause.message}]")
                    return@retryWhen false
                }
            }
            Plank.dd(" retry[attempt:$attempt]")
            // Logged attempt numbers start at 0 for the first retry.
            return@retryWhen true
        }

        Plank.dd("fetchInAppMessageApiJob fetchInAppMessageApi start")
        // launchIn uses a scope built from the caller's coroutineContext, so the collecting job is
        // a child of the calling coroutine; a null message list from the server is stored as an
        // empty list, which clears the message tables.
        fetchInAppMessageApiJob = flow
            .onEach {
                (it.inAppMessageList ?: emptyList()).updateDatabase()
            }.launchIn(CoroutineScope(coroutineContext))
        // Waits here so callers such as the onResume path see the fetch finished or ended before
        // continuing.
        fetchInAppMessageApiJob?.join()
        Plank.dd("fetchInAppMessageApiJob fetchInAppMessageApi end")
    }

    /**
     * Non-extension wrapper so callers outside this object can update the database without the
     * List receiver syntax.
     */
    @JvmName("updateDatabaseOf")
    internal fun updateDatabase(inAppMessageList: List<InAppMessage>) = inAppMessageList.updateDatabase()

    @VisibleForTesting
    internal fun List<InAppMessage>.updateDatabase() {
        Plank.dd("updateDatabase() start")

        // IDs of messages already shown, as recorded by logDisplayedInAppMessageId.
        val displayedInAppMessageList = inAppMessageDatabase.displayedInAppMessageDao().selectAll()
        val displayedInAppMessageIdList = displayedInAppMessageList.map { it.messageId }

        val inAppMessageEntityList = mutableListOf<InAppMessageEntity>()
        val conditionGroupEntityList = mutableListOf<ConditionGroupEntity>()
        val conditionGroupItemEntityList = mutableListOf<ConditionGroupItemEntity>()
        // Both counters start at 0 on every rebuild and grow across all messages, which is
        // consistent with the tables being emptied before insert. Example: message A with groups
        // of 3 and 1 items, then B with one group of 2 items, gives groups 0, 1, 2 and items 0 to
        // 5.
        var conditionGroupId = 0
        var conditionGroupItemId = 0
        this.forEach { inAppMessageResponse ->
            try {
                // A message is kept when repeat is true or it has never been displayed; a null or
                // false repeat with a recorded display drops it.
                if (inAppMessageResponse.repeat == true || !displayedInAppMessageIdList.contains(inAppMessageResponse.messageId)) {
                    // レスポンスからエンティティ生成
                    val inAppMessageEntity = DomainObjectConvertUtil.convertInAppMessageResponseToEntity(
                        inAppMessageResponse
                    )
                    // conditionGroupごとにconditionGroupEntityとconditionGroupItemEntityを生成
                    val conditionGroupEntityListPerIAM = mutableListOf<ConditionGroupEntity>()
                    // Each group entity gets the next conditionGroupId, and its items carry that
                    // entity's groupId as their parent link.
                    inAppMessageResponse.conditionGroupList.forEach { conditionGroupResponse ->
                        val conditionGroupEntity = DomainObjectConvertUtil.convertConditionGroupResponseToEntity(
                            conditionGroupId++,
                            inAppMessageResponse
                        )
                        // A group with a null item list is still stored, with no items.
                        if (conditionGroupResponse.conditionGroupItemList != null) {
                            val conditionGroupItemEntityListPerConditionGroup =
                                conditionGroupResponse.conditionGroupItemList.map { conditionGroupItemResponse ->
                                    DomainObjectConvertUtil.convertConditionGroupItemResponseToEntity(
                                        conditionGroupItemId++,
                                        conditionGroupEntity.groupId,
                                        conditionGroupItemResponse
                                    )
                                }
                            conditionGroupItemEntityList.addAll(conditionGroupItemEntityListPerConditionGroup)
                        }
                        conditionGroupEntityListPerIAM.add(conditionGroupEntity)
                    }
                    conditionGroupEntityList.addAll(conditionGroupEntityListPerIAM)

                    inAppMessageEntityList.add(inAppMessageEntity)
                }
            } catch (e: Throwable) {
                // A conversion error skips the rest of this response and continues with the next
                // one.
                Plank.de("messageId[${inAppMessageResponse.messageId}] parse error:${e.message}")
            }
        }

        // Fired message IDs are read before the delete so the restore step can use them; items,
        // groups and messages are deleted child-first and inserted parent-first.
        inAppMessageDatabase.run {
            // 発火済みのIn-App Message の一覧
            val fireInAppMessageIds = inAppMessageDao().selectFired()

            // すべてのテーブルの削除とデータのInsert
            conditionGroupItemDao().deleteAll()
            conditionGroupDao().deleteAll()
            inAppMessageDao().deleteAll()
            inAppMessageDao().insert(*inAppMessageEntityList.toTypedArray())
            conditionGroupDao().insert(*conditionGroupEntityList.toTypedArray())
            conditionGroupItemDao().insert(*conditionGroupItemEntityList.toTypedArray())

            // Blocks the current thread until fired counts of the previously fired messages are
            // restored in the new rows.
            runBlocking(Dispatchers.IO) {
                // conditionGroupItemsのfiredCountを復元
                updateDatabaseInTransaction(inAppMessageDatabase, fireInAppMessageIds)
            }

            // 存在しなくなったmessage_idを削除
            val messageIds = inAppMessageDao().selectAllMessageId()
            // Removes view rows for any message_id not among the messages just inserted.
            inAppMessageForViewDao().deleteExcludeMessageId(*messageIds.toIntArray())
        }
    }

    /**
     * ソフトウェアキーボードが表示されているか否かを返します。
     */
    private fun Activity.isInputMethodShowing(): Boolean {
        // Needs the input method to be both accepting text and active; only then is the window
        // geometry compared.
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        return when (inputMethodManager?.let { it.isAcceptingText && it.isActive }) {
            null, false -> false
            true -> {
                val rect = Rect()
                window.decorView.getWindowVisibleDisplayFrame(rect)
                // A visible frame whose bottom differs from the display's bottom is taken as a
                // keyboard covering the screen. Example: display bottom 2400 and visible frame
                // bottom 1500 return true.
                rect.bottom != getDisplayRect().bottom
            }
        }
    }

    /**
     * On API 31 and above the bounds come from currentWindowMetrics; earlier versions fill the
     * Rect from the default display's size.
     */
    private fun Activity.getDisplayRect(): Rect =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics.bounds
        } else {
            Rect().also { windowManager.defaultDisplay.getRectSize(it) }
        }

    /**
     * 現在の Activity 上に In-App Message を表示します。
     */
    internal fun showInAppMessage(inAppMessage: NautilusInAppMessage) {
        // Returns early when checkModuleState reports the module uninitialized or restricted.
        try {
            checkModuleState()
        } catch (e: Exception) {
            if (e is NautilusUninitializedException) {
                Plank.e("uninitialized!")
                return
            }
            if (e is NautilusIllegalStateException) {
                Plank.e("restricted!")
                return
            }
        }
        Plank.dd("showInAppMessage message:${inAppMessage.message}, activity:${currentActivity?.get()}")
        // With no Activity held, the message is neither shown nor handed back to the controller.
        currentActivity?.get()?.let { activity ->
            if (activity.isInputMethodShowing()) {
                // With the keyboard up the message goes back to the controller through
                // addFirstInAppMessage instead of covering the input.
                Plank.dd("showInAppMessage abort:keyboard showing")
                NautilusInAppMessageController.addFirstInAppMessage(inAppMessage)
                return
            }
            // TOAST and MODAL are shown; UNKNOWN only logs a warning and other values are ignored.
            when (inAppMessage.viewType) {
                NautilusInAppMessageViewType.TOAST -> activity.showToastInAppMessage(inAppMessage)
                NautilusInAppMessageViewType.MODAL -> activity.showModalInAppMessage(inAppMessage)
                NautilusInAppMessageViewType.UNKNOWN -> Plank.w("showInAppMessage abort:ViewType UNKNOWN")
                else -> Unit
            }
        }
    }

    /**
     * 表示したIn-App MessageのIDと表示日時をデータベースに記録します。
     */
    internal fun logDisplayedInAppMessageId(messageId: Int) {
        // These displayed IDs are what updateDatabase reads to drop non-repeating messages on the
        // next fetch.
        CoroutineScope(Dispatchers.IO).launch {
            inAppMessageDatabase.displayedInAppMessageDao()
                .insert(DisplayedInAppMessageEntity(messageId, DatetimeUtil.nowEpochMilli()))
        }
    }

    /**
     * 指定したIDのView用In-App Messageをデータベースから削除します。
     * @param messageId Int
     */
    internal fun deleteDisplayedMessage(messageId: Int) {
        // Removes only the view row; the message row itself is left unchanged here.
        CoroutineScope(Dispatchers.IO).launch {
            inAppMessageDatabase.inAppMessageForViewDao().deleteByMessageId(messageId)
        }
    }

    private fun Activity.showToastInAppMessage(inAppMessage: NautilusInAppMessage) {
        Plank.dd("showToastInAppMessage:${inAppMessage.message}")
        // Only one toast at a time: if a toast layout is already in the window, the new message is
        // handed back to the controller.
        if (window.decorView.findViewById<ConstraintLayout>(R.id.nautilus_iam_toast_parent) != null) {
            NautilusInAppMessageController.addFirstInAppMessage(inAppMessage)
            return
        }
        // Called before inflation, so the listener hears about the toast even though nothing is on
        // screen yet.
        eventListener?.beforeDisplayInAppMessage(inAppMessage.messageId)
        // Inflating into android.R.id.content attaches the toast layout to the Activity's content
        // view; the CardView is then found inside it.
        val contentLayout = window.decorView.findViewById<FrameLayout>(android.R.id.content)!!
        val toastView = layoutInflater.inflate(R.layout.view_iam_toast, contentLayout)
            .findViewById<CardView>(R.id.nautilus_iam_toast_parent_layout)!!
        // The shadow color is used with its alpha channel removed, for both ambient and spot
        // shadows.
        val shadowColor = NautilusColor.deleteAlphaChannel(NautilusView.color.shadow)
        toastView.outlineAmbientShadowColor = shadowColor
        toastView.outlineSpotShadowColor = shadowColor
        // Color.parseColor throws IllegalArgumentException if config.toastColor is not a color
        // string it accepts.
        toastView.findViewById<ConstraintLayout>(R.id.nautilus_iam_toast_container)!!
            .setBackgroundColor(Color.parseColor(config.toastColor))
        // A transitionUrl takes precedence over transitionParameter; a message with neither makes
        // the toast ignore taps, and neither a click log nor a tap event is recorded.
        toastView.setOnClickListener {
            Plank.dd("showToastInAppMessage onClick")
            if (inAppMessage.transitionUrl != null) {
                Plank.dd("showToastInAppMessage onClick transitionUrl:${inAppMessage.transitionUrl}")
                inAppMessage.messageId?.let { registerInAppMessageLog(it, LogType.CLICKED) }
                sendTapInAppMessageEvent(inAppMessage)
                // The URL goes to the app only when the listener returns true; a null listener or
                // false opens it through transactUrl.
                if (transactionListener?.isAppHandlingTransactUrl(requireNotNull(inAppMessage.transitionUrl)) == true) {
                    transactionListener?.transactUrl(requireNotNull(inAppMessage.transitionUrl))
                } else {
                    transactUrl(requireNotNull(inAppMessage.transitionUrl))
                }
            } else if (inAppMessage.transitionParameter != null) {
                // Parameter transitions are only logged and forwarded; without a
                // transactionListener nothing navigates.
                Plank.dd("showToastInAppMessage onClick transitionParameter:${inAppMessage.transitionParameter}")
                inAppMessage.messageId?.let { registerInAppMessageLog(it, LogType.CLICKED) }
                sendTapInAppMessageEvent(inAppMessage)
                transactionListener?.invokeInAppTransition(requireNotNull(inAppMessage.transitionParameter))
            }
        }
        // Set before the animation starts so showModalInAppMessage, which requires READY, hands
        // back any modal that arrives meanwhile.
        viewStatus = ViewStatus.SHOWING
        // Display, timing and removal of the toast are left to showToastInAppMessageAnimation on
        // the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            showToastInAppMessageAnimation(this@showToastInAppMessage, toastView, inAppMessage, contentLayout, this@NautilusMessaging)
        }
    }

    private fun Activity.showModalInAppMessage(inAppMessage: NautilusInAppMessage) {
        Plank.dd("showModalInAppMessage:${inAppMessage.message}")
        // Both SHOWING and IN_BACKGROUND hand the message back, so a modal never stacks on another
        // view or opens while the app is not in front.
        if (viewStatus != ViewStatus.READY) {
            NautilusInAppMessageController.addFirstInAppMessage(inAppMessage)
            return
        }
        viewStatus = ViewStatus.SHOWING
        val builder = AlertDialog.Builder(this)
            .setView(R.layout.view_iam_modal)
        // The action button exists only when there is a transition; a URL is preferred over a
        // parameter exactly as in the toast click.
        if (inAppMessage.transitionUrl != null) {
            builder.setPositiveButton(config.modalDialogActionButtonText) { _, _ ->
                Plank.dd("showModalInAppMessage onPositiveButtonClick transitionUrl:${inAppMessage.transitionUrl}")
                inAppMessage.messageId?.let { registerInAppMessageLog(it, LogType.CLICKED) }
                eventListener?.onClickActionButtonInAppMessage(
                    inAppMessage.messageId,
                    NautilusButtonType.ACTION.buttonId
                )
                sendTapInAppMessageEvent(inAppMessage)
                if (transactionListener?.isAppHandlingTransactUrl(requireNotNull(inAppMessage.transitionUrl)) == true) {
                    transactionListener?.transactUrl(requireNotNull(inAppMessage.transitionUrl))
                } else {
                    transactUrl(requireNotNull(inAppMessage.transitionUrl))
                }
            }
        } else if (inAppMessage.transitionParameter != null) {
            builder.setPositiveButton(config.modalDialogActionButtonText) { _, _ ->
                Plank.dd("showModalInAppMessage onPositiveButtonClick transitionParameter:${inAppMessage.transitionParameter}")
                inAppMessage.messageId?.let { registerInAppMessageLog(it, LogType.CLICKED) }
                eventListener?.onClickActionButtonInAppMessage(
                    inAppMessage.messageId,
                    NautilusButtonType.ACTION.buttonId
                )
                sendTapInAppMessageEvent(inAppMessage)
                transactionListener?.invokeInAppTransition(requireNotNull(inAppMessage.transitionParameter))
            }
        }
        // The close button is always present; cancelling with back or an outside tap skips its
        // callbacks but still runs the dismiss listener.
        val modal = builder.setNegativeButton(R.string.nautilus_iam_modal_negative_button_text) { _, _ ->
            Plank.dd("showModalInAppMessage onNegativeButtonClick")
            eventListener?.onClickCloseButtonInAppMessage(inAppMessage.messageId)
            sendCloseInAppMessageEvent(inAppMessage)
        }.setOnDismissListener {
            Plank.dd("showModalInAppMessage onDismiss")
            eventListener?.afterCloseInAppMessage(inAppMessage.messageId)
            // A dismissal while in the background keeps IN_BACKGROUND, so the next modal still
            // waits for a resume.
            if (viewStatus != ViewStatus.IN_BACKGROUND) {
                viewStatus = ViewStatus.READY
            }
            // Tells the controller the view has closed once the dismiss callbacks have run.
            NautilusInAppMessageController.tellInAppMessageClosed()
        }.setCancelable(true)
            .setOnCancelListener { Plank.dd("showModalInAppMessage onCancel") }
            .create()
        // Must be installed before show so the color is applied in onShow, when the dialog's
        // buttons exist.
        setModalButtonColor(modal)
        // Dispatchers.Main posts this block, so it runs after this method and modal.show() have
        // finished on the main thread, when the dialog's text view exists.
        CoroutineScope(Dispatchers.Main).launch {
            modal.findViewById<TextView>(R.id.nautilus_iam_modal_text)?.text = inAppMessage.message
        }
        eventListener?.beforeDisplayInAppMessage(inAppMessage.messageId)
        // Window dim, background and text color are applied after show, because the dialog's
        // window and views are set up by then.
        modal.show()
        setModalOutsideBackgroundColorAlpha(modal)
        setModalContainerBackgroundColor(modal)
        setModalTextColor(modal)
        // The message counts as displayed only after show: analytics, the listener, the
        // displayed-ID record, view-row removal and the SHOWED log all follow it.
        sendShowInAppMessageEvent(inAppMessage)
        eventListener?.afterDisplayInAppMessage(inAppMessage.messageId)
        inAppMessage.messageId?.let {
            logDisplayedInAppMessageId(it)
            deleteDisplayedMessage(it)
            registerInAppMessageLog(it, LogType.SHOWED)
        }
        Plank.dd("delay:$inAppMessageModalDialogDisplayDuration")
        // Auto-dismiss is skipped for a duration of zero or less; otherwise the modal closes after
        // the delay unless the Activity was destroyed or the modal is already gone.
        if (inAppMessageModalDialogDisplayDuration > 0f) {
            CoroutineScope(Dispatchers.IO).launch {
                delay(inAppMessageModalDialogDisplayDuration)
                withContext(Dispatchers.Main) {
                    // Dismissing here triggers the same dismiss listener as a user close,
                    // restoring READY and notifying the controller.
                    if (!isDestroyed && modal.isShowing) {
                        modal.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Colors both buttons in the theme's primary color; getButton returns a button for a type even
     * when no such button was configured.
     */
    private fun setModalButtonColor(modal: AlertDialog) {
        modal.setOnShowListener {
            val primary = NautilusView.color.primary
            modal.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(primary)
            modal.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(primary)
        }
    }

    private fun setModalOutsideBackgroundColorAlpha(modal: AlertDialog) {
        modal.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Sets FLAG_DIM_BEHIND and derives the dim amount from the overlay color, then writes
            // the attributes back so the window applies them.
            window.attributes?.let { attributes ->
                attributes.dimAmount = NautilusColor.getDimAmount(NautilusView.color.overlayDeep)
                window.attributes = attributes
            }
        }
    }

    /**
     * The foundation color is inset by 16 dp, converted to pixels, on every side, which leaves a
     * transparent margin around the dialog's background.
     */
    private fun setModalContainerBackgroundColor(modal: AlertDialog) {
        val drawable = InsetDrawable(
            ColorDrawable(NautilusView.color.foundation),
            16.toPx(applicationContext).toInt()
        )
        modal.window?.setBackgroundDrawable(drawable)
    }

    private fun setModalTextColor(modal: AlertDialog) {
        modal.findViewById<TextView>(R.id.nautilus_iam_modal_text)
            ?.setTextColor(NautilusView.color.onFoundation)
    }

    /**
     * Opens the URL in Chrome Custom Tabs through NautilusWebHelper, converting java.net.URL to an
     * android Uri by its string form.
     */
    private fun Activity.transactUrl(url: URL) {
        NautilusWebHelper.launchUrl(
            this,
            Uri.parse(url.toString()),
            URLBrowseType.CHROME_CUSTOM_TABS
        )
    }

    /**
     * When no app can handle the link, ActivityNotFoundException is caught and only logged.
     */
    private fun Activity.invokeDeepLink(deepLink: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Plank.de("Nautilus/Activity invokeDeepLink ActivityNotFoundException:$deepLink / ${e.localizedMessage}")
        }
    }

    /**
     * UNINITIALIZED and UNAVAILABLE always throw; RESTRICTED throws only when checkRestricted is
     * true, which is the default; SUCCESS passes.
     */
    private fun checkModuleState(checkRestricted: Boolean = true) {
        when (moduleStatus) {
            NautilusModuleStatus.UNINITIALIZED ->
                throw NautilusUninitializedException(NautilusMessaging::class.simpleName)
            NautilusModuleStatus.UNAVAILABLE ->
                throw NautilusUnavailableException(NautilusMessaging::class.simpleName)
            NautilusModuleStatus.RESTRICTED ->
                if (checkRestricted) {
                    throw NautilusIllegalStateException(NautilusMessaging::class.simpleName)
                }
            else -> Unit
        }
    }

    /**
     * 指定したIn-App Messageを表示待ちに追加します。
     */
    @JvmStatic
    fun addInAppMessage(inAppMessage: NautilusInAppMessage) {
        // Public entry point that forwards the message to the controller.
        NautilusInAppMessageController.addInAppMessage(inAppMessage)
    }

    /**
     * 指定したイベントIDのConditionItemsのfiredCountをインクリメントします。
     */
    internal fun incrementFiredCount(eventId: String) {
        inAppMessageDatabase.conditionGroupItemDao().apply {
            // Every condition item registered for this event ID gets firedCount plus one and is
            // written back. Example: an item at firedCount 2 with eventCount 3 moves to 3 and now
            // counts as satisfied.
            this.update(*this.selectByEventId(eventId).map { it.apply { firedCount += 1 } }.toTypedArray())
        }
    }

    /**
     * Non-property accessor for the satisfied list, named for Java callers via JvmName.
     */
    @JvmName("satisfiedInAppMessagesOf")
    internal fun getSatisfiedInAppMessages(): List<InAppMessageWithConditionAndConditionItems> = satisfiedInAppMessages

    /**
     * データベースにあるIn-App Messageの内、条件を満たしているものを取得します。
     * @return List<InAppMessageWithConditionAndConditionItems>
     */
    @get:VisibleForTesting
    internal val satisfiedInAppMessages: List<InAppMessageWithConditionAndConditionItems>
        get() = inAppMessageDatabase.inAppMessageDao().run {
            // 送信制限なし
            val noLimit = listOf(
                selectSatisfiedIntervalTypeNull(),
                selectSatisfiedIntervalTypeNotNullLogNull()
            ).flatten()
            // 送信制限あり
            val withLimit = listOf(
                selectSatisfiedIntervalTypeHour(),
                selectSatisfiedIntervalTypeDay(),
                selectSatisfiedIntervalTypeWeek(),
                selectSatisfiedIntervalTypeMonth()
            ).flatten().map { it.inAppMessageWithConditionAndConditionItems }
            // Results of all six queries are concatenated without removing duplicates. The filter
            // then keeps a message only if each group has at least one item with firedCount of at
            // least eventCount; a message with no groups passes, and a group with no items never
            // passes.
            listOf(noLimit, withLimit).flatten()
        }.filter {
            // すべてのGroupでいずれかのConditionItemが満たされているもの
            it.groups.all { group ->
                group.groupItems.any { groupItem ->
                    groupItem.firedCount >= groupItem.eventCount
                }
            }
        }.sortedWith(
            compareBy<InAppMessageWithConditionAndConditionItems> { it.inAppMessage.sortNumber }
                .thenByDescending {
                    // Sorted by sortNumber ascending, then by total eventCount and total
                    // firedCount both descending. Example: two messages with sortNumber 1 and
                    // eventCount totals 5 and 3 put the first ahead.
                    it.groups.sumOf { group ->
                        group.groupItems.sumOf { groupItem -> groupItem.eventCount }
                    }
                }.thenByDescending {
                    it.groups.sumOf { group ->
                        group.groupItems.sumOf { groupItem -> groupItem.firedCount }
                    }
                }
        )

    /**
     * 指定したTriggerEventIdでConditionItemsが空のIn-App Messageを取得します。
     * @return List<InAppMessageWithConditionAndConditionItems>
     */
    @VisibleForTesting
    internal fun getConditionItemsEmptyInAppMessagesByTriggerEventId(triggerEventId: String): List<InAppMessageWithConditionAndConditionItems> =
        inAppMessageDatabase.inAppMessageDao().run {
            // 送信制限なし
            val noLimit = listOf(
                selectConditionItemsEmptyIntervalTypeNotNullLogNull(triggerEventId),
                selectConditionItemsEmptyIntervalTypeNull(triggerEventId)
            ).flatten()

            // 送信制限あり
            val withLimit =
                listOf(
                    selectConditionItemsEmptyIntervalTypeMonth(triggerEventId),
                    selectConditionItemsEmptyIntervalTypeWeek(triggerEventId),
                    selectConditionItemsEmptyIntervalTypeDay(triggerEventId),
                    selectConditionItemsEmptyIntervalTypeHour(triggerEventId)
                ).flatten().map { it.inAppMessageWithConditionAndConditionItems }

            listOf(noLimit, withLimit).flatten()
        }.sortedWith(
            compareBy<InAppMessageWithConditionAndConditionItems> { it.inAppMessage.sortNumber }
                .thenByDescending {
                    it.groups.sumOf { group ->
                        group.groupItems.sumOf { groupItem -> groupItem.eventCount }
                    }
                }.thenByDescending {
                    it.groups.sumOf { group ->
                        group.groupItems.sumOf { groupItem -> groupItem.firedCount }
                    }
                }
        ).also {
            // Unlike satisfiedInAppMessages, no fired-count filter is applied; the trigger event
            // ID selects the messages and the same three-key sort orders them.
            Plank.d("#35161 getConditionItemsEmptyInAppMessagesByTriggerEventId:$triggerEventId result:$it")
        }

    @JvmName("saveSatisfiedInAppMessagesForViewToDatabaseOf")
    internal fun saveSatisfiedInAppMessagesForViewToDatabase(forView: List<InAppMessageWithConditionAndConditionItems>): List<InAppMessageWithConditionAndConditionItems> = forView.saveSatisfiedInAppMessagesForViewToDatabase()

    /**
     * データベースにあるconditionを満たしているIn-App Messageのリストを元にView用のEntityを生成し、データベースにinsertします。
     */
    @VisibleForTesting
    internal fun List<InAppMessageWithConditionAndConditionItems>.saveSatisfiedInAppMessagesForViewToDatabase(): List<InAppMessageWithConditionAndConditionItems> {
        // Converts each message to a view entity and inserts all of them; the receiver list is
        // returned unchanged so the evaluator chain can continue with it.
        this.map {
            DomainObjectConvertUtil.convertInAppMessageEntityToForViewEntity(it.inAppMessage)
        }.also { inAppMessageForViewEntities ->
            Plank.d("#35161 saveSatisfiedInAppMessagesForViewToDatabase:$inAppMessageForViewEntities")

            inAppMessageDatabase.inAppMessageForViewDao().apply {
                Plank.d("#35161 inAppMessageForViewDao insert:$inAppMessageForViewEntities")
                this.insert(*inAppMessageForViewEntities.toTypedArray())
            }
        }
        return this
    }

    @JvmName("deleteOneShotSatisfiedInAppMessagesFromDatabaseOf")
    internal fun deleteOneShotSatisfiedInAppMessagesFromDatabase(items: List<InAppMessageWithConditionAndConditionItems>): List<InAppMessageWithConditionAndConditionItems> = items.deleteOneShotSatisfiedInAppMessagesFromDatabase()

    /**
     * データベースにあるconditionを満たしている表示が1回きりのIn-App Messageを表示待ちに追加し、データベースから削除します。
     */
    @VisibleForTesting
    internal fun List<InAppMessageWithConditionAndConditionItems>.deleteOneShotSatisfiedInAppMessagesFromDatabase(): List<InAppMessageWithConditionAndConditionItems> {
        // Only messages with repeat false are queued to the controller and then deleted from both
        // the message and view tables, so their view rows inserted in the previous step are
        // removed again.
        this.filter { !it.inAppMessage.repeat }.also { inAppMessages ->
            inAppMessages.map {
                DomainObjectConvertUtil.convertInAppMessageWithConditionEntityToNautilusDo(it)
            }.also { inAppMessageList ->
                NautilusInAppMessageController.addInAppMessages(*inAppMessageList.toTypedArray())
            }
            // Runs even when no one-shot message was found, passing an empty ID array to both
            // deletes.
            inAppMessages.map { it.inAppMessage.messageId }.toIntArray().also { messageIds ->
                inAppMessageDatabase.inAppMessageDao().deleteByMessageId(*messageIds)
                inAppMessageDatabase.inAppMessageForViewDao().deleteByMessageId(*messageIds)
            }
        }
        // Returns the whole input list, including the messages just deleted, for the next step.
        return this
    }

    @JvmName("resetFiredCountRepeatableOf")
    internal fun resetFiredCountRepeatable(items: List<InAppMessageWithConditionAndConditionItems>): List<InAppMessageWithConditionAndConditionItems> = items.resetFiredCountRepeatable()

    /**
     * 表示が複数回可能なIn-App Messageのデータベースに保持しているConditionItemsのfiredCountをリセットします。
     */
    @VisibleForTesting
    internal fun List<InAppMessageWithConditionAndConditionItems>.resetFiredCountRepeatable(): List<InAppMessageWithConditionAndConditionItems> {
        // Repeatable messages are reloaded from the database by ID and every condition item under
        // their groups has its fired count reset, so they must be fired again to show again.
        this.filter { it.inAppMessage.repeat }.let {
            // The array named groupIds holds distinct groupItemId values, not group IDs.
            it.map { inAppMessage -> inAppMessage.inAppMessage.messageId }.toIntArray().let { messageIds ->
                inAppMessageDatabase.inAppMessageDao().selectByMessageId(*messageIds)
                    .flatMap { entity -> entity.groups }.flatMap { group -> group.groupItems }
                    .map { item -> item.groupItemId }.distinct().toIntArray().let { groupIds ->
                        inAppMessageDatabase.conditionGroupItemDao().resetFiredCount(*groupIds)
                    }
            }
        }
        return this
    }

    /**
     * 指定したIDでデータベースのログを更新します。
     * @param messageId Int
     * @param logType LogType
     */
    @VisibleForTesting
    internal fun registerInAppMessageLog(messageId: Int, logType: LogType) {
        // Writes the log row on IO and then calls sendInAppMessageLog; an exception from either is
        // only logged by the handler.
        CoroutineScope(Dispatchers.IO).launch(
            CoroutineExceptionHandler { _, throwable ->
                Plank.de("${throwable.javaClass.simpleName}:${throwable.message}")
            }
        ) {
            // The log row stores the LogType's integer code with the current epoch milliseconds.
            inAppMessageDatabase.inAppMessageLogDao().insert(
                InAppMessageLogEntity(messageId, logType.type, DatetimeUtil.nowEpochMilli())
            )
            sendInAppMessageLog(messageId, logType)
        }
    }

    /**
     * In-App Message 表示時のAnalyticsイベントを送信します
     */
    @VisibleForTesting
    internal fun sendShowInAppMessageEvent(inAppMessage: NautilusInAppMessage) {
        // With a null messageId no analytics event is sent; only a debug line is logged. The same
        // rule applies to the tap and close events below.
        val messageId = inAppMessage.messageId
        if (messageId != null) {
            NautilusAnalytics.sendEvent(
                NautilusBasicAnalyticsEvent.ShowInAppMessage(
                    messageId,
                    inAppMessage.message,
                    getTransitionEventProperties(inAppMessage),
                    getViewTypeEventProperties(inAppMessage)
                )
            )
        } else {
            Plank.d("messageId is null")
        }
    }

    /**
     * In-App Message 押下時のAnalyticsイベントを送信します
     */
    private fun sendTapInAppMessageEvent(inAppMessage: NautilusInAppMessage) {
        val messageId = inAppMessage.messageId
        if (messageId != null) {
            NautilusAnalytics.sendEvent(
                NautilusBasicAnalyticsEvent.TapInAppMessage(
                    messageId,
                    inAppMessage.message,
                    getTransitionEventProperties(inAppMessage),
                    getViewTypeEventProperties(inAppMessage)
                )
            )
        } else {
            Plank.d("messageId is null")
        }
    }

    /**
     * In-App Message 閉じるボタン押下のAnalyticsイベントを送信します
     */
    private fun sendCloseInAppMessageEvent(inAppMessage: NautilusInAppMessage) {
        val messageId = inAppMessage.messageId
        if (messageId != null) {
            NautilusAnalytics.sendEvent(
                NautilusBasicAnalyticsEvent.CloseInAppMessage(
                    messageId,
                    inAppMessage.message,
                    getViewTypeEventProperties(inAppMessage)
                )
            )
        } else {
            Plank.d("messageId is null")
        }
    }

    /**
     * A URL's string form wins over transitionParameter; returns null when neither is set.
     */
    private fun getTransitionEventProperties(inAppMessage: NautilusInAppMessage): String? {
        return inAppMessage.transitionUrl?.toString() ?: inAppMessage.transitionParameter
    }

    /**
     * Only TOAST and MODAL map to an analytics view type; other view types send null.
     */
    private fun getViewTypeEventProperties(inAppMessage: NautilusInAppMessage): NautilusBasicAnalyticsEvent.InAppMessageViewType? {
        return when (inAppMessage.viewType) {
            NautilusInAppMessageViewType.TOAST -> NautilusBasicAnalyticsEvent.InAppMessageViewType.TOAST
            NautilusInAppMessageViewType.MODAL -> NautilusBasicAnalyticsEvent.InAppMessageViewType.MODAL
            else -> null
        }
    }

    /**
     * The integer codes are what inAppMessageLogDao stores in the log table.
     */
    enum class LogType(val type: Int) {
        SHOWED(1),
        CLICKED(2)
    }

    /**
     * 表示可能なIn-App Messageを検索するクラスです。
     * @see NautilusInAppMessageEvaluator
     */
    internal object NautilusInAppMessageEvaluatorImpl :
        NautilusInAppMessageEvaluator {
        /**
         * Runs on IO: satisfied messages are saved as view rows, one-shot ones are queued and
         * deleted, and repeatable ones have their counts reset, in that order.
         */
        override suspend fun evaluateMessages(eventId: String) {
            withContext(Dispatchers.IO) {
                with(NautilusMessaging) {
                    // The order matters: the reset step reloads repeatable messages from the
                    // database, which works because the delete step has removed only the one-shot
                    // ones.
                    satisfiedInAppMessages
                        .saveSatisfiedInAppMessagesForViewToDatabase()
                        .deleteOneShotSatisfiedInAppMessagesFromDatabase()
                        .resetFiredCountRepeatable()
                }
            }
        }
    }

    /**
     * 条件未付加を含む表示可能なIn-App Messageを検索するクラスです。
     * @see NautilusInAppMessageEvaluator
     */
    internal object NautilusInAppMessageEvaluatorImplForConditionEmpty :
        NautilusInAppMessageEvaluator {
        /**
         * Same chain as NautilusInAppMessageEvaluatorImpl, but the messages come from the
         * condition-empty queries for this event ID.
         */
        override suspend fun evaluateMessages(eventId: String) {
            withContext(Dispatchers.IO) {
                with(NautilusMessaging) {
                    // Because no fired-count filter applies here, every message these queries
                    // return for the trigger goes through the chain.
                    getConditionItemsEmptyInAppMessagesByTriggerEventId(eventId)
                        .saveSatisfiedInAppMessagesForViewToDatabase()
                        .deleteOneShotSatisfiedInAppMessagesFromDatabase()
                        .resetFiredCountRepeatable()
                }
            }
        }
    }

    /**
     * 表示可能なIn-App Messageを検索するクラスです。
     * @see NautilusInAppMessageLookUp
     */
    internal object NautilusInAppMessageLookUpImpl :
        NautilusInAppMessageLookUp {
        /**
         * Returns at once; evaluation runs in a new IO coroutine and its exceptions are not
         * handled here.
         */
        override fun lookupMessages(eventId: String) {
            CoroutineScope(Dispatchers.IO).launch {
                NautilusInAppMessageEvaluatorImplForConditionEmpty.evaluateMessages(eventId)
            }
        }
    }

    /**
     * [NautilusInAppMessageController] から通知所定のイベントを受け取った時の処理を実行するクラスです。
     * @see NautilusInAppMessageController.OnInAppMessageReadyListener
     */
    internal object OnInAppMessageReadyListenerImpl :
        NautilusInAppMessageController.OnInAppMessageReadyListener {
        /**
         * [NautilusInAppMessageController] から通知所定のイベントを受け取った時の処理を実行します。
         */
        override fun onReady() {
            Plank.dd("called")
            // Pulls on the main dispatcher under the same mutex that onResume holds, so only one
            // pull sequence runs at a time.
            CoroutineScope(Dispatchers.Main).launch {
                onInAppMessageReadyMutex.withLock {
                    pullMessage()
                }
            }
        }

        /**
         * [NautilusInAppMessageController] のリストの先頭を取り出します。
         * 現在時刻で表示可能であればメインスレッドで表示します。
         * 表示できない場合、期限が切れていればデータベースから削除し、次のIn-App Messageを取得します。
         */
        suspend fun pullMessage() {
            // Returns without action when the controller has no message to pull.
            NautilusInAppMessageController.pullInAppMessage()?.apply {
                DatetimeUtil.now().also { now ->
                    if (this.isAvailable(now)) {
                        // An available message is shown on the main thread, since it builds views
                        // and dialogs.
                        Plank.d("#35161 message:${this.message}, activity:${NautilusMessaging.currentActivity?.get()}")
                        withContext(Dispatchers.Main) {
                            showInAppMessage(this@apply)
                        }
                    } else {
                        // An expired message, one whose endDate is before now, is deleted from the
                        // message and view tables; one that is unavailable but not expired is
                        // dropped from the queue without a database change.
                        if (this.endDate?.let { end -> DatetimeUtil.isAfter(now, end) } == true) {
                            this.messageId?.also { id ->
                                val messageIds = intArrayOf(id)
                                withContext(Dispatchers.IO) {
                                    inAppMessageDatabase.inAppMessageDao().deleteByMessageId(*messageIds)
                                    inAppMessageDatabase.inAppMessageForViewDao().deleteByMessageId(*messageIds)
                                }
                            }
                        }
                        // Recurses to the next queued message until one is shown or the controller
                        // returns null.
                        pullMessage()
                    }
                }
            }
        }
    }
}
