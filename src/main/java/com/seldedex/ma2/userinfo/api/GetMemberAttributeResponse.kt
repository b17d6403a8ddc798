package com.seldedex.ma2.userinfo.api

import com.squareup.moshi.Json

/**
 * get_member_attribute reply. Every attribute is null when the member has not set it.
 */
data class GetMemberAttributeResponse(
    @Json(name = "date") override val date: String,
    @Json(name = "pid") override val pId: String,
    @Json(name = "gender") val gender: Int?,
    @Json(name = "birthday") val birthday: String?,
    @Json(name = "pref_id") val prefId: Int?,
    @Json(name = "municipality_id") val municipalityId: String?,
    @Json(name = "zipcode") val zipcode: String?,
    @Json(name = "brand_id") val brandId: Int?,
    @Json(name = "manage_code") val manageCode: String?,
    @Json(name = "opt") val opt: MemberAttributeOpt?
) : UserInfoApiCommonNormalResponse
