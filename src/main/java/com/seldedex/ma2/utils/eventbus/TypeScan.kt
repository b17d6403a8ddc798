/*
 * Enumerates two scan kinds, TAKEOUT and SCAN, each given an integer.
 */
package com.seldedex.ma2.utils.eventbus

enum class TypeScan(type: Int) {
    TAKEOUT(1),SCAN(2)
}
