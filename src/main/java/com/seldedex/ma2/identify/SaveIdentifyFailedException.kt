package com.seldedex.ma2.identify

/**
 * Thrown by saveIdentify when the issued PId/CId could not be kept; the cause is the original
 * failure.
 */
class SaveIdentifyFailedException(cause: Throwable) : Exception(cause)
