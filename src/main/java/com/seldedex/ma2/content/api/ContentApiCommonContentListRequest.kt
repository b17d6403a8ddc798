/*
 * Adds the filter, paging, sort and cache options of a content list request on top of the fields
 * in ContentApiCommonRequest.
 */
package com.seldedex.ma2.content.api

internal interface ContentApiCommonContentListRequest : ContentApiCommonRequest {
    val contentIds: List<Int>?
    val lastCheckDatetime: String?
    val keyword: String?
    val categoryIds: List<Int>?
    val limit: Int?
    val offset: Int?
    val flagUseCache: Int?
    val contentSortList: List<ContentSort>?
}
