/*
 * Holds process-wide app state in one singleton. The launch-source fields live only in memory,
 * while the latest app version, running state and config-reload flag are persisted through
 * cryptographyUtil, which comes from delegating NautilusCore to NautilusApp. prepare initializes
 * cryptographyUtil and then checks the reload flag before overwriting the stored version, so the
 * check compares against the previous run's version. The object also opens the app's store page
 * and shows update dialogs, whose texts come from NautilusConfig with built-in Japanese defaults.
 */
package com.seldedex.ma2.apputil

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.tools.logging.Plank

object AppSettings: NautilusCore by NautilusApp {

    /**
     * アプリデプロイ環境を示す
     */
    val defaultDevelopmentEnvironment: DevelopmentEnvironment get() = getDefaultDeploymentEnvironment()

    /**
     * Records whether a non-icon launch came from a push notification or a URL scheme; a null
     * appLaunchType means neither was recorded.
     */
    enum class AppLaunchType {
        PUSH_NOTIFICATION,
        URL_SCHEME
    }

    /**
     * アプリがIconタップ以外で起動された場合のURI
     */
    var appLaunchUrl: Uri? = null
    /**
     * アプリが起動されたタイプ
     */
    var appLaunchType: AppLaunchType? = null
    /**
     * appLaunchType == PUSH_NOTIFICATIONの場合のキャンペーンタイプ
     */
    var appLaunchPushIdType: String? = null
    /**
     * appLaunchType == PUSH_NOTIFICATIONの場合のコマンド
     */
    var appLaunchPushCommand: String? = null
    /**
     * appLaunchType == PUSH_NOTIFICATIONの場合のキャンペーンID
     */
    var appLaunchPushId: String? = null
    /**
     * appLaunchType == PUSH_NOTIFICATIONの場合のプッシュタイトル
     */
    var appLaunchPushTitle: String? = null

    /**
     * A RuntimeException from load is reported to Crashlytics and logged, and the getter then
     * returns null, so callers cannot tell a failed load from a missing value.
     */
    val latestAppVersion: String?
        get() {
            var latestAppVersion: String? = null
            try {
                latestAppVersion = cryptographyUtil.load(KEY_LATEST_APP_VERSION)
            } catch (e: RuntimeException) {
                Firebase.crashlytics.recordException(e)
                Plank.d("★★★★ RuntimeException on latestAppVersion ★★★★")
                Plank.e(e)
            }
            return latestAppVersion
        }

    /**
     * Each get reads storage again and each set writes it immediately. A missing or unknown stored
     * value reads back as INITIAL_LAUNCH.
     */
    var runningState: AppRunningState
        get() = loadRunningState()
        set(value) { saveRunningState(value) }

    /**
     * Uses the raw boolean accessors rather than save/load, and reads as false when no flag has
     * been stored.
     */
    var needReloadConfig: Boolean
        get() = cryptographyUtil.getRawBoolean(KEY_NEED_RELOAD_CONFIG, false)
        set(value) { cryptographyUtil.putRawBoolean(KEY_NEED_RELOAD_CONFIG, value) }

    /**
     * Keys derive from the class name, e.g.
     * "com.seldedex.ma2.apputil.AppSettings.LATEST_APP_VERSION", so moving or renaming
     * AppSettings orphans stored values.
     */
    private val KEY_LATEST_APP_VERSION = "${AppSettings::class.java.canonicalName}.LATEST_APP_VERSION"
    private val KEY_APP_RUNNING_STATE = "${AppSettings::class.java.canonicalName}.APP_RUNNING_STATE"
    private val KEY_NEED_RELOAD_CONFIG = "${AppSettings::class.java.canonicalName}.NEED_RELOAD_CONFIG"

    /**
     * cryptographyUtil is initialized first because every later step reads or writes through it.
     * The reload check must precede saving the version; in reverse order the stored version would
     * always match a found version name. Example: with 1.2.0 stored and 1.3.0 running,
     * needReloadConfig becomes true and then 1.3.0 is stored.
     */
    fun prepare(context: Context) {
        AppSettings.cryptographyUtil.initialize(context)
        val versionName: String? = getVersionName(context)
        Plank.d("★★★★ versionName: [$versionName]")
        checkReloadConfig(versionName)
        saveLatestAppVersion(versionName)
    }

    private fun checkReloadConfig(versionName: String?) {
        Plank.d("★★★★ checkReloadConfig ★★★★")
        if (versionName != null) {
            val needReload = cryptographyUtil.getRawBoolean(KEY_NEED_RELOAD_CONFIG, false)
            val latestAppVersion = latestAppVersion
            // A stored version that differs from the running one requests a reload; a pending flag
            // is kept either way. With none stored, or a failed load, the earlier flag is kept. A
            // null versionName leaves it untouched.
            needReloadConfig = if (latestAppVersion != null) {
                // Example: stored 1.3.0, running 1.3.0 and an earlier flag of true keeps the flag
                // true, so it stays set until something assigns needReloadConfig false.
                latestAppVersion != versionName || needReload
            } else {
                needReload
            }
        }
    }

    /**
     * A null version name leaves the previously stored version in place.
     */
    private fun saveLatestAppVersion(versionName: String?) {
        if (versionName != null) {
            cryptographyUtil.save(KEY_LATEST_APP_VERSION, versionName)
        }
    }

    /**
     * A NameNotFoundException is swallowed and null is returned. prepare then skips both the
     * reload check and the version save.
     */
    private fun getVersionName(context: Context): String? {
        var versionName: String? = null
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
            versionName = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return versionName
    }

    /**
     * Both templates take the package name through String.format, and the market URI is tried
     * first.
     */
    private const val GOOGLE_PLAY_DETAIL_URL = "https://play.google.com/store/apps/details?id=%s"
    private const val MARKET_DETAIL_URI = "market://details?id=%s"

    /**
     * 自アプリの詳細ページを開く
     */
    fun openStorePage(context: Context) {
        val packageName = context.packageName
        // The market scheme needs an app that can handle it. When none can,
        // ActivityNotFoundException switches to the web URL; a failure of that second start is not
        // caught and reaches the caller.
        try {
            val detailUri = Uri.parse(String.format(MARKET_DETAIL_URI, packageName))
            context.startActivity(Intent(Intent.ACTION_VIEW, detailUri))
        } catch (_: ActivityNotFoundException) {
            val detailUri = Uri.parse(String.format(GOOGLE_PLAY_DETAIL_URL, packageName))
            context.startActivity(Intent(Intent.ACTION_VIEW, detailUri))
        }
    }

    /**
     * Callbacks for both update dialogs; only showUpdateAvailableDialog ever calls onCancel.
     */
    interface UpdateAvailableDialogListener {
        fun onOpenStorePage()
        fun onCancel()
    }

    /**
     * アップデートを必須とするダイアログを表示
     */
    fun showUpdateRequiredDialog(activity: Activity, listener: UpdateAvailableDialogListener? = null) {
        // The dialog is built and shown inside runOnUiThread, so callers may be on any thread. It
        // has no negative button and cannot be cancelled, so the positive button is the only exit.
        // That button calls onOpenStorePage, and opening the store is left to the listener.
        activity.runOnUiThread {
            val dialog = AlertDialog
                .Builder(activity)
                .setMessage(
                    NautilusConfig.getValueForKey("app_update_required_message", "アプリが更新されています。アプリを引き続きご利用するには、アプリの更新が必要です。").stringValue
                )
                .setPositiveButton(
                    NautilusConfig.getValueForKey("app_update_via_store_button", "更新する").stringValue
                ) { _, _ ->
                    listener?.onOpenStorePage()
                }
                .create()
            // 閉じられないようにする
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    /**
     * アップデートを促すダイアログを表示
     */
    fun showUpdateAvailableDialog(activity: Activity, listener: UpdateAvailableDialogListener? = null) {
        // The negative button and a back press or outside touch both call onCancel, so the
        // listener gets the same callback for either way of declining.
        activity.runOnUiThread {
            AlertDialog
                .Builder(activity)
                .setMessage(
                    NautilusConfig.getValueForKey("app_update_available_message", "アプリが更新されています。ストアからアプリの更新をしますか？").stringValue
                )
                .setPositiveButton(
                    NautilusConfig.getValueForKey("app_update_via_store_button", "更新する").stringValue
                ) { _, _ ->
                    listener?.onOpenStorePage()
                }
                .setNegativeButton(
                    NautilusConfig.getValueForKey("app_update_cancel", "更新しない").stringValue
                ) { _, _ ->
                    listener?.onCancel()
                }
                .setOnCancelListener { listener?.onCancel() }
                .show()
        }
    }

    /**
     * Stores the progressValue string rather than the enum's name or ordinal. Renaming a constant
     * keeps saved values readable, but changing a progressValue does not.
     */
    private fun saveRunningState(appRunningState: AppRunningState) {
        cryptographyUtil.save(KEY_APP_RUNNING_STATE, appRunningState.progressValue)
    }

    /**
     * Absent or unknown stored text becomes INITIAL_LAUNCH through fromProgressValue's default.
     */
    private fun loadRunningState(): AppRunningState {
        val loadedValue = cryptographyUtil.load(KEY_APP_RUNNING_STATE)
        return AppRunningState.fromProgressValue(loadedValue)
    }
}
