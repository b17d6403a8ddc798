/*
 * Internal interface with no members, so implementing it needs no methods.
 */
package com.seldedex.ma2.shop.repository

internal interface NautilusShopSearchTagRepository {

}
