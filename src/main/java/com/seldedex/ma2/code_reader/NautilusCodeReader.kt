/*
 * Holds one process-wide code reader handler that is set from outside, with JvmStatic allowing
 * static calls from Java, and read inside the module; null means none is set.
 */
package com.seldedex.ma2.code_reader

object NautilusCodeReader {
    private var codeReaderHandler: NautilusCodeReaderHandler? = null

    internal fun getCodeReaderHandler(): NautilusCodeReaderHandler? = codeReaderHandler

    @JvmStatic
    fun setCodeReaderHandler(handler: NautilusCodeReaderHandler?) {
        codeReaderHandler = handler
    }
}
