package com.seldedex.ma2.core

import android.location.Location

/**
 * Feed the latest location
 */
interface NautilusLatestLocationFeeder {
    /**
     * Nullable, so callers must handle having no latest location.
     */
    fun getLatestLocation(): Location?
}
