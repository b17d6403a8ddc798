/*
 * Runs the module's initialize to completion and then reads moduleStatus.
 */
package com.seldedex.ma2.core

internal suspend fun moduleStatusOf(module: NautilusModule): NautilusModuleStatus {
    module.initialize()
    return module.moduleStatus
}
