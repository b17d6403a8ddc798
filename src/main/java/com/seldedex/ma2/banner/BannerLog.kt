/*
 * Records one display or tap action on a banner and its time.
 */
package com.seldedex.ma2.banner

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

data class BannerLog(
    val banner: Banner,
    val actionDatetime: NautilusZonedDateTime,
    val actionType: BannerActionType
)
