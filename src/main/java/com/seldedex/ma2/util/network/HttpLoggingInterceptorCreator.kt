/*
 * Maps the app log level to an OkHttp logging interceptor level.
 */
package com.seldedex.ma2.util.network

import com.seldedex.ma2.tools.logging.LogLevel
import okhttp3.logging.HttpLoggingInterceptor

object HttpLoggingInterceptorCreator {
    fun create(logLevel: LogLevel): HttpLoggingInterceptor =
        when (logLevel) {
            // Every level except All logs nothing.
            LogLevel.None,
            LogLevel.Verbose,
            LogLevel.Info,
            LogLevel.Debug,
            LogLevel.Warn,
            LogLevel.Error,
            LogLevel.Fatal -> HttpLoggingInterceptor.Level.NONE
            // Only All logs full request and response bodies, headers included.
            LogLevel.All -> HttpLoggingInterceptor.Level.BODY
        }.let {
            HttpLoggingInterceptor().apply {
                level = it
            }
        }
}
