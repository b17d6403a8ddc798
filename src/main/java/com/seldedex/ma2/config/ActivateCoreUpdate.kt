/*
 * Refreshes configuration from the app repository alone into NautilusConfig.configRepository;
 * unlike activateCoreFlow, it loads no SDK module values.
 */
package com.seldedex.ma2.config

import com.seldedex.ma2.config.repository.ConfigValueRepository
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.tools.logging.Plank

internal suspend fun activateCoreUpdate(appConfigRepository: ConfigValueRepository) : NautilusModuleStatus{
    val configList = appConfigRepository.loadAllValues()
    // On failure neither the version nor isActive changes.
    if (!NautilusConfig.configRepository.storeAllValues(configList)) {
        Plank.d("Failed to update setting values due to failure of App settings.")
        return NautilusModuleStatus.RESTRICTED
    }
    //更新が完了したらConfigVersionを更新する
    //FetchStatusは更新しない
    NautilusConfig.configRepository.updateConfigVersion(appConfigRepository.configVersion)
    // Set only after a successful store.
    NautilusConfig.isActive = true
    return NautilusModuleStatus.SUCCESS
}
