/*
 * Defines the contract that every SDK feature module implements: a status, an optional config file
 * name, a suspending initializer and lifecycle hooks. Every hook has an empty default body, so a
 * module overrides only the ones it needs.
 */
package com.seldedex.ma2.core

import android.app.Activity
import android.os.Bundle

/**
 * SDKの各機能モジュール。NautilusModuleProvider から ServiceLoader 経由で読み込まれ、
 * NautilusApp.initialize で優先度順に初期化される。ライフサイクル通知は NautilusApp から転送される。
 */
interface NautilusModule {

    /** 初期化状態 */
    val moduleStatus: NautilusModuleStatus

    /** assets に同梱されたモジュール設定ファイル名。設定を持たないモジュールは null */
    val configFileName: String?
        get() = null

    /**
     * The only function without a default body. Being suspending, it can wait on I/O while the
     * module starts.
     */
    suspend fun initialize()

    fun onResume() {}

    fun onPause() {}

    fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    fun onActivityStarted(activity: Activity) {}

    fun onActivityResumed(activity: Activity) {}

    fun onActivityPaused(activity: Activity) {}

    fun onActivityStopped(activity: Activity) {}

    fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    fun onActivityDestroyed(activity: Activity) {}
}
