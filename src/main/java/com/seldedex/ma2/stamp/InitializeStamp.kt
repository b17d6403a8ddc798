/*
 * Runs stamp initialization, logging debug markers before and after it.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.tools.logging.Plank

internal suspend fun NautilusStamp.initialize() {
    Plank.d("#31007 initialize start")
    execInitialize()
    Plank.d("#31007 initialize end")
}
