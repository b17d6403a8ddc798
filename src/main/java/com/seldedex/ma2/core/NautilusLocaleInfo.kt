package com.seldedex.ma2.core

/**
 * Interface to obtain app's Locale
 */
interface NautilusLocaleInfo {
    /**
     * Nullable, so callers must handle an app locale that is absent.
     */
    val appLocale: String?
}
