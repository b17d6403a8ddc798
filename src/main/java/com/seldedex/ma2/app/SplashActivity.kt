/*
 * Runs the launch screen. It prepares app settings, records whether the app was opened by a
 * URL-scheme link or a push notification, checks the version, tries a background login with stored
 * credentials, and then drives onboarding. Onboarding is a state machine keyed by
 * AppSettings.runningState: resumeOnboarding picks the next step from that state, and each result
 * launcher stores the state of the screen that just closed before calling resumeOnboarding again.
 * Terminal states are reset to NORMAL_LAUNCH, and completeOnboarding hands over to
 * transitFromSplash. That method finishes this activity after opening either a pushed web URL in
 * WebViewActivity or MainActivity. The update callbacks either open UpdateAppActivity or resume
 * onboarding.
 */
package com.seldedex.ma2.app

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.webkit.URLUtil
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.seldedex.ma2.R
import com.seldedex.ma2.appnavigation.NautilusAppUpdateType
import com.seldedex.ma2.appnavigation.NautilusOnboardingNavigation
import com.seldedex.ma2.apputil.AppRunningState
import com.seldedex.ma2.apputil.AppSettings
import com.seldedex.ma2.appversioning.NautilusVersioning
import com.seldedex.ma2.ext.VALID_INPUT
import com.seldedex.ma2.ext.isValidMailAddress
import com.seldedex.ma2.ext.toSha1
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.ga.GA
import com.seldedex.ma2.navigation.navigate
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.utils.AESUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.view.NautilusErrorDialogFragment
import com.seldedex.ma2.view.buildNautilusErrorDialogFragment
import com.seldedex.ma2.view.activity.UpdateAppActivity
import com.seldedex.ma2.view.activity.WebViewActivity
import com.seldedex.ma2.view.viewmodel.LoginViewModel
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class SplashActivity : AppCompatActivity(), SplashActivityInterface, IntroductionActivityLauncher,
    TermsOfUseActivityLauncher, UserInfoActivityLauncher,
    NautilusOnboardingNavigation.NautilusOnboardingNavigationListener {

    /**
     * Supplies errorState, which onCreate observes to show the update-check failure dialog.
     */
    private val viewModel: SplashViewModel by viewModels()
    /**
     * Set in onCreate from the notification extra, and passed on to MainActivity by
     * transitFromSplash.
     */
    private var launchFromNotification = false
    /**
     * When true, each onResume shows the update-required dialog again.
     */
    private var isShowUpdateRequiredDialog = false
    /**
     * Taken from the terms-of-use result. When true, MainActivity receives
     * extra_introduction_login.
     */
    private var isShowLoginScreen = false


    /**
     * Created lazily on first use, either by the onboarding reset in resumeOnboarding or by the
     * stored-credential login at startup. ViewModelProvider(this) scopes it to this activity.
     */
    val mViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    /**
     * Closing the update-check failure dialog also finishes the splash, so the app goes no further
     * after a failed check.
     */
    class UpdateFailedDialogFragment : NautilusErrorDialogFragment() {
        override fun dismiss() {
            super.dismiss()
            requireActivity().finish()
        }
    }

    /**
     * Runs when the introduction returns, whatever its result code. A non-null navigation for
     * INTRODUCTION_SHOWING means a next step exists. Storing that state first makes
     * resumeOnboarding open terms of use. If navigation is null, the splash stays where it is.
     */
    override val startIntroductionForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val navigation =
                NautilusOnboardingNavigation.navigate(AppRunningState.INTRODUCTION_SHOWING)
            if (navigation != null) {
                Plank.dd("step:startIntroductionForResult finish")
                AppSettings.runningState = AppRunningState.INTRODUCTION_SHOWING
                this@SplashActivity.resumeOnboarding()
            }
        }

    /**
     * The login flag is read before navigation is checked, so it is kept even when onboarding does
     * not resume. Storing TERMS_OF_USE_SHOWING makes resumeOnboarding switch to NORMAL_LAUNCH and
     * complete.
     */
    override val startTermsOfUseForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            isShowLoginScreen = it.data?.getBooleanExtra("extra_introduction_login", false) ?: false
            val navigation =
                NautilusOnboardingNavigation.navigate(AppRunningState.TERMS_OF_USE_SHOWING)
            if (navigation != null) {
                Plank.dd("step:startTermsOfUseForResult finish")
                AppSettings.runningState = AppRunningState.TERMS_OF_USE_SHOWING
                this@SplashActivity.resumeOnboarding()
            }
        }

    /**
     * Unlike the other two launchers, this one ignores the navigate result and always resumes.
     * MEMBER_REGISTRATION_SHOWING leads resumeOnboarding straight to completeOnboarding.
     */
    override val startUserInfoForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            NautilusOnboardingNavigation.navigate(AppRunningState.MEMBER_REGISTRATION_SHOWING)
            Plank.dd("step:startUserInfoForResult finish")
            AppSettings.runningState = AppRunningState.MEMBER_REGISTRATION_SHOWING
            this@SplashActivity.resumeOnboarding()

        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // When errorState carries true, shows a non-recoverable dialog whose message includes the
        // detail in second when that is non-null, then calls viewModel.fixed().
        viewModel.errorState.observe(this) {
            if (it?.first == true) {
                var errorMessage = when (it.second) {
                    null -> "アプリのアップデートチェックに失敗しました\nしばらく経ってからもう一度アプリを起動してください"
                    else -> "アプリのアップデートチェックに失敗しました:${it.second}\nしばらく経ってからもう一度アプリを起動してください"
                }
                (buildNautilusErrorDialogFragment(
                    UpdateFailedDialogFragment(),
                    "アップデートチェック失敗",
                    errorMessage,
                    "アプリを終了する"
                )).show(supportFragmentManager, "UPDATE_CHECK_FAILED")
                viewModel.fixed()
            }
        }
        GA.logEventClickButtonAllowNotification()
        NautilusOnboardingNavigation.registerActivity(this)
        // If settings cannot be prepared, the failure goes to Crashlytics and a dialog that only
        // closes the app is shown. The return skips launch parsing, the version check and the
        // login.
        try {
            AppSettings.prepare(applicationContext)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(
                Exception(
                    "AppSettings.prepare ->show dialog by ${R.string.ma2_app_unavailable_error_dialog_title}",
                    e
                )
            )
            showAppUnavailableDialog(e)
            return
        }
        val launchAction = intent?.action
        val launchUrl = intent?.data
        val urlScheme = getString(R.string.ma2_app_url_scheme_name)
        // Only an ACTION_VIEW intent using this app's own scheme and carrying a path counts as a
        // URL-scheme launch. For example, an ACTION_VIEW intent with an https link leaves
        // appLaunchType unchanged.
        if (Intent.ACTION_VIEW == launchAction && launchUrl != null && launchUrl.scheme == urlScheme && launchUrl.path != null) {
            AppSettings.appLaunchType = AppSettings.AppLaunchType.URL_SCHEME
            AppSettings.appLaunchUrl = launchUrl
        }
        // The notification extra is checked after the link, so a notification launch overrides
        // URL_SCHEME as the launch type.
        launchFromNotification = intent.getBooleanExtra("__ma2_notification_launch", false)
        if (launchFromNotification) {
            AppSettings.appLaunchType = AppSettings.AppLaunchType.PUSH_NOTIFICATION
        }
        // A saved state means the activity is being recreated. Returning here avoids a second
        // version check, first-time setup and login, while the launch type above is still
        // refreshed.
        if (savedInstanceState != null) {
            return
        }
        // The version check is skipped when the application is not MAApplication, is not yet
        // initialized, or its initial check is still running (that check's answer resumes the
        // onboarding; a second one would open each step twice).
        checkVersionIfInitialized()
        Utils.initFirstSetup(this)
        // The credential login is tried only when a network connection exists; otherwise startup
        // goes on without it.
        if (Utils.isHaveInternet(this)) {
            loginWhenExistMailAndPass()
        }
        findViewById<TextView>(R.id.version_label).text = Utils.versionInfo
    }

    override fun onResume() {
        super.onResume()
        showUpdateRequiredDialogIfAlreadyShown()
        AnalyticsUtil.getInstance().logEventScreenSplash()
    }

    /**
     * The message is ignored, and onboarding simply continues.
     */
    override fun showUpdateCheckFailedDialog(message: String?) {
        resumeOnboarding()
    }

    override fun transitFromSplash() {
        // A pushed command is honoured only when it is an http or https URL and the launch came
        // from a notification. The URL, with a user parameter added by AESUtils, then opens in
        // WebViewActivity, and MainActivity is not started. The command is cleared so that a later
        // transition does not reopen it.
        if ((URLUtil.isHttpUrl(AppSettings.appLaunchPushCommand) or
                    URLUtil.isHttpsUrl(AppSettings.appLaunchPushCommand)) &&
            AppSettings.appLaunchType == AppSettings.AppLaunchType.PUSH_NOTIFICATION
        ) {
            val appLaunchPush = Uri.parse(AppSettings.appLaunchPushCommand)
            appLaunchPush?.let {
                val appLaunchPushSmc = AESUtils.addParamUserSmc(it.toString())
                // launch WebView
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("directUrl", appLaunchPushSmc)
                intent.putExtra("isNeedSSO", false)
                startActivity(intent)
            }
            AppSettings.appLaunchPushCommand = ""
            finish()
        } else {
            // Otherwise MainActivity receives the original launch link as data, plus the
            // notification flag. CLEAR_TOP with NEW_TASK removes activities above an existing
            // MainActivity instance.
            startActivity(MainActivity.createIntent(this).also { intent ->
                intent.data = getIntent().data
                intent.putExtra("__ma2_notification_launch", launchFromNotification)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (isShowLoginScreen) {
                    intent.putExtra("extra_introduction_login", isShowLoginScreen)
                }
            })
            finish()
        }
    }

    override fun showAppUpdateDialog(type: NautilusAppUpdateType) {
        // REQUIRED replaces the splash with UpdateAppActivity. AVAILABLE offers the store page but
        // lets the user carry on through onCancel; the store-page choice leaves the splash open.
        // Any other type resumes onboarding at once.
        return when (type) {
            NautilusAppUpdateType.REQUIRED -> {
                startActivity(Intent(this, UpdateAppActivity::class.java).also { intent ->
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
                finish()
            }
            NautilusAppUpdateType.AVAILABLE -> AppSettings.showUpdateAvailableDialog(
                this,
                object :
                    AppSettings.UpdateAvailableDialogListener {
                    override fun onOpenStorePage() {
                        startActivity(Intent(this@SplashActivity, UpdateAppActivity::class.java))
                    }

                    override fun onCancel() {
                        resumeOnboarding()
                    }
                })
            else -> this.resumeOnboarding()
        }
    }

    /**
     * Reads the stored state, saves whether onboarding is still needed as the first-run flag, and
     * then dispatches. Only INITIAL_LAUNCH and INTRODUCTION_SHOWING open a screen, and for them
     * the navigate intent is unwrapped with !!, so it must be non-null. Every other listed state
     * except NORMAL_LAUNCH is reset to NORMAL_LAUNCH before completing, so later launches go
     * straight through. Unlisted states do nothing. For example, on first start INITIAL_LAUNCH
     * opens the introduction, then INTRODUCTION_SHOWING opens terms of use, then
     * TERMS_OF_USE_SHOWING leads to transitFromSplash.
     */
    override fun resumeOnboarding() {
        val appRunningState = AppSettings.runningState
        PreferenceUtils.setFirstRun(needShowOnboard(appRunningState))
        val navigation = NautilusOnboardingNavigation.navigate(appRunningState)
        return when (appRunningState) {
            AppRunningState.INITIAL_LAUNCH -> this.startIntroductionForResult.launch(navigation!!)
            AppRunningState.INTRODUCTION_SHOWING -> {
                // Runs each time the introduction finishes, before terms of use is opened.
                mViewModel.clearDataOldWhenFirstSetupApp()
                this.startTermsOfUseForResult.launch(navigation!!)
            }
            AppRunningState.TERMS_OF_USE_SHOWING -> {
                AppSettings.runningState = AppRunningState.NORMAL_LAUNCH
                completeOnboarding()
            }
            AppRunningState.MEMBER_REGISTRATION_SHOWING -> {
                AppSettings.runningState = AppRunningState.NORMAL_LAUNCH
                completeOnboarding()
            }
            AppRunningState.VERSION_UP -> {
                AppSettings.runningState = AppRunningState.NORMAL_LAUNCH
                completeOnboarding()
            }
            AppRunningState.NORMAL_LAUNCH -> this.completeOnboarding()
            AppRunningState.CUSTOM_INITIAL_ENTRY_1 -> {
                AppSettings.runningState = AppRunningState.NORMAL_LAUNCH
                completeOnboarding()
            }
            AppRunningState.CUSTOM_INITIAL_ENTRY_2 -> {
                AppSettings.runningState = AppRunningState.NORMAL_LAUNCH
                completeOnboarding()

            }
            AppRunningState.CUSTOM_VERSION_UP_ENTRY_1 -> {
                AppSettings.runningState = AppRunningState.NORMAL_LAUNCH
                completeOnboarding()

            }
            AppRunningState.CUSTOM_VERSION_UP_ENTRY_2 -> {
                AppSettings.runningState = AppRunningState.NORMAL_LAUNCH
                completeOnboarding()
            }
            else -> {}
        }
    }

    override fun completeOnboarding() {
        this.transitFromSplash()
    }

    /**
     * Ending onboarding early only closes the splash; no further screen is started.
     */
    override fun abortOnboaring() {
        this.finish()
    }

    private fun checkVersionIfInitialized() {
        (application as? MAApplication)?.also { app ->
            if (app.isInitialized().get() && app.initialVersionCheckFinished) {
                NautilusVersioning.checkVersion(app)
            }
        }
    }

    /**
     * Exceptions thrown while showing the dialog are caught and dropped. The flag is set either
     * way, so each later onResume tries to show the dialog again.
     */
    private fun showUpdateRequiredDialog() {
        try {
            AppSettings.showUpdateRequiredDialog(
                this,
                object : AppSettings.UpdateAvailableDialogListener {
                    override fun onOpenStorePage() {
                        startActivity(Intent(this@SplashActivity, UpdateAppActivity::class.java))
                    }

                    override fun onCancel() {
                        resumeOnboarding()
                    }
                })
        } catch (exception: Exception) {

        }

        isShowUpdateRequiredDialog = true
    }

    /**
     * Reads the stored mail address and password, decodes each from Base64 with the platform
     * default charset, and logs in only when both are non-empty. Any exception ends the attempt
     * with no message.
     */
    private fun loginWhenExistMailAndPass() {
        try {
            val context = MAApplication.self()
            val prefs = context.getSharedPreferences("AokiMembers", MODE_PRIVATE)

            val mailAddress =
                prefs.getString(PreferenceUtils.MAIL_ADDRESS, "")?.let { it.isValidMailAddress() == VALID_INPUT } ?: true
            if (mailAddress.compareTo(false) < 0) return
            var mail = ""
            var password = ""
            // DEFAULT decoding is tried first. URL_SAFE decoding is used only when an
            // UnsupportedEncodingException is caught, and the password below follows the same
            // pattern.
            try {
                val data = Base64.decode(
                    prefs.getString(PreferenceUtils.MAIL_ADDRESS, "").toString(), Base64.DEFAULT
                )
                val result = String(data, Charset.defaultCharset())
                mail = result

            } catch (e: UnsupportedEncodingException) {
                val data = Base64.decode(
                    prefs.getString(PreferenceUtils.MAIL_ADDRESS, "").toString(), Base64.URL_SAFE
                )
                val result = String(data, Charset.defaultCharset())
                mail = result
            }
            try {
                val data = Base64.decode(
                    prefs.getString(PreferenceUtils.PASSWORD_FOR_CREDENTIAL, ""), Base64.DEFAULT
                )
                val result = String(data, Charset.defaultCharset())
                password = result
            } catch (e: UnsupportedEncodingException) {
                val data = Base64.decode(
                    prefs.getString(PreferenceUtils.PASSWORD_FOR_CREDENTIAL, ""), Base64.URL_SAFE
                )
                val result = String(data, Charset.defaultCharset())
                password = result
            }

            if (mail.isNotEmpty() && password.isNotEmpty()) {
                // The login receives the plain mail and toSha1 of the password followed by the
                // salt. For example, password abc with salt s is hashed as abcs.
                mViewModel.login(mail, (password + PreferenceUtils.getSalt()).toSha1().toString())
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Called from onResume, so once the required-update dialog has been shown it reappears
     * whenever the user comes back to the splash.
     */
    private fun showUpdateRequiredDialogIfAlreadyShown() {
        if (isShowUpdateRequiredDialog) {
            showUpdateRequiredDialog()
        }
    }

    /**
     * Neither back nor an outside touch can dismiss the dialog; its only button closes the dialog
     * and finishes the activity.
     */
    private fun showAppUnavailableDialog(e: Exception) {
        AlertDialog.Builder(this)
            .setTitle(R.string.ma2_app_unavailable_error_dialog_title)
            .setMessage(R.string.ma2_app_unavailable_error_dialog_message)
            .setPositiveButton(R.string.ma2_app_unavailable_error_dialog_button) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * True for every first-time onboarding state, and false for NORMAL_LAUNCH, the version-up
     * states and any other state. For example, VERSION_UP gives false and CUSTOM_INITIAL_ENTRY_1
     * gives true. resumeOnboarding stores the result as the first-run flag.
     */
    private fun needShowOnboard(appRunningState: AppRunningState) = when (appRunningState) {
        AppRunningState.INITIAL_LAUNCH -> true
        AppRunningState.INTRODUCTION_SHOWING -> true
        AppRunningState.TERMS_OF_USE_SHOWING -> true
        AppRunningState.MEMBER_REGISTRATION_SHOWING -> true
        AppRunningState.CUSTOM_INITIAL_ENTRY_1 -> true
        AppRunningState.CUSTOM_INITIAL_ENTRY_2 -> true
        else -> false
    }
}
