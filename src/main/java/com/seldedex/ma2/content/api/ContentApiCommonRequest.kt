/*
 * Marker type tying content requests to MaBaasApiRequestInterface without adding members.
 */
package com.seldedex.ma2.content.api

import com.seldedex.ma2.util.network.MaBaasApiRequestInterface

interface ContentApiCommonRequest : MaBaasApiRequestInterface
