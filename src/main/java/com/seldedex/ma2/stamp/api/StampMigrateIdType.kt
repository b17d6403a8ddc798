/*
 * Pairs each migration ID kind with its integer code, held in typeValue.
 */
package com.seldedex.ma2.stamp.api

internal enum class StampMigrateIdType(internal val typeValue: Int) {
    INSTALL_ID(1),
    MANAGE_CODE(2)
}
