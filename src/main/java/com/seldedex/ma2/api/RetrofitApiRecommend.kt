/*
 * Builds one shared Retrofit client for the recommendation API at
 * RetrofitConstrant.BASE_URL_RECOMMEND and exposes its RecommendApiService. Requests keep their
 * headers and body. The first interceptor logs a Crashlytics start line and sets 30-second connect
 * and read timeouts, and the second proceeds and logs the end line once the response returns.
 * getInstance gives the shared instance, and retrofitService creates the service proxy on first
 * access.
 */
package com.seldedex.ma2.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.seldedex.ma2.api.model.service.RecommendApiService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitApiRecommend {
    val tag: String = this.javaClass.simpleName

    //region init
    var apiClient: Retrofit = Retrofit.Builder()
            .baseUrl(RetrofitConstrant.BASE_URL_RECOMMEND)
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

            // Connect and read limits of 30 seconds each apply to this call, overriding the client
            // defaults.
            it.withConnectTimeout(30, TimeUnit.SECONDS)
                    .withReadTimeout(30, TimeUnit.SECONDS)
                    .proceed(requestBuilder!!)
        }
        httpClient.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                // If proceed throws, the end line is never written, so Crashlytics shows only the
                // start.
                val response = chain.proceed(request)
                FirebaseCrashlytics.getInstance().log("$tag -> ${request?.url} End")
                return response
            }
        })
        return httpClient.build()
    }

    companion object {
        private var INSTANCE: RetrofitApiRecommend? = null
        /**
         * The first call creates the instance, and later calls return it.
         */
        fun getInstance(): RetrofitApiRecommend {
            if (INSTANCE == null) {
                INSTANCE = RetrofitApiRecommend()
            }
            return INSTANCE!!
        }
    }
    //endregion

    //region create service
    val retrofitService: RecommendApiService by lazy {
        // Created once from apiClient when first read.
        apiClient.create(RecommendApiService::class.java)
    }
    //endregion
}
