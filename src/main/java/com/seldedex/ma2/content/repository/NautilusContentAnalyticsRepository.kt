/*
 * Declares the contract for sending content view logs with request settings and an optional
 * location.
 */
package com.seldedex.ma2.content.repository

import android.location.Location
import com.seldedex.ma2.content.ContentLog

internal interface NautilusContentAnalyticsRepository {
  suspend fun logViewEvents(apiSetting: NautilusApiSetting, latestLocation: Location?, logs: List<ContentLog>)
}
