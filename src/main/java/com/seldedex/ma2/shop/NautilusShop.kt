/*
 * Provides the shop module as a single object that is set up once by initialize() and then serves
 * shop search, shop detail, search tag, favorite and search history features. Initialization runs
 * on the IO dispatcher under a mutex. It reads NautilusShopConfig, builds the HTTP API client and
 * the Room search history database, and records the local status that moduleStatus combines with
 * NautilusIdentify's status and NautilusConfig.isActive. Internal suspend functions return
 * ShopForView models to the UI modules. Public @JvmStatic functions instead launch their own
 * coroutines and report results or errors through BaseShopResponseListener callbacks, with thrown
 * errors sorted by parseError. Requests carry the app info, shopAccountAppId, cId and pId
 * forwarded from NautilusApp and NautilusIdentify. The file also holds a registry of text
 * modifiers for shop detail TextViews and many read-through getters over the lateinit config.
 */
package com.seldedex.ma2.shop

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.room.Room
import com.google.android.gms.maps.model.LatLng
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusAppConfig
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusDeviceInfo
import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.NautilusGlobalEventListener
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusLatestLocationFeeder
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.NautilusUnavailableException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.format.ktx.toLocationString
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.NautilusIdentifyModule
import com.seldedex.ma2.shop.api.FavoriteShopId
import com.seldedex.ma2.shop.api.FavoriteShopListRequest
import com.seldedex.ma2.shop.api.FindShopRequest
import com.seldedex.ma2.shop.api.MigrateFavoriteShopRequest
import com.seldedex.ma2.shop.api.SetFavoriteShopRequest
import com.seldedex.ma2.shop.api.SetFavoriteShopResponse
import com.seldedex.ma2.shop.api.ShopApiClient
import com.seldedex.ma2.shop.api.ShopApiClientImpl
import com.seldedex.ma2.shop.api.ShopApiCommonErrorResponse
import com.seldedex.ma2.shop.api.ShopApiCommonShopNormalResponse
import com.seldedex.ma2.shop.api.ShopApiShopImage
import com.seldedex.ma2.shop.api.ShopDetailRequest
import com.seldedex.ma2.shop.api.ShopDetailResponse
import com.seldedex.ma2.shop.api.ShopExternalLink
import com.seldedex.ma2.shop.api.ShopListRequest
import com.seldedex.ma2.shop.api.ShopSearchTagListRequest
import com.seldedex.ma2.shop.api.ShopSort
import com.seldedex.ma2.shop.config.NautilusShopConfig
import com.seldedex.ma2.shop.config.ShopSearchListInitialState
import com.seldedex.ma2.shop.config.ShopSearchTagFilteringCondition
import com.seldedex.ma2.shop.db.NautilusShopSearchDatabase
import com.seldedex.ma2.shop.db.NautilusShopSearchWordEntity
import com.seldedex.ma2.shop.repository.NautilusShopSearchHistoryRepository
import com.seldedex.ma2.shop.view.NautilusBasicShopPinImageProvider
import com.seldedex.ma2.shop.view.NautilusShopDetailModifier
import com.seldedex.ma2.shop.view.NautilusShopDetailModifierTarget
import com.seldedex.ma2.shop.view.NautilusShopPinImageProvider
import com.seldedex.ma2.shop.view.NautilusTagFilteringSection
import com.seldedex.ma2.shop.view.ShopDetailItem
import com.seldedex.ma2.shop.view.ShopExternalLinkForView
import com.seldedex.ma2.shop.view.ShopForView
import com.seldedex.ma2.shop.view.ShopImageForView
import com.seldedex.ma2.shop.view.ShopItemTextElement
import com.seldedex.ma2.shop.view.ShopSearchTagForView
import com.seldedex.ma2.tools.cryptography.CoreCryptographyUtil
import com.seldedex.ma2.tools.logging.LogLevel
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.geo.NautilusPrefectureCode
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil
import kotlin.DeprecationLevel
import kotlin.ReplaceWith
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 店舗モジュールを提供するクラスです。
 */
@Suppress("TooManyFunctions")
public object NautilusShop : NautilusModule,
    NautilusShopSearchHistoryRepository,
    NautilusCore,
    NautilusIdentifyModule,
    NautilusLatestLocationFeeder {

    /**
     * ルートやリンクからの遷移ハンドリングを行います。
     */
    public val router: NautilusShopRouter = NautilusShopRouter()

    /**
     * Local initialization status, written only by execInitialize. moduleStatus does not return it
     * directly: it is one input that is checked after NautilusIdentify's status.
     */
    private var moduleStatusValue: NautilusModuleStatus = NautilusModuleStatus.UNINITIALIZED

    /**
     * モジュールの状態を示します。
     *
     * UNINITIALIZED:   モジュールが初期化されていない、または初期化に失敗した状態
     * SUCCESS:         正常に利用できる状態
     * RESTRICTED:      制限されて利用できる状態
     * UNAVAILABLE:     アプリで店舗モジュールが有効になっていない状態
     */
    override val moduleStatus: NautilusModuleStatus
        get() = when {
            // The order of the branches decides the result. Identify being UNAVAILABLE wins even
            // if this module initialized successfully. A failed or missing local initialization
            // wins next. Only SUCCESS from Identify together with an active NautilusConfig gives
            // SUCCESS. For example, local SUCCESS with Identify SUCCESS but isActive false gives
            // RESTRICTED, and Identify RESTRICTED also gives RESTRICTED.
            NautilusIdentify.moduleStatus == NautilusModuleStatus.UNAVAILABLE ->
                NautilusModuleStatus.UNAVAILABLE
            // Reached only when Identify is not UNAVAILABLE, so a shop module that was never
            // initialized reports UNINITIALIZED rather than RESTRICTED.
            moduleStatusValue == NautilusModuleStatus.UNINITIALIZED ->
                NautilusModuleStatus.UNINITIALIZED
            // Both conditions must hold at once; any other combination falls through to
            // RESTRICTED.
            NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS &&
                NautilusConfig.isActive -> NautilusModuleStatus.SUCCESS
            else -> NautilusModuleStatus.RESTRICTED
        }

    /**
     * 店舗検索履歴のテーブルにある店舗検索ワードをすべて取り出します
     */
    override fun getShopSearchWordHistory(): List<NautilusShopSearchWordEntity> {
        // Reads through the DAO synchronously on the caller's thread. The database is a lateinit
        // built by execInitialize, so calling this before a successful initialize throws
        // UninitializedPropertyAccessException. The builder does not enable
        // allowMainThreadQueries, so Room rejects this call if it is made on the main thread.
        return shopSearchDatabase.nautilusShopSearchWordDao().selectAll()
    }

    /**
     * 店舗モジュールの初期化を行います。
     */
    override suspend fun initialize() {
        // The thread switch, locking and status updates all happen in execInitialize. This wrapper
        // adds nothing, so a failure there reaches the caller unchanged.
        execInitialize()
    }

    /**
     * 店舗検索履歴に検索ワードを追加します
     * 設定ファイルにセットされている履歴の件数を超えると，テーブル側で制限されます
     */
    override fun updateShopSearchWord(word: String) {
        // An empty word is ignored, so no row is stored and no trimming happens.
        if (word.isEmpty()) {
            return
        }

        // Each stored row is stamped with the current epoch milliseconds, which gives the history
        // its time order.
        shopSearchDatabase.nautilusShopSearchWordDao().insert(
            NautilusShopSearchWordEntity(word, DatetimeUtil.nowEpochMilli())
        )
        // Trimming runs after every insert, so the table is cut back to numberOfSearchHistory
        // right away. For example, with a limit of 10, the 11th insert is followed by a cut back
        // to 10 rows. Which rows are removed is decided by the DAO.
        shopSearchDatabase.nautilusShopSearchWordDao().limitRecords(config.numberOfSearchHistory)
    }

    /**
     * 該当の検索ワードを店舗検索履歴から削除します.
     */
    override fun deleteShopSearchWord(word: String) {
        // An empty word is ignored; otherwise the DAO deletes the rows matching this word.
        if (word.isEmpty()) {
            return
        }

        shopSearchDatabase.nautilusShopSearchWordDao().delete(word)
    }

    /**
     * NautilusShopで使用するShopConfigを内包したクラスです。
     */
    internal lateinit var config: NautilusShopConfig
        /**
         * Only execInitialize assigns this property. Every config-backed getter below reads it, so
         * they all throw until initialize has got past this assignment.
         */
        private set

    /**
     * 店舗APIを呼び出すAPIClient
     */
    internal lateinit var apiClient: ShopApiClient

    /**
     * 店舗検索履歴のデータベースです
     */
    internal lateinit var shopSearchDatabase: NautilusShopSearchDatabase
    /**
     * 店舗ピン位置に配置するピン画像を提供するファクトリークラスです。
     */
    private var pinImageProvider: NautilusShopPinImageProvider? = null
    /**
     * Returns the provider set by the caller, or NautilusBasicShopPinImageProvider if none was
     * set. The setter takes a non-null value, so this property cannot clear a provider once one is
     * set.
     */
    public var shopPinImageProvider: NautilusShopPinImageProvider
        get() = pinImageProvider ?: NautilusBasicShopPinImageProvider
        set(value) {
            pinImageProvider = value
        }

    /**
     * Serializes concurrent initialize() calls. Without it, two callers could both pass the
     * SUCCESS check and build two clients and databases.
     */
    private val initializeMutex = Mutex()

    /**
     * Does the whole setup on Dispatchers.IO inside the mutex. On success it ends by setting
     * moduleStatusValue to SUCCESS; every early exit leaves the status UNINITIALIZED.
     */
    private suspend fun execInitialize() = withContext(Dispatchers.IO) {
        // Mutexにより排他
        initializeMutex.withLock {
            // 前提条件のチェック
            if (!NautilusApp.initialized) {
                // The status is reset before throwing, so a module that was SUCCESS in a process
                // where NautilusApp later reports uninitialized stops passing checkModuleState.
                moduleStatusValue = NautilusModuleStatus.UNINITIALIZED
                throw IllegalStateException(
                    "NautilusShop:NautilusApp is not initialized in this process. " +
                        "call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}"
                )
            }

            // Registration happens before the "already initialized" check, so it runs again on
            // every repeated initialize() call.
            NautilusApp.addModule(this@NautilusShop)

            // A repeated call after success only logs a warning. The existing config, client and
            // database stay in place.
            if (moduleStatusValue == NautilusModuleStatus.SUCCESS) {
                Plank.w("initialize abort:already initialized")
                return@withContext
            }

            // The shop config is read from NautilusConfig on each run that gets this far. The
            // network log level is set before the HTTP client is created below.
            config = NautilusShopConfig(NautilusConfig)
            NetworkUtil.setLogLevel(nautilusLogLevel)
            // The client is bound to the API key, environment and app info as they are at this
            // moment. Its HTTP timeout comes from config.networkTimeoutTime, so config must be
            // assigned first.
            apiClient = ShopApiClientImpl(
                nautilusApiKey,
                nautilusConfig.environment,
                nautilusAppInfo,
                NetworkUtil.okHttpClient(
                    NetworkClientSettings(
                        timeoutTime = config.networkTimeoutTime
                    )
                )
            )

            // A build failure is logged and swallowed. initialize() then returns normally while
            // the status stays UNINITIALIZED, even though config and apiClient are already
            // assigned. Later API calls fail in checkModuleState instead.
            try {
                shopSearchDatabase = Room.databaseBuilder(
                    applicationContext,
                    NautilusShopSearchDatabase::class.java,
                    "nautilus_shop_database"
                ).build()
            } catch (e: Exception) {
                Plank.w("database build failed")
                moduleStatusValue = NautilusModuleStatus.UNINITIALIZED
                return@withContext
            }
            // Only reached when the precondition check, client creation and database build have
            // all finished without an exception.
            moduleStatusValue = NautilusModuleStatus.SUCCESS
        }
    }

    /**
     * Name of the module's JSON config file, exposed through NautilusModule.
     */
    override val configFileName: String = "moduleapps-shop.json"

    /**
     * Turns the current moduleStatus into an exception: Unavailable, Uninitialized or IllegalState
     * for RESTRICTED. Passing checkRestricted = false lets RESTRICTED through; within this file
     * every call uses the default of true.
     */
    internal fun checkModuleState(checkRestricted: Boolean = true) {
        when (moduleStatus) {
            NautilusModuleStatus.UNAVAILABLE -> throw NautilusUnavailableException(this::class.simpleName)
            NautilusModuleStatus.UNINITIALIZED ->
                throw NautilusUninitializedException(this::class.simpleName)
            NautilusModuleStatus.RESTRICTED -> if (checkRestricted) {
                throw NautilusIllegalStateException(this::class.simpleName)
            }
            NautilusModuleStatus.SUCCESS -> {
                // do nothing. make state check "exhaustive"
            }
        }
    }

    /**
     * 店舗検索のタグ絞り込み操作を保持します。
     */
    internal var shopSearchTagFilteringOperation: NautilusShopSearchTagFilteringOperation? = null

    /**
     * The JVM name is needed because the extension function below compiles to a method with the
     * same name and the same single ShopApiCommonShopNormalResponse parameter, which would clash.
     */
    @JvmName("convertForViewOrNullOf")
    internal fun convertForViewOrNull(response: ShopApiCommonShopNormalResponse): ShopForView? = response.convertForViewOrNull()

    /**
     * Copies the API response into a ShopForView. Only the coordinate parse can fail here: "35.68"
     * becomes 35.68, while a non-numeric latitude or longitude throws NumberFormatException. The
     * shop then maps to null, and mapNotNull at the call sites silently drops it from the list.
     */
    internal fun ShopApiCommonShopNormalResponse.convertForViewOrNull(): ShopForView? =
        try {
            ShopForView(
                shopId = shopId,
                shopType = shopType,
                shopName = shopName,
                openTime = openTime,
                holiday = holiday,
                publishStartDatetime = publishStartDatetime,
                publishEndDatetime = publishEndDatetime,
                averageBudget1 = averageBudget1,
                averageBudget2 = averageBudget2,
                averageBudgetDisplay = averageBudgetDisplay,
                shopAppeal = shopAppeal,
                copy = copy,
                address = address,
                tel = tel,
                businessId = businessId,
                businessName = businessName,
                shopLatLng = LatLng(shopLatitude.toDouble(), shopLongitude.toDouble()),
                shopImageList = shopImageList?.map { ShopImageForView(it.imagePath, it.sortNo) },
                clientShopCode = clientShopCode,
                shopExternalLinkList = shopExternalLinkList?.map { ShopExternalLinkForView(it.linkText, it.url, it.sortNo) },
                mobileAccess = mobileAccess,
                emergencyNotification = emergencyNotification,
                distance = distance,
                shopSearchTagIdList = shopSearchTagIdList,
                flagFavorite = flagFavorite
            )
        } catch (e: NumberFormatException) {
            // Logs the raw coordinate strings so that a dropped shop can be traced by its shopId.
            Plank.de("convert LatLng failed [shopId:$shopId LatLng(raw value):($shopLatitude, $shopLongitude)]")
            null
        }

    // 以下はNautilusShopで使う内部API

    // 店舗一覧の取得
    internal suspend fun getShopList(
        latitude: String,
        longitude: String,
        range: Int,
        limit: Int? = null,
        offset: Int? = null
    ): List<ShopForView> = withContext(Dispatchers.IO) {
        // The state check runs inside withContext, so its exception is thrown straight out of this
        // suspend call to the caller.
        checkModuleState()
        // The device's last known location is sent as the current position, separate from the
        // search centre passed in latitude and longitude. It may be null when no location is
        // available.
        val latestLocation = getLatestLocation()

        val result = apiClient.getShopList(
            ShopListRequest(
                appVersion = nautilusAppInfo.appVersion,
                appLocale = nautilusAppInfo.appLocale,
                osVersion = nautilusAppInfo.osVersion,

                shopAccountAppId = shopAccountAppId,
                cId = cId,
                pId = pId,

                latitude = latitude,
                longitude = longitude,
                range = range,
                limit = limit,
                offset = offset,

                currentLatitude = toLocationString(latestLocation?.latitude),
                currentLongitude = toLocationString(latestLocation?.longitude)
            )
        )
        // A missing items list gives an empty list, and shops whose coordinates fail to parse are
        // left out.
        result.items?.mapNotNull { it.convertForViewOrNull() } ?: listOf()
    }

    // 店舗タグ一覧を取得
    internal suspend fun getShopSearchTagList(): List<ShopSearchTagForView> = withContext(Dispatchers.IO) {
        // Requests the full tag list with the common app and user identifiers; no filtering
        // parameters are sent.
        checkModuleState()
        val result = apiClient.getShopSearchTagList(
            ShopSearchTagListRequest(
                appVersion = nautilusAppInfo.appVersion,
                appLocale = nautilusAppInfo.appLocale,
                osVersion = nautilusAppInfo.osVersion,

                shopAccountAppId = shopAccountAppId,
                cId = cId,
                pId = pId
            )
        )
        // The constructor arguments are positional. Changing the order of ShopSearchTagForView's
        // parameters would silently swap fields such as tagId and parentTagId.
        result.items?.map {
            ShopSearchTagForView(
                it.hierarchy,
                it.parentTagId,
                it.tagId,
                it.tagName,
                it.sortNo,
                it.alias,
                it.imagePath
            )
        } ?: listOf()
    }

    // 店舗検索APIの共通呼び出し処理
    internal suspend fun findShopCore(
        offset: Int?,
        limit: Int?,
        latitude: String?,
        longitude: String?,
        range: Int?,
        resultLocation: Location?,
        prefectureIdList: List<Int>?,
        businessIdList: List<Int>?,
        shopName: String?,
        municipalityIdList: List<Int>?,
        shopSearchTagIdList: List<List<Int>>?,
        shopIdList: List<Int>?,
        clientShopCodeList: List<String>?,
        sortList: List<ShopSort>?
    ): List<ShopApiCommonShopNormalResponse>? =
        withContext(Dispatchers.IO) {
            // An explicit resultLocation takes priority over the device's last location as the
            // current position sent to the server. This lets a caller choose the point the results
            // are measured from.
            val currentLocation = resultLocation ?: getLatestLocation()
            // Does no module state check of its own; findShop checks before calling it. It returns
            // the raw response items, or null when the server omits them.
            apiClient.findShop(
                FindShopRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,

                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId,

                    limit = limit,
                    offset = offset,
                    prefectureIdList = prefectureIdList,
                    businessIdList = businessIdList,
                    shopName = shopName,
                    municipalityIdList = municipalityIdList,
                    shopSearchTagIdList = shopSearchTagIdList,
                    shopIdList = shopIdList,
                    latitude = latitude,
                    longitude = longitude,
                    range = range,
                    clientShopCodeList = clientShopCodeList,
                    currentLatitude = toLocationString(currentLocation?.latitude),
                    currentLongitude = toLocationString(currentLocation?.longitude),
                    sortList = sortList
                )
            ).items
        }

    /**
     * 店舗を検索します
     * 内部API
     */
    internal suspend fun findShop(
        offset: Int? = null,
        limit: Int? = null,
        latitude: String? = null,
        longitude: String? = null,
        range: Int? = null,
        resultLocation: Location? = null,
        prefectureIdList: List<Int>? = null,
        businessIdList: List<Int>? = null,
        shopName: String? = null,
        municipalityIdList: List<Int>? = null,
        shopSearchTagIdList: List<List<Int>>? = null,
        shopIdList: List<Int>? = null,
        clientShopCodeList: List<String>? = null,
        sortList: List<ShopSort>? = null
    ): List<ShopForView> = withContext(Dispatchers.IO) {
        // Checks state first, then converts the shared call's raw items to ShopForView. Items with
        // bad coordinates are dropped, and a null result becomes an empty list.
        checkModuleState()
        findShopCore(
            offset,
            limit,
            latitude,
            longitude,
            range,
            resultLocation,
            prefectureIdList,
            businessIdList,
            shopName,
            municipalityIdList,
            shopSearchTagIdList,
            shopIdList,
            clientShopCodeList,
            sortList
        )?.mapNotNull { it.convertForViewOrNull() } ?: listOf()
    }

    /**
     * 指定した店舗IDに紐づく店舗情報を返します.
     * 内部API
     */
    private suspend fun getShopDetailCore(
        shopId: Int?,
        clientShopCode: String?
    ): ShopForView = withContext(Dispatchers.IO) {
        // Has no state check of its own; both getShopDetail overloads check first. Like the list
        // calls, it sends the device's last location as the current position.
        val latestLocation = getLatestLocation()

        val result = apiClient.getShopDetail(
            ShopDetailRequest(
                appVersion = nautilusAppInfo.appVersion,
                appLocale = nautilusAppInfo.appLocale,
                osVersion = nautilusAppInfo.osVersion,

                shopAccountAppId = shopAccountAppId,
                cId = cId,
                pId = pId,

                shopId = shopId,
                clientShopCode = clientShopCode,
                currentLatitude = toLocationString(latestLocation?.latitude),
                currentLongitude = toLocationString(latestLocation?.longitude)
            )
        )
        // Builds the view model directly from the detail response. No NumberFormatException
        // handler wraps the coordinate parse here, so a malformed latitude or longitude is thrown
        // to the caller instead of being turned into null.
        ShopForView(
            shopId = result.shopId,
            shopType = result.shopType,
            shopName = result.shopName,
            openTime = result.openTime,
            holiday = result.holiday,
            publishStartDatetime = result.publishStartDatetime,
            publishEndDatetime = result.publishEndDatetime,
            averageBudget1 = result.averageBudget1,
            averageBudget2 = result.averageBudget2,
            averageBudgetDisplay = result.averageBudgetDisplay,
            shopAppeal = result.shopAppeal,
            copy = result.copy,
            address = result.address,
            tel = result.tel,
            businessId = result.businessId,
            businessName = result.businessName,
            shopLatLng = LatLng(result.shopLatitude.toDouble(), result.shopLongitude.toDouble()),
            shopImageList = result.shopImageList?.map { ShopImageForView(it.imagePath, it.sortNo) },
            clientShopCode = result.clientShopCode,
            shopExternalLinkList = result.shopExternalLinkList?.map { ShopExternalLinkForView(it.linkText, it.url, it.sortNo) },
            mobileAccess = result.mobileAccess,
            emergencyNotification = result.emergencyNotification,
            distance = result.distance,
            shopSearchTagIdList = result.shopSearchTagIdList,
            flagFavorite = result.flagFavorite
        )
    }

    /**
     * 内部利用APIです.指定した店舗IDに紐づく店舗情報を返します.
     */
    internal suspend fun getShopDetail(shopId: Int): ShopForView {
        // Looks the shop up by shopId only; clientShopCode is sent as null.
        checkModuleState()

        return getShopDetailCore(shopId, null)
    }

    /**
     * 内部利用APIです.指定したクライアント側の店舗コードに紐づく店舗情報を返します.
     */
    internal suspend fun getShopDetail(clientShopCode: String): ShopForView {
        // Looks the shop up by client shop code only; shopId is sent as null.
        checkModuleState()

        return getShopDetailCore(null, clientShopCode)
    }

    /**
     * ユーザーのお気に入り店舗ID一覧を取得します。
     * 内部API
     */
    internal suspend fun getFavoriteShopIdList(
        order: NautilusFavoriteShopSortOrder? = null
    ): List<FavoriteShopId> = withContext(Dispatchers.IO) {
        // order is optional. When it is null, orderType is sent as null and the server's default
        // ordering applies.
        checkModuleState()
        val result = apiClient.getFavoriteShopList(
            FavoriteShopListRequest(
                appVersion = nautilusAppInfo.appVersion,
                appLocale = nautilusAppInfo.appLocale,
                osVersion = nautilusAppInfo.osVersion,

                shopAccountAppId = shopAccountAppId,
                cId = cId,
                pId = pId,

                orderType = order?.orderKey
            )
        )
        // Returns the favorite id entries as they arrived, or an empty list when items is null.
        result.items ?: listOf()
    }

    /**
     * 一覧検索
     * 内部API
     */
    internal suspend fun getFavoriteShopList(
        offset: Int? = null,
        limit: Int? = null,
        shopIdList: List<Int>,
        latitude: String? = null,
        longitude: String? = null
    ): List<ShopForView> = withContext(Dispatchers.IO) {
        // The latitude and longitude arguments are sent as currentLatitude and currentLongitude,
        // not as a search centre. No range is sent, so only shopIdList narrows the search.
        checkModuleState()
        val result = apiClient.findShop(
            FindShopRequest(
                appVersion = nautilusAppInfo.appVersion,
                appLocale = nautilusAppInfo.appLocale,
                osVersion = nautilusAppInfo.osVersion,

                shopAccountAppId = shopAccountAppId,
                cId = cId,
                pId = pId,

                limit = limit,
                offset = offset,
                shopIdList = shopIdList,
                currentLatitude = latitude,
                currentLongitude = longitude
            )
        )
        result.items?.mapNotNull { it.convertForViewOrNull() } ?: listOf()
    }

    /**
     * お気に入り店舗一覧全件取得
     * 内部API
     */
    internal suspend fun getAllFavoriteShopList(): List<ShopForView> = withContext(Dispatchers.IO) {
        // Entries without a shopId are dropped, so favorites known only by client shop code never
        // appear in this result. An empty id list returns at once without a second request.
        val shopIdList = getFavoriteShopIdList().mapNotNull { it.shopId }
        if (shopIdList.isEmpty()) {
            listOf()
        } else {
            // The device location is used only to fill the current-position fields of the detail
            // search.
            val latestLocation = getLatestLocation()
            // No offset or limit is passed, so both are sent as null.
            getFavoriteShopList(
                shopIdList = shopIdList,
                latitude = toLocationString(latestLocation?.latitude),
                longitude = toLocationString(latestLocation?.longitude)
            )
        }
    }

    /**
     * お気に入り登録・削除
     */
    internal suspend fun setFavoriteShop(
        addShopIdList: List<Int>? = null,
        deleteShopIdList: List<Int>? = null
    ): SetFavoriteShopResponse = withContext(Dispatchers.IO) {
        // A single request can add and delete at the same time. This function does no state check
        // itself; addFavoriteShop, deleteFavoriteShop and updateFavorite check before calling it.
        apiClient.setFavoriteShop(
            SetFavoriteShopRequest(
                appVersion = nautilusAppInfo.appVersion,
                appLocale = nautilusAppInfo.appLocale,
                osVersion = nautilusAppInfo.osVersion,

                shopAccountAppId = shopAccountAppId,
                cId = cId,
                pId = pId,

                addShopIdList = addShopIdList,
                deleteShopIdList = deleteShopIdList
            )
        )
    }

    /**
     * お気に入り登録
     * 内部API
     */
    internal suspend fun addFavoriteShop(
        shopId: Int
    ): Boolean = withContext(Dispatchers.IO) {
        // Result is true whenever no exception was thrown; the SetFavoriteShopResponse body is not
        // inspected.
        checkModuleState()
        // Sends a one-element add list and leaves the delete list null.
        setFavoriteShop(addShopIdList = listOf(shopId))
        true
    }

    /**
     * お気に入り削除
     * 内部API
     */
    internal suspend fun deleteFavoriteShop(
        shopId: Int
    ): Boolean = withContext(Dispatchers.IO) {
        checkModuleState()
        // Sends a one-element delete list and leaves the add list null.
        setFavoriteShop(deleteShopIdList = listOf(shopId))
        true
    }

    // 店舗の詳細表示カスタマイズ機能

    private val shopDetailTitleModifierMap =
        mutableMapOf<ShopDetailItem, NautilusShopDetailModifier>()
    /**
     * Each map holds at most one modifier per ShopDetailItem: title modifiers are kept in the map
     * above and text modifiers in this one. These maps are not synchronized, so add, delete and
     * the modify calls are expected to run on one thread.
     */
    private val shopDetailTextModifierMap =
        mutableMapOf<ShopDetailItem, NautilusShopDetailModifier>()

    /**
     * 店舗詳細画面の各項目ヘッダー(「営業時間」等)や各項目データ(営業時間、お問い合わせ先等)のテキスト部分をカスタマイズするための修飾処理を追加します。
     * 既に同じ項目/対象に対してNautilusShopDetailModifierが設定されている場合は上書きされます。
     * @param shopDetailItem NautilusShopDetailModifierを設定する店舗詳細画面の項目を指定します
     * @param target NautilusShopDetailModifierを設定する対象（項目のヘッダーかデータ）を指定します
     * @param modifier 文字サイズや色等の追加の修飾処理を指定します(nullが指定されている項目については設定されません)
     */
    public fun addShopDetailModifier(
        shopDetailItem: ShopDetailItem,
        target: NautilusShopDetailModifierTarget,
        modifier: NautilusShopDetailModifier
    ) {
        // Assigning to the map key replaces any modifier already set for the same item and target.
        when (target) {
            NautilusShopDetailModifierTarget.TITLE -> shopDetailTitleModifierMap[shopDetailItem] = modifier
            NautilusShopDetailModifierTarget.TEXT -> shopDetailTextModifierMap[shopDetailItem] = modifier
        }
    }

    /**
     * 対象の`TextView`に設定されているサイズやカラーの修飾処理を削除します。
     * @param shopDetailItem 設定した修飾処理を削除する項目を指定します（nullに設定した場合は全削除する）
     * @param target 設定した修飾処理を削除する対象（項目のヘッダーかデータ）を指定します（nullに設定した場合は全削除する）
     */
    public fun deleteShopDetailModifier(
        shopDetailItem: ShopDetailItem? = null,
        target: NautilusShopDetailModifierTarget? = null
    ) {
        // A null argument widens the scope of the delete. For example, (null, TITLE) clears all
        // title modifiers, (SHOP_TEL, null) removes SHOP_TEL from both maps, and (null, null)
        // clears both maps.
        when (target) {
            NautilusShopDetailModifierTarget.TITLE -> {
                if (shopDetailItem == null) {
                    shopDetailTitleModifierMap.clear()
                } else {
                    shopDetailTitleModifierMap.remove(shopDetailItem)
                }
            }
            NautilusShopDetailModifierTarget.TEXT -> {
                if (shopDetailItem == null) {
                    shopDetailTextModifierMap.clear()
                } else {
                    shopDetailTextModifierMap.remove(shopDetailItem)
                }
            }
            null -> {
                if (shopDetailItem == null) {
                    shopDetailTitleModifierMap.clear()
                    shopDetailTextModifierMap.clear()
                } else {
                    shopDetailTitleModifierMap.remove(shopDetailItem)
                    shopDetailTextModifierMap.remove(shopDetailItem)
                }
            }
        }
    }

    internal fun modifyShopDetailItemTitle(shopDetailItem: ShopDetailItem, textView: TextView) {
        // If no title modifier is registered for this item, the TextView is left untouched.
        // Otherwise each non-null modifier property is applied and null ones are skipped.
        val nautilusShopDetailModifier = shopDetailTitleModifierMap[shopDetailItem] ?: return
        // Assigning textSize calls TextView.setTextSize(float), which treats the value as scaled
        // pixels (sp).
        nautilusShopDetailModifier.textSize?.let { textView.textSize = it }
        nautilusShopDetailModifier.textColor?.let { textView.setTextColor(it) }
        nautilusShopDetailModifier.typeface?.let { textView.typeface = it }
    }

    internal fun modifyShopDetailItemText(shopDetailItem: ShopDetailItem, textView: TextView) {
        // If no text modifier is registered for this item, the method returns and the TextView is
        // unchanged.
        val nautilusShopDetailModifier = shopDetailTextModifierMap[shopDetailItem] ?: return
        // Text size is applied to every item, including the telephone number.
        nautilusShopDetailModifier.textSize?.let { textView.textSize = it }
        // 電話番号へはmodifierのtextColor/typefaceは適用しない
        if (shopDetailItem == ShopDetailItem.SHOP_TEL) return
        // Only reached for items other than SHOP_TEL, so the telephone text keeps its own colour
        // and typeface.
        nautilusShopDetailModifier.textColor?.let { textView.setTextColor(it) }
        nautilusShopDetailModifier.typeface?.let { textView.typeface = it }
    }

    // Application Context
    override val applicationContext: Context get() = NautilusApp.applicationContext

    // 最後に取得された端末の位置情報。位置情報が取得できない場合はnullを返す。
    override fun getLatestLocation(): Location? = NautilusApp.getLatestLocation()

    // nautilusApiKey
    override val nautilusApiKey: String get() = NautilusApp.nautilusApiKey

    // NautilusAppInfo
    override val nautilusAppInfo: NautilusAppInfo get() = NautilusApp.nautilusAppInfo

    // 初期化時に指定したコンフィグ
    override val nautilusConfig: NautilusAppConfig get() = NautilusApp.nautilusConfig

    // NautilusDeviceInfo
    override val nautilusDeviceInfo: NautilusDeviceInfo get() = NautilusApp.nautilusDeviceInfo

    // グローバルイベントリスナを取得
    override var nautilusGlobalEventListener: NautilusGlobalEventListener?
        get() = NautilusApp.nautilusGlobalEventListener
        set(value) {
            NautilusApp.nautilusGlobalEventListener = value
        }

    // nautilusLogLevel
    override val nautilusLogLevel: LogLevel get() = NautilusApp.nautilusLogLevel

    // 店舗アカウントとアプリの紐づけID
    override val shopAccountAppId: Int get() = NautilusApp.shopAccountAppId

    /**
     * Each property in this block reads through to NautilusApp on every access, so changes there
     * are seen here immediately.
     */
    override val cryptographyUtil: CoreCryptographyUtil get() = NautilusApp.cryptographyUtil

    /**
     * cId is nullable and is forwarded as-is into every request built in this file.
     */
    override val cId: String? get() = NautilusIdentify.cId

    /**
     * pId comes from NautilusIdentify, like cId, rather than from NautilusApp.
     */
    override val pId: String get() = NautilusIdentify.pId

    /**
     * The lifecycle callbacks and onPause/onResume below are empty; this module does no
     * per-Activity work.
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

// region for ui_shop module

    internal val searchMapInitialLatitude: Double get() = config.searchMapInitialLatitude

    internal val searchMapInitialLongitude: Double get() = config.searchMapInitialLongitude

    internal val searchMapInitialRadius: Double get() = config.searchMapInitialRadius

    internal val searchListInitialState: ShopSearchListInitialState get() = config.searchListInitialState

    internal val searchMapUseCurrentLocationForInitial: Boolean get() = config.searchMapUseCurrentLocationForInitial

    internal val searchMapKeywordTextInputFieldPlaceholderText: String
        get() = config.searchMapKeywordTextfieldPlaceholderText

    internal val searchMapFilteringViewHeaderText: String get() = config.searchMapFilteringViewHeaderText

    internal val searchMapFilteringClearButtonTitle: String get() = config.searchMapFilteringClearButtonTitle

    internal val searchListShowResultListButtonTitle: String get() = config.searchListShowResultListButtonTitle

    internal val textFormatThreshold: Int get() = config.searchListResultDistanceTextFormatThreshold
    /**
     * The configured separator string is reduced to its first character. For example, ",." yields
     * ','. An empty configured string makes the getter throw.
     */
    internal val nearGroupSeparator: Char get() = config.searchListResultDistanceTextFormatNearGroupSeparator[0]
    internal val nearDecimalSeparator: Char get() = config.searchListResultDistanceTextFormatNearDecimalSeparator[0]
    internal val nearFractionalLength: Int get() = config.searchListResultDistanceTextFormatNearFractionalLength
    internal val nearUnit: String get() = config.searchListResultDistanceTextFormatNearUnit
    internal val farGroupSeparator: Char get() = config.searchListResultDistanceTextFormatFarGroupSeparator[0]
    internal val farDecimalSeparator: Char get() = config.searchListResultDistanceTextFormatFarDecimalSeparator[0]
    internal val farFractionalLength: Int get() = config.searchListResultDistanceTextFormatFarFractionalLength
    internal val farUnit: String get() = config.searchListResultDistanceTextFormatFarUnit

    /**
     * The element name from config is converted to ShopItemTextElement on every read. What happens
     * with an unknown name depends on fromElementName.
     */
    internal val searchListResultItemTitleElement: ShopItemTextElement
        get() = ShopItemTextElement.fromElementName(config.searchListResultItemTitleElement)

    internal val searchListResultItemBody1Element: ShopItemTextElement
        get() = ShopItemTextElement.fromElementName(config.searchListResultItemBody1Element)

    internal val searchListResultItemBody2Element: ShopItemTextElement
        get() = ShopItemTextElement.fromElementName(config.searchListResultItemBody2Element)

    internal val detailScreenTitle: String get() = config.detailScreenTitle

    internal val detailMapRadius: Double get() = config.detailMapRadius

    /**
     * Config values that fromTypeValue cannot map are dropped, so unknown entries are skipped
     * rather than failing.
     */
    internal val detailVisibleItems: List<ShopDetailItem>
        get() = config.detailVisibleItems.mapNotNull { ShopDetailItem.fromTypeValue(it) }

    internal val detailBusinessHourHeaderText: String get() = config.detailBusinessHourHeaderText

    internal val detailHolidayHeaderText: String get() = config.detailHolidayHeaderText

    internal val detailAverageBudgetForDaytimeHeaderText: String
        get() = config.detailAverageBudgetForDaytimeHeaderText

    internal val detailAverageBudgetForNighttimeHeaderText: String
        get() = config.detailAverageBudgetForNighttimeHeaderText

    internal val detailAverageBudgetHeaderText: String get() = config.detailAverageBudgetHeaderText

    internal val detailShopAppealHeaderText: String get() = config.detailShopAppealHeaderText

    internal val detailShopAdsMessageHeaderText: String get() = config.detailShopAdsMessageHeaderText

    internal val detailShopAddressHeaderText: String get() = config.detailShopAddressHeaderText

    internal val detailShopTelephoneHeaderText: String get() = config.detailShopTelephoneHeaderText

    internal val detailShopBusinessHeaderText: String get() = config.detailShopBusinessHeaderText

    internal val detailShopAccessHeaderText: String get() = config.detailShopAccessHeaderText

    internal val detailShopEmergencyNotificationHeaderText: String
        get() = config.detailShopEmergencyNotificationHeaderText

    internal val detailShopDistanceHeaderText: String get() = config.detailShopDistanceHeaderText

    internal val tagFilteringNumberOfTagColumns: Int get() = config.tagFilteringNumberOfTagColumns

    internal val tagFilteringScreenTitle: String get() = config.tagFilteringScreenTitle

    internal val tagFilteringClearButtonTitle: String get() = config.tagFilteringClearButtonTitle

    /**
     * Same rule as detailVisibleItems: section values that do not map to a
     * NautilusTagFilteringSection are left out.
     */
    internal val tagFilteringSections: List<NautilusTagFilteringSection>
        get() = config.tagFilteringSections.mapNotNull { NautilusTagFilteringSection.fromTypeValue(it) }

    internal val tagFilteringBusinessSectionHeaderText: String
        get() = config.tagFilteringBusinessSectionHeaderText

    internal val tagFilteringPrefectureSectionHeaderText: String
        get() = config.tagFilteringPrefectureSectionHeaderText

    internal val tagFilteringPrefectureSectionNoSelectionText: String
        get() = config.tagFilteringPrefectureSectionNoSelectionText

    internal val tagFilteringTagSectionHeaderFormat: String
        get() = config.tagFilteringTagSectionHeaderFormat

    internal val prefectureSelectionNoSelectionItemText: String
        get() = config.prefectureSelectionNoSelectionItemText

    /**
     * 都道府県選択肢が絞り込まれているかどうかを取得します。
     * @return 都道府県選択肢が絞り込まれている場合 true、絞り込まれていない場合 false
     */
    internal val prefectureSelectionUseSelectablePrefectureList: Boolean
        get() = config.prefectureSelectionUseSelectablePrefectureList

    /**
     * 選択可能な都道府県のリストを取得します。
     * @return 選択可能な都道府県コードのリスト
     */
    internal val prefectureSelectionSelectablePrefectureList: List<Int>
        get() = config.prefectureSelectionSelectablePrefectureList

    internal val tagFilteringSearchButtonTitle: String get() = config.tagFilteringSearchButtonTitle

    internal val tagFilteringDifferentCategorySearchOperation: ShopSearchTagFilteringCondition
        get() = config.tagFilteringDifferentCategorySearchOperation

    internal val tagFilteringSameCategorySearchOperation: ShopSearchTagFilteringCondition
        get() = config.tagFilteringSameCategorySearchOperation

// endregion

// region for ui_shop_userdata module

    internal val favoriteListScreenTitle: String get() = config.favoriteListScreenTitle

    internal val favoriteListEmptyStateTitle: String get() = config.favoriteListEmptyStateTitle

    internal val favoriteListEmptyStateMessage: String get() = config.favoriteListEmptyStateMessage

    internal val favoriteListEmptyStateShowReloadButton: Boolean
        get() = config.favoriteListEmptyStateShowReloadButton

    internal val favoriteListReloadButtonText: String get() = config.favoriteListReloadButtonText

    internal val favoriteListLoadErrorTitle: String get() = config.favoriteListLoadErrorTitle

    internal val favoriteListLoadErrorMessage: String get() = config.favoriteListLoadErrorMessage

    /**
     * Exposes config.favoriteListNumberOfShopsPerLoad under a shorter name.
     */
    internal val favoriteListLoadLimit: Int get() = config.favoriteListNumberOfShopsPerLoad

    internal val favoriteListLoadMoreErrorDialogTitle: String
        get() = config.favoriteListLoadMoreErrorDialogTitle

    internal val favoriteListLoadMoreErrorDialogMessage: String
        get() = config.favoriteListLoadMoreErrorDialogMessage

    internal val favoriteListLoadMoreErrorDialogCloseButtonText: String
        get() = config.favoriteListLoadMoreErrorDialogCloseButtonText

    /**
     * Unlike the search list and list getters, the favorite list separators are passed on as whole
     * Strings rather than cut to their first Char.
     */
    internal val favoriteListDistanceTextFormatNearGroupSeparator: String
        get() = config.favoriteListDistanceTextFormatNearGroupSeparator

    internal val favoriteListDistanceTextFormatNearDecimalSeparator: String
        get() = config.favoriteListDistanceTextFormatNearDecimalSeparator

    internal val favoriteListDistanceTextFormatNearFractionalLength: Int
        get() = config.favoriteListDistanceTextFormatNearFractionalLength

    internal val favoriteListDistanceTextFormatNearUnit: String
        get() = config.favoriteListDistanceTextFormatNearUnit

    internal val favoriteListDistanceTextFormatFarGroupSeparator: String
        get() = config.favoriteListDistanceTextFormatFarGroupSeparator

    internal val favoriteListDistanceTextFormatFarDecimalSeparator: String
        get() = config.favoriteListDistanceTextFormatFarDecimalSeparator

    internal val favoriteListDistanceTextFormatFarFractionalLength: Int
        get() = config.favoriteListDistanceTextFormatFarFractionalLength

    internal val favoriteListDistanceTextFormatFarUnit: String
        get() = config.favoriteListDistanceTextFormatFarUnit

    internal val favoriteListDistanceTextFormatThreshold: Int
        get() = config.favoriteListDistanceTextFormatThreshold

    internal val favoriteListItemTitleElement: ShopItemTextElement
        get() = ShopItemTextElement.fromElementName(config.favoriteListItemTitleElement)

    internal val favoriteListItemBody1Element: ShopItemTextElement
        get() = ShopItemTextElement.fromElementName(config.favoriteListItemBody1Element)

    internal val favoriteListItemBody2Element: ShopItemTextElement
        get() = ShopItemTextElement.fromElementName(config.favoriteListItemBody2Element)

    internal val favoriteListLoadingText: String get() = config.favoriteListLoadingText

// endregion

// region for ui_shop_nologin module

    internal val listScreenTitle: String get() = config.listScreenTitle

    internal val listEmptyStateTitle: String get() = config.listEmptyStateTitle

    internal val listEmptyStateMessage: String get() = config.listEmptyStateMessage

    internal val listEmptyStateShowReloadButton: Boolean
        get() = config.listEmptyStateShowReloadButton

    internal val listReloadButtonText: String get() = config.listReloadButtonText

    internal val listLoadErrorTitle: String get() = config.listLoadErrorTitle

    internal val listLoadErrorMessage: String get() = config.listLoadErrorMessage

    /**
     * Reduced to the first character like the search list separators, so an empty configured value
     * throws here as well.
     */
    internal val listDistanceTextFormatNearGroupSeparator: Char
        get() = config.listDistanceTextFormatNearGroupSeparator[0]

    internal val listDistanceTextFormatNearDecimalSeparator: Char
        get() = config.listDistanceTextFormatNearDecimalSeparator[0]

    internal val listDistanceTextFormatNearFractionalLength: Int
        get() = config.listDistanceTextFormatNearFractionalLength

    internal val listDistanceTextFormatNearUnit: String
        get() = config.listDistanceTextFormatNearUnit

    internal val listDistanceTextFormatFarGroupSeparator: Char
        get() = config.listDistanceTextFormatFarGroupSeparator[0]

    internal val listDistanceTextFormatFarDecimalSeparator: Char
        get() = config.listDistanceTextFormatFarDecimalSeparator[0]

    internal val listDistanceTextFormatFarFractionalLength: Int
        get() = config.listDistanceTextFormatFarFractionalLength

    internal val listDistanceTextFormatFarUnit: String
        get() = config.listDistanceTextFormatFarUnit

    internal val listDistanceTextFormatThreshold: Int
        get() = config.listDistanceTextFormatThreshold

    internal val listItemTitleElement: ShopItemTextElement
        get() = ShopItemTextElement.fromElementName(config.listItemTitleElement)

    internal val listItemBody1Element: ShopItemTextElement
        get() = ShopItemTextElement.fromElementName(config.listItemBody1Element)

    internal val listItemBody2Element: ShopItemTextElement
        get() = ShopItemTextElement.fromElementName(config.listItemBody2Element)

    internal val listLoadingText: String get() = config.listLoadingText

// endregion

    /**
     * ShopのAPIレスポンスのリスト取得系レスポンスリスナ
     */
    public interface ShopListResponseListener : BaseShopResponseListener<List<Shop>>

    /**
     * Shopのレスポンスリスナ
     */
    public interface ShopDetailResponseListener : BaseShopResponseListener<Shop>

    /**
     *  AUTH付きの操作系のレスポンスリスナ
     */
    public interface UpdateFavoriteResponseListener : BaseShopResponseListener<Unit>

    /**
     *  ShopSearchTagのAPIレスポンスリスナ
     */
    public interface ShopSearchTagListResponseListener : BaseShopResponseListener<List<ShopSearchTag>>

    /**
     *  旧店舗IDから新cidへの店舗お気に入りデータ移行 のAPIレスポンスリスナ
     */
    public interface MigrateFavoriteShopsResponseListener : BaseShopResponseListener<Unit>

    /**
     * 汎用的な店舗のレスポンスリスナ
     * @param T 成功した結果のタイプ
     */
    public interface BaseShopResponseListener<T> {
        /**
         * リクエストが成功した場合に呼び出されます。
         * @param result リクエストの結果を受け取ります。
         */
        public fun onSuccess(result: T)

        /**
         * API処理でリクエストが失敗した場合に呼び出されます。
         * @param error 該当する場合、サーバー側から返された情報を受け取ります。
         */
        public fun onApiProcessFailure(error: ShopApiError)

        /**
         * API以外の通信エラーやアプリ内の例外処理によりリクエストが失敗した場合に呼び出されます。
         * @param exception 発生した例外を受け取ります。
         */
        public fun onFailure(exception: Exception)
    }

    // region API
    /**
     * 店舗情報取得API
     */
    @JvmStatic
    public fun getShopList(
        offset: Int?,
        limit: Int?,
        location: Location,
        range: Int,
        responseListener: ShopListResponseListener
    ) {
        // Each call starts a new CoroutineScope on IO that no one holds, so the work is tied to no
        // lifecycle and cannot be cancelled from outside. The listener is invoked on an IO thread,
        // so UI work in it must switch threads. Any exception thrown in the block goes to the
        // handler and from there to the listener.
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            // A state failure thrown here reaches the listener's onFailure through the exception
            // handler rather than the caller.
            checkModuleState()
            val latestLocation = getLatestLocation()

            // The location argument is the search centre; the device's last location is sent
            // separately as the current position.
            val result = apiClient.getShopList(
                ShopListRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,

                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId,

                    latitude = toLocationString(location.latitude),
                    longitude = toLocationString(location.longitude),
                    range = range,
                    limit = limit,
                    offset = offset,

                    currentLatitude = toLocationString(latestLocation?.latitude),
                    currentLongitude = toLocationString(latestLocation?.longitude)
                )
            )
            // Converts each item to the public Shop model. Shops whose coordinates fail to parse
            // are left out, and a null items list gives an empty list.
            responseListener.onSuccess(result.items?.mapNotNull { it.convert() } ?: listOf())
        }
    }

    /**
     * 店舗検索API
     */
    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "resultLocationを引数に取るオーバーロードを利用してください",
        replaceWith = ReplaceWith("searchShop(offset, limit, location, resultLocation, range, shopName, prefectures, shopSearchTags, shopIds, clientShopCds, sortKeys, responseListener)")
    )
    /**
     * Forwards to the newer overload with resultLocation set to null. findShopCore then falls back
     * to the device's last location.
     */
    @JvmStatic
    public fun searchShop(
        offset: Int?,
        limit: Int?,
        location: Location?,
        range: Int?,
        shopName: String?,
        prefectures: List<NautilusPrefectureCode>?,
        shopSearchTags: List<List<ShopSearchTag>>?,
        shopIds: List<Int>?,
        clientShopCds: List<String>?,
        sortKeys: List<ShopSortKey>?,
        responseListener: ShopListResponseListener
    ) {
        searchShop(offset, limit, location, null, range, shopName, prefectures, shopSearchTags, shopIds, clientShopCds, sortKeys, responseListener)
    }

    /**
     * 店舗検索API
     */
    @JvmStatic
    public fun searchShop(
        offset: Int?,
        limit: Int?,
        location: Location?,
        resultLocation: Location?,
        range: Int?,
        shopName: String?,
        prefectures: List<NautilusPrefectureCode>?,
        shopSearchTags: List<List<ShopSearchTag>>?,
        shopIds: List<Int>?,
        clientShopCds: List<String>?,
        sortKeys: List<ShopSortKey>?,
        responseListener: ShopListResponseListener
    ) {
        // No checkModuleState call is made on this path; findShopCore sends the request directly.
        // The arguments are first converted to the plain ids the web API expects.
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            // 引数をAPI用の形式に変換
            val searchTagList =
                shopSearchTags?.map { it.map { tag -> tag.tagId } }
            // Nested tag lists keep their shape while each tag becomes its id, so [[a(1), b(2)],
            // [c(5)]] becomes [[1, 2], [5]]. Prefectures likewise become their integer codes.
            val prefectureCodes =
                prefectures?.map { it.prefectureCode }

            // Search by business and municipality is not offered by this public API, so those two
            // filters are always sent as null. Sort keys are converted to their web API form.
            val shopList = findShopCore(
                offset,
                limit,
                toLocationString(location?.latitude),
                toLocationString(location?.longitude),
                range,
                resultLocation,
                prefectureCodes,
                null,
                shopName,
                null,
                searchTagList,
                shopIds,
                clientShopCds,
                sortKeys?.map { it.convertIntoWebApi() }
            )

            // A null result or an empty items list both reach onSuccess as an empty list.
            responseListener.onSuccess(shopList?.mapNotNull { it.convert() } ?: listOf())
        }
    }

    /**
     * 店舗詳細情報取得API
     */
    @JvmStatic
    public fun getShopDetail(
        shopId: Int?,
        clientShopCd: String?,
        responseListener: ShopDetailResponseListener
    ) {
        // shopId and clientShopCd are both nullable and are both sent as given; which one the
        // server uses when both or neither are set is decided server-side.
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            val latestLocation = getLatestLocation()

            val result = apiClient.getShopDetail(
                ShopDetailRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,

                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId,

                    shopId = shopId,
                    clientShopCode = clientShopCd,
                    currentLatitude = toLocationString(latestLocation?.latitude),
                    currentLongitude = toLocationString(latestLocation?.longitude)
                )
            )
            // convert() returns null only when the shop's coordinates fail to parse. In that case
            // the listener gets onFailure with a generic Exception instead of onSuccess.
            val shop = result.convert()
            if (shop != null) {
                responseListener.onSuccess(shop)
            } else {
                responseListener.onFailure(Exception("Unexpected!!"))
            }
        }
    }

    /**
     * お気に入り店舗登録・削除 API
     * @param addFavoriteShopIdList 追加対象のお気に入り店舗IDリスト
     * @param removeFavoriteShopIdList 削除対象のお気に入り店舗IDリスト
     */
    @JvmStatic
    public fun updateFavorite(
        addFavoriteShopIdList: List<Int>?,
        removeFavoriteShopIdList: List<Int>?,
        responseListener: UpdateFavoriteResponseListener
        ) {
        // The state check runs inside the launch, so a failure reaches the listener through the
        // handler.
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // async followed immediately by await runs the request sequentially. If the request
            // throws, the enclosing launch fails and the handler reports the error once to the
            // listener.
            async {
                setFavoriteShop(addFavoriteShopIdList, removeFavoriteShopIdList)
            }.await()

            // Called only after the request completed without an exception; the response body is
            // not examined.
            responseListener.onSuccess(Unit)
        }
    }

    /**
     * お気に入り登録済み店舗取得API
     */
    @JvmStatic
    public fun getFavoriteShopList(
        offset: Int? = null,
        limit: Int? = null,
        order: NautilusFavoriteShopSortOrder? = null,
        responseListener: ShopListResponseListener
    ) {
        // Works in two requests: first the favorite id list in the server's order, then a findShop
        // for those shops, then a re-sort of the details into favorite order. offset and limit are
        // applied only to the second request, not to the favorite id list.
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // お気に入り店舗IDリスト取得
            val result = apiClient.getFavoriteShopList(
                FavoriteShopListRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,

                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId,

                    orderType = order?.orderKey
                )
            )
            // A null or empty favorite list ends with an empty success, and no detail request is
            // made.
            if (result.items.isNullOrEmpty()) {
                responseListener.onSuccess(listOf())
                return@launch
            }

            // shopIdとclientShopCodeごとにリスト化
            val shopIdList = mutableListOf<Int>()
            val clientShopCodeList = mutableListOf<String>()
            // An entry that has a shopId goes only into shopIdList, even if it also has a client
            // code. An entry with neither is skipped.
            result.items.forEach {
                if (it.shopId != null) {
                    shopIdList.add(it.shopId)
                } else if (it.clientShopCode != null) {
                    clientShopCodeList.add(it.clientShopCode)
                }
            }

            // 詳細データ取得
            val latestLocation = getLatestLocation()
            // Both id lists are sent in one findShop request, with the device's last location as
            // the current position.
            val shopDetailResult = apiClient.findShop(
                FindShopRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,

                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId,

                    limit = limit,
                    offset = offset,
                    shopIdList = shopIdList,
                    clientShopCodeList = clientShopCodeList,
                    currentLatitude = toLocationString(latestLocation?.latitude),
                    currentLongitude = toLocationString(latestLocation?.longitude)
                )
            )

            // Shops whose coordinates fail to parse are removed before matching, so their
            // favorites are left out of the final list.
            val shopList = shopDetailResult.items?.mapNotNull { it.convert() } ?: listOf()
            // Rebuilds the list in favorite order and matches by shopId when one is present,
            // otherwise by client code. For example, favorites [id 7, code "A", id 3] with details
            // returned as [3, 7, A] give [7, A, 3]. Favorites with no matching detail are left
            // out, and each match scans the whole detail list.
            val sortShopList = result.items.mapNotNull { fav ->
                shopList.find {
                    when {
                        fav.shopId != null -> it.shopId == fav.shopId
                        fav.clientShopCode != null -> it.clientShopCd == fav.clientShopCode
                        else -> false
                    }
                }
            }

            responseListener.onSuccess(sortShopList)
        }
    }

    /**
     * 店舗タグ情報取得API
     */
    @JvmStatic
    public fun getShopSearchTagList(responseListener: ShopSearchTagListResponseListener) {
        // Same launch and error routing as the other public APIs; the result is converted to the
        // public ShopSearchTag type.
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            val result = apiClient.getShopSearchTagList(
                ShopSearchTagListRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,

                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId
                )
            )

            // Each API tag is converted by the extension below; a null items list gives an empty
            // list.
            responseListener.onSuccess(result.items?.map { it.convert() } ?: listOf())
        }
    }

    /**
     * cIdが未発行だったときに旧店舗IDで登録されたお気に入りデータを新cIdに移行するAPI
     * @param installId 移行元のインストールID
     * @param responseListener 結果を受け取る listener
     */
    @JvmStatic
    public fun migrateFavoriteShops(installId: String, responseListener: MigrateFavoriteShopsResponseListener) {
        // Unlike the other public APIs, this one launches on Dispatchers.Main and switches to IO
        // only for the request. onSuccess is therefore called on the main thread. No module state
        // check is made.
        @Suppress("DeferredResultUnused")
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
            // The request runs on IO; if it throws, onSuccess is skipped and the handler reports
            // the error instead.
            withContext(Dispatchers.IO) {
                apiClient.migrateFavoriteShop(
                    MigrateFavoriteShopRequest(
                        appVersion = nautilusAppInfo.appVersion,
                        appLocale = nautilusAppInfo.appLocale,
                        osVersion = nautilusAppInfo.osVersion,

                        shopAccountAppId = shopAccountAppId,
                        cId = cId,
                        pId = pId,

                        installId = installId
                    )
                )
            }
            responseListener.onSuccess(Unit)
        }
    }

    /**
     * Builds a handler that hands any uncaught throwable from a launch to parseError, wired to
     * this listener's two failure callbacks. Because each launch uses a new scope, this handler is
     * the one that receives the failure.
     */
    private fun <T> createCoroutineExceptionHandler(responseListener: BaseShopResponseListener<T>) =
        CoroutineExceptionHandler { _, e ->
            e.parseError(
                onApiProcessFailure = responseListener::onApiProcessFailure,
                onFailure = responseListener::onFailure
            )
        }

    /** The form the exception handler calls, with the throwable as its first argument. */
    @JvmName("parseErrorOf")
    internal fun parseError(error: Throwable, onApiProcessFailure: (ShopApiError) -> Unit, onFailure: (Exception) -> Unit) =
        error.parseError(onApiProcessFailure, onFailure)

    /**
     * Sorts a throwable into one of the two listener callbacks. Only an invalid status code
     * exception that carries a ShopApiCommonErrorResponse goes to onApiProcessFailure. Everything
     * else, including a status exception with a different error body, goes to onFailure.
     */
    internal fun Throwable.parseError(
        onApiProcessFailure: (error: ShopApiError) -> Unit,
        onFailure: (throwable: Exception) -> Unit
    ) {
        if (this is MaBaasApiInvalidStatusCodeException) {
            // The error body is copied into a local so that the `is` check below can smart-cast
            // it.
            val errorResponse = errorResponse
            if (errorResponse is ShopApiCommonErrorResponse) {
                // The error code is passed both as a NautilusErrorCode from fromValue and as its
                // raw string, so a code outside the enum can still be read as text.
                onApiProcessFailure(
                    ShopApiError(
                        date = NautilusZonedDateTime(errorResponse.date),
                        errorMessage = errorResponse.errorMessage,
                        errorCode = NautilusErrorCode.fromValue(errorResponse.errorCode),
                        errorCodeString = errorResponse.errorCode.toString(),
                        pId = errorResponse.pId
                    )
                )
                // Returning here keeps an API error from also being reported through onFailure.
                return
            }
        }
        // Throwables that are not Exceptions, such as Errors, are wrapped in a new Exception so
        // that onFailure's parameter type fits.
        if (this is Exception) {
            onFailure(this)
        } else {
            onFailure(Exception(this))
        }
    }

    /*
     店舗情報
     */
    private fun ShopApiCommonShopNormalResponse.convert(): Shop? =
        try {
            // Maps the list response to the public Shop model. Publish datetimes become
            // NautilusZonedDateTime, with the end date optional, and a null flagFavorite becomes
            // false. Images and links that are missing a path, URL or sort number are dropped.
            Shop(
                shopId = shopId,
                shopType = shopType,
                shopName = shopName,
                openTime = openTime,
                holiday = holiday,
                publishStartDateTime = NautilusZonedDateTime(publishStartDatetime),
                publishEndDateTime = publishEndDatetime?.let { NautilusZonedDateTime(it) },
                averageBudget1 = averageBudget1,
                averageBudget2 = averageBudget2,
                averageBudgetForDisplay = averageBudgetDisplay,
                shopAppeal = shopAppeal,
                catchphrase = copy,
                address = address,
                telephoneNumber = tel,
                businessId = businessId,
                businessName = businessName,
                shopGpsLatitude = shopLatitude.toDouble(),
                shopGpsLongitude = shopLongitude.toDouble(),
                shopImageList = shopImageList?.mapNotNull { it.convert() },
                clientShopCd = clientShopCode,
                shopLinkList = shopExternalLinkList?.mapNotNull { it.convert() },
                access = mobileAccess,
                emergencyNotification = emergencyNotification,
                distance = distance,
                shopSearchTagIdList = shopSearchTagIdList,
                isFavorited = flagFavorite ?: false
            )
        } catch (e: NumberFormatException) {
            // Only a coordinate parse failure is turned into null here; other exceptions
            // propagate.
            null
        }

    /**
     * Same mapping as for list items, applied to the detail response; a null result makes
     * getShopDetail report onFailure.
     */
    private fun ShopDetailResponse.convert(): Shop? =
        try {
            Shop(
                shopId = shopId,
                shopType = shopType,
                shopName = shopName,
                openTime = openTime,
                holiday = holiday,
                publishStartDateTime = NautilusZonedDateTime(publishStartDatetime),
                publishEndDateTime = publishEndDatetime?.let { NautilusZonedDateTime(it) },
                averageBudget1 = averageBudget1,
                averageBudget2 = averageBudget2,
                averageBudgetForDisplay = averageBudgetDisplay,
                shopAppeal = shopAppeal,
                catchphrase = copy,
                address = address,
                telephoneNumber = tel,
                businessId = businessId,
                businessName = businessName,
                shopGpsLatitude = shopLatitude.toDouble(),
                shopGpsLongitude = shopLongitude.toDouble(),
                shopImageList = shopImageList?.mapNotNull { it.convert() },
                clientShopCd = clientShopCode,
                shopLinkList = shopExternalLinkList?.mapNotNull { it.convert() },
                access = mobileAccess,
                emergencyNotification = emergencyNotification,
                distance = distance,
                shopSearchTagIdList = shopSearchTagIdList,
                isFavorited = flagFavorite ?: false
            )
        } catch (e: NumberFormatException) {
            // A null here is what makes the public getShopDetail call onFailure with a generic
            // Exception.
            null
        }

    /**
     * Fully qualified names are needed because the API type and the public type are both called
     * ShopSearchTag. A null imagePath becomes Uri.EMPTY rather than null.
     */
    private fun com.seldedex.ma2.shop.api.ShopSearchTag.convert(): com.seldedex.ma2.shop.ShopSearchTag =
        com.seldedex.ma2.shop.ShopSearchTag(
            hierarchy = hierarchy,
            tagId = tagId,
            parentTagId = parentTagId,
            tagName = tagName,
            sortNumber = sortNo,
            alias = alias,
            imageUrl = imagePath?.let { Uri.parse(it) } ?: Uri.EMPTY
        )

    // 店舗画像
    private fun ShopApiShopImage.convert(): ShopImage? {
        // An image without a path or a sort number is dropped, so the public image list only holds
        // entries that have both.
        return if (imagePath != null && sortNo != null) {
            ShopImage(Uri.parse(imagePath), sortNo)
        } else {
            null
        }
    }

    // 店舗外部リンク
    private fun ShopExternalLink.convert(): ShopLink? {
        // A link is kept only when both url and sortNo are present; linkText is passed through as
        // given.
        return if (url != null && sortNo != null) {
            ShopLink(Uri.parse(url), linkText, sortNo)
        } else {
            null
        }
    }

// endregion
}
