/*
 * Unchecked exception whose four constructors mirror RuntimeException's, taking an optional
 * message, cause or both.
 */
package com.seldedex.ma2.core

/**
 *　[NautilusSDKConfig]の設定に不備があった場合の例外
 */
class NautilusIllegalConfigurationException : RuntimeException {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
