package com.seldedex.ma2.apputil

import com.seldedex.ma2.core.DevelopmentEnvironment

/**
 * DevelopmentEnvironment デフォルト値
 */
internal fun getDefaultDeploymentEnvironment(): DevelopmentEnvironment =
    DevelopmentEnvironment.PUBLIC_PRODUCTION
