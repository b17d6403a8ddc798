package com.seldedex.ma2.core

/** Status code */
enum class NautilusModuleStatus {

    /** Not initialized */
    UNINITIALIZED,

    UNAVAILABLE,

    /** Successfully initialized */
    SUCCESS,

    RESTRICTED;

}
