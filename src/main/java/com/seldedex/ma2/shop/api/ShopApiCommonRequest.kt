package com.seldedex.ma2.shop.api

import com.seldedex.ma2.util.network.MaBaasApiRequestInterface

/**
 * 店舗系Api共通Request
 */
internal interface ShopApiCommonRequest : MaBaasApiRequestInterface
