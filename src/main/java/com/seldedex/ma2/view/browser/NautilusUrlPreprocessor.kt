/*
 * Rewrites a URI before launch; returning null keeps the original URI.
 */
package com.seldedex.ma2.view.browser

import android.net.Uri

/**
 * URLを加工する
 */
interface NautilusUrlPreprocessor {
    fun buildUrl(sourceUrl: Uri, browseType: URLBrowseType): Uri?
}
