/*
 * Gives stamp API request bodies one common type that extends MaBaasApiRequestInterface and adds
 * no members of its own.
 */
package com.seldedex.ma2.stamp.api

import com.seldedex.ma2.util.network.MaBaasApiRequestInterface

interface StampApiCommonRequest : MaBaasApiRequestInterface
