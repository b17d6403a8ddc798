/*
 * Marker type that ties banner requests to MaBaasApiRequestInterface without adding members.
 */
package com.seldedex.ma2.banner.api

import com.seldedex.ma2.util.network.MaBaasApiRequestInterface

interface BannerApiCommonRequest : MaBaasApiRequestInterface
