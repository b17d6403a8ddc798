/*
 * Loads the values of each SDK module found through ServiceLoader, then the app's values, into
 * NautilusConfig.configRepository. A failed store returns RESTRICTED. Only full success records
 * the version, resets fetch status and sets isActive.
 */
package com.seldedex.ma2.config

import com.seldedex.ma2.config.repository.ConfigValueRepository
import com.seldedex.ma2.config.repository.ConfigValueRepositoryFactory
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleProvider
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.tools.logging.Plank
import java.util.ServiceLoader

/**
 * Flow for activation.
 */
internal suspend fun activateCoreFlow(appConfigRepository: ConfigValueRepository) : NautilusModuleStatus {
    // Cleared by the first failed store.
    var ok = true
    // Providers are found lazily, each one created as the loop reaches it.
    val modules = ServiceLoader.load(NautilusModuleProvider::class.java,
        NautilusModuleProvider::class.java.classLoader)
    for (module in modules) {
        val nautilusModule: NautilusModule = module.provideNautilusModule()
        val repository = ConfigValueRepositoryFactory.buildSdkRepository(NautilusApp, nautilusModule)
        // Modules the factory gives no repository for are skipped.
        if(repository != null){
            val configList = repository.loadAllValues()
            if (!NautilusConfig.configRepository.storeAllValues(configList)) {
                ok = false
                Plank.w("failed:$nautilusModule")
                // Later modules and the app values are then never stored.
                break
            }
        }
    }
    if (!ok) {
        Plank.d("Failed to load setting values due to failure of SDK settings.")
        return NautilusModuleStatus.RESTRICTED
    }
    val configList = appConfigRepository.loadAllValues()
    ok = NautilusConfig.configRepository.storeAllValues(configList)
    if (!ok) {
        Plank.d("Failed to load setting values due to failure of App settings.")
        return NautilusModuleStatus.RESTRICTED
    }
    // Reached only when every store succeeded; a RESTRICTED return leaves version, fetch status
    // and isActive unchanged.
    NautilusConfig.configRepository.updateConfigVersion(appConfigRepository.configVersion)
    NautilusConfig.configRepository.updateConfigStatus(ConfigFetchStatus.FETCH_NOT_YET)
    NautilusConfig.isActive = true
    return NautilusModuleStatus.SUCCESS
}
