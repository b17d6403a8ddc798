/*
 * Holds the network client timeout.
 */
package com.seldedex.ma2.util.network

data class NetworkClientSettings(
    val timeoutTime: Int
) {
    companion object {
        /**
         * Each access builds a new instance with a timeout of 60.
         */
        val default: NetworkClientSettings
            get() = NetworkClientSettings(
                timeoutTime = 60
            )
    }
}
