/*
 * The two kinds of maintenance: system-wide or individual.
 */
package com.seldedex.ma2.maintenance

enum class NautilusMaintenanceStatus {
    SYSTEM_MAINTENANCE,
    INDIVIDUAL_MAINTENANCE
}
