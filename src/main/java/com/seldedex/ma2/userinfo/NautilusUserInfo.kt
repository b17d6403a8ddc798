/*
 * Exposes loading and saving of user attributes and user enquetes as a singleton module, with core
 * and identify behaviour supplied through Kotlin interface delegation to NautilusApp and
 * NautilusIdentify. NautilusApp must already be initialized before initialize is called. Under a
 * mutex on the IO dispatcher, initialize registers the module, builds the config and the API
 * client, registers the module as an event sender, and only then marks its private status SUCCESS.
 * The public moduleStatus combines that private status with the identify module's status and the
 * global active flag, and both load calls check it before using apiClient. Loads build a common
 * request from app info and identifiers and map the response into public types, while uploads and
 * selected events are passed to request helpers on the IO dispatcher.
 */
package com.seldedex.ma2.userinfo

import android.app.Activity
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
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.NautilusIdentify.NautilusIdentifyEvent
import com.seldedex.ma2.identify.NautilusIdentifyModule
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.userinfo.api.CommonUserInfoRequest
import com.seldedex.ma2.userinfo.api.UserInfoApiClient
import com.seldedex.ma2.userinfo.api.UserInfoApiClientImpl
import com.seldedex.ma2.userinfo.config.NautilusUserInfoConfig
import com.seldedex.ma2.userinfo.entity.NautilusUserAttribute
import com.seldedex.ma2.userinfo.entity.NautilusUserEnquete
import com.seldedex.ma2.userinfo.entity.NautilusUserEnqueteAnswer
import com.seldedex.ma2.userinfo.entity.NautilusUserEnqueteGroup
import com.seldedex.ma2.userinfo.entity.NautilusUserGenderType
import com.seldedex.ma2.userinfo.entity.NautilusUserInfoConverter
import com.seldedex.ma2.util.geo.NautilusPrefectureCode
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Provide user information functions.
 */
object NautilusUserInfo : NautilusModule, NautilusCore by NautilusApp, NautilusEventSender,
    NautilusIdentifyModule by NautilusIdentify {

    /**
     * Assigned only in execInitialize, before the private status becomes SUCCESS. Because
     * checkModuleState rejects UNINITIALIZED, the load calls never reach this property while it is
     * unassigned.
     */
    internal lateinit var apiClient: UserInfoApiClient
    private lateinit var config: NautilusUserInfoConfig
    /**
     * Serializes concurrent initialize calls, so the already-initialized check and the assignments
     * that follow it run as a single step.
     */
    private val initializeMutex = Mutex()

    override suspend fun initialize() {
        execInitialize()
    }

    override val configFileName: String
        get() = "moduleapps-userinfo.json"

    /**
     * Tracks only this module's own initialization; callers should read moduleStatus, which also
     * reflects the identify module and the config.
     */
    private var _moduleStatus: NautilusModuleStatus = NautilusModuleStatus.UNINITIALIZED

    /**
     * Branch order matters: an unavailable identify module wins over everything, then an
     * unfinished initialize here. SUCCESS needs identify SUCCESS and an active config, and every
     * other case is RESTRICTED. For example, initialized here but identify still UNINITIALIZED
     * gives RESTRICTED, not UNINITIALIZED.
     */
    override val moduleStatus: NautilusModuleStatus
        get() = when {
            NautilusIdentify.moduleStatus == NautilusModuleStatus.UNAVAILABLE -> NautilusModuleStatus.UNAVAILABLE
            _moduleStatus == NautilusModuleStatus.UNINITIALIZED -> NautilusModuleStatus.UNINITIALIZED
            NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS && NautilusConfig.isActive -> NautilusModuleStatus.SUCCESS
            else -> NautilusModuleStatus.RESTRICTED
        }

    private suspend fun execInitialize() {
        withContext(Dispatchers.IO) {
            initializeMutex.withLock {
                // On failure the private status is reset to UNINITIALIZED and a plain
                // IllegalStateException is thrown, not one of the module's own exception types.
                if (!NautilusApp.initialized) {
                    _moduleStatus = NautilusModuleStatus.UNINITIALIZED
                    throw IllegalStateException(
                        "NautilusUserInfo:NautilusApp is not initialized in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}"
                    )
                }

                // addModule runs on every call that gets past the app check, including repeat
                // calls that then stop at the already-initialized check below.
                NautilusApp.addModule(this@NautilusUserInfo)
                if (_moduleStatus == NautilusModuleStatus.SUCCESS) {
                    Plank.w("initialize abort:already initialized")
                    // Leaves the withContext block, which also releases the lock, and keeps the
                    // existing config and apiClient unchanged.
                    return@withContext
                }
                config = NautilusUserInfoConfig(NautilusConfig)
                NetworkUtil.setLogLevel(nautilusLogLevel)
                // The HTTP client's timeout is read from the config built just above, so config
                // must be assigned before apiClient.
                apiClient = UserInfoApiClientImpl(nautilusApiKey, nautilusConfig.environment, nautilusAppInfo,
                    NetworkUtil.okHttpClient(NetworkClientSettings(config.networkTimeoutTime)))
                NautilusApp.addEventSender(this@NautilusUserInfo) // イベント送信を受け付ける
                // The status flips last, only after config, client and event sender registration
                // are all in place.
                _moduleStatus = NautilusModuleStatus.SUCCESS
            }
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    /**
     * Launched sends run here, so sendNautilusEvent returns at once without blocking the caller's
     * thread.
     */
    private val sendEventScope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * Override the method of NautilusEventSender class interface to receive event.
     * NOTE:Send only predetermined event types. (see Predetermined name of Global Event Listener)
     *
     * @param eventType A event name
     * @param eventProperties A parameter map of event-name
     * @see com.seldedex.ma2.identify.NautilusIdentify
     * @see com.seldedex.ma2.identify.NautilusIdentify.NautilusIdentifyEvent
     */
    override fun sendNautilusEvent(eventType: String, eventProperties: Map<String, Any>?) {
        // The filter runs inside the coroutine, so an eventType outside the list still launches a
        // coroutine that does nothing. Only exact matches with the three identify event names are
        // forwarded, and eventProperties is not passed on.
        sendEventScope.launch {
            when (eventType) {
                NautilusIdentifyEvent.VIEW_APPLICATION.name,
                NautilusIdentifyEvent.VIEW_INITIALIZE.name,
                NautilusIdentifyEvent.VIEW_USER_ATTRIBUTE.name -> {
                    sendNautilusEventRequest(eventType)
                }
            }
        }
    }

    /**
     * These lifecycle callbacks are required by the implemented interfaces; this module takes no
     * action on any of them.
     */
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Throw an exception if the module state restricts the function.
     * @param checkRestricted Throw an exception if module is restricted
     * @throws NautilusUninitializedException
     * @throws NautilusUnavailableException
     * @throws NautilusIllegalStateException
     */
    internal fun checkModuleState(checkRestricted: Boolean = true) {
        // With checkRestricted false, a RESTRICTED module passes the check, whereas UNINITIALIZED
        // and UNAVAILABLE always throw and SUCCESS always passes.
        when (moduleStatus) {
            NautilusModuleStatus.UNINITIALIZED -> throw NautilusUninitializedException(NautilusUserInfo::class.simpleName)
            NautilusModuleStatus.UNAVAILABLE -> throw NautilusUnavailableException(NautilusUserInfo::class.simpleName)
            NautilusModuleStatus.RESTRICTED -> if (checkRestricted) throw NautilusIllegalStateException(NautilusUserInfo::class.simpleName)
            else -> Unit
        }
    }

    /**
     * Obtain user attributes
     *
     * @return NautilusUserAttribute is value of member attributes.
     */
    suspend fun loadUserAttribute(): NautilusUserAttribute {
        return withContext(Dispatchers.IO) {
            // The check runs inside withContext, so its exceptions surface to the caller of this
            // suspend function.
            checkModuleState()
            // The request combines app version, locale and OS version from the app info with
            // identifiers obtained through the delegated interfaces.
            val responseEntity = apiClient.getMemberAttribute(
                CommonUserInfoRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId
                )
            )
            // Raw gender and prefecture values are mapped through fromTypeValue and the optional
            // attributes through the converter; every other field is copied as received.
            NautilusUserAttribute().apply {
                _gender = NautilusUserGenderType.fromTypeValue(
                    responseEntity.gender
                )
                _birthday = responseEntity.birthday
                _prefecture = NautilusPrefectureCode.fromTypeValue(
                    responseEntity.prefId
                )
                _municipalityId = responseEntity.municipalityId
                _zipCode = responseEntity.zipcode
                _brandId = responseEntity.brandId
                _manageCode = responseEntity.manageCode
                _options =
                    NautilusUserInfoConverter.convertUserOptionalAttribute(
                        responseEntity.opt
                    )
            }
        }
    }

    /**
     * Save user attributes
     *
     * @param userAttribute User attribute
     */
    suspend fun uploadUserAttribute(userAttribute: NautilusUserAttribute) {
        return withContext(Dispatchers.IO) {
            // Only switches to the IO dispatcher; building and sending the request is left to
            // uploadUserAttributeRequest.
            uploadUserAttributeRequest(userAttribute)
        }
    }

    /**
     * Obtain user enquete data.
     *
     * @return NautilusUserEnquete is value of member attributes.
     */
    suspend fun loadUserEnquetes(): NautilusUserEnquete {
        return withContext(Dispatchers.IO) {
            // Uses the same guard and request fields as loadUserAttribute; only the endpoint and
            // the response mapping differ.
            checkModuleState()
            val responseEntity = apiClient.getEnqueteData(
                CommonUserInfoRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId
                )
            )
            // A null items list yields a null enqueteGroupList rather than an empty one.
            // expireDate stays null when the response has no end datetime, while publishDate is
            // always converted.
            NautilusUserEnquete(
                date = responseEntity.date,
                enqueteGroupList = responseEntity.items?.map { groupEntity ->
                    NautilusUserEnqueteGroup(
                        enqueteId = groupEntity.enqueteManageId,
                        enqueteTitle = groupEntity.title,
                        alias = groupEntity.alias,
                        publishDate = NautilusZonedDateTime(groupEntity.publishStartDatetime),
                        expireDate = groupEntity.publishEndDatetime?.let { NautilusZonedDateTime(it) },
                        displayIndex = groupEntity.sortNo,
                        items = NautilusUserInfoConverter.convertUserEnqueteItemList(
                            groupEntity.enquete
                        )
                    )
                }
            )
        }
    }

    /**
     * Save user enquete answers
     *
     * @param enqueteAnswerList List of user enquete answers
     */
    suspend fun uploadUserEnquete(enqueteAnswerList: List<NautilusUserEnqueteAnswer>) {
        return withContext(Dispatchers.IO) {
            // The answer list is passed unchanged to uploadUserEnqueteRequest on the IO
            // dispatcher.
            uploadUserEnqueteRequest(enqueteAnswerList)
        }
    }
}
