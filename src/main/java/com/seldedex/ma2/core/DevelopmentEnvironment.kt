/*
 * Each stage code is shared by two environments, so it cannot identify one.
 */
package com.seldedex.ma2.core

enum class DevelopmentEnvironment(val baasStage: String) {
    SANDBOX_STAGING("stg"),
    SANDBOX_PRODUCTION("prd"),
    PUBLIC_STAGING("stg"),
    PUBLIC_PRODUCTION("prd");
}
