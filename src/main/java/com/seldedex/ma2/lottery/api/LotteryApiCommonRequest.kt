/*
 * Marks lottery request bodies as shared MaBaasApiRequestInterface requests.
 */
package com.seldedex.ma2.lottery.api

import com.seldedex.ma2.util.network.MaBaasApiRequestInterface

interface LotteryApiCommonRequest : MaBaasApiRequestInterface
