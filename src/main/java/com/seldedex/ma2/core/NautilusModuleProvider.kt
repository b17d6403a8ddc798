/*
 * Supplies a NautilusModule together with the priority rank for initializing it.
 */
package com.seldedex.ma2.core

interface NautilusModuleProvider {
    fun provideNautilusModule(): NautilusModule
    val initializePriority: NautilusModuleInitializePriority
}
