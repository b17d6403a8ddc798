/*
 * Marks identify request bodies; it adds nothing to MaBaasApiRequestInterface.
 */
package com.seldedex.ma2.identify.api

import com.seldedex.ma2.util.network.MaBaasApiRequestInterface

internal interface IdentifyApiCommonRequest : MaBaasApiRequestInterface {
}
