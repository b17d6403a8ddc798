/*
 * Body-only view of the three banner endpoints; implementers also expose the app info, development
 * environment and API key.
 */
package com.seldedex.ma2.banner.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo

internal interface BannerApiClient {
    val appInfo: NautilusAppInfo
    val developmentEnvironment: DevelopmentEnvironment
    val apiKey: String

    suspend fun getBannerList(request: BannerListRequest): BannerListResponse
    suspend fun getCategoryList(request: CategoryListRequest): CategoryListResponse
    suspend fun setBannerActionLog(request: SetBannerActionLogRequest): SetBannerActionLogResponse
}
