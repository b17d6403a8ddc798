/*
 * States of the last config fetch, each carrying a fixed integer value.
 */
package com.seldedex.ma2.config

enum class ConfigFetchStatus(val value: Int) {
    FETCH_NOT_YET(0),
    LAST_FETCH_SUCCESS(1),
    LAST_FETCH_FAILURE(2);
}
