/*
 * Holds the base URLs, the timeouts and the custom header names that the Retrofit clients read.
 */
package com.seldedex.ma2.api

import com.seldedex.ma2.R
import com.seldedex.ma2.app.MAApplication

object RetrofitConstrant  {
    /**
     * Both timeouts are in seconds, matching the TimeUnit.SECONDS that RetrofitApiStuff passes
     * with them.
     */
    const val CONNECT_TIMEOUT_SEC = 30
    const val READ_TIMEOUT_SEC = 30

    var BASE_URL = "https://app-server.example/"
    /**
     * This reads a string resource when the object is first initialized, so MAApplication.mSelf
     * has to be set before any member of this object is touched.
     */
    var BASE_URL_CRM = MAApplication.mSelf.getString(R.string.base_url)

    /**
     * A client reads its base URL once, when it is built, so changing these vars later does not
     * affect a client that already exists.
     */
    var BASE_URL_STUFF = "https://api.staff-start.com/v1/"

    var BASE_URL_ARTICLE = "https://api.staff-start.com/v2/"

    var BASE_URL_RECOMMEND = "https://r4.snva.jp/api/"

    const val BASE_URL_ZIP_CODE = "https://maps.googleapis.com/maps/api/geocode/"

    val CONTENT_TYPE = "Content-Type"
    const val HEADER_APPPLY_DATE_TIME = "X-Martha-ApplyDatetime"
    const val HEADER_APPLICATION_ID = "X-Martha-ApplicationId"
    const val HEADER_PROGRAM_NAME = "X-Martha-ProgramName"
    const val HEADER_SITE_CODE = "X-Martha-SiteCode"
    const val HEADER_UNIQUE_ID = "X-Martha-UniqueId"
    const val HEADER_SIMULATION_FLAG = "X-Martha-SimulationFlag"
    const val HEADER_LANGUE_CODE = "X-Martha-LanguageCode"
    const val HEADER_USER_AGENT = "User-Agent"
}
