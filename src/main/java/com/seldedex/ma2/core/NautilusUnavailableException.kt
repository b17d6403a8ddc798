/*
 * Signals an unavailable module; a null name yields a fixed message.
 */
package com.seldedex.ma2.core

internal class NautilusUnavailableException(
    moduleName: String?
): RuntimeException(moduleName?.let { "$it is unavailable" }) {
    override val message: String get() = super.message ?: "unavailable!!"
}
