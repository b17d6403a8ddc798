package com.seldedex.ma2.config

import com.seldedex.ma2.config.repository.ConfigValueRepository
import com.seldedex.ma2.tools.logging.Plank

internal suspend fun initConfigScope(appConfigRepository: ConfigValueRepository) {
    // Load SDK config values first at init
    val isSdkValuesSuccess = NautilusConfig.loadSdkConfigValues()
    // Skip loading app values if failed to load SDK config values
    if (!isSdkValuesSuccess) {
        // App values are never loaded without SDK values, and nothing retries here; a later
        // reload() runs the whole sequence again.
        Plank.d("Failed to load setting values due to failure of SDK settings.")
        return
    }
    // Load app config values
    NautilusConfig.loadAppConfigValues(appConfigRepository)
}
