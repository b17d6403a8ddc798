/*
 * Common request fields plus the category id a banner-list request targets.
 */
package com.seldedex.ma2.banner.api

internal interface BannerApiBannerListRequest : BannerApiCommonRequest {
    val categoryId: Int
}
