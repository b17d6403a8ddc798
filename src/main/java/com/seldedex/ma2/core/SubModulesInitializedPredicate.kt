/*
 * Accepts only modules whose status is SUCCESS, so RESTRICTED modules fail the test.
 */
package com.seldedex.ma2.core

internal object SubModulesInitializedPredicate : (NautilusModule) -> Boolean {
    override fun invoke(it: NautilusModule) = it.moduleStatus == NautilusModuleStatus.SUCCESS
}
