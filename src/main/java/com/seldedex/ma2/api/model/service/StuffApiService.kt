/*
 * Reads coordinate listings and staff details by GET. The nullable defaults let callers drop a
 * parameter by passing null, but detailStaff always needs userId.
 */
package com.seldedex.ma2.api.model.service

import com.example.example.StaffDetailRespone
import com.seldedex.ma2.api.model.response.ResponeStaff

import retrofit2.http.GET
import retrofit2.http.Query

interface StuffApiService {

    /**
     * Called with no arguments, it sends sort=time and count=10 as strings.
     */
    @GET("coordinate/")
    suspend fun getStuff(
        @Query("merchant_id") merchanId: String? = "YOUR_MERCHANT_ID",
        @Query("coordinate_genre") genderType: String? = "1",
        @Query("sort") sort: String? = "time",
        @Query("count") count: String? = "10",
    ): ResponeStaff

    @GET("staff/detail/")
    suspend fun detailStaff(
        @Query("merchant_id") merchanId: String? = "YOUR_MERCHANT_ID",
        @Query("user_id") userId: String,
    ): StaffDetailRespone

}
