/*
 * Builds Intents for three fixed onboarding screens and forwards onboarding events to a listener.
 * Callers register one Intent-producing lambda per screen, plus an activity. Each navigate method
 * looks up the screen's single-component path and invokes its lambda with the registered activity,
 * returning the Intent without starting it. registerActivity also keeps the activity as the
 * listener when it implements the listener interface, and the event methods call through to it.
 */
package com.seldedex.ma2.appnavigation

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

/**
 * オンボーディングの画面遷移を担う機能
 */
object NautilusOnboardingNavigation {

    /**
     * オンボーディングの画面遷移リスナー
     */
    interface NautilusOnboardingNavigationListener {
        fun completeOnboarding()
        fun resumeOnboarding()
        fun abortOnboaring()
        fun showAppUpdateDialog(type: NautilusAppUpdateType)
        fun showUpdateCheckFailedDialog(message: String?)
    }

    private const val NAVIGATION_PATH_INTRODUCTION = "introduction"
    private const val NAVIGATION_PATH_TERMS_OF_USE = "termsOfUse"
    private const val NAVIGATION_PATH_REGISTRATION = "registration"

    private const val DEFAULT_PATH_SEPARATOR = ":"

    /**
     * Created together with the object, so unlike NautilusNavigation no initialize step is needed;
     * registering a screen again replaces its lambda because keys compare by path string.
     */
    private val paths: MutableMap<NautilusNavigationPath, (Activity, Map<String, String>) -> Intent?> = mutableMapOf()

    private fun register(path: String, handler: (Activity, Map<String, String>) -> Intent?) {
        val navigationPath = NautilusNavigationPath(path, DEFAULT_PATH_SEPARATOR)
        this.paths[navigationPath] = handler
    }

    /**
     * はじめにアプリを立ち上げたときの初期画面への画面遷移ハンドラーを登録します
     */
    fun registerIntroduction(handler: (Activity, Map<String, String>) -> Intent?) {
        register(NAVIGATION_PATH_INTRODUCTION, handler)
    }

    /**
     * 利用規約画面への画面遷移ハンドラーを登録します
     */
    fun registerTermsOfUse(handler: (Activity, Map<String, String>) -> Intent?) {
        register(NAVIGATION_PATH_TERMS_OF_USE, handler)
    }

    /**
     * 会員登録画面への画面遷移ハンドラーを登録します
     */
    fun registerRegistration(handler: (Activity, Map<String, String>) -> Intent?) {
        register(NAVIGATION_PATH_REGISTRATION, handler)
    }

    /**
     * Returns null when no lambda is registered for the path, when no activity is registered or it
     * has been collected, or when the lambda itself returns null.
     */
    private fun navigate(path: String): Intent? {
        val navigationPath = paths.keys.firstOrNull { it.match(path) } ?: return null
        val parameters = navigationPath.parse(path) ?: return null

        return activity?.get()?.let { activity -> paths[navigationPath]?.invoke(activity, parameters) }
    }

    /**
     * はじめにアプリを立ち上げたときの初期画面へ画面遷移インテントを生成します
     * @see [registerIntroduction]
     */
    fun navigateIntroduction(): Intent? {
        return navigate(NAVIGATION_PATH_INTRODUCTION)
    }

    /**
     * 利用規約画面への画面遷移インテントを生成します
     * @see [registerTermsOfUse]
     */
    fun navigateTermsOfUse(): Intent? {
        return navigate(NAVIGATION_PATH_TERMS_OF_USE)
    }

    /**
     * 会員登録画面への画面遷移インテントを生成します
     * @see [registerRegistration]
     */
    fun navigateRegistration(): Intent? {
        return navigate(NAVIGATION_PATH_REGISTRATION)
    }

    /**
     * Weakly holds the most recently registered activity; this object never clears it, so get()
     * returns null only after collection.
     */
    private var activity: WeakReference<AppCompatActivity>? = null

    private var listener: WeakReference<NautilusOnboardingNavigationListener>? = null

    fun registerActivity(activity: AppCompatActivity) {
        this.activity = WeakReference(activity)

        // An activity that does not implement the listener leaves the previous listener in place.
        if (activity is NautilusOnboardingNavigationListener) this.listener = WeakReference(activity)
    }

    /**
     * アプリの更新ダイアログを表示します
     * @see [NautilusOnboardingNavigationListener]
     */
    fun showAppUpdateDialog(type: NautilusAppUpdateType) {
        // Does nothing when no listener has been registered or it is gone; the same holds for the
        // calls below.
        listener?.get()?.showAppUpdateDialog(type)
    }

    /**
     * オンボーディングを開始します
     * @see [NautilusOnboardingNavigationListener]
     */
    fun startOnboarding() {
        // Starting onboarding reaches the listener as resumeOnboarding.
        listener?.get()?.resumeOnboarding()
    }

    /**
     * オンボーディングを中断します
     * @see [NautilusOnboardingNavigationListener]
     */
    fun abortOnboaring() {
        listener?.get()?.abortOnboaring()
    }


    /**
     * アプリの更新確認に失敗した旨のダイアログを表示します
     * @see [NautilusOnboardingNavigationListener]
     */
    fun showUpdateCheckFailedDialog(message: String?) {
        listener?.get()?.showUpdateCheckFailedDialog(message)
    }
}
