package com.seldedex.ma2.identify

/**
 * Both getters return non-null String, so implementations must always supply a value.
 */
interface NautilusIdentifyModule {
    /**
     * cIdを取得する
     */
    fun getCId(): String

    /**
     * pIdを取得する
     */
    fun getPId(): String
}
