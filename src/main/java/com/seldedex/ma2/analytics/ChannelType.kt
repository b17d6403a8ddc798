/*
 * Event property holding a channel name, the app channel by default.
 */
package com.seldedex.ma2.analytics

internal class ChannelType(channelType: NautilusAnalyticsEventChannel = NautilusAnalyticsEventChannel.APP) : NautilusAnalyticsEventProperty("チャネルタイプ", channelType.channelName)
