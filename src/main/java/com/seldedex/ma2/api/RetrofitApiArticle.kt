/*
 * Builds one shared Retrofit client for the article API at RetrofitConstrant.BASE_URL_ARTICLE and
 * exposes its ArticleApiService. Requests pass through unchanged apart from timing and logging.
 * The first interceptor logs a Crashlytics start line and sets 30-second connect and read
 * timeouts, and the second proceeds and logs the end line after the response. getInstance supplies
 * the shared instance, and retrofitService builds the service proxy on first use.
 */
package com.seldedex.ma2.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.seldedex.ma2.api.model.service.ArticleApiService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitApiArticle {
    val tag: String = this.javaClass.simpleName

    //region init
    var apiClient = Retrofit.Builder()
            .baseUrl(RetrofitConstrant.BASE_URL_ARTICLE)
            .addConverterFactory(GsonConverterFactory.create())
            .client(initClient())
            .build()

    private fun initClient(): OkHttpClient {
        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor {
            // Rebuilding copies the request with its headers and body as they were; only the copy
            // is passed on.
            val requestBuilder = it.request()
                    .newBuilder()
                    .build()
            FirebaseCrashlytics.getInstance().log("$tag -> ${requestBuilder?.url} Start")

            it.withConnectTimeout(30, TimeUnit.SECONDS)
                    .withReadTimeout(30, TimeUnit.SECONDS)
                    .proceed(requestBuilder!!)
        }
        httpClient.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                // End is logged only when proceed returns, so a thrown IOException skips it.
                val response = chain.proceed(request)
                FirebaseCrashlytics.getInstance().log("$tag -> ${request?.url} End")
                return response
            }
        })
        return httpClient.build()
    }

    companion object {
        private var INSTANCE: RetrofitApiArticle? = null
        /**
         * The first call creates the instance, and later calls return it.
         */
        fun getInstance(): RetrofitApiArticle {
            if (INSTANCE == null) {
                INSTANCE = RetrofitApiArticle()
            }
            return INSTANCE!!
        }
    }
    //endregion

    //region create service
    val retrofitService: ArticleApiService by lazy {
        // Retrofit builds the implementation from the interface's annotations here, once per
        // instance.
        apiClient.create(ArticleApiService::class.java)
    }
    //endregion
}
