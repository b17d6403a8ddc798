/*
 * Sends content view logs to the content API by wrapping the shared request settings and every
 * converted ContentLog into one SetContentViewLogRequest.
 */
package com.seldedex.ma2.content.repository

import android.location.Location
import com.seldedex.ma2.content.ContentLog
import com.seldedex.ma2.content.api.ContentApiClient
import com.seldedex.ma2.content.api.SetContentViewLogRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NautilusContentAnalyticsRepositoryImpl (
  private val apiClient: ContentApiClient,
  private val dispatcherIo: CoroutineDispatcher = Dispatchers.IO,
) : NautilusContentAnalyticsRepository {

  override suspend fun logViewEvents(
    apiSetting: NautilusApiSetting,
    latestLocation: Location?,
    logs: List<ContentLog>
  ) {
    // Moves the network call off the caller's thread; the function suspends until the call
    // returns, and any exception from apiClient reaches the caller.
    withContext(dispatcherIo) {
      apiClient.setContentViewLog(
        request = SetContentViewLogRequest(
          appVersion = apiSetting.appVersion,
          appLocale = apiSetting.appLocale,
          osVersion = apiSetting.osVersion,
          shopAccountAppId = apiSetting.shopAccountAppId,
          cId = apiSetting.cId,
          pId = apiSetting.pId,
          contentViewLogList = logs.map { it.convertIntoWebApi(latestLocation) }
        )
      )
    }
  }
}
