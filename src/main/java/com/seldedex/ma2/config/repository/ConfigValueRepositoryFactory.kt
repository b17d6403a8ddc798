/*
 * Builds the ConfigValueRepository for each source: values embedded in the app, values local to a
 * module, and values kept in the database.
 */
package com.seldedex.ma2.config.repository

import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusModule

internal object ConfigValueRepositoryFactory {

    fun buildAppRepository(app: NautilusApp): ConfigValueRepository {
        return AppEmbeddedConfigValueRepository(app)
    }

    fun buildSdkRepository(app: NautilusApp, module: NautilusModule): ConfigValueRepository? {
        // A module without a configFileName gets null instead of a repository, so callers must
        // handle the case where it has no local config.
        module.configFileName ?: return null
        return LocalConfigValueRepository(app, module)
    }

    fun buildDBRepository(app: NautilusApp): ConfigValueRepository {
        return DatabaseConfigValueRepository(app)
    }
}
