/*
 * Signals an illegal module state; a null name yields a fixed message.
 */
package com.seldedex.ma2.core

internal class NautilusIllegalStateException(
    moduleName: String?
): RuntimeException(moduleName?.let { "$it is illegal state" }) {
    override val message: String get() = super.message ?: "uninitialized!!"
}
