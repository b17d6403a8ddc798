/*
 * Event payload pairing a scan kind with its badge count.
 */
package com.seldedex.ma2.utils.eventbus

data class EventBusBadge(var type: TypeScan, var countBadge: Int)
