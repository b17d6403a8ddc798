/*
 * Every logging call passes two checks before anything is written: a tree must be planted, and the
 * call's level must pass canLogging against the stored basis level. sawDebugTree sets both, so it
 * must run before any output appears. Until it runs, basis is None and no tree exists, so every
 * call is dropped. e and ee only forward to de.
 */
package com.seldedex.ma2.tools.logging

import timber.log.Timber

/**
 * SDKのログ出力窓口。NautilusApp.logLevel から渡されたレベルを基準に Timber へ出力する。
 * d/dd: debug, i: info, w: warn, e/ee/de: error (ee/de take the throwable).
 */
object Plank {

    private var basis: LogLevel = LogLevel.None
    private var tree: Timber.Tree? = null

    /** Plants NautilusDebugTree for any level but None, and uproots it for None. */
    fun sawDebugTree(level: LogLevel) {
        basis = level
        // The previous tree is uprooted first, so repeated calls never leave two trees planted,
        // which would print every line twice.
        tree?.let { Timber.uproot(it) }
        tree = if (level == LogLevel.None) null else NautilusDebugTree().also { Timber.plant(it) }
    }

    fun d(message: Any?) = log(LogLevel.Debug) { Timber.d(message.toString()) }

    fun d(tag: String, message: String) = log(LogLevel.Debug) { Timber.tag(tag).d(message) }

    fun dd(message: Any?) = log(LogLevel.Debug) { Timber.d(message.toString()) }

    fun de(message: Any?) = log(LogLevel.Error) {
        if (message is Throwable) Timber.e(message) else Timber.e(message.toString())
    }

    fun de(throwable: Throwable, message: String) = log(LogLevel.Error) { Timber.e(throwable, message) }

    fun e(message: Any?) = de(message)

    fun e(tag: String, message: String) = log(LogLevel.Error) { Timber.tag(tag).e(message) }

    fun ee(throwable: Throwable) = de(throwable)

    fun i(message: Any?) = log(LogLevel.Info) { Timber.i(message.toString()) }

    fun w(message: Any?) = log(LogLevel.Warn) {
        if (message is Throwable) Timber.w(message) else Timber.w(message.toString())
    }

    private inline fun log(level: LogLevel, write: () -> Unit) {
        // Because log is inline and write is a lambda, message.toString() runs only when the call
        // passes both checks.
        if (tree != null && level.canLogging(basis)) write()
    }
}
