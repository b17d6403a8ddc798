/*
 * Routes string paths to registered handlers and opens the result on whichever activity is
 * currently resumed. initialize must run first: it creates the handler map and hooks a lifecycle
 * observer that records the resumed activity and clears it on pause. register turns each path
 * pattern into a NautilusNavigationPath key. Each navigate overload then takes the first
 * registered pattern that matches, parses its ${...} parameters and asks that pattern's handler
 * for an Intent or a Fragment. When any lookup finds nothing, navigate returns false.
 */
package com.seldedex.ma2.appnavigation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.NavGraphBuilder
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * 画面遷移を担う機能
 */
object NautilusNavigation {

    /**
     * 画面遷移ハンドラー
     */
    interface Handler {

        /**
         * インテントを作成します。指定されたパラメータを元にインテントを作成し、返却します。
         * 不要の場合は null を返却します。
         *
         * @param context Context
         * @param parameters パラメータ
         * @return インテント
         */
        fun createIntent(context: Context, parameters: Map<String, String>): Intent?

        /**
         * フラグメントを作成します。指定されたパラメータを元にフラグメントを作成し、返却します。
         * フラグメントの遷移はアクティビティ（FragmentActivity）からのみ行われるものとします。
         *
         * @param parameters パラメータ
         * @return フラグメント
         */
        fun createFragment(parameters: Map<String, String>): Fragment?

        /**
         * Navigation ライブラリのナビゲーショングラフに宛先を追加します。
         *
         * @param navGraphBuilder ナビゲーショングラフ
         * @param destId 宛先
         */
        fun addFragmentDestination(navGraphBuilder: NavGraphBuilder, destId: Int)
    }

    /**
     * Urlのpathに含まれるwebコンテンツのurl値パラメータを受け取るときのパラメータ名
     * @see Handler.createIntent
     */
    const val urlVariableNameKey = "url"
    /**
     * Url中のパラメータパターンを判別するための正規表現文字列
     */
    internal fun getParameterComponentPattern(): String {
        // Matches a whole component that starts with ${ and ends with }, such as ${id}; callers
        // use matchEntire, so item${id} is not a parameter.
        return "\\$\\{.*\\}"
    }

    private val initializeScope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * Held weakly, so get() may return null once the activity has been collected; it is set in
     * onActivityResumed and set to null in onActivityPaused.
     */
    private var currentActivity: WeakReference<Activity>? = null

    /**
     * mutableMapOf keeps insertion order, so the firstOrNull lookups pick the earliest registered
     * pattern when several match a path. Reading it before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paths: MutableMap<NautilusNavigationPath, Handler>
    /** パスのセパレーター */
    lateinit var pathSeparator: String

    /**
     * 初期化処理を行います。
     * Applicationオブジェクト(クラス)で呼び出されることを前提としています。
     */
    fun initialize(application: Application, pathSeparator: String = defaultPathSeparator) {
        this.pathSeparator = pathSeparator

        paths = mutableMapOf()

        ProcessLifecycleOwner.get().lifecycle.addObserver(NavigationLifecycleObserver)
        application.registerActivityLifecycleCallbacks(NavigationLifecycleObserver)
    }
    private const val defaultPathSeparator = ":"

    /**
     * 画面遷移ハンドラーを登録します.
     *
     * @param path パス
     * @param handler 画面遷移ハンドラー
     */
    fun register(path: String, handler: Handler) {
        // Keys compare by pattern string, so registering the same string again replaces the
        // earlier handler and keeps its position.
        this.paths[NautilusNavigationPath(path, pathSeparator)] = handler
    }

    /**
     * インテントを発行します
     *
     * @param path 遷移先のパス
     */
    fun navigate(path: String): Boolean {
        // 画面がパスを保持する場合、それを優先する
        if ((currentActivity?.get() as? NautilusBottomNavigationViewHost)?.navigate(path) == true) {
            return true
        }

        // Strips one trailing separator, so with the default ":" the path item:42: is handled as
        // item:42 and yields {id=42} for the pattern item:${id}.
        val cleansedPath = path.removeSuffix(pathSeparator)

        val navigationPath = paths.keys.firstOrNull { it.match(cleansedPath) } ?: return false
        val parameters = navigationPath.parse(cleansedPath) ?: return false

        val handler = paths[navigationPath] ?: return false

        // Fails when no activity is between resume and pause, or when the resumed one has already
        // been collected.
        val activity = currentActivity?.get() ?: return false
        val intent = handler.createIntent(activity, parameters) ?: return false

        activity.startActivity(intent)

        return true
    }

    /**
     * フラグメントを発行します
     *
     * @param path 遷移先のパス
     * @param containerViewId フラグメントのコンテナのビュー ID。
     */
    fun navigate(path: String, containerViewId: Int): Boolean {
        // Unlike the single-argument overload, this one does not ask a
        // NautilusBottomNavigationViewHost and does not strip a trailing separator, so item:42:
        // splits into three components and fails to match item:${id}.
        val navigationPath = paths.keys.firstOrNull { it.match(path) } ?: return false
        val parameters = navigationPath.parse(path) ?: return false

        val handler = paths[navigationPath] ?: return false

        val activity = currentActivity?.get() ?: return false

        // A fragment is tried only on a FragmentActivity; if the activity is not one, or
        // createFragment returns null, control falls through to the Intent path below.
        val fragmentActivity = activity as? FragmentActivity
        if (fragmentActivity != null) {
            val manager = fragmentActivity.supportFragmentManager
            val fragment = handler.createFragment(parameters)
            if (fragment != null) {
                // replace swaps out whatever fragment is in containerViewId, and commit schedules
                // the transaction rather than running it at once; no back stack entry is added.
                manager.beginTransaction().replace(containerViewId, fragment).commit()
                return true
            }
        }

        val intent = handler.createIntent(activity, parameters) ?: return false
        activity.startActivity(intent)

        return true
    }

    /**
     * Navigation ライブラリのナビゲーショングラフに宛先を追加します。
     */
    fun addFragmentDestination(navGraphBuilder: NavGraphBuilder, path: String, destId: Int) {
        // Returns silently when no pattern matches; path parameters are not parsed, and the
        // handler receives only destId.
        val navigationPath = paths.keys.firstOrNull { it.match(path) } ?: return

        val handler = paths[navigationPath] ?: return

        handler.addFragmentDestination(navGraphBuilder, destId)
    }

    /**
     * Webコンテンツ表示画面にて指定するURL値の文字列。同文字列をパラメータにセットすることで対応するWebコンテンツにURLとして渡される
     */
    fun getWebUrl() : String {
        // The escaped $ makes this the literal text ${url}, the component that
        // NautilusNavigationPath treats as a trailing web URL parameter.
        return "\${url}"
    }

    /**
     * Registered both with the process lifecycle and as activity callbacks; only the resume and
     * pause callbacks change currentActivity.
     */
    private object NavigationLifecycleObserver : Application.ActivityLifecycleCallbacks, LifecycleObserver {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPrePaused(activity: Activity) {
        }

        override fun onActivityPreResumed(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
            currentActivity = null
        }
    }
}
