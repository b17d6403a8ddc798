/*
 * Maintenance window details with a zoned start, an optional end, a title, a message and optional
 * extra data.
 */
package com.seldedex.ma2.maintenance

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

data class NautilusMaintenanceData(
    val fromDatetime: NautilusZonedDateTime,
    val toDatetime: NautilusZonedDateTime?,
    val maintenanceTitle: String,
    val maintenanceMessage: String,
    val extData: String?
)
