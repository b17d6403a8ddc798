package com.seldedex.ma2.userinfo.api

import com.seldedex.ma2.util.network.MaBaasApiRequestInterface

// Marker interface for user info API requests
interface UserInfoApiCommonRequest: MaBaasApiRequestInterface
