/*
 * Builds one shared Retrofit client for the main API at RetrofitConstrant.BASE_URL and exposes its
 * ApiService. Each request first passes an interceptor that sets the multipart content type, logs
 * a Crashlytics start line and sets 30-second connect and read timeouts. A second interceptor then
 * proceeds and logs the end line once a response arrives. Callers reach it through getInstance and
 * then retrofitService.
 */
package com.seldedex.ma2.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.seldedex.ma2.api.model.service.ApiService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitApi {
    val tag = this.javaClass.simpleName

    var apiClient = Retrofit.Builder()
        .baseUrl(RetrofitConstrant.BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .client(initClient())
        .build()

    private fun initClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC

        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor {
            // header replaces any Content-Type already on the request, so every call goes out as
            // multipart/form-data.
            val requestBuilder = it.request()
                .newBuilder()
                .header(RetrofitConstrant.CONTENT_TYPE, "multipart/form-data")
                .build()
            FirebaseCrashlytics.getInstance().log("$tag -> ${requestBuilder?.url} Start")
            it.withConnectTimeout(30, TimeUnit.SECONDS)
                .withReadTimeout(30, TimeUnit.SECONDS)
                .proceed(requestBuilder)
        }
        httpClient.addInterceptor(object : Interceptor{
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                // The end line is written only when proceed returns, so a call that throws leaves
                // a start line with no end.
                val response = chain.proceed(request)
                FirebaseCrashlytics.getInstance().log("$tag -> ${request?.url} end")
                return response
            }
        })
        return httpClient.build()
    }

    companion object {
        private var INSTANCE: RetrofitApi? = null
        /**
         * The first call creates the instance; every later call returns that same one.
         */
        fun getInstance(): RetrofitApi {
            if (INSTANCE == null) {
                INSTANCE = RetrofitApi()
            }
            return INSTANCE!!
        }
    }

    /**
     * Built from apiClient on first access and reused afterwards.
     */
    val retrofitService: ApiService by lazy {
        apiClient.create(ApiService::class.java)
    }

}
