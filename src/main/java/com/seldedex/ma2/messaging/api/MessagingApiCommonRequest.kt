/*
 * Marker type linking messaging requests to the shared request interface.
 */
package com.seldedex.ma2.messaging.api

import com.seldedex.ma2.util.network.MaBaasApiRequestInterface

internal interface MessagingApiCommonRequest: MaBaasApiRequestInterface
