/*
 * Builds one shared Retrofit client for the CRM API at RetrofitConstrant.BASE_URL_CRM and exposes
 * its CRMApiService. The first interceptor logs a Crashlytics start line and sets 30-second
 * connect and read timeouts. After the response comes back, the second interceptor passes it to
 * getSSOCookie, which saves any Set-Cookie values through PreferenceUtils for a web view, and then
 * logs the end line. The singleton accessor here is named getInstace.
 */
package com.seldedex.ma2.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.seldedex.ma2.api.model.service.CRMApiService
import com.seldedex.ma2.utils.PreferenceUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitApiCRM {

    val tag: String = this.javaClass.simpleName

    companion object {
        private var INSTANCE: RetrofitApiCRM? = null

        /**
         * Creates the instance on the first call and returns that same one afterwards.
         */
        fun getInstace(): RetrofitApiCRM {
            if (INSTANCE == null) {
                INSTANCE = RetrofitApiCRM()
            }
            return INSTANCE!!
        }
    }

    var apiClient = Retrofit.Builder()
        .baseUrl(RetrofitConstrant.BASE_URL_CRM)
        .addConverterFactory(GsonConverterFactory.create())
        .client(initClient())
        .build()

    private fun initClient(): OkHttpClient {

        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor {
            val requestBuilder = it.request()
                .newBuilder()
                .build()

            FirebaseCrashlytics.getInstance().log("$tag -> ${requestBuilder?.url} Start")
            // Timeouts set on the chain replace the client defaults for this call from here on.
            it.withConnectTimeout(30, TimeUnit.SECONDS)
                .withReadTimeout(30, TimeUnit.SECONDS)
                .proceed(requestBuilder!!)
        }
        httpClient.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()

                val response = chain.proceed(request)
                // Runs on every response, error statuses included. A response with Set-Cookie
                // replaces the stored web-view cookie; one without leaves it as it was.
                getSSOCookie(response)
                FirebaseCrashlytics.getInstance().log("$tag -> ${request?.url} End")
                return response
            }
        })
        return httpClient.build()
    }

    // Joins every Set-Cookie header value, each prefixed with "@@", for the web view; stores
    // nothing when the response has no Set-Cookie
    fun getSSOCookie(response: Response) {
        var cookieHeader = ""
        // Two headers a=1 and b=2 give "@@a=1@@b=2"; the result starts with the separator, so
        // splitting it on "@@" yields an empty first piece.
        for (str in response.headers.values("Set-Cookie")) {
            cookieHeader += "@@$str"
        }

        if (cookieHeader.isNotEmpty()) PreferenceUtils.setCookieWebview(cookieHeader)
    }

    /**
     * Built lazily from apiClient on first access and reused afterwards.
     */
    val retrofitServiceCRM: CRMApiService by lazy {
        apiClient.create(CRMApiService::class.java)
    }
}
