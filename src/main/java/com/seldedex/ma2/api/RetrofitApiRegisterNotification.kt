/*
 * Builds one shared Retrofit client for the notification-registration endpoint at
 * Constrans.BASE_URL_REGISTER_NOTIFICATION and exposes its RegisterNotificationAddCard service.
 * Unlike the other clients in this package, its first interceptor adds a Basic authorization
 * header, a CSRF token header and a Cookie header to every request. It then logs a Crashlytics
 * start line and sets 30-second connect and read timeouts. The second interceptor logs the end
 * line after the response, and getInstance and retrofitService give callers the shared client and
 * service.
 */
package com.seldedex.ma2.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.seldedex.ma2.api.model.service.RegisterNotificationAddCard
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.PreferenceUtils
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitApiRegisterNotification {
    val tag: String = this.javaClass.simpleName

    //region init
    var apiClient = Retrofit.Builder()
            .baseUrl(Constrans.BASE_URL_REGISTER_NOTIFICATION)
            .addConverterFactory(GsonConverterFactory.create())
            .client(initClient())
            .build()

    private fun initClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY

        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor {
            // Credentials.basic yields "Basic " followed by the Base64 of "username:password". The
            // token and cookie are read from PreferenceUtils on each request, so values saved
            // later are sent without rebuilding the client. addHeader appends, so a same-named
            // header already on the request stays alongside the new one.
            val requestBuilder = it.request()
                    .newBuilder()
                    .addHeader(Constrans.HEADER_AUTHORIZATION, Credentials.basic(Constrans.USERNAME_AUTHENTICATION, Constrans.PASSWORD_AUTHENTICATION))
                    .addHeader(Constrans.HEADER_X_CSRF_TOKEN, PreferenceUtils.getCsfToken())
                    .addHeader(Constrans.HEADER_COOKIE, PreferenceUtils.getCookie())
                    .build()
            FirebaseCrashlytics.getInstance().log("$tag -> ${requestBuilder?.url} Start")

            it.withConnectTimeout(30, TimeUnit.SECONDS)
                    .withReadTimeout(30, TimeUnit.SECONDS)
                    .proceed(requestBuilder!!)
        }
        httpClient.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                // The end line is written only if proceed returns a response; an exception skips
                // it.
                val response = chain.proceed(request)
                FirebaseCrashlytics.getInstance().log("$tag -> ${request?.url} End")
                return response
            }
        })
        return httpClient.build()
    }

    companion object {
        private var INSTANCE: RetrofitApiRegisterNotification? = null
        /**
         * The first call creates the instance; every later call returns that same one.
         */
        fun getInstance(): RetrofitApiRegisterNotification {
            if (INSTANCE == null) {
                INSTANCE = RetrofitApiRegisterNotification()
            }
            return INSTANCE!!
        }
    }
    //endregion

    //region create service
    val retrofitService: RegisterNotificationAddCard by lazy {
        // Built from apiClient on first access, and that one service is reused afterwards.
        apiClient.create(RegisterNotificationAddCard::class.java)
    }
    //endregion
}
