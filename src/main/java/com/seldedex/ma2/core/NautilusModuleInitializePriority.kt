/*
 * Ranks module initialization priority with numbers from 0 for URGENT to 3 for NORMAL.
 */
package com.seldedex.ma2.core

enum class NautilusModuleInitializePriority(val priority: Int) {
    URGENT(0),
    HIGH_1(1),
    HIGH_2(2),
    NORMAL(3)
}
