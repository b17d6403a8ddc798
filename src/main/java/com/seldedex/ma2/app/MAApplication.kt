/*
 * Sets up the app process. It turns on crash reporting and analytics plugins from resource flags,
 * wires notification taps, push transitions, coupon copying and app routes, registers broadcast
 * receivers, and then starts the Nautilus SDK. The SDK's init callbacks drive the rest: they
 * activate config, run the first version check (which leads to onboarding) and register the device
 * for push. Activity lifecycle callbacks keep a weak reference to the resumed activity, which most
 * dialogs and URL launches raised from callbacks target. Init failures set sticky flags, and
 * onActivityStarted reads them to re-show a blocking dialog on each later activity.
 */
package com.seldedex.ma2.app

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.URLUtil
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.RemoteMessage
import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.AnalyticsFirebasePlugin
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.analytics_amplitude_plugin.NautilusAnalyticsAmplitudePlugin
import com.seldedex.ma2.appnavigation.NautilusAppUpdateType
import com.seldedex.ma2.appnavigation.NautilusNavigation
import com.seldedex.ma2.appnavigation.NautilusOnboardingNavigation
import com.seldedex.ma2.appnavigation.NautilusOnboardingNavigation.NautilusOnboardingNavigationListener
import com.seldedex.ma2.apputil.AppRunningState
import com.seldedex.ma2.apputil.AppSettings
import com.seldedex.ma2.appversioning.NautilusVersioning
import com.seldedex.ma2.appversioning.VersioningApiError
import com.seldedex.ma2.banner.NautilusBanner
import com.seldedex.ma2.broadcast.AO0006EBroadcast
import com.seldedex.ma2.broadcast.LoggoutBroadcast
import com.seldedex.ma2.broadcast.NewCardBroadcast
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusAppConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.NautilusCryptoException
import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.NautilusGlobalEventListener
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.coupon.CouponType
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.NautilusCouponActionHandler
import com.seldedex.ma2.coupon.view.CouponDetailNavParams
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.ga.GA
import com.seldedex.ma2.lottery.Lottery
import com.seldedex.ma2.lottery.LotteryPrize
import com.seldedex.ma2.lottery_ui.NautilusLotteryPrizeActionListener
import com.seldedex.ma2.lottery_ui.NautilusLotteryUI
import com.seldedex.ma2.messaging.NautilusMessaging
import com.seldedex.ma2.messaging.NautilusMessagingEventListener
import com.seldedex.ma2.messaging.NautilusTransactionListener
import com.seldedex.ma2.navigation.CoreAppNavigation
import com.seldedex.ma2.navigation.addOnboardingNavigation
import com.seldedex.ma2.navigation.addRoutesFromNautilus
import com.seldedex.ma2.notification.NautilusMessagingWorkerManager
import com.seldedex.ma2.notification.NautilusNotification
import com.seldedex.ma2.notification.NautilusNotificationHandler
import com.seldedex.ma2.notification_ui.NautilusNotificationUi
import com.seldedex.ma2.notification_ui.view.NautilusNotificationListItemOnClickListener
import com.seldedex.ma2.notification_ui.view.RemoteMessageForView
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.NautilusShopScreenType
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyScreenType
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI
import com.seldedex.ma2.stamp_ui.NautilusStampCardScreenType
import com.seldedex.ma2.stamp_ui.NautilusStampCardUI
import com.seldedex.ma2.tools.logging.LogLevel
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.utils.FileUtils
import com.seldedex.ma2.view.NautilusErrorDialogFragment
import com.seldedex.ma2.view.activity.UpdateAppActivity
import com.seldedex.ma2.view.activity.WebViewActivity
import com.seldedex.ma2.view.browser.NautilusWebHelper
import com.seldedex.ma2.view.browser.URLBrowseType
import com.seldedex.ma2.view.in_app_browser.NautilusAnalyticsJavaScriptInterface
import java.lang.ref.WeakReference
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Acts as the process-wide listener for SDK initialization, in-app messages, notification intents
 * and version checks. NautilusApp.initialize receives this object as its listener, so
 * onNautilusInitialized and onNautilusInitializeFailed arrive here.
 */
class MAApplication : Application(),
    NautilusGlobalEventListener,
    NautilusMessagingEventListener,
    NautilusApplicationInterface,
    NautilusNotificationHandler.NotificationIntentProvider,
    NautilusVersioning.Callback {

    /**
     * Set in onActivityResumed. It is cleared on pause, stop or destroy only while it still points
     * at that same activity, so between activities it can hold no activity at all.
     */
    private var currentActivity: WeakReference<Activity>? = null

    /**
     * Each of this class's five version-check callbacks sets this to true. Until then, onStart
     * skips the foreground re-check, so the first check comes only from onNautilusInitialized.
     */
    var initialVersionCheckFinished = false
        private set
    /**
     * True after onNautilusInitialized, reset to false by onNautilusInitializeFailed. onStart
     * reads it through isInitialized() to decide whether to register the device.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Only a NautilusCryptoException clears this, and nothing sets it back. While it is false,
     * onStart returns early and each activity start shows the unavailable dialog.
     */
    private val appAvailable = AtomicBoolean(true)
    /**
     * This is set on an illegal-state failure and is never cleared here. Once set,
     * every later activity start shows the restricted dialog, and dismissing it finishes that
     * activity.
     */
    private val sdkRestricted = AtomicBoolean(false)

    /**
     * True only until the first MoveAppForeground event has been sent, so that event alone reports
     * isStartApp = true.
     */
    private var isStartApp = true

    /**
     * Order matters: the notification channel, analytics plugins, notification intent provider and
     * click listeners are all set before the SDK is initialized. Navigation is initialized right
     * after the SDK, and routes are added only after that.
     */
    override fun onCreate() {
        super.onCreate()

        //Crashlytics
        Firebase.crashlytics.isCrashlyticsCollectionEnabled =
            resources.getBoolean(R.bool.ma2_use_firebase_crashlytics)

        // Turns off SDK logging for every build, whatever the Plank calls below log.
        NautilusApp.logLevel = LogLevel.None

        ShowTopPageUtil.initialize()

        Plank.d("onCreate")
        // Creates the notification channel at process start, before any push can be shown through
        // it.
        NautilusNotificationHandler.createNotificationChannel(applicationContext)

        // The two analytics plugins are added independently, so neither, one or both may be
        // active. The Amplitude key comes from a string resource.
        if (resources.getBoolean(R.bool.ma2_use_amplitude_plugin)) {
            val plugin = NautilusAnalyticsAmplitudePlugin(getString(R.string.ma2_amplitude_api_key))
            NautilusAnalytics.addPlugin(plugin)
        }

        if (resources.getBoolean(R.bool.ma2_use_firebase_plugin)) {
            val plugin = AnalyticsFirebasePlugin("AnalyticsFirebasePlugin")
            NautilusAnalytics.addPlugin(plugin)
        }

        // With this object as provider, provideIntent builds the intent that a tapped notification
        // opens.
        NautilusNotificationHandler.setNotificationIntentProvider(this)

        // For an http or https transitionParameter, opens WebViewActivity with the URL in the
        // "directUrl" extra and reports the tap as handled. Any other string goes to
        // NautilusNavigation.navigate, and its result is returned. A null parameter returns false.
        val clickListener = NautilusNotificationListItemOnClickListener { remoteMessage ->
            remoteMessage.transitionParameter?.let { url ->
                if (URLUtil.isHttpUrl(url) or URLUtil.isHttpsUrl(url)) {
                    val uri = Uri.parse(url)
                    uri?.let {
                        // 通常webview画面に遷移する
                        val intent = Intent(currentActivity!!.get()!!, WebViewActivity::class.java)
                        intent.putExtra("directUrl", uri.toString())
                        startActivity(intent)
                    }
                    return@NautilusNotificationListItemOnClickListener true
                } else {
                    return@NautilusNotificationListItemOnClickListener NautilusNavigation.navigate(
                        url
                    )
                }
            } ?: run {
                return@NautilusNotificationListItemOnClickListener false
            }
        }
        NautilusNotificationUi.notificationListItemOnClickListener = clickListener

        // Like the listener above, but http and https URLs open in Chrome Custom Tabs on the
        // current activity. A parameter equal to the notification list path returns true and
        // navigates nowhere. Other strings return whatever NautilusNavigation.navigate returns.
        val clickListenerStandAlone = object : NautilusNotificationListItemOnClickListener {
            override fun onClickNotification(remoteMessage: RemoteMessageForView): Boolean {
                remoteMessage.transitionParameter?.let { url ->
                    if (URLUtil.isHttpUrl(url) or URLUtil.isHttpsUrl(url)) {
                        val uri = Uri.parse(url)
                        uri?.let {
                            val activity = currentActivity!!.get()!!
                            NautilusWebHelper.launchUrl(
                                activity,
                                uri,
                                URLBrowseType.CHROME_CUSTOM_TABS
                            )
                        }
                        return true
                    } else {
                        if (url == CoreAppNavigation.NOTIFICATION_LIST.path) {
                            // 通知一覧への遷移は何もしない
                            return true
                        }
                        return NautilusNavigation.navigate(url)
                    }
                } ?: run {
                    return false
                }
            }
        }
        NautilusNotificationUi.notificationListItemOnClickListener = clickListenerStandAlone


        //Nautilus初期化処理
        val config = NautilusAppConfig.Builder(DatetimeUtil)
            // デフォルト環境を設定する
            .setEnvironment(AppSettings.defaultDevelopmentEnvironment)
            .build()
        // Passes this object both as the Application and as the listener whose init callbacks
        // carry the rest of the startup. The environment comes from
        // AppSettings.defaultDevelopmentEnvironment.
        NautilusApp.initialize(this, config, this)

        // Navigation must exist before addRoutesFromNautilus and addRoutesFromApp register routes
        // into it.
        NautilusNavigation.initialize(this)
        addRoutesFromNautilus()
        addRoutesFromApp()

        // Push transitions: in-app parameters go to NautilusNavigation, and URLs open in Custom
        // Tabs on the currently resumed activity. isAppHandlingTransactUrl returns false for every
        // URL.
        NautilusMessaging.transactionListener = object : NautilusTransactionListener {
            override fun invokeInAppTransition(transitionParams: String) {
                NautilusNavigation.navigate(transitionParams)
            }

            override fun transactUrl(url: URL) {
                val activity = currentActivity!!.get()!!
                val uri = Uri.parse(url.toString())
                NautilusWebHelper.launchUrl(activity, uri, URLBrowseType.CHROME_CUSTOM_TABS)
            }

            override fun isAppHandlingTransactUrl(url: URL): Boolean {
                return false
            }
        }

        addOnboardingNavigation()

        // Used only for the foreground re-checks in onStart. Unlike the class's own callbacks, it
        // never sets initialVersionCheckFinished and never starts onboarding. It prefers the
        // current activity's own NautilusOnboardingNavigationListener dialogs and falls back to
        // the FragmentActivity helpers. If neither applies, nothing is shown.
        val versioningCheckCallback = object : NautilusVersioning.Callback {

            override fun onNoUpdateAvailable() {
                // NOTE: なにもしない
            }

            override fun onAppUpdateRequired() {
                Plank.d("onAppUpdateRequired:${currentActivity?.get()}")
                (currentActivity?.get() as? NautilusOnboardingNavigationListener)?.showAppUpdateDialog(
                    NautilusAppUpdateType.REQUIRED
                ) ?: run {
                    (currentActivity?.get() as? FragmentActivity)?.let { activity ->
                        showAppUpdateDialog(activity, NautilusAppUpdateType.REQUIRED)
                    }
                }
            }

            override fun onAppUpdateAvailable() {
                Plank.d("onAppUpdateAvailable:${currentActivity?.get()}")
                (currentActivity?.get() as? NautilusOnboardingNavigationListener)?.showAppUpdateDialog(
                    NautilusAppUpdateType.AVAILABLE
                ) ?: run {
                    (currentActivity?.get() as? FragmentActivity)?.let { activity ->
                        showAppUpdateDialog(activity, NautilusAppUpdateType.AVAILABLE)
                    }
                }
            }

            override fun onApiProcessFailureCheckAppVersion(error: VersioningApiError) {
                Plank.d("onApiProcessFailureCheckAppVersion:${currentActivity?.get()}")
                // An invalid user PID shows the unavailable dialog instead of the failure dialog,
                // but it leaves appAvailable unchanged, so later activity starts do not repeat it.
                if (error.errorCode == NautilusErrorCode.INVALID_USER_PID) {
                    (currentActivity?.get() as? FragmentActivity)?.let { activity ->
                        showAppUnavailableDialog(activity)
                    }
                    return
                }
                (currentActivity?.get() as? NautilusOnboardingNavigationListener)?.showUpdateCheckFailedDialog(error.errorMessage)
                    ?: run {
                        (currentActivity?.get() as? FragmentActivity)?.let { activity ->
                            showUpdateCheckFailedDialog(activity, error.errorMessage)
                        }
                    }
            }

            override fun onFailureCheckAppVersion(exception: Exception) {
                Plank.d("onFailureCheckAppVersion:${currentActivity?.get()}")
                (currentActivity?.get() as? NautilusOnboardingNavigationListener)?.showUpdateCheckFailedDialog(exception.message)
                    ?: run {
                        (currentActivity?.get() as? FragmentActivity)?.let { activity ->
                            showUpdateCheckFailedDialog(activity, exception.message)
                        }
                    }
            }
        }

        // NOTE: アプリ起動時や復帰時の処理
        val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
            // ProcessLifecycleOwner calls this when the app as a whole comes to the foreground,
            // including the first launch. The steps run in order: stop if the app is unavailable,
            // re-check the version only after the first check has finished, send the foreground
            // event, and register the device only if the SDK is initialized.
            override fun onStart(owner: LifecycleOwner) {
                Plank.d("onStart")
                if (!appAvailable.get()) {
                    return
                }
                // フォアグラウンド復帰時のバージョンチェック
                if (initialVersionCheckFinished) {
                    NautilusVersioning.checkVersion(versioningCheckCallback)
                }
                sendMoveAppForegroundEvent()
                if (isInitialized().get()) {
                    registerNotificationDevice()
                }
            }

            // Fires when the whole app goes to the background, not on each activity stop.
            override fun onStop(owner: LifecycleOwner) {
                NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.MoveAppBackground())
            }
        }

        // NOTE: アクティビティ遷移時の処理
        val activityLifecycleCallbacks: ActivityLifecycleCallbacks =
            object : ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                }

                // Runs on every activity start. If both flags are set, both dialogs are queued on
                // that activity, and each dismiss finishes it.
                override fun onActivityStarted(activity: Activity) {
                    if (!appAvailable.get()) {
                        showAppUnavailableDialog(activity)
                    }
                    if (sdkRestricted.get()) {
                        processNautilusIllegalState(activity)
                    }
                }

                override fun onActivityResumed(activity: Activity) {
                    Plank.d("onActivityResumed")
                    // Releases the previous activity's reference before this activity takes its
                    // place.
                    if (currentActivity?.get() != null) {
                        currentActivity?.clear()
                    }
                    currentActivity = WeakReference(activity)
                }

                override fun onActivityPaused(activity: Activity) {
                    Plank.d("onActivityPaused")
                    currentActivity?.let {
                        // Compares before clearing. A late pause from activity A, arriving after
                        // activity B was resumed, therefore leaves B's reference in place.
                        if (currentActivity?.get() == activity) {
                            currentActivity?.clear()
                        }
                    }
                }

                override fun onActivityStopped(activity: Activity) {
                    Plank.d("onActivityStopped")
                    currentActivity?.let {
                        if (currentActivity?.get() == activity) {
                            currentActivity?.clear()
                        }
                    }
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {
                    Plank.d("onActivityDestroyed")
                    currentActivity?.let {
                        if (currentActivity?.get() == activity) {
                            currentActivity?.clear()
                        }
                    }
                }
            }

        // アプリ起動・復帰時の処理の登録
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        // アクティビティ遷移時の処理の登録
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)

        // self() throws UninitializedPropertyAccessException if it is called before this
        // assignment, because mSelf is lateinit.
        mSelf = this

        FileUtils.initDownloader(this)
        registerBroadCast()

        //クーポンのコピー処理
        NautilusCoupon.setActionHandler(object : NautilusCouponActionHandler {
            // Copies the coupon code to the clipboard under the label "coupon", then shows a short
            // toast on the activity context passed in, not on the application.
            override fun handleCouponCode(activityContext: Context, couponCode: String) {
                val clipboard =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("coupon", couponCode)
                clipboard.setPrimaryClip(clip)

                Toast.makeText(activityContext, "コピーしました", Toast.LENGTH_SHORT).show()
            }
        })

        // The two GA initializers run before the user info is set up.
        GA.initGA()
        AnalyticsUtil.getInstance().initGA()
        GA.setUpUserInfo()

        // Each local broadcast with this action is passed on to the notification handler as the
        // RemoteMessage carried in its extras.
        val intentFilter = IntentFilter("AokiPushData")
        LocalBroadcastManager.getInstance(this).registerReceiver(aokiBroadcastReceiver, intentFilter)
    }

    /**
     * Any failure clears initialized. A crypto failure makes the app unavailable for the rest of
     * the process, and an illegal state marks the SDK as restricted. Other throwables only clear
     * the flag. The dialog appears now only if an activity is resumed; otherwise onActivityStarted
     * shows it on the next start.
     */
    override fun onNautilusInitializeFailed(throwable: Throwable) {
        Plank.d("onNautilusInitializeFailed")

        initialized.set(false)

        if (throwable is NautilusCryptoException) {
            appAvailable.set(false)
            currentActivity?.get()?.let {
                showAppUnavailableDialog(it)
            }
        } else if (throwable is NautilusIllegalStateException) {
            sdkRestricted.set(true)
            currentActivity?.get()?.let {
                processNautilusIllegalState(it)
            }
        }
    }

    /**
     * Called both from the init failure and from each later activity start, so it sets the flag
     * again itself. Config is activated only once NautilusConfig is ready, and a pending reload
     * runs once, after which its flag is cleared. The dialog's button finishes the given activity.
     */
    private fun processNautilusIllegalState(activity: Activity) {
        sdkRestricted.set(true)
        if (NautilusConfig.isReady()) {
            NautilusConfig.activate()
            if (AppSettings.needReloadConfig) {
                NautilusConfig.reload()
                AppSettings.needReloadConfig = false
            }
        }
        showAppRestrictedDialog(activity) {
            activity.finish()
        }
    }

    /**
     * Config is activated, and reloaded once if AppSettings asks for it, before any getValueForKey
     * below. The version check uses this object as its callback, so its result leads to onboarding
     * or to an update or failure dialog.
     */
    override fun onNautilusInitialized() {
        Plank.d("onNautilusInitialized")

        initialized.set(true)

        NautilusConfig.activate()
        if (AppSettings.needReloadConfig) {
            NautilusConfig.reload()
            AppSettings.needReloadConfig = false
        }

        // NOTE: 初期化が完了したら、バージョンチェックを実施
        // さらにプッシュトークンを送信する
        NautilusVersioning.checkVersion(this)

        registerNotificationDevice()
        // The JavaScript analytics bridge is added only when the config flag is true; the flag
        // defaults to false. The interface name defaults to "AnalyticsInterface".
        val extraWebAnalytics = NautilusConfig.getValueForKey("app_enable_inappbrowser_analytics_web_bridging", false).booleanValue!!
        if (extraWebAnalytics) {
            val jsInterfaceName = NautilusConfig.getValueForKey("app_android_inappbrowser_analytics_js_interface_name", "AnalyticsInterface").stringValue!!
            val interf = NautilusAnalyticsJavaScriptInterface(this, jsInterfaceName)
            NautilusWebHelper.addJavascriptInterface(interf)
        }

        NautilusBanner.flushBannerActionLog(FlushBannerLogListener())

        // With the default "", the OSS licenses title is left as it is. Only a non-empty config
        // value replaces it.
        NautilusConfig.getValueForKey("app_oss_licenses_screen_title", "").stringValue?.let {
            if (it.isNotEmpty()) {
                OssLicensesMenuActivity.setActivityTitle(it)
            }
        }
    }


    // NOTE: バージョンチェック関連コールバック群
    // バージョンチェックの結果の種類に応じて、任意の処理を実行できます
    override fun onNoUpdateAvailable() {
        // This is the only path that starts onboarding. A RuntimeException from onboarding is
        // logged and recorded as a non-fatal, and the unavailable dialog is shown on a
        // FragmentActivity; appAvailable is left unchanged.
        try {
            Plank.d("onNoUpdateAvailable")
            initialVersionCheckFinished = true
            executeOnboarding()
        } catch (e: RuntimeException) {
            Plank.d("★★★★ RuntimeException ★★★★")
            Plank.e(e)
            Firebase.crashlytics.recordException(
                Exception(
                    "RuntimeException on onNoUpdateAvailable",
                    e
                )
            )
            (currentActivity?.get() as? FragmentActivity)?.let { activity ->
                showAppUnavailableDialog(activity)
            }
        }
    }

    /**
     * This first-check callback and the three after it set the flag first, then hand the dialog to
     * NautilusOnboardingNavigation instead of the activity-based helpers.
     */
    override fun onAppUpdateRequired() {
        Plank.d("onAppUpdateRequired")
        initialVersionCheckFinished = true
        showAppUpdateDialog(NautilusAppUpdateType.REQUIRED)
    }

    override fun onAppUpdateAvailable() {
        Plank.d("onAppUpdateAvailable")
        initialVersionCheckFinished = true
        showAppUpdateDialog(NautilusAppUpdateType.AVAILABLE)
    }

    override fun onApiProcessFailureCheckAppVersion(error: VersioningApiError) {
        Plank.d("onApiProcessFailureCheckAppVersion")
        initialVersionCheckFinished = true
        // An invalid user PID shows the unavailable dialog on a FragmentActivity and returns
        // before the failure dialog.
        if (error.errorCode == NautilusErrorCode.INVALID_USER_PID) {
            (currentActivity?.get() as? FragmentActivity)?.let { activity ->
                showAppUnavailableDialog(activity)
            }
            return
        }
        showUpdateCheckFailedDialog(error.errorMessage)
    }

    override fun onFailureCheckAppVersion(exception: Exception) {
        Plank.d("onFailureCheckAppVersion")
        initialVersionCheckFinished = true
        showUpdateCheckFailedDialog(exception.message)
    }

    private fun showAppUpdateDialog(type: NautilusAppUpdateType) {
        Plank.d("showAppUpdateDialog")
        NautilusOnboardingNavigation.showAppUpdateDialog(type)
    }

    private fun executeOnboarding() {
        NautilusOnboardingNavigation.startOnboarding()
    }

    private fun showUpdateCheckFailedDialog(message: String?) {
        NautilusOnboardingNavigation.showUpdateCheckFailedDialog(message)
    }

    /**
     * Dismissing this dialog also finishes its host activity. requireActivity throws
     * IllegalStateException if the fragment is no longer attached.
     */
    class UpdateFailedDialogFragment : NautilusErrorDialogFragment() {
        override fun dismiss() {
            super.dismiss()
            requireActivity().finish()
        }
    }

    /**
     * Builds the foreground analytics event from launch data stored in AppSettings. provideIntent
     * writes the push fields there.
     */
    private fun sendMoveAppForegroundEvent() {
        val launchState = AppSettings.appLaunchType
        val triggerProperty = when (launchState) {
            AppSettings.AppLaunchType.PUSH_NOTIFICATION -> NautilusBasicAnalyticsEvent.StartupTrigger.PUSH_NOTIFICATION
            AppSettings.AppLaunchType.URL_SCHEME -> NautilusBasicAnalyticsEvent.StartupTrigger.URL_SCHEME
            else -> NautilusBasicAnalyticsEvent.StartupTrigger.OTHER
        }

        // The push id and title are sent whatever the launch type. The command is sent only for
        // push launches, and the URL only for URL-scheme launches.
        val pushId = AppSettings.appLaunchPushId
        val pushTitle = AppSettings.appLaunchPushTitle
        val pushCommand = if (AppSettings.appLaunchType == AppSettings.AppLaunchType.PUSH_NOTIFICATION) {
            AppSettings.appLaunchPushCommand
        } else null
        val urlString = if (AppSettings.appLaunchType == AppSettings.AppLaunchType.URL_SCHEME) {
            AppSettings.appLaunchUrl?.toString()
        } else null
        // Any exception while reading runningState falls back to USUALLY_LAUNCH. For example, a
        // push launch after an upgrade gives trigger PUSH_NOTIFICATION, the stored command, a null
        // URL and state UPGRADED_LAUNCH.
        val state = runCatching {
            when (AppSettings.runningState) {
                AppRunningState.INITIAL_LAUNCH -> NautilusBasicAnalyticsEvent.StartupState.INITIAL_LAUNCH
                AppRunningState.VERSION_UP -> NautilusBasicAnalyticsEvent.StartupState.UPGRADED_LAUNCH
                else -> NautilusBasicAnalyticsEvent.StartupState.USUALLY_LAUNCH
            }
        }.getOrDefault(NautilusBasicAnalyticsEvent.StartupState.USUALLY_LAUNCH)

        val event = NautilusBasicAnalyticsEvent.MoveAppForeground(
            startupTrigger = triggerProperty,
            startupTriggerPushId = pushId,
            startupTriggerPushTitle = pushTitle,
            startupTriggerPushTransition = pushCommand,
            startupTriggerUrl = urlString,
            startupState = state,
            isStartApp = isStartApp
        )
        NautilusAnalytics.sendEvent(event)
        // Cleared after the first send, so every later foreground event reports isStartApp =
        // false.
        isStartApp = false
    }

    // バージョンチェックで更新が必要な場合に使用
    private fun showAppUpdateDialog(activity: FragmentActivity, type: NautilusAppUpdateType) {
        // REQUIRED opens UpdateAppActivity with CLEAR_TOP and NEW_TASK and finishes the calling
        // activity. AVAILABLE shows a dismissible dialog. Any other type does nothing.
        when (type) {
            NautilusAppUpdateType.REQUIRED -> {
                Intent(activity, UpdateAppActivity::class.java).let {
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(it)
                    activity.finish()
                }
            }

            NautilusAppUpdateType.AVAILABLE -> {
                AppSettings.showUpdateAvailableDialog(activity, object: AppSettings.UpdateAvailableDialogListener {
                    override fun onOpenStorePage() {
                        // Avoids stacking a second update screen when the dialog's activity is
                        // already UpdateAppActivity.
                        if(!this@MAApplication.isInUpdateActivty(activity)) {
                          activity.startActivity(Intent(activity, UpdateAppActivity::class.java))
                        }
                    }
                    override fun onCancel() {}
                })
            }

            else -> {}
        }
    }

    private fun showUpdateCheckFailedDialog(activity: FragmentActivity, message: String?) {
    }

    /**
     * Records a non-fatal Crashlytics exception, with the dialog title as its message and the
     * dialog message as its cause. Any exception from recording is printed and ignored, so the
     * dialog is still shown.
     */
    private fun showAppUnavailableDialog(context: Activity) {
        try {
            Firebase.crashlytics.recordException(
                Exception(
                    context.getString(R.string.ma2_app_unavailable_error_dialog_title),
                    Exception(context.getString(R.string.ma2_app_unavailable_error_dialog_message))
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Posted to the activity's UI thread, so callers on other threads can use it. The dialog
        // cannot be cancelled; its only button dismisses it and finishes the activity.
        context.runOnUiThread {
            AlertDialog.Builder(context)
                .setTitle(R.string.ma2_app_unavailable_error_dialog_title)
                .setMessage(R.string.ma2_app_unavailable_error_dialog_message)
                .setPositiveButton(R.string.ma2_app_unavailable_error_dialog_button) { dialog, _ ->
                    dialog.dismiss()
                    context.finish()
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Works like showAppUnavailableDialog, but the button runs the caller's callback instead of
     * always finishing the activity.
     */
    private fun showAppRestrictedDialog(context: Activity, callback: () -> Unit) {
        try {
            Firebase.crashlytics.recordException(
                Exception(
                    context.getString(R.string.ma2_app_restricted_error_dialog_title),
                    Exception(context.getString(R.string.ma2_app_restricted_error_dialog_message))
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        context.runOnUiThread {
            AlertDialog.Builder(context)
                .setTitle(R.string.ma2_app_restricted_error_dialog_title)
                .setMessage(R.string.ma2_app_restricted_error_dialog_message)
                .setPositiveButton(R.string.ma2_app_restricted_error_dialog_button) { dialog, _ ->
                    dialog.dismiss()
                    callback()
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Registers the app's own activities for SDK screen types, the lottery prize handler, and the
     * named bottom-tab routes.
     */
    private fun addRoutesFromApp() {
        // QRコードリーダー画面の設定
        NautilusStampCardUI.router.register(
            NautilusStampCardScreenType.QR_CODE_READER,
            BasicCodeReaderActivity::class.java
        )
        // The stamp card and the stamp rally both scan with the same BasicCodeReaderActivity.
        NautilusStampRallyUI.router.register(
            NautilusStampRallyScreenType.QR_CODE_READER,
            BasicCodeReaderActivity::class.java
        )

        // STAMP RALLY
        NautilusStampRallyUI.router.register(
            NautilusStampRallyScreenType.STAMP_RALLY_SPOT_LIST,
            BasicStampRallySpotListViewActivity::class.java
        )

        // LOTTERY（当選した景品クーポンの詳細画面）
        NautilusLotteryUI.setActionListener(object : NautilusLotteryPrizeActionListener {
            // Only coupon prizes that have a prizeId open a screen; every other prize, and a
            // coupon with a null prizeId, is ignored.
            override fun openLotteryPrize(lottery: Lottery, prize: LotteryPrize) {
                val coupon = prize as? LotteryPrize.LotteryPrizeCoupon ?: return
                val params = CouponDetailNavParams.createBundle(coupon.prizeId ?: return, coupon.exchangeId, CouponType.PRIZE)
                // NEW_TASK is required here because startActivity is called on the application
                // context, not on an activity.
                startActivity(NautilusCoupon.router.routeCouponDetail(this@MAApplication, params).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        })

        // SHOP（店舗検索画面と広域マップ画面）
        NautilusShop.router.register(NautilusShopScreenType.SHOP_SEARCH, BasicShopSearchViewActivity::class.java)
        // Shop search and the wide map each map to their own activity.
        NautilusShop.router.register(NautilusShopScreenType.SEARCH_WIDE_MAP, BasicShopSearchWideMapActivity::class.java)

        // アプリに関わるページへのルートを追加する（ボトムタブのフラグメント）
        // While the user is logged out, "person" shows LoginFragment instead of the my page.
        NautilusNavigation.register("top", TopRouteHandler())
        // The route names are the keys NautilusNavigation.navigate matches, so renaming one breaks
        // any push or link that uses the old name.
        NautilusNavigation.register("person", MyPageRouteHandler())
        NautilusNavigation.register("find", FindRouteHandler())
        NautilusNavigation.register("favorite_product", FavoritRouteHandler())
        NautilusNavigation.register("history", HistoryRouteHandler())
    }

    /**
     * On API 33+ without notification permission, registers directly through NautilusNotification
     * with a listener. In every other case, registration is queued as a WorkManager job.
     */
    private fun registerNotificationDevice() {
        if (android.os.Build.VERSION.SDK_INT >= 33 && !NautilusNotificationHandler.hasNotificationPermission(
                this
            )
        ) {
            NautilusNotification.registerNotificationDevice(NotificationDeviceRegistrationListener())
        } else {
            NautilusMessagingWorkerManager.enqueueRegistrationWorker(this)
        }
    }

    /**
     * Called for a tapped push. The push details are saved to AppSettings first, where
     * sendMoveAppForegroundEvent later reads them.
     */
    override fun provideIntent(
        command: String,
        pushId: String?,
        pushIdType: String?,
        pushTitle: String
    ): Intent {
        AppSettings.appLaunchPushCommand = command
        AppSettings.appLaunchPushId = pushId
        AppSettings.appLaunchPushIdType = pushIdType
        AppSettings.appLaunchPushTitle = pushTitle
        // Opens SplashActivity marked as a notification launch. NEW_TASK is required because the
        // intent is built from the application context.
        return Intent(this@MAApplication, SplashActivity::class.java).apply {
            putExtra(INTENT_NOTIFICATION_LAUNCH_KEY, true)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    companion object {
        /**
         * Extra key that marks the SplashActivity intent from provideIntent as a notification
         * launch.
         */
        const val INTENT_NOTIFICATION_LAUNCH_KEY = "__ma2_notification_launch"

        lateinit var mSelf: Application
        fun self(): Application {
            return mSelf
        }
    }

    /**
     * Returns the field itself, not a copy, so a caller's set() changes the state that onStart
     * reads.
     */
    fun isInitialized(): AtomicBoolean {
        return initialized
    }

    /**
     * Registers three receivers, one action each. On API 33+ they are registered as not exported,
     * so broadcasts from other apps cannot reach them.
     */
    fun registerBroadCast() {
        run {
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.aoki_style.www.aokimembers.logout")
            val broadcastReceiver: BroadcastReceiver = LoggoutBroadcast()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(broadcastReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(broadcastReceiver, intentFilter)
            }
        }
        run {
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.aoki_style.www.aokimembers.newcard")
            val broadcastReceiver: BroadcastReceiver = NewCardBroadcast()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(broadcastReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(broadcastReceiver, intentFilter)
            }
        }
        run {
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.aoki_style.www.aokimembers.AO0006E")
            val broadcastReceiver: BroadcastReceiver = AO0006EBroadcast()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(broadcastReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(broadcastReceiver, intentFilter)
            }
        }
    }
    /*
    Update画面を開く際に画面がすでにupdate activityでないかをチェック
    */
    fun isInUpdateActivty(context : Context) : Boolean {
        // The cast succeeds only for an UpdateAppActivity or a subclass; any other context throws
        // ClassCastException, which gives false.
        return try {
            val activity = context as UpdateAppActivity
            // 現在のアクティビティの処理
            true
        } catch (e: Exception) {
            // 別のアクティビティかもしれないと判断した処理
            false
        }
    }

    /**
     * Registered with LocalBroadcastManager in onCreate, so only broadcasts sent inside this
     * process reach it.
     */
    private val aokiBroadcastReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Reads the "remote_message" extra as a RemoteMessage and hands it to the notification
            // handler with the application as context.
            val remoteMessage = intent?.extras?.get("remote_message") as RemoteMessage
            NautilusNotificationHandler.handleNautilusMessage(this@MAApplication, remoteMessage)
        }
    }


    /**
     * This callback and the five in-app message callbacks after it all have empty bodies.
     */
    override fun beforeDisplayInAppMessage(messageId: Int?) {

    }

    override fun afterDisplayInAppMessage(messageId: Int?) {

    }

    override fun beforeCloseInAppMessage(messageId: Int?) {

    }

    override fun afterCloseInAppMessage(messageId: Int?) {

    }

    override fun onClickActionButtonInAppMessage(messageId: Int?, buttonId: Int) {

    }

    override fun onClickCloseButtonInAppMessage(messageId: Int?) {

    }

    /**
     * Restarts the app at its launcher activity.
     */
    override fun onActivityForceRestart(activity: Activity) {
        // If the package has no launch intent, the call returns null and nothing happens: the
        // current activity is not finished.
        val launchIntent = applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)

        // The flags are replaced with NEW_TASK alone, because the start comes from the application
        // context. The current task is removed before the launcher activity starts.
        launchIntent?.let {
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.finishAndRemoveTask()
            startActivity(launchIntent)
        }
    }

}
