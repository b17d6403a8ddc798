/*
 * Exposes the stamp card and stamp rally features as one singleton module that must be initialized
 * after NautilusApp, which execInitialize checks before it builds the stamp config and API client
 * under a mutex. moduleStatus combines the identify module's status, this module's own
 * initialization state and NautilusConfig.isActive. The listener-based public methods launch
 * fire-and-forget coroutines, and a per-listener CoroutineExceptionHandler sends any uncaught
 * failure through parseError to either onApiProcessFailure or onFailure. The parse overloads and
 * the suspend list getters convert API data classes into the public model objects.
 */
package com.seldedex.ma2.stamp

import android.app.Activity
import android.net.Uri
import android.os.Bundle

import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.NautilusLatestLocationFeeder
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.NautilusIdentifyModule
import com.seldedex.ma2.stamp.api.AddStampResultData
import com.seldedex.ma2.stamp.api.CheckPointData
import com.seldedex.ma2.stamp.api.CheckPointImageData
import com.seldedex.ma2.stamp.api.PrizeImageData
import com.seldedex.ma2.stamp.api.StampApiClient
import com.seldedex.ma2.stamp.api.StampApiClientImpl
import com.seldedex.ma2.stamp.api.StampApiCommonErrorResponse
import com.seldedex.ma2.stamp.api.StampExchangePrizeData
import com.seldedex.ma2.stamp.api.StampImageData
import com.seldedex.ma2.stamp.api.StampMigrateIdType
import com.seldedex.ma2.stamp.api.StampPrizeData
import com.seldedex.ma2.stamp.config.NautilusStampConfig
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Core, identify and location behaviour is delegated to NautilusApp and NautilusIdentify, so
 * members used below but not declared here, such as nautilusApiKey, nautilusConfig,
 * nautilusAppInfo and nautilusLogLevel, come through these delegates.
 */
object NautilusStamp : NautilusModule, NautilusCore by NautilusApp, NautilusIdentifyModule by NautilusIdentify,
    NautilusLatestLocationFeeder by NautilusApp {

    /** 現在のモジュールの状態 */
    private var currentStatus: NautilusModuleStatus = NautilusModuleStatus.UNINITIALIZED

    /** 初期化処理のコルーチンMutex */
    private val initializeMutex = Mutex()

    /** スタンプモジュールコンフィグ */
    private lateinit var config: NautilusStampConfig

    /** スタンプAPIクライアント */
    internal lateinit var apiClient: StampApiClient

    override val configFileName: String
        get() = "moduleapps-stamp.json"

    /**
     * Only moves to the IO dispatcher and hands off to execInitialize, so initialize and
     * execInitialize share the same locking, the same guard against repeat setup and the same
     * exception behaviour.
     */
    override suspend fun initialize() = withContext(Dispatchers.IO) {
        execInitialize()
    }

    /**
     * The order of the branches matters: an UNAVAILABLE identify module wins even before this
     * module is initialized, and SUCCESS needs identify SUCCESS and an active config. For example,
     * currentStatus SUCCESS with identify SUCCESS but isActive false falls through to RESTRICTED.
     */
    override val moduleStatus: NautilusModuleStatus
        get() = when {
            // identifyの状態がunavailableの場合はunavailableを返す
            NautilusIdentify.moduleStatus == NautilusModuleStatus.UNAVAILABLE -> {
                NautilusModuleStatus.UNAVAILABLE
            }
            // インスタンスの初期化状態を確認
            currentStatus == NautilusModuleStatus.UNINITIALIZED -> {
                NautilusModuleStatus.UNINITIALIZED
            }
            // 正常条件総合
            NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS &&
                    NautilusConfig.isActive -> {
                NautilusModuleStatus.SUCCESS
            }
            else -> {
                NautilusModuleStatus.RESTRICTED
            }
        }

    /**
     * The mutex serializes concurrent initializers, so config and apiClient are assigned by only
     * one caller at a time. A later caller that finds SUCCESS logs a warning and returns.
     * addModule runs on every call that passes the NautilusApp check, including repeated calls.
     */
    internal suspend fun execInitialize() = withContext(Dispatchers.IO) {
        // 初期化
        initializeMutex.withLock {
            // アプリコア部分が初期化できていなかったらエラー
            if (!NautilusApp.initialized) {
                // The status is reset before throwing, so moduleStatus reports UNINITIALIZED, and
                // the exception propagates to whoever called initialize.
                currentStatus = NautilusModuleStatus.UNINITIALIZED
                throw IllegalStateException("NautilusStamp:NautilusApp is not initialized in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}")
            }
            // モジュールの登録
            NautilusApp.addModule(this@NautilusStamp)

            // The return leaves both the lock block and withContext, and withLock still releases
            // the mutex on this early exit.
            if (currentStatus == NautilusModuleStatus.SUCCESS) {
                Plank.w("initialize abort:already initialized")
                return@withContext
            }
            // The config must be built before the client because its networkTimeoutTime sets the
            // OkHttp client's timeouts.
            config = NautilusStampConfig(NautilusConfig)
            NetworkUtil.setLogLevel(nautilusLogLevel)
            apiClient = StampApiClientImpl(
                nautilusApiKey,
                nautilusConfig.environment,
                nautilusAppInfo,
                NetworkUtil.okHttpClient(NetworkClientSettings(config.networkTimeoutTime))
            )
            // SUCCESS is set only after every earlier step has completed, so a throw during config
            // or client creation leaves the status as it was and a later call runs the whole setup
            // again.
            currentStatus = NautilusModuleStatus.SUCCESS
        }
    }

    /**
     * The activity lifecycle and resume/pause callbacks are required by NautilusModule but are
     * left empty, so this module reacts to none of these events.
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

    override fun onResume() {
    }

    override fun onPause() {
    }


    /**
     * parseError chooses the callback: onApiProcessFailure receives structured service error
     * responses, and onFailure receives every other exception. onSuccess receives the mapped
     * result type of each subinterface.
     */
    interface BaseStampResponseListener<T> {
        fun onSuccess(result: T)
        fun onFailure(exception: Exception)
        fun onApiProcessFailure(error: StampApiError)
    }

    /**
     * スタンプ一覧取得レスポンス受信リスナー
     */
    interface StampCardListResponseListener : BaseStampResponseListener<List<StampCard>> {
    }

    /**
     * スタンプラリー一覧取得レスポンス受信リスナー
     */
    interface StampRallyListResponseListener : BaseStampResponseListener<List<StampRally>> {
    }

    /**
     * スタンプチェックインレスポンス受信リスナー
     */
    interface CheckInStampResponseListener :
        BaseStampResponseListener<List<CheckInResultInfo>> {
    }

    /**
     * 景品交換レスポンス受信リスナー
     */
    interface ExchangePrizeResponseListener :
        BaseStampResponseListener<List<StampPrizeExchangeResult>> {
    }

    /**
     * Migration reports success with Unit because no result data is returned to the caller.
     */
    interface MigrateStampResponseListener :
        BaseStampResponseListener<Unit> {
    }

    /**
     * Used for both the stamp card count and the stamp rally count.
     */
    interface ListCountResponseListener : BaseStampResponseListener<Int> {
    }

    /**
     * Each public launch gets its own handler bound to its listener, so an exception thrown
     * anywhere in that coroutine reaches the caller as a callback instead of crashing the scope.
     */
    private fun <T> createCoroutineExceptionHandler(responseListener: BaseStampResponseListener<T>) =
        CoroutineExceptionHandler { _, throwable ->
            parseError(throwable, responseListener::onApiProcessFailure, responseListener::onFailure)
        }

    /**
     * Only a MaBaasApiInvalidStatusCodeException carrying a StampApiCommonErrorResponse counts as
     * a service error. Any other status-code exception or throwable goes to onFailure.
     */
    internal fun parseError(
        error: Throwable,
        onApiProcessFailure: (error: StampApiError) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // サービスAPIエラー
        if (error is MaBaasApiInvalidStatusCodeException &&
            error.errorResponse is StampApiCommonErrorResponse
        ) {
            (error.errorResponse as StampApiCommonErrorResponse).run {
                // The numeric errorCode is passed twice, once mapped through
                // NautilusErrorCode.fromValue and once as its decimal string. For example,
                // errorCode 1234 gives fromValue(1234) and "1234", so the raw value survives even
                // if the mapping does not recognise it.
                onApiProcessFailure(
                    StampApiError(
                        NautilusZonedDateTime(date),
                        errorMessage,
                        NautilusErrorCode.fromValue(errorCode),
                        errorCode.toString(),
                        pId
                    )
                )
                // Returning here ensures the listener receives exactly one callback and onFailure
                // is not also called for a service error.
                return
            }
        }

        // その他一意な例外発生時
        return if (error is Exception) {
            onFailure(error)
        } else {
            // Throwables that are not Exceptions, such as Errors, are wrapped so onFailure always
            // receives an Exception, and their toString is kept in the message.
            onFailure(Exception("Unexpected!!:$error"))
        }
    }

    /**
     * A null input gives null instead of a Uri. A non-null string is passed to Uri.parse
     * unchanged.
     */
    private fun parseUri(value: String?): Uri? {
        return value?.run { Uri.parse(value) }
    }

    /**
     * A null input gives null. A non-null value is handed straight to the NautilusZonedDateTime
     * constructor, so any parse failure there propagates to the caller.
     */
    internal fun parseNautilusZonedDateTime(value: String?): NautilusZonedDateTime? {
        return value?.run { NautilusZonedDateTime(value) }
    }

    /**
     * Converts one prize image. A missing image path becomes a null imageUrl rather than an error.
     */
    internal fun parse(data: PrizeImageData) = StampPrizeImage(
        imageUrl = parseUri(data.prizeImagePath),
        aspectRatio = data.prizeImageAspectRatio,
        sortNumber = data.sortNo,
    )

    /**
     * Each nullable numeric code is mapped through its enum's fromTypeValue only when present, so
     * a missing code stays null. A null prizeImageList also stays null here instead of becoming an
     * empty list.
     */
    internal fun parse(data: StampPrizeData) = StampPrizeInfo(
        prizeId = data.prizeId,
        prizeType = data.prizeType?.let {
            StampPrizeType.fromTypeValue(it)
        },
        requiredStampNumber = data.requireStampNum,
        prizeExchangeType = data.exchangeType?.let {
            StampPrizeExchangeType.fromTypeValue(it)
        },
        remainingExchangeCount = data.remainingExchangeCount,
        prizeImageList = data.prizeImageList?.map { prizeImagePath ->
            parse(prizeImagePath)
        },
        prizeTitle = data.prizeTitle,
        useLimitType = data.useLimitType?.let {
            StampPrizeUseLimitType.fromTypeValue(it)
        },
        useLimit = data.useLimit,
        useLimitHour = data.useLimitHour,
        useLimitDatetime = data.useLimitDatetime?.let {
            NautilusZonedDateTime(it)
        }
    )

    /**
     * The image type code is mapped to StampImageType only when present. The other fields are
     * copied as received.
     */
    internal fun parse(data: StampImageData) = StampImage(
        imageUrl = parseUri(data.imagePath),
        aspectRatio = data.aspectRatio,
        position = data.position,
        imageType = data.imageType?.let {
            StampImageType.fromTypeValue(it)
        }
    )

    internal fun parse(data: CheckPointImageData) = CheckPointImage(
        imageUrl = parseUri(data.imagePath),
        aspectRatio = data.aspectRatio,
        imageType = data.imageType?.let {
            CheckPointImageType.fromTypeValue(it)
        }
    )

    /**
     * A missing imageList becomes an empty list, so CheckPoint.checkPointImageList is never null,
     * unlike the prize image lists above.
     */
    internal fun parse(data: CheckPointData) = CheckPoint(
        spotId = data.spotId,
        checkPointName = data.checkPointName,
        latitude = data.latitude,
        longitude = data.longitude,
        checkPointImageList = data.imageList?.map { checkPointImageData ->
            parse(checkPointImageData)
        } ?: listOf(),
        position = data.position,
        checkInResult = data.checkInResult
    )

    /**
     * prizeType is copied as the raw value without StampPrizeType mapping. Coupon and point info
     * exist only when the matching data block is present, so usually at most one is non-null, as
     * the server sends it.
     */
    internal fun parse(data: StampExchangePrizeData) = StampPrizeExchangeResult(
        prizeId = data.prizeId,
        prizeType = data.prizeType,
        couponInfo = data.couponData?.let {
            StampPrizeExchangeCouponInfo(it.exchangeId)
        },
        pointInto = data.pointData?.let {
            StampPrizeExchangePointInfo(it.addPoint)
        },
        prizeTitle = data.prizeTitle,
        prizeImageList = data.prizeImageList?.map {
            parse(it)
        }
    )

    /**
     * Each prize in the check-in result is converted with the StampExchangePrizeData overload. A
     * null prizeList stays null.
     */
    internal fun parse(data: AddStampResultData) = CheckInResultInfo(
        stampId = data.stampId,
        numberOfAddedStamps = data.addStampNum,
        prizeList = data.prizeList?.map { parse(it) }
    )

    /**
     * Pairs each stamp kind with the integer code held in typeValue: 1 for cards and 2 for
     * rallies.
     */
    internal enum class StampType(val typeValue: Int) {
        STAMP_CARD(1),
        STAMP_RALLY(2)
    }

    /**
     * スタンプカードを取得する
     * @param stampCardIdList: stampId(スタンプカードId)の主キーのリスト
     * @param responseListener: スタンプカードリストのレスポンス取得用のリスナー
     */
    fun getStampCardList(
        stampCardIdList: List<Int>?,
        responseListener: StampCardListResponseListener
    ) {
        // Each call creates a new, unscoped CoroutineScope on IO and returns no Job, so the caller
        // cannot cancel it and listener callbacks arrive on an IO thread.
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            handleStampCardList(stampCardIdList, responseListener)
        }
    }

    /**
     * スタンプカードの総件数を取得する
     * @param checkDateTime 取得対象日時
     * @param responseListener スタンプカード総件数のレスポンス取得用のリスナー
     */
    fun getStampCardCount(
        checkDateTime: NautilusZonedDateTime?,
        responseListener: ListCountResponseListener
    ) {
        // The !! turns a null count into a NullPointerException, which the handler delivers to
        // onFailure instead of onSuccess.
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            responseListener.onSuccess(
                withContext(Dispatchers.IO) { stampCardCountResult(checkDateTime) }.count!!
            )
        }
    }

    /**
     * スタンプラリーを取得する
     * @param stampRallyIdList: stampId(スタンプカードId)の主キーのリスト
     * @param responseListener: スタンプラリーリストのレスポンス取得用のリスナー
     */
    fun getStampRallyList(
        stampRallyIdList: List<Int>?,
        responseListener: StampRallyListResponseListener
    ) {
        // The argument order differs from handleStampCardList: the listener comes first and the id
        // list second.
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            loadStampRallies(responseListener, stampRallyIdList)
        }
    }

    /**
     * スタンプラリーの総件数を取得する
     * @param checkDateTime 取得対象日時
     * @param responseListener スタンプラリー総件数のレスポンス取得用のリスナー
     */
    fun getStampRallyCount(
        checkDateTime: NautilusZonedDateTime?,
        responseListener: ListCountResponseListener
    ) {
        // Runs on IO, and any exception from handleStampRallyCount reaches the listener through
        // the handler.
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            handleStampRallyCount(responseListener, checkDateTime)
        }
    }

    /**
     * チェックインデバイスに対してのチェックインを取得する
     * @param checkInDevice: チェックインデバイス情報
     * @param responseListener: チェックインのレスポンス取得用のリスナー
     */
    fun checkIn(
        checkInDevice: StampCheckInDeviceInfo,
        responseListener: CheckInStampResponseListener,
    ) {
        // This overload passes only the device info, with no card or rally as the check-in target.
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkInWithDevice(responseListener, checkInDevice)
        }
    }

    /**
     * 特定のスタンプカードに対してのチェックインを取得する
     * @param stampCard: 対象のスタンプカード
     * @param checkInDevice: チェックインデバイス情報
     * @param responseListener: チェックインのレスポンス取得用のリスナー
     */
    fun checkIn(
        stampCard: StampCard,
        checkInDevice: StampCheckInDeviceInfo,
        responseListener: CheckInStampResponseListener,
    ) {
        // Same flow as the device-only overload, with the chosen card passed to checkInWithCard.
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkInWithCard(responseListener, checkInDevice, stampCard)
        }
    }

    /**
     * 特定のスタンプラリーに対してのチェックインを取得する
     * @param stampRally: 対象のスタンプラリー
     * @param checkInDevice: チェックインデバイス情報
     * @param responseListener: チェックインのレスポンス取得用のリスナー
     */
    fun checkIn(
        stampRally: StampRally,
        checkInDevice: StampCheckInDeviceInfo,
        responseListener: CheckInStampResponseListener,
    ) {
        // Same flow as the card overload, with the chosen rally passed to checkInWithRally.
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkInWithRally(responseListener, checkInDevice, stampRally)
        }
    }

    /**
     * チェックインデバイス、対象のStampIdから対象のスタンプに対してのチェックインを取得する
     * @param targetId: 対象スタンプID
     * @param targetStampType: 対象スタンプ種類(スタンプカード, スタンプラリー)
     * @param checkInDevice: チェックインデバイス情報
     * @param responseListener: チェックインのレスポンス取得用のリスナー
     */
    fun checkIn(
        targetId: Int,
        targetStampType: Int,
        checkInDevice: StampCheckInDeviceInfo,
        responseListener: CheckInStampResponseListener,
    ) {
        // This overload launches on Main; the check-in is started from the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
            // targetStampType is passed as a plain Int without being checked against StampType
            // here, so any value reaches CheckInStampLauncher.
            CheckInStampLauncher(responseListener, checkInDevice, targetId, targetStampType).run()
        }
    }

    /**
     * 特定のスタンプカードに対しての景品復引き換えを取得する
     * @param stampCard: 対象のスタンプカード
     * @param prizeList: 交換対象の景品リスト
     * @param responseListener: 交換のレスポンス取得用のリスナー
     */
    fun exchangePrize(
        stampCard: StampCard,
        prizeList: List<ExchangePrizeRequestInfo>,
        responseListener: ExchangePrizeResponseListener,
    ) {
        // The card overload starts on Main, unlike the rally overload below, which starts on IO.
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
            ExchangePrizeLauncher(responseListener, stampCard, prizeList).run()
        }
    }

    /**
     * 特定のラリーに対しての景品復引き換えを取得する
     * @param stampRally: 対象のスタンプラリー
     * @param prizeList: 交換対象の景品リスト
     * @param responseListener: 交換のレスポンス取得用のリスナー
     */
    fun exchangePrize(
        stampRally: StampRally,
        prizeList: List<ExchangePrizeRequestInfo>,
        responseListener: ExchangePrizeResponseListener,
    ) {
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            // The fully qualified name targets the package-level exchangePrize function. An
            // unqualified call inside this object would resolve against this object's own
            // exchangePrize overloads first.
            com.seldedex.ma2.stamp.exchangePrize(responseListener, stampRally, prizeList)
        }
    }

    /**
     * スタンプと景品の移行処理
     * 管理コードが指定されていればそれを、なければInstallIDを移行元として使う
     *
     * @param installId 移行元のInstallID
     * @param manageCode 移行元の管理コード
     */
    @JvmStatic
    fun migrateStampCard(
        installId: String,
        manageCode: String? = null,
        responseListener: MigrateStampResponseListener,
    ) {
        // パラメーターチェンジ
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
            // isNullOrBlank treats null, an empty string and whitespace alone the same way. For
            // example, manageCode "  " falls back to installId with INSTALL_ID.
            val (migrationId, migrationIdType) = if (!manageCode.isNullOrBlank()) {
                manageCode to StampMigrateIdType.MANAGE_CODE
            } else {
                installId to StampMigrateIdType.INSTALL_ID
            }

            // installId is always sent as installId, even when the manage code is the migration
            // source.
            withContext(Dispatchers.IO) {
                // withContext suspends until the request finishes, so onSuccess below can only
                // follow a completed request.
                requestMigrateStamp(
                    migrateId = migrationId,
                    migrateIdType = migrationIdType,
                    installId = installId
                )
            }

            // Reached only when requestMigrateStamp returns without throwing; failures go through the
            // exception handler instead. This scope runs on Main, so onSuccess is called on the
            // main thread.
            responseListener.onSuccess(Unit)
        }
    }

    /**
     * 管理コード指定しない場合の移行処理
     *
     * @param installId 移行元のInstallID
     */
    @JvmStatic
    fun migrateStampCard(
        installId: String,
        responseListener: MigrateStampResponseListener,
    ) {
        // The explicit overload gives Java callers a two-argument form, because @JvmStatic alone
        // does not expose Kotlin default parameters. Passing null selects installId as the
        // migration source.
        migrateStampCard(
            installId = installId,
            null,
            responseListener = responseListener,
        )
    }

    /**
     * スタンプカードを取得する
     * @param stampCardIdList: stampId(スタンプカードId)の主キーのリスト
     */
    suspend fun getStampCardList(
        stampCardIdList: List<Int>? = null
    ): List<StampCard> {

        // The fetch runs on IO, and any exception from it propagates out of this suspend function
        // to the caller.
        val response = withContext(Dispatchers.IO) {
            fetchStampCardList(stampCardIdList)
        }
        // A null items list yields an empty list. publishStartDateTime and the header image path
        // are converted directly, while the end dates and the complete image go through
        // null-tolerant parsing and stay null when absent.
        return response.items?.map { item ->
            StampCard(
                stampCardId = item.stampId,
                stampCardTitle = item.stampTitle,
                publishStartDateTime = NautilusZonedDateTime(item.publishStartDateTime),
                publishEndDateTime = parseNautilusZonedDateTime(item.publishEndDateTime),
                prizeExchangeLimitDateTime = parseNautilusZonedDateTime(item.prizeExchangeLimitDateTime),
                stampCardText = item.stampText,
                numberOfStamps = item.stampNum,
                headerImageUrl = Uri.parse(item.stampHeaderImagePath),
                headerImageAspectRatio = item.stampHeaderImageAspectRatio,
                alias = item.alias,
                hasStampAvailablePeriod = item.flgStampLimit,
                stampAvailableType = item.stampLimitType?.let {
                    // Period type and length codes are mapped only when present. The stamp limit
                    // flag and the count are copied as received.
                    StampAvailableType.fromTypeValue(it)
                },
                stampAvailablePeriodType = item.stampLimitNumType?.let {
                    StampAvailablePeriodType.fromTypeValue(it)
                },
                stampAvailablePeriod = item.stampLimitNum,
                stampCardPrizeList = item.stampPrizeList?.map { data ->
                    parse(data)
                } ?: listOf(),
                numberOfCurrentStamps = item.currentStampNum,
                numberOfExpiredStamps = item.expiredStampNum,
                isRepeat = item.flagRepeat,
                numberOfRepeat = item.repeatLimitNum,
                isRepeatLimit = item.flagRepeatLimit,
                stampCardCompleteImageUrl = item.stampCompleteImagePath?.let {
                    Uri.parse(it)
                },
                stampCardCompleteImageAspectRatio = item.stampCompleteImageAspectRatio,
                currentLap = item.currentLap,
                stampCardImageList = item.stampImageList?.map { data ->
                    parse(data)
                } ?: listOf()
            )
        } ?: listOf()
    }

    /**
     * スタンプラリーを取得する
     * @param stampRallyIdList: stampId(スタンプカードId)の主キーのリスト
     */
    suspend fun getStampRallyList(
        stampRallyIdList: List<Int>? = null
    ): List<StampRally> {
        // Uses the same IO fetch pattern as getStampCardList, and fetch failures propagate to the
        // caller.
        val response = withContext(Dispatchers.IO) {
            fetchStampRallyList(stampRallyIdList)
        }
        // Mapped like a stamp card but without the period and repeat fields, and with checkpoints
        // added. A null items list yields an empty list, and missing prize or checkpoint lists
        // become empty lists.
        return response.items?.map { item ->
            StampRally(
                stampRallyId = item.stampId,
                stampRallyTitle = item.stampTitle,
                publishStartDateTime = NautilusZonedDateTime(item.publishStartDateTime),
                publishEndDateTime = parseNautilusZonedDateTime(item.publishEndDateTime),
                prizeExchangeLimitDateTime = parseNautilusZonedDateTime(item.prizeExchangeLimitDateTime),
                stampRallyText = item.stampText,
                numberOfStamps = item.stampNum,
                headerImageUrl = Uri.parse(item.stampHeaderImagePath),
                headerImageAspectRatio = item.stampHeaderImageAspectRatio,
                alias = item.alias,
                stampRallyPrizeList = item.stampPrizeList?.map { data ->
                    parse(data)
                } ?: listOf(),
                numberOfCurrentStamps = item.currentStampNum,
                numberOfExpiredStamps = item.expiredStampNum,
                stampCompleteImageUrl = item.stampCompleteImagePath?.let {
                    // A missing complete image path becomes a null Uri, while the header image
                    // path is converted without a null check.
                    Uri.parse(it)
                },
                stampCompleteImageAspectRatio = item.stampCompleteImageAspectRatio,
                currentLap = item.currentLap,
                checkPointList = item.checkPointList?.map { data ->
                    parse(data)
                } ?: listOf(),
            )
        } ?: listOf()
    }
}
