/*
 * Initializes one provider's module on the IO dispatcher and, if the module fails, records its
 * class name in a holder shared with other concurrent calls.
 */
package com.seldedex.ma2.core

import com.seldedex.ma2.tools.logging.Plank
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initializeProvider(
        provider: NautilusModuleProvider,
        failedModuleName: Ref.ObjectRef<String>
) {
    Plank.dd("nautilusModuleProvider:$provider")
    val module = provider.provideNautilusModule()
    // Any status other than SUCCESS or RESTRICTED counts as a failure, so a RESTRICTED module is
    // accepted just as a successful one is.
    when (withContext(Dispatchers.IO) { moduleStatusOf(module) }) {
        NautilusModuleStatus.SUCCESS,
        NautilusModuleStatus.RESTRICTED -> Unit
        else -> {
            // Only the first failing module is reported
            if (failedModuleName.element == null) {
                // The name reported is that of the module's runtime class, not the provider's.
                failedModuleName.element = module::class.java.simpleName
            }
        }
    }
}
