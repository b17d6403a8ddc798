/*
 * Signals an uninitialized module; a null name yields a fixed message.
 */
package com.seldedex.ma2.core

internal class NautilusUninitializedException(
    moduleName: String?
): RuntimeException(moduleName?.let { "$it is not initialized" }) {
    override val message: String get() = super.message ?: "uninitialized!!"
}
