/*
 * Holds the app, device and user identifiers that every content API request in this package copies
 * into its body; newInstance builds one from a NautilusIdentify plus the current global identity.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.identify.NautilusIdentify

data class NautilusApiSetting internal constructor(
  val appLocale: String,
  val appVersion: String,
  val cId: String?,
  val osVersion: String,
  val pId: String,
  val shopAccountAppId: Int
) {
  companion object {
    /**
     * Reads currentCId and currentUser from NautilusIdentify's shared state; if no current user is
     * set, the !! throws NullPointerException.
     */
    fun newInstance(identify: NautilusIdentify) = NautilusApiSetting(
      appLocale = identify.nautilusAppInfo.appLocale,
      appVersion = identify.nautilusAppInfo.appVersion,
      cId = NautilusIdentify.currentCId,
      osVersion = identify.nautilusAppInfo.osVersion,
      pId = NautilusIdentify.currentUser!!.pId,
      shopAccountAppId = identify.shopAccountAppId
    )
  }
}
