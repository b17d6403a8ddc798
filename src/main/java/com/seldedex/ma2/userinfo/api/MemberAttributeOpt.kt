package com.seldedex.ma2.userinfo.api

import com.squareup.moshi.Json

/**
 * 任意属性 opt1〜opt10 ("arzh_opt")
 */
data class MemberAttributeOpt(
    @Json(name = UserInfoRequestJsonNameConst.PARAM_OPT1) val opt1: String? = null,
    @Json(name = UserInfoRequestJsonNameConst.PARAM_OPT2) val opt2: String? = null,
    @Json(name = UserInfoRequestJsonNameConst.PARAM_OPT3) val opt3: String? = null,
    @Json(name = UserInfoRequestJsonNameConst.PARAM_OPT4) val opt4: String? = null,
    @Json(name = UserInfoRequestJsonNameConst.PARAM_OPT5) val opt5: String? = null,
    @Json(name = UserInfoRequestJsonNameConst.PARAM_OPT6) val opt6: String? = null,
    @Json(name = UserInfoRequestJsonNameConst.PARAM_OPT7) val opt7: String? = null,
    @Json(name = UserInfoRequestJsonNameConst.PARAM_OPT8) val opt8: String? = null,
    @Json(name = UserInfoRequestJsonNameConst.PARAM_OPT9) val opt9: String? = null,
    @Json(name = UserInfoRequestJsonNameConst.PARAM_OPT10) val opt10: String? = null
)
