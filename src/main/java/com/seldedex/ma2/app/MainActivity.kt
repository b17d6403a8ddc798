/*
 * Hosts the app's main screen: a bottom navigation bar whose tabs, icons and fragment destinations
 * are built at runtime from remote configuration, plus the routing for deep links, launch URLs,
 * push-notification commands and logout or password-reset results. onCreate inflates the layout
 * and calls setUpBottomNavigation, which fills the menu, builds a navigation graph from the
 * in-code ids in nav_graph and then handles the intent's deep link; only after that does onCreate
 * install its own item listener, which routes tab taps through NautilusNavigation. navigate maps a
 * path to the tab whose configured screen type matches it. onResume re-runs the badge checks,
 * consumes the pending launch URL and push command held in AppSettings, and shows logout dialogs
 * driven by intent extras. State is shared through the companion's mutable fields and through
 * AppSettings and PreferenceUtils flags that several methods read and then clear, so the order of
 * these calls matters.
 */
package com.seldedex.ma2.app

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import androidx.navigation.ui.setupWithNavController

import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.Utils.Utils
import com.seldedex.ma2.appnavigation.NautilusBottomNavigationViewHost
import com.seldedex.ma2.appnavigation.NautilusNavigation
import com.seldedex.ma2.apputil.AppSettings
import com.seldedex.ma2.apputil.PermitNotificationRequest
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.content.ContentApiError
import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.content.NautilusContent
import com.seldedex.ma2.content.view.ContentDetailActivity
import com.seldedex.ma2.content.view.ContentDetailActivityIntentCreator
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.location.NautilusLocationProvider
import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.coupon.CouponApiError
import com.seldedex.ma2.coupon.CouponType
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.NautilusCouponRouter
import com.seldedex.ma2.coupon.view.CommonCouponListPagerActivity
import com.seldedex.ma2.coupon.view.CouponDetailNavParams
import com.seldedex.ma2.databinding.ActivityMainBinding
import com.seldedex.ma2.ext.transFragmentWithoutBackStack
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.ga.GA
import com.seldedex.ma2.lottery_ui.view.NautilusLotteryDetailActivityIntentCreator
import com.seldedex.ma2.managers.CategoryManager
import com.seldedex.ma2.navigation.CoreAppIntentCreatorDispatcher
import com.seldedex.ma2.navigation.CoreAppNavigation
import com.seldedex.ma2.navigation.MA1CompatibleNavigation
import com.seldedex.ma2.notification.NautilusMessagingWorkerManager
import com.seldedex.ma2.notification.NautilusNotification
import com.seldedex.ma2.notification.NautilusNotificationHandler
import com.seldedex.ma2.notification.NotificationApiError
import com.seldedex.ma2.notification.PushOpenType
import com.seldedex.ma2.notification.api.NautilusRemoteMessage
import com.seldedex.ma2.shop.view.NautilusShopDetailActivityIntentCreator
import com.seldedex.ma2.shop.view.NautilusShopSearchTagActivityIntentCreator
import com.seldedex.ma2.shop.view.NautilusShopSearchWordActivityIntentCreator
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.utils.eventbus.MessageEventBus
import com.seldedex.ma2.view.activity.WebViewActivity
import com.seldedex.ma2.view.fragment.ChatWebViewFragment
import com.seldedex.ma2.view.fragment.LogoutListener
import com.seldedex.ma2.view.fragment.notifocationScreen.CommonContentListPagerFragment
import com.seldedex.ma2.view.fragment.searchScreen.CallBackListener
import com.seldedex.ma2.view.viewmodel.BaseViewmodel
import com.seldedex.ma2.view.viewmodel.MainViewModel
import com.seldedex.ma2.view.viewmodel.ShareViewModel

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class MainActivity : AppCompatActivity(),
    NautilusLocationProvider,
    NautilusShopDetailActivityIntentCreator by CoreAppIntentCreatorDispatcher,
    NautilusShopSearchTagActivityIntentCreator by CoreAppIntentCreatorDispatcher,
    NautilusShopSearchWordActivityIntentCreator by CoreAppIntentCreatorDispatcher,
    ContentDetailActivityIntentCreator by CoreAppIntentCreatorDispatcher,
    NautilusLotteryDetailActivityIntentCreator by CoreAppIntentCreatorDispatcher,
    NautilusBottomNavigationViewHost,
    NautilusCoupon.CouponListResponseListener,
    CallBackListener,
    LogoutListener {

    /**
     * Prefixes the Crashlytics breadcrumb lines; the companion's TAG is the one used for Plank
     * logging.
     */
    val tag = javaClass.simpleName

    lateinit var binding: ActivityMainBinding
    /**
     * Read from the launch intent in onCreate and consumed in onResume;
     * clearAppLaunchPushNotification resets it, so the push command is handled on one resume only.
     */
    private var launchFromNotification: Boolean = false

    /**
     * Only one location request is pending at a time: a new request replaces the stored callback,
     * and every path that reports a result sets it back to null so that any later result reaches
     * nobody.
     */
    private var locationCallback: NautilusLocationProvider.Callback? = null

    /**
     * Created in onCreate; it stays null if onCreate returns early, which is why showLoading and
     * hideLoading use safe calls.
     */
    private var mDialogLoading: Dialog? = null
    /**
     * Coupon id taken from the last segment of a coupon deep link, kept as text. The coupon
     * listener callbacks convert it with toInt, which throws for text that is not a number; "-1"
     * is the value until a link sets it.
     */
    var mIdCoupon: String = "-1"
    /**
     * Set once the script has clicked the reset form's send button; the next onPageFinished reads
     * the result page and then clears it.
     */
    var isSuccess: Boolean = false
    /**
     * Set just before resetPassword so that only the first page load fills in the e-mail form;
     * onPageFinished clears it right away.
     */
    var isFirstWebView: Boolean = false

    var genderType = 0
    var sizeSMXType = 0
    internal val mShareViewModel: ShareViewModel by viewModels()
    /**
     * Lazy, so the provider is only asked on first use; it resolves through the same
     * ViewModelStore that viewModels() uses.
     */
    private val mViewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }
    var isReSelectedTabFind = false

    /**
     * Registered in a field initializer, which meets the rule that result launchers be registered
     * before the activity is STARTED. The callback ignores whether the camera was granted and
     * always sets the flag that stops the bubble animation.
     */
    var cameraPermission: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { PreferenceUtils.setShouldStopBubbleAnimation(true) }

    private val permission: String = Manifest.permission.CAMERA

    /**
     * Reacts only while the user is logged in. "benefit" is tested first, so a command containing
     * both words shows only the notification badge; a missing extra or a command with neither word
     * changes nothing.
     */
    private val aokiBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val cmd = intent?.getStringExtra("cmd_trans")
            if (PreferenceUtils.isLogin) {
                when {
                    cmd?.contains("benefit") == true -> mShareViewModel.visibleNotificationBadge(true)
                    cmd?.contains("coupon") == true -> mShareViewModel.visibleCouponBadge(true)
                }
            }
        }
    }

    /**
     * Restarts the app: it builds a fresh task for the package's launcher activity, starts it and
     * then ends the process with exit code 0. A package without a launch intent makes the !! throw
     * before anything starts.
     */
    fun triggerReCreate(context: Context) {
        val packageManager = context.packageManager
        val launchIntent = packageManager.getLaunchIntentForPackage(context.packageName)
        val componentName = launchIntent!!.component
        val restartIntent = Intent.makeRestartActivityTask(componentName)
        context.startActivity(restartIntent)
        Runtime.getRuntime().exit(0)
    }

    /**
     * Order matters here: the layout must exist before setUpBottomNavigation reads binding, and
     * the custom item listener is set after it.
     */
    @SuppressLint("AppCompatMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without ready configuration no tab can be built, so the application is asked to restart
        // this activity and nothing below runs, leaving binding uninitialised.
        if (!NautilusConfig.isReady()) {
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            return
        }

        NautilusNotificationHandler.createNotificationChannel(applicationContext)
        window.statusBarColor = getColor(R.color.white)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // One dialog instance is created and reused by showLoading and hideLoading.
        mDialogLoading = DialogUtils.createLoading(this)

        CategoryManager.fetchCategories(applicationContext)
        binding.homeNavigation.apply {
            labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
            setUpBottomNavigation(this)
        }

        val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
            // Screens opened over the tabs (this manager's "menu" entries) close before a tab is shown;
            // by name, so the tabs' own NavHostFragment back stack is left to the navigation.
            supportFragmentManager.popBackStackImmediate("menu", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // A second tap on the already selected find tab resets the shared find-screen history
            // to its root entry.
            if (item.itemId == binding.homeNavigation.selectedItemId && item.itemId == nav_graph.dest.tab2) {
                isReSelectedTabFind = true
                listFindScreenSave.clear()
                listFindScreenSave.add("FindScreen")
                lastScreen = "FindScreen"
            }
            window.statusBarColor = getColor(R.color.white)
            when (item.itemId) {
                nav_graph.dest.tab1 -> {
                    lastScreen = ""
                    // After the hamburger menu has opened shop search, home is reached by
                    // unwinding the nested navigation first.
                    if (isFromHambergerMenuToSearchShop) {
                        try {
                            val listSizeFragment =
                                supportFragmentManager.findFragmentById(R.id.home_main_content_view)?.parentFragmentManager?.fragments?.size
                            if (listSizeFragment != null) {
                                // Pops once per fragment held by the parent manager, as a bound on
                                // the unwinding; any exception is caught, so home still opens.
                                for (i in 0 until listSizeFragment) { // pop back all fragment from the backstack
                                    supportFragmentManager.findFragmentById(R.id.home_main_content_view)?.findNavController()
                                        ?.popBackStack()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Cleared so that the unwinding happens only on the first home tap after
                        // that menu path.
                        isFromHambergerMenuToSearchShop = false
                    }

                    // Returning true lets the bar mark the item as selected; the fall-through
                    // false at the end leaves the selection as it was.
                    NautilusNavigation.navigate("top")
                    return@OnNavigationItemSelectedListener true
                }

                nav_graph.dest.tab2 -> {
                    // Only seeds the history when it is empty, so returning to this tab keeps
                    // whatever deeper find screens were recorded.
                    if (listFindScreenSave.isEmpty()) listFindScreenSave.add("FindScreen")
                    lastScreen = "FindScreen"
                    NautilusNavigation.navigate("find")
                    return@OnNavigationItemSelectedListener true
                }

                nav_graph.dest.tab3 -> {
                    lastScreen = ""
                    NautilusNavigation.navigate("favorite_product")
                    return@OnNavigationItemSelectedListener true
                }

                nav_graph.dest.tab4 -> {
                    lastScreen = ""
                    // Logs which tab the user came from, using the stored previous-screen index 1
                    // to 5; any other index skips that event, while the order-history event below
                    // is always logged.
                    when (PreferenceUtils.getPreviousScreen()) {
                        1 -> AnalyticsUtil.getInstance().logEventTapPurchaseHistory("ホーム")
                        2 -> AnalyticsUtil.getInstance().logEventTapPurchaseHistory("検索")
                        3 -> AnalyticsUtil.getInstance().logEventTapPurchaseHistory("お気に入り")
                        4 -> AnalyticsUtil.getInstance().logEventTapPurchaseHistory("購入履歴")
                        5 -> AnalyticsUtil.getInstance().logEventTapPurchaseHistory("会員証・クーポン")
                    }
                    AnalyticsUtil.getInstance().logEventTapOrderHistoryInPurchaseHistory()
                    NautilusNavigation.navigate("history")
                    return@OnNavigationItemSelectedListener true
                }

                nav_graph.dest.tab5 -> {
                    lastScreen = ""
                    NautilusNavigation.navigate("person")
                    return@OnNavigationItemSelectedListener true
                }
            }
            return@OnNavigationItemSelectedListener false
        }

        // Replaces any listener on the bar, including the one set inside setUpBottomNavigation, so
        // from here on every tap goes through the listener above.
        binding.homeNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)


        // Read here but acted on in onResume, after the AppSettings push fields have been set.
        launchFromNotification = intent.getBooleanExtra("__ma2_notification_launch", false)

        // Records the notification permission as granted, registers for messaging and then asks
        // for the camera permission, so the camera prompt follows the notification prompt.
        val permissionNotification = Runnable {
            NautilusMessagingWorkerManager.enqueueRegistrationWorker(applicationContext)
            sendEventClickedPermissionNotification()
            PreferenceUtils.setPermissionNotification(true)
            cameraPermission.launch(permission)
        }
        // Records the notification permission as off and still asks for the camera permission. On
        // Android 13 and later it also registers the device, and the empty listener ignores every
        // outcome.
        val onResurnNotification = Runnable {
            PreferenceUtils.setPermissionNotification(false)
            sendEventClickedPermissionNotification()
            cameraPermission.launch(permission)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                NautilusNotification.registerNotificationDevice(
                    object : NautilusNotification.NotificationDeviceRegistrationResponseListener {
                        override fun onSuccess(result: String) {
                        }

                        override fun onApiProcessFailure(error: NotificationApiError) {
                        }

                        override fun onFailure(exception: Exception) {
                        }
                    },
                )
            }
        }

        // The request object is added as a lifecycle observer, and permitNotification is run each
        // time the lifecycle reaches CREATED and is cancelled when it drops below.
        PermitNotificationRequest(this, null, onResurnNotification, permissionNotification).also {
            lifecycle.addObserver(it)
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    permitNotification(it)
                }
            }
        }

        // The membership badge sits on the fifth menu item; it is shown only for a logged-in user,
        // but hidden in every case.
        mShareViewModel.mMembershipBadge.observe(this) {
            if (it) {
                if (PreferenceUtils.isLogin) showTabBadge(5, it)
            } else {
                showTabBadge(5, it)
            }
        }

        // When the app was opened for the notification list, that badge is cleared instead of
        // being recomputed.
        if (AppSettings.appLaunchPushCommand == CoreAppNavigation.NOTIFICATION_LIST.path) {
            mShareViewModel.visibleNotificationBadge(false)
        } else {
            checkNewNotification()
        }
        // Retries the prize-coupon step only when a stored flag says an earlier attempt needs it.
        if (PreferenceUtils.isNeedRetryRegisterCoupon()) {
            Utils.checkInfoInitPrizeCoupon()
        }

        //create an IntentFilter instance.
        val intentFilter = IntentFilter("AokiPushData")

        //register the receiver using the activity context.
        LocalBroadcastManager.getInstance(this).registerReceiver(aokiBroadcastReceiver, intentFilter)

        // Collected in lifecycleScope, so the dialog can only appear while this activity exists;
        // other statuses are ignored.
        BaseViewmodel.errorReset.onEach {
            if (it.status == Status.RESET_PASSWORD) {
                DialogUtils.showDialogTwoButton(
                    this,
                    "",
                    getString(R.string.content_dialog_reset_password),
                    getString(R.string.text_button_reset_password),
                    getString(R.string.text_button_go_to_card),
                    {
                        // The loading dialog stays up until the reset web flow finishes or fails.
                        showLoading()
                        isFirstWebView = true
                        resetPassword()
                    },
                    {
                        // The cast requires the container to be a NavHostFragment; anything else
                        // throws.
                        val navHostFragment =
                            supportFragmentManager.findFragmentById(
                                R.id.home_main_content_view,
                            )
                                as NavHostFragment
                        navHostFragment.navController.navigate(nav_graph.dest.tab5)
                    },
                )
            }
        }.launchIn(lifecycleScope)

        // Opening from the introduction's login jumps straight to the fifth tab.
        if (intent.getBooleanExtra(EXTRA_INTRODUCTION_LOGIN, false)) {
            supportFragmentManager.findFragmentById(R.id.home_main_content_view)
                ?.findNavController()?.navigate(nav_graph.dest.tab5)
        }
    }

    /**
     * Maps a tab position to its in-code destination id, for example 2 to nav_graph.dest.tab2,
     * which is 3; positions outside 1 to 6 give null, which stops the building loops.
     */
    private fun destId(tabIndex: Int) = when (tabIndex) {
        1 -> nav_graph.dest.tab1
        2 -> nav_graph.dest.tab2
        3 -> nav_graph.dest.tab3
        4 -> nav_graph.dest.tab4
        5 -> nav_graph.dest.tab5
        6 -> nav_graph.dest.tab6
        else -> null
    }

    /**
     * Inverse of destId: for example destination id 5 gives tab 4, and ids that are not tabs, such
     * as the graph id 1, give null.
     */
    private fun tabIndex(destId: Int) = when (destId) {
        nav_graph.dest.tab1 -> 1
        nav_graph.dest.tab2 -> 2
        nav_graph.dest.tab3 -> 3
        nav_graph.dest.tab4 -> 4
        nav_graph.dest.tab5 -> 5
        nav_graph.dest.tab6 -> 6
        else -> null
    }

    /**
     * Builds both the menu and the navigation graph from remote configuration, then handles the
     * intent's deep link, which needs the graph in place because it navigates to tab destinations.
     */
    private fun setUpBottomNavigation(bottomNavigation: BottomNavigationView) {
        val menu = bottomNavigation.menu
        // Cleared so that the items come only from configuration.
        menu.clear()
        for (tabIndex in 1..6) {
            // Tabs must be configured without gaps: the first tab whose title or image is null, or
            // whose title and image are both blank, ends the loop. If tab 4 has both blank, only
            // tabs 1 to 3 appear even when tab 5 is set.
            val title = tabBarItemTitle(tabIndex) ?: break
            val image = tabBarItemImage(tabIndex) ?: break
            if (title.isBlank() && image.isBlank()) break
            val selectedImage = tabBarItemSelectedImage(tabIndex)
            val destinationId = destId(tabIndex) ?: break
            // The item id is the destination id, which is how setupWithNavController and the tab
            // listener match items to destinations.
            val item = menu.add(Menu.NONE, destinationId, Menu.NONE, title)
            val tabDrawable =
                ImagingUtil.getDrawableFromConfig(
                    this,
                    R.drawable::class.java,
                    image,
                    R.drawable.ma2_push_notification_icon_small,
                )
            // With a non-blank selected image whose drawable loads, the icon becomes a state list
            // that swaps images on selection; otherwise it falls back to the plain image.
            val applied = selectedImage
                ?.takeIf { it.isNotBlank() }
                ?.let { selectedImageName ->
                    val selectedDrawable =
                        ImagingUtil.getDrawableFromConfig(
                            this,
                            R.drawable::class.java,
                            selectedImageName,
                            R.drawable.ma2_push_notification_icon_small,
                        )
                    selectedDrawable?.let {
                        StateListDrawable().apply {
                            addState(intArrayOf(android.R.attr.state_selected), it)
                            addState(intArrayOf(-android.R.attr.state_selected), tabDrawable)
                        }
                    }?.let { item.setIcon(it) } ?: item.setIcon(tabDrawable)
                }
            // applied is null only when there is no usable selected-image name; when that name's
            // drawable fails to load, the elvis branch above has already set the plain icon.
            if (applied == null) {
                item.setIcon(tabDrawable)
            }
        }

        val navHostFragment =
            supportFragmentManager.findFragmentById(
                R.id.home_main_content_view,
            ) as NavHostFragment
        val navController = navHostFragment.navController
        // Tab 1 is the start destination. The graph gets a separate loop that stops at the first
        // missing or empty screen type, so a menu item only has a destination if both loops reach
        // its tab.
        val graph = navController.navigatorProvider.navigation(
            startDestination = nav_graph.dest.tab1,
            id = nav_graph.id,
        ) {
            for (tabIndex in 1..6) {
                val screenType = tabBarItemScreenType(tabIndex) ?: break
                val destinationId = destId(tabIndex) ?: break
                if (screenType.isEmpty()) break
                Plank.d(TAG, "screen:$screenType destId:$destinationId")
                with(NautilusNavigation) {
                    addFragmentDestination(this@navigation, screenType, destinationId)
                }
            }
            // Ids the screens navigate to: my page's purchase history and sizes, the menu's login, and
            // the home screen that Back on my page and the favourites (or a failed product list) goes to.
            action(R.id.fragment_check_in) { destinationId = nav_graph.dest.tab4 }
            action(R.id.toLoginFragment) { destinationId = nav_graph.dest.tab5 }
            listOf(R.id.fragment_home, R.id.home_screen_nav_graph, R.id.showMainScreen).forEach { action(it) { destinationId = nav_graph.dest.tab1 } }
            // The chat that the home tab's first-run bubble opens.
            fragment<ChatWebViewFragment>(R.id.action_fragment_home_to_fragment_confirm_chat_detail) {
                argument("directUrl") { defaultValue = Constrans.URL_AOKI_APP_CHAT }
            }
        }
        // Setting a new graph replaces any existing back stack in this controller.
        navController.graph = graph
        // This also installs a destination listener that keeps the checked item in step with
        // navigation.
        bottomNavigation.setupWithNavController(navHostFragment.navController)

        // Runs after the graph is set, so deep links that navigate to a tab can find their
        // destination.
        checkDeepLink()
    }

    /**
     * Reads the keys app_tab_bar_item_N_title and so on; for tab 2 the key is
     * app_tab_bar_item_2_title. The default is empty, and the stringValue can still be null, which
     * the callers treat as the end of the tabs.
     */
    private fun tabBarItemTitle(tabIndex: Int): String? {
        val value = NautilusConfig.getValueForKey(
            key = "app_tab_bar_item_${tabIndex}_title",
            defaultValue = "",
        )
        return value.stringValue
    }

    private fun tabBarItemImage(tabIndex: Int): String? {
        val value = NautilusConfig.getValueForKey(
            key = "app_tab_bar_item_${tabIndex}_image",
            defaultValue = "",
        )
        return value.stringValue
    }

    private fun tabBarItemSelectedImage(tabIndex: Int): String? {
        val value = NautilusConfig.getValueForKey(
            key = "app_tab_bar_item_${tabIndex}_selected_image",
            defaultValue = "",
        )
        return value.stringValue
    }

    private fun tabBarItemScreenType(tabIndex: Int): String? {
        val value = NautilusConfig.getValueForKey(
            key = "app_tab_bar_item_${tabIndex}_screen_type",
            defaultValue = "",
        )
        return value.stringValue
    }

    /**
     * Stores the callback and lets the generated check either call requestLocation directly or go
     * through the rationale and denial handlers below.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun requestUpdateUserLocation(callback: NautilusLocationProvider.Callback) {
        locationCallback = callback
        requestLocationWithPermissionCheck()
    }

    /**
     * The super call handles the fragments and the launcher; the final call forwards the result to
     * the PermissionsDispatcher code generated for this class.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // Records that a permission was requested while the home tab was showing. The try
            // keeps a failure here, such as binding not yet being set, from stopping the result
            // being forwarded.
            if (binding.homeNavigation.selectedItemId == nav_graph.dest.tab1) {
                PreferenceUtils.setWasRequestPermission(true)
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(Exception("onRequestPermissionsResult", e))
        }
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Runs on every return to the screen, so anything it consumes (launch URL, push command,
     * logout extras) is cleared or reset so that it acts only once.
     */
    override fun onResume() {
        super.onResume()
        FirebaseCrashlytics.getInstance().log("$tag -> onResume Start")
        val intentFilter = IntentFilter("AokiPushData")
        // Paired with the unregister in onPause, so badge broadcasts are received while the screen
        // is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(aokiBroadcastReceiver, intentFilter)

        checkNewNotification()

        // スキーマを見てBottomNavigationを制御する。
        AppSettings.appLaunchUrl?.let { uri ->
            val schemaHost = uri.host
            // The scheme's host and path form a navigation command: host "coupon" and path "/list"
            // give "coupon:list".
            val contentPath = uri.path?.replace(oldValue = "/", newValue = ":")
            val command = schemaHost + contentPath

            navigateFromScheme(command)
        }

        // Benefit commands open the content list and then the detail of one item; every other
        // command is treated as a navigation path.
        if (launchFromNotification) {
            AppSettings.appLaunchPushCommand?.let {
                if (!it.contains("benefit_app:") &&
                    !it.contains("benefit_individual:") &&
                    !it.contains("benefit_store:")
                ) {
                    NautilusNavigation.navigate(it)
                } else {
                    val beginTransaction = supportFragmentManager.beginTransaction()
                    beginTransaction.transFragmentWithoutBackStack(CommonContentListPagerFragment())
                    var mContentType = ContentType.COMMON
                    if (it.contains("benefit_individual:")) {
                        mContentType = ContentType.PRIVATE
                    } else if (it.contains("benefit_store:")) {
                        mContentType = ContentType.FAVORITE_SHOP
                    }
                    try {
                        // The id is the text after the last colon: "benefit_store:123" opens item
                        // 123 as FAVORITE_SHOP. A non-numeric id throws in toInt and is swallowed,
                        // so the list opens without the detail.
                        val contentId = it.substring(it.lastIndexOf(":") + 1)
                        AnalyticsUtil.getInstance().logEventScreenContentDetail("プッシュ通知", contentId)
                        startActivity(ContentDetailActivity.createIntent(this, contentId.toInt(), mContentType))
                    } catch (_: Exception) {
                    }
                }
            }

            /**
             * Tap Notification Banner
             */
            registerOpenPushMessage()
            // Both steps run after routing; the clear removes the command so that the next resume
            // does not route it again.
            clearAppLaunchPushNotification()
        } else {
            // On a normal resume, notifications already shown in the system tray are removed.
            NotificationManagerCompat.from(applicationContext).cancelAll()
        }

        AppSettings.appLaunchType = null
        sendEventNotificationSettingChange()
        AppSettings.appLaunchType = null
        // The key used here is the mutable Utils.EXTRA_LOGOUT_ERROR, so emptying it below changes
        // which extra later resumes read; the reset-password flow sets it again.
        val extraLogoutError = intent.getStringExtra(Utils.EXTRA_LOGOUT_ERROR) ?: ""
        // A plain logout shows the generic message; the extra is set to false so the dialog shows
        // once per intent. Code "EA000738" is excluded because it gets the success path below.
        if (intent.getBooleanExtra(EXTRA_IS_LOGOUT, false) && extraLogoutError != "EA000738") {
            intent.putExtra(EXTRA_IS_LOGOUT, false)
            DialogUtils.showOkDialog(
                this,
                "",
                getString(R.string.error_logout),
                "OK",
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
            )
        }
        if (extraLogoutError.isNotEmpty()) {
            // "EA000738" is the code that the password-reset flow and onLogout send: the user
            // lands on the fifth tab with a success message.
            if (extraLogoutError == "EA000738") {
                val navHostFragment =
                    supportFragmentManager.findFragmentById(
                        R.id.home_main_content_view,
                    )
                        as NavHostFragment
                navHostFragment.navController.navigate(nav_graph.dest.tab5)
                intent.putExtra(EXTRA_IS_LOGOUT, false)
                DialogUtils.showOkDialog(
                    this,
                    "",
                    getString(R.string.content_dialog_success),
                    R.string.hide_more,
                    {},
                )
            } else {
                // Any other code shows an error dialog for it, then the key and the logout flag
                // are reset.
                DialogUtils.showOkDialogError(this, extraLogoutError, "check_token", "")
                Utils.EXTRA_LOGOUT_ERROR = ""
                intent.putExtra(EXTRA_IS_LOGOUT, false)
            }
        }
        FirebaseCrashlytics.getInstance().log("$tag -> onResume End")
    }

    /**
     * Push通知の開封情報を登録
     */
    private fun registerOpenPushMessage() {
        FirebaseCrashlytics.getInstance().log("$tag -> NN.registerOpenPush Start")
        // The open is registered only when both the push id and its type parse as integers;
        // otherwise nothing is sent. The latest known location goes with it.
        AppSettings.appLaunchPushId?.toIntOrNull()?.also { pushId ->
            AppSettings.appLaunchPushIdType?.toIntOrNull()?.also { pushIdType ->
                FirebaseCrashlytics.getInstance().log("$tag -> NN.registerOpenPush Start")
                NautilusNotification.registerOpenPushMessage(
                    pushId = pushId,
                    pushIdType = pushIdType,
                    openType = PushOpenType.NOTIFICATION,
                    NautilusApp.getLatestLocation(),
                )
                FirebaseCrashlytics.getInstance().log("$tag -> NN.registerOpenPush End")
            }
        }
    }

    /**
     * Send ga Event Notification Setting Change
     */
    private fun sendEventNotificationSettingChange() {
        // Compares the system notification setting with the stored value and logs an event only on
        // a change, then stores the new value, so the event fires once per change.
        val permissionNotificationCurrentStatus = NotificationManagerCompat.from(MAApplication.self()).areNotificationsEnabled()
        if (permissionNotificationCurrentStatus != PreferenceUtils.isPermissionNotification()) {
            GA.logEventClickButtonAllowNotification()
            PreferenceUtils.setPermissionNotification(permissionNotificationCurrentStatus)
        }
    }

    private fun sendEventClickedPermissionNotification() {
        // The stored flag makes this event fire at most once per install's preferences.
        if (!PreferenceUtils.isClickedButtonNotification()) {
            GA.logEventClickButtonAllowNotification()
            PreferenceUtils.setClickedButtonNotification(true)
        }
    }

    /**
     * The four push fields are cleared only when a command is pending, but the launch flag is
     * always reset.
     */
    private fun clearAppLaunchPushNotification() {
        if (AppSettings.appLaunchPushCommand != null) {
            AppSettings.appLaunchPushId = null
            AppSettings.appLaunchPushIdType = null
            AppSettings.appLaunchPushTitle = null
            AppSettings.appLaunchPushCommand = null
        }
        launchFromNotification = false
    }

    @NeedsPermission(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )
    /**
     * Reads the fused provider's last known location. A null location or a failed task reports
     * failure; after a success the callback is already null, so the failure call that follows
     * reaches nobody.
     */
    fun requestLocation() {
        LocationServices.getFusedLocationProviderClient(this).lastLocation
            ?.addOnSuccessListener { location ->
                if (location != null) {
                    locationCallback?.onSuccessUpdateLocation(location)
                    locationCallback = null
                }
                locationCallback?.onFailureUpdateLocation()
                locationCallback = null
            }
            ?.addOnFailureListener {
                locationCallback?.onFailureUpdateLocation()
                locationCallback = null
            }
            ?: run {
                locationCallback?.onFailureUpdateLocation()
                locationCallback = null
            }
    }

    @OnShowRationale(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )
    /**
     * On Android 12 and later the user may grant only approximate location; that counts as enough
     * here, so the location is read without showing the dialog.
     */
    fun showRationaleForLocation(request: PermissionRequest) {
        if (isAccessCoarseLocationGranted()) {
            requestLocation()
            return
        }

        // The dialog cannot be cancelled, so the request always ends in proceed or cancel.
        AlertDialog.Builder(this)
            .setPositiveButton("許可") { _, _ -> request.proceed() }
            .setNegativeButton("拒否") { _, _ -> request.cancel() }
            .setCancelable(false)
            .setTitle("位置情報許諾")
            .setMessage("現在位置の取得を行うため、位置情報にアクセスを行います")
            .create()
            .show()
    }

    @OnPermissionDenied(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )
    /**
     * With approximate access granted the location is still read; otherwise the pending caller
     * gets a failure and is released.
     */
    fun onLocationDenied() {
        if (isAccessCoarseLocationGranted()) {
            requestLocation()
            return
        }

        locationCallback?.onFailureUpdateLocation()
        locationCallback = null
    }

    @OnNeverAskAgain(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )
    /**
     * Same handling as a plain denial, for the case where the system will no longer show the
     * prompt.
     */
    fun onLocationNeverAskAgain() {
        if (isAccessCoarseLocationGranted()) {
            requestLocation()
            return
        }

        locationCallback?.onFailureUpdateLocation()
        locationCallback = null
    }

    /**
     * Only true on API 31 and later, where approximate-only grants exist; on older versions the
     * generated checks decide alone.
     */
    private fun isAccessCoarseLocationGranted(): Boolean {
        return Build.VERSION.SDK_INT >= 31 &&
                checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true when some tab's configured screen type equals the resolved path, after first
     * resetting the shared error state.
     */
    override fun navigate(path: String): Boolean {
        BaseViewmodel().updateErrorReset()
        // Old-style paths are translated: a path ending in ":" matches an entry whose path plus
        // ":" equals it, so "coupon:" matches an entry with path "coupon". Without a match the
        // path is used as given.
        val resolved = MA1CompatibleNavigation.values()
            .firstOrNull { nav ->
                if (path.endsWith(":")) nav.path + ":" == path else nav.path == path
            }
            ?.ma2Path
            ?: path

        val navHostFragment =
            supportFragmentManager.findFragmentById(
                R.id.home_main_content_view,
            )
                as NavHostFragment

        // Debug logging of every destination in the graph.
        navHostFragment.navController.graph.forEach {
            Plank.d("path:${tabBarItemScreenType(it.id)}, id:${it.id}")
        }
        // Only tab destinations can match, because tabIndex gives null for anything else.
        val destinationId = navHostFragment.navController.graph
            .firstOrNull {
                tabIndex(it.id)?.let { tab ->
                    tabBarItemScreenType(tab) == resolved
                } ?: false
            }
            ?.id

        destinationId?.let { destId ->
            if (destId == nav_graph.dest.tab1 && navHostFragment.navController.popBackStack(destId, false)) {
                PreferenceUtils.setLastScreen(tabIndex(destId) ?: 1)
                return true
            } else {
                navHostFragment.navController.navigate(
                    destId,
                )
                return true
            }
        }
        return false
    }

    private fun navigateFromScheme(command: String) {
        // Cleared before navigating so that a later resume does not run the same URL again.
        AppSettings.appLaunchUrl = null
        NautilusNavigation.navigate(command)
    }

    fun hideBottomNavigation() {
        binding.homeNavigation.visibility = View.GONE
    }

    fun showBottomNavigation() {
        binding.homeNavigation.visibility = View.VISIBLE
    }

    /**
     * Throws IllegalArgumentException when the URI has no query, so callers that accept a
     * query-less link must not use it.
     */
    fun getQueryParameterNames(uri: Uri): Set<String> {
        val parameterNames = uri.queryParameterNames
        if (parameterNames.isNullOrEmpty()) {
            throw IllegalArgumentException("URI does not contain any query parameters.")
        }
        return parameterNames
    }

    /**
     * Each path constant is checked in turn; only the final branch looks for paths that contain a
     * constant followed by an id.
     */
    fun checkDeepLink() {
        intent?.action
        val data: Uri? = intent?.data
        if (data != null) {
            data.authority
            val path = data.path
            data.scheme
            // deep links without a query are valid, so an empty set is allowed here
            val param = data.queryParameterNames
            // Home links are accepted with no action because the home tab is already the start
            // destination.
            if (path == Constrans.HOME_DEEP_LINK || path == Constrans.OPEN_HOME_DEEP_LINK) {
                // home links need no handling
            } else if (path == Constrans.COUPON_DEEP_LINK) {
                mShareViewModel.visibleCouponBadge(false)
                startActivity(Intent(CommonCouponListPagerActivity.createIntent(this)))
            } else if (path == Constrans.WEBVIEW_DEEP_LINK) {
                // The value of the first query parameter, whatever its name, becomes the web
                // view's URL; with no query the link does nothing.
                if (param.isNotEmpty()) {
                    val valueQueryParam = data.getQueryParameter(param.first()).toString()
                    val intent = Intent(this, WebViewActivity::class.java)
                    intent.putExtra("directUrl", valueQueryParam)
                    intent.putExtra("isNeedSSO", true)
                    intent.putExtra("haveToolbar", true)
                    startActivity(intent)
                }
            } else if (path == Constrans.MYPAGE_DEEP_LINK) {
                val navHostFragment =
                    supportFragmentManager.findFragmentById(
                        R.id.home_main_content_view,
                    )
                        as NavHostFragment
                navHostFragment.navController.navigate(nav_graph.dest.tab5)
            } else if (path == Constrans.NEW_DEEP_LINK) {
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.transFragmentWithoutBackStack(CommonContentListPagerFragment())
            } else if (path == Constrans.FAVORITE_ITEM_DEEP_LINK) {
                val navHostFragment =
                    supportFragmentManager.findFragmentById(
                        R.id.home_main_content_view,
                    )
                        as NavHostFragment
                navHostFragment.navController.navigate(nav_graph.dest.tab3)
                // The event's "0" to "3" select what the favourites screen shows; it is posted 100
                // ms later on this thread's looper, after the navigation call has returned.
                val timer = object : TimerTask() {
                    override fun run() {
                        EventBus.getDefault().post(MessageEventBus("0"))
                    }
                }
                Handler().postDelayed(timer, 100)
            } else if (path == Constrans.FAVORITE_COORDINATION_DEEP_LINK) {
                val navHostFragment =
                    supportFragmentManager.findFragmentById(
                        R.id.home_main_content_view,
                    )
                        as NavHostFragment
                navHostFragment.navController.navigate(nav_graph.dest.tab3)
                val timer = object : TimerTask() {
                    override fun run() {
                        EventBus.getDefault().post(MessageEventBus("1"))
                    }
                }
                Handler().postDelayed(timer, 100)
            } else if (path == Constrans.FAVORITE_STAFF_DEEP_LINK) {
                val navHostFragment =
                    supportFragmentManager.findFragmentById(
                        R.id.home_main_content_view,
                    )
                        as NavHostFragment
                navHostFragment.navController.navigate(nav_graph.dest.tab3)

                val timer = object : TimerTask() {
                    override fun run() {
                        EventBus.getDefault().post(MessageEventBus("2"))
                    }
                }
                Handler().postDelayed(timer, 100)
            } else if (path == Constrans.FAVORITE_STORE_DEEP_LINK) {
                val navHostFragment =
                    supportFragmentManager.findFragmentById(
                        R.id.home_main_content_view,
                    )
                        as NavHostFragment
                navHostFragment.navController.navigate(nav_graph.dest.tab3)
                val timer = object : TimerTask() {
                    override fun run() {
                        EventBus.getDefault().post(MessageEventBus("3"))
                    }
                }
                Handler().postDelayed(timer, 100)
            } else {
                // Paths such as NEW_DEEP_LINK followed by "/42" open content 42 as FAVORITE_SHOP;
                // a non-numeric last segment throws in toInt and is ignored.
                if (path.toString().indexOf(Constrans.NEW_DEEP_LINK) >= 0) {
                    val contentId = path.toString().substring(path.toString().lastIndexOf("/") + 1)
                    if (contentId.isNotEmpty()) {
                        try {
                            startActivity(
                                ContentDetailActivity.createIntent(
                                    this,
                                    contentId.toInt(),
                                    ContentType.FAVORITE_SHOP,
                                ),
                            )
                        } catch (e: Exception) {
                        }
                    }
                }
                // The coupon id is stored in mIdCoupon before the lookup, because the listener
                // callbacks below rebuild the detail from it; this activity is passed as the
                // caller.
                if (path.toString().indexOf(Constrans.COUPON_DEEP_LINK) >= 0) {
                    mIdCoupon = path.toString().substring(path.toString().lastIndexOf("/") + 1)
                    if (mIdCoupon.isNotEmpty()) {
                        try {
                            com.seldedex.ma2.utils.Utils.getInfoCoupon(mIdCoupon.toInt(), this)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    /**
     * When the lookup fails, the coupon is routed as a common coupon by the stored id alone and
     * the coupon badge is hidden.
     */
    override fun onApiProcessFailure(error: CouponApiError) {
        mShareViewModel.visibleCouponBadge(false)
        val bundle = CouponDetailNavParams.createBundle(mIdCoupon.toInt(), null, CouponType.COMMON)
        val router = NautilusCouponRouter()
        router.routeCouponDetail(this, params = bundle)
    }

    override fun onFailure(exception: Exception) {
        mShareViewModel.visibleCouponBadge(false)
        val bundle = CouponDetailNavParams.createBundle(mIdCoupon.toInt(), null, CouponType.COMMON)
        val router = NautilusCouponRouter()
        router.routeCouponDetail(this, params = bundle)
    }

    /**
     * Only the first coupon is used, and only when it has a type; an empty list changes nothing,
     * not even the badge.
     */
    override fun onSuccess(result: List<Coupon>) {
        if (result.size > 0) {
            mShareViewModel.visibleCouponBadge(false)
            var intent: Intent? = null
            result[0].couponType?.let {
                val bundle = CouponDetailNavParams.createBundle(result[0].couponId, result[0].exchangeId, it)
                val router = NautilusCouponRouter()
                intent = router.routeCouponDetail(this, params = bundle)
            }
            intent?.let { startActivity(it) }
        }
    }

    // Function to hide keyboard when clicking on the outsite edit-text
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // A press outside the focused text field's visible area clears focus and hides the
        // keyboard; the event is still passed on, so the touched view receives it.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Each call asks for the cart count and launches another collector in lifecycleScope that runs
     * until the activity is destroyed, forwarding every count to the shared view model.
     */
    override fun onCallBack() {
        mViewModel.getCartCount()
        mViewModel.cartCountNumber.onEach {
            mShareViewModel.selectItem(it)
        }.launchIn(lifecycleScope)
    }

    /**
     * These fields are process-wide, so every MainActivity instance and any other class reading
     * them share the same values.
     */
    companion object {
        const val EXTRA_INTRODUCTION_LOGIN = "extra_introduction_login"
        val EXTRA_IS_LOGOUT = "extra_is_logout"
        fun createIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }

        private const val TAG = "MainActivity"
        /**
         * Name of the last screen, set by the tab listener: "FindScreen" on the find tab and empty
         * on the others.
         */
        var lastScreen = ""
        var isFromHambergerMenuToSearchShop = false
        val listFindScreenSave = mutableListOf<String>()
    }

    /**
     * Sends seven independent requests (remote notifications, private and common content, common,
     * favourite-shop, private and prize coupons) with the stored last-seen dates. Each success
     * hands its result to a main-thread coroutine that updates the badges, while failures are only
     * logged.
     */
    private fun checkNewNotification() {
        FirebaseCrashlytics.getInstance().log("$tag -> checkNewNotification Start")
        val lastDate = BadgeUtil.getLastDateShowNotification()

        FirebaseCrashlytics.getInstance().log("$tag -> NN.getRemoteNotification Start")
        NautilusNotification.getRemoteNotifications(
            true,
            object : NautilusNotification.RemoteMessageListListener {
                override fun onSuccess(result: List<NautilusRemoteMessage>) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NN.getRemoteNotification Success Start")
                    // The stored date is parsed only when the remote list arrives; text that does
                    // not fit this pattern makes parse throw inside this callback.
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.JAPAN)
                    val parsed = simpleDateFormat.parse(lastDate.dateTimeString)
                    // Each callback starts a new scope with its own Job, so this work is not
                    // cancelled with the activity's lifecycle.
                    CoroutineScope(Job() + Dispatchers.Main).launch {
                        checkRemoteNotificationSuccess(result, this@MainActivity, parsed)
                    }
                }

                override fun onApiProcessFailure(error: NotificationApiError) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NN.getRemoteNotification ApiProcessFailure")
                }

                override fun onFailure(exception: Exception) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NN.getRemoteNotification Failure")
                }
            },
        )

        FirebaseCrashlytics.getInstance().log("$tag -> NN.getPrivateContent Start")
        NautilusContent.getPrivateContentCount(
            lastDate,
            object : NautilusContent.ContentCountResponseListener {
                override fun onSuccess(count: Int) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NN.getPrivateContent Success Start")
                    CoroutineScope(Job() + Dispatchers.Main).launch {
                        checkPrivateContentSuccess(count, this@MainActivity)
                    }
                }

                override fun onApiProcessFailure(error: ContentApiError) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NN.getPrivateContent ApiProcessFailure")
                }

                override fun onFailure(exception: Exception) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NN.getPrivateContent Failure")
                }
            },
        )
        FirebaseCrashlytics.getInstance().log("$tag -> NN.getCommonContent Start")
        NautilusContent.getCommonContentCount(
            lastDate,
            object : NautilusContent.ContentCountResponseListener {
                override fun onSuccess(count: Int) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NN.getCommonContent Success Start")
                    CoroutineScope(Job() + Dispatchers.Main).launch {
                        checkCommonContentSuccess(count, this@MainActivity)
                    }
                }

                override fun onApiProcessFailure(error: ContentApiError) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NN.getCommonContent ApiProcessFailure")
                }

                override fun onFailure(exception: Exception) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NN.getCommonContent Failure")
                }
            },
        )

        //Check coupon
        val lastDateCoupon = BadgeUtil.getLastDateShowCouponNotification()

        // The coupon requests use the separate last-seen date for coupon notifications.
        FirebaseCrashlytics.getInstance().log("$tag -> NN.getCommonCoupon Start")
        NautilusCoupon.getCommonCouponCount(
            lastDateCoupon,
            object : NautilusCoupon.CouponCountResponseListener {
                override fun onSuccess(count: Int) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NN.getCommonCoupon Success Start")
                    CoroutineScope(Job() + Dispatchers.Main).launch {
                        checkCommonCouponSuccess(count, this@MainActivity)
                    }
                }

                override fun onApiProcessFailure(error: CouponApiError) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NN.getCommonCoupon ApiProcessFailure")
                }

                override fun onFailure(exception: Exception) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NN.getCommonCoupon Failure")
                }
            },
        )
        FirebaseCrashlytics.getInstance().log("$tag -> NC.getFavoriteCoupon Start")
        NautilusCoupon.getFavoriteShopCouponCount(
            lastDateCoupon,
            object : NautilusCoupon.CouponCountResponseListener {
                override fun onSuccess(count: Int) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NC.getFavoriteCoupon Success Start")
                    CoroutineScope(Job() + Dispatchers.Main).launch {
                        checkFavoriteCouponSuccess(count, this@MainActivity)
                    }
                }

                override fun onApiProcessFailure(error: CouponApiError) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NC.getFavoriteCoupon ApiProcessFailure")
                }

                override fun onFailure(exception: Exception) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NC.getFavoriteCoupon Failure")
                }
            },
        )

        FirebaseCrashlytics.getInstance().log("$tag -> NC.getPrivateCoupon Start")
        NautilusCoupon.getPrivateCouponCount(
            lastDateCoupon,
            object : NautilusCoupon.CouponCountResponseListener {
                override fun onSuccess(count: Int) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NC.getPrivateCoupon Success Start")
                    CoroutineScope(Job() + Dispatchers.Main).launch {
                        checkPrivateCouponSuccess(count, this@MainActivity)
                    }
                }

                override fun onApiProcessFailure(error: CouponApiError) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NC.getPrivateCoupon ApiProcessFailure")
                }

                override fun onFailure(exception: Exception) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NC.getPrivateCoupon Failure")
                }
            },
        )

        // クーポンチェックでは当せんクーポンを展開
        FirebaseCrashlytics.getInstance().log("$tag -> NC.getPrizeCoupon Start")
        // The second argument is passed as null for this count.
        NautilusCoupon.getPrizeCouponCount(
            lastDateCoupon,
            null,
            object : NautilusCoupon.CouponCountResponseListener {
                override fun onSuccess(count: Int) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NC.getPrizeCoupon Success Start")
                    CoroutineScope(Job() + Dispatchers.Main).launch {
                        checkPrizeCouponSuccess(count, this@MainActivity)
                    }
                }

                override fun onApiProcessFailure(error: CouponApiError) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NC.getPrizeCoupon ApiProcessFailure")
                }

                override fun onFailure(exception: Exception) {
                    FirebaseCrashlytics.getInstance().log("$tag -> NC.getPrizeCoupon Failure")
                }
            },
        )
        FirebaseCrashlytics.getInstance().log("$tag -> checkNewNotification End")
    }

    /**
     * tabPos is counted from 1, so 5 is menu index 4; the menu must have at least tabPos items or
     * getItem throws. Text and background share the same red, and the badge is moved 10 pixels
     * down.
     */
    private fun showTabBadge(tabPos: Int, isShow: Boolean) {
        val id: Int = binding.homeNavigation.menu.getItem(tabPos - 1).itemId
        val badge = binding.homeNavigation.getOrCreateBadge(id)
        badge.isVisible = isShow
        badge.backgroundColor = getColor(android.R.color.holo_red_light)
        badge.badgeTextColor = getColor(android.R.color.holo_red_light)
        badge.verticalOffset = 10
        badge.horizontalOffset = 0
    }

    /**
     * Stops badge broadcasts while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(aokiBroadcastReceiver)
    }

    /**
     * Runs a two-step reset in the hidden web view: the first finished page fills in and submits
     * the e-mail, and the next finished page is checked for the success text.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun resetPassword() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The first load after showLoading fills in the stored mail address and clicks
                // send.
                if (isFirstWebView) {
                    isFirstWebView = false
                    onPageFinishWebViewResetPassword(view, PreferenceUtils.getMailAdress())
                }
                // The page after the submit is read. evaluateJavascript returns a JSON-encoded
                // string, so contains is used rather than equality.
                if (isSuccess) {
                    isSuccess = false
                    Utils.EXTRA_LOGOUT_ERROR = "EXTRA_LOGOUT_ERROR"

                    view?.evaluateJavascript(
                        "document.querySelector('.member--common-leadtext p').textContent;",
                    ) {
                        if (it.contains(getString(R.string.response_success_reset_password))) {
                            // Success sends the logout broadcast with code "EA000738", the code
                            // onResume and onLogout handle as a completed reset.
                            Utils.sendLogoutBroadcast("EA000738")
                            BaseViewmodel().updateErrorReset()
                        } else {
                            DialogUtils.showOkDialog(
                                this@MainActivity,
                                "",
                                getString(R.string.content_dialog_reset_fail),
                            ) { hideLoading() }
                        }
                    }
                    // Runs as soon as the script is queued, so the loading dialog closes before
                    // its result arrives.
                    hideLoading()
                }
            }

            // Returning false keeps every link inside this web view.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return false
            }
        }
        binding.webView.loadUrl(Constrans.URL_RESET_PASS_WORD)
    }

    private fun onPageFinishWebViewResetPassword(view: WebView?, email: String) {
        // JSONObject.quote turns the address into an escaped JavaScript string literal. When the
        // field exists, the script's value is dispatchEvent's result; without the field the value
        // is undefined, which comes back as "null".
        val fillEmail =
            """
                        var emailInput = document.querySelector('.member--common-formbox input[name^=inputData]');
                        if (emailInput) {
                            emailInput.value = ${JSONObject.quote(email)};
                            var inputEvent = new Event('input', {
                                bubbles: true,
                                cancelable: true,
                            });
                            emailInput.dispatchEvent(inputEvent);
                        }
                        """

        view?.evaluateJavascript(fillEmail) {
            // A null, empty or "null" result means the form field was not found, so a failure
            // dialog is shown and dismissing it hides the loading dialog.
            if (it.isNullOrEmpty() || it == "null") {
                DialogUtils.showOkDialog(
                    this,
                    "",
                    getString(R.string.content_dialog_reset_fail),
                ) { hideLoading() }
            } else {
                // The script ends with true only when the send button exists and has been clicked;
                // otherwise its value is undefined.
                val checkSignUpPosition =
                    """
                                var sendButton = document.querySelector("button.btn.btn-success");
                                if (sendButton) {
                                    sendButton.click();
                                    true;
                                }
                                """

                view.evaluateJavascript(checkSignUpPosition) {
                    // Only "true" arms the result check in onPageFinished; anything else shows the
                    // failure dialog.
                    if (it == "true") {
                        isSuccess = true
                    } else {
                        DialogUtils.showOkDialog(
                            this,
                            "",
                            getString(R.string.content_dialog_reset_fail),
                        ) { hideLoading() }
                    }
                }
            }
        }
    }

    fun showLoading() {
        mDialogLoading?.show()
    }

    fun hideLoading() {
        mDialogLoading?.dismiss()
    }

    /**
     * Uses the same logout code and error reset as a successful password reset.
     */
    override fun onLogout() {
        Utils.sendLogoutBroadcast("EA000738")
        BaseViewmodel().updateErrorReset()
    }

    /**
     * Font scale is pinned to 1.0 before the base context is attached, so the system font-size
     * setting does not scale this activity's text.
     */
    override fun attachBaseContext(newBase: Context?) {
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1.0f
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    /**
     * In-code ids for the graph built in setUpBottomNavigation: the graph is 1 and tabs 1 to 6 are
     * 2 to 7; destId and tabIndex convert between tab positions and these ids.
     */
    object nav_graph {
        const val id = 1

        object dest {
            const val tab1 = 2
            const val tab2 = 3
            const val tab3 = 4
            const val tab4 = 5
            const val tab5 = 6
            const val tab6 = 7
        }
    }
}
