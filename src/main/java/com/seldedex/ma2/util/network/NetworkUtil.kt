/*
 * Network helpers for API access: suspending until a Wi-Fi or cellular network appears, wrapping
 * Retrofit calls so HTTP errors become MaBaasApiInvalidStatusCodeException, building OkHttpClient
 * instances and checking whether a network is active. Every client from okHttpClient derives from
 * one lazily built base client carrying a single logging interceptor. The interceptor is created
 * from logLevel only on the first okHttpClient call, so setLogLevel must run before that call;
 * later changes do not reach the interceptor.
 */
package com.seldedex.ma2.util.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.seldedex.ma2.tools.logging.LogLevel
import com.seldedex.ma2.tools.logging.Plank
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.util.concurrent.TimeUnit

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.HttpException

internal object NetworkUtil {

    private var logLevel: LogLevel = LogLevel.None
    private lateinit var defaultClient: OkHttpClient
    private lateinit var interceptor: HttpLoggingInterceptor

    fun setLogLevel(logLevel: LogLevel) {
        this.logLevel = logLevel
    }

    /**
     * 利用可能なネットワークが見つかるまで待機する
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun waitForNetworkAvailable(context: Context): Boolean {
        // Resumes with true on the first onAvailable callback; the shown code has no path that
        // resumes with false. The callback is unregistered whether the continuation resumes or was
        // cancelled, and invokeOnCancellation also unregisters it if the caller cancels before any
        // network shows up.
        return suspendCancellableCoroutine { continuation ->
            Plank.dd("waitForNetworkAvailable() start")
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    Plank.dd("networkCallback.onAvailable -> waitForNetworkAvailable() end")
                    // isActive guards against resuming twice, because onAvailable can fire again
                    // before unregisterNetworkCallback takes effect.
                    if (continuation.isActive) {
                        continuation.resume(true)
                        manager.unregisterNetworkCallback(this)
                        Plank.dd("resume")
                    } else if (continuation.isCancelled) {
                        manager.unregisterNetworkCallback(this)
                        Plank.dd("cancel")
                    } else {
                        Plank.dd("other")
                    }
                }
            }
            try {
                // Both transport types go into one request, so either Wi-Fi or cellular satisfies
                // it.
                manager.requestNetwork(
                    NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .build(),
                    networkCallback
                )
                continuation.invokeOnCancellation {
                    Plank.de(it ?: Throwable("continuation canceled"))
                    manager.unregisterNetworkCallback(networkCallback)
                }
            } catch (e: Exception) {
                Plank.e("requestNetwork failed")
                continuation.invokeOnCancellation {
                    Plank.de(it ?: Throwable("continuation canceled"))
                    manager.unregisterNetworkCallback(networkCallback)
                }
                // After logging, the failure from requestNetwork propagates out of the suspend
                // call unchanged.
                throw e
            }
        }
    }


    /**
     * Reified E lets convertErrorBody pick the Moshi adapter for the caller's error type. An
     * HttpException is wrapped as MaBaasApiInvalidStatusCodeException, carrying the parsed body if
     * it decodes and otherwise the HttpException itself. Any other throwable, including coroutine
     * cancellation, is rethrown unchanged.
     */
    inline fun <reified E : MaBaasApiErrorResponse, T> callApi(apiCall: () -> T): T {
        try {
            return apiCall()
        } catch (throwable: Throwable) {
            Plank.dd("callApi failed")
            return when (throwable) {
                is HttpException -> {
                    val errorResponse: E? = convertErrorBody(throwable)
                    if (errorResponse != null) {
                        throw MaBaasApiInvalidStatusCodeException(errorResponse = errorResponse)
                    } else {
                        throw MaBaasApiInvalidStatusCodeException(throwable)
                    }
                }
                else -> throw throwable
            }
        }
    }

    /**
     * Same error mapping as callApi, for calls that return a list.
     */
    inline fun <reified E : MaBaasApiErrorResponse, T> callArrayApi(apiCall: () -> List<T>): List<T> {
        try {
            return apiCall()
        } catch (throwable: Throwable) {
            Plank.dd("callApi failed")
            return when (throwable) {
                is HttpException -> {
                    val errorResponse: E? = convertErrorBody(throwable)
                    if (errorResponse != null) {
                        throw MaBaasApiInvalidStatusCodeException(errorResponse = errorResponse)
                    } else {
                        throw MaBaasApiInvalidStatusCodeException(throwable)
                    }
                }
                else -> throw throwable
            }
        }
    }


    /**
     * APIのエラーボディの変換を行う.
     * @param throwable [HttpException]
     * @return 変換後のエラーボディ. 失敗した場合null.
     */
    @Suppress("TooGenericExceptionCaught")
    inline fun <reified T : MaBaasApiErrorResponse> convertErrorBody(throwable: HttpException): T? {
        // A missing response, missing error body, unreadable JSON or adapter failure all yield
        // null. The caller then wraps the raw HttpException instead.
        return try {
            throwable.response()?.errorBody()?.source()?.let {
                val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                val adapter = moshi.adapter(T::class.java)
                adapter.fromJson(it)
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Each call returns a fresh client that shares the base client's interceptor. The base client
     * is built only once.
     */
    fun okHttpClient(settings: NetworkClientSettings): OkHttpClient {
        if (!::defaultClient.isInitialized) {
            initializeInterceptor()
            defaultClient = OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build()
        }
        // OkHttp reads a timeout of 0 as no limit, so only callTimeout bounds a request. For
        // example, timeoutTime 30 caps the whole call, including connect, write and read, at 30
        // seconds.
        return defaultClient.newBuilder()
            .callTimeout((settings.timeoutTime).toLong(), TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .writeTimeout(0, TimeUnit.SECONDS)
            .connectTimeout(0, TimeUnit.SECONDS).build()
    }

    /**
     * The extension Context.isOnline() also compiles to isOnline(Context), so this name avoids a
     * JVM signature clash.
     */
    @JvmName("isOnlineOf")
    fun isOnline(context: Context): Boolean = context.isOnline()

    /**
     * 現在のネットワークステータスを判別
     * @return ネット接続ができない場合はfalse
     */
    fun Context.isOnline(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val currentNw = connectivityManager.activeNetwork
        val currentNwCapabilities = connectivityManager.getNetworkCapabilities(currentNw)
        // Any non-null capabilities object counts as online. Internet reachability and validation
        // are not checked.
        return currentNwCapabilities != null
    }

    private fun initializeInterceptor() {
        // Keeps the first interceptor, so a later call cannot replace the one already attached to
        // defaultClient.
        if (::interceptor.isInitialized) return
        interceptor = HttpLoggingInterceptorCreator.create(logLevel)
    }
}
