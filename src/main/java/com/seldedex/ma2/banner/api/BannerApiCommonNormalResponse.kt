/*
 * Fields that each successful banner API reply carries: its date and a pid.
 */
package com.seldedex.ma2.banner.api

interface BannerApiCommonNormalResponse {
    val date: String
    val pId: String
}
