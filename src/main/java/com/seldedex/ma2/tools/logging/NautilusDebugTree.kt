/*
 * Tags each log line with the calling file's name and appends the caller's class, file and line.
 * Both come from a new stack trace read at a fixed depth, so the frame chosen depends on how many
 * calls separate the logging site from this tree.
 */
package com.seldedex.ma2.tools.logging

import android.util.Log

import timber.log.Timber

/**
 * 呼び出し元のクラス/ファイル/行数をログに追記するTimberTree。
 * タグには呼び出し元のファイル名（拡張子なし）を使用する。
 */
class NautilusDebugTree : Timber.DebugTree() {

    companion object {

        /**
         * This index counts from the top of a Throwable created inside this class's own methods.
         */
        private const val CALLER_INFO_STACK_INDEX = 6
        private const val CALLER_INFO_FORMAT = " at %s(%s:%s)"

        private const val DOT = "."
        private const val EMPTY = ""
    }

    /**
     * Ignores the element Timber passes, so "MainActivity.kt" at frame six becomes the tag
     * "MainActivity".
     */
    override fun createStackElementTag(element: StackTraceElement) =
        Throwable()
            .stackTrace
            .let { stackTrace ->
                if (stackTrace.size < CALLER_INFO_STACK_INDEX) {
                    EMPTY
                } else {
                    stackTrace[CALLER_INFO_STACK_INDEX]
                        .fileName
                        .substringBeforeLast(DOT)
                }
            }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag, message + getCallerInfo())
    }

    private fun getCallerInfo() =
        Throwable()
            .stackTrace
            .let { stackTrace ->
                if (stackTrace.size < CALLER_INFO_STACK_INDEX) {
                    EMPTY
                } else {
                    stackTrace[CALLER_INFO_STACK_INDEX]
                        .run {
                            String.format(
                                CALLER_INFO_FORMAT,
                                className.substringBeforeLast(DOT),
                                fileName,
                                lineNumber,
                            )
                        }
                }
            }
}
