/*
 * Set through setUrlHandler, it replaces NautilusWebHelper's built-in URI launching entirely.
 */
package com.seldedex.ma2.view.browser

import android.content.Context
import android.net.Uri

interface NautilusUrlHandler {
    fun launchUrl(context: Context, url: Uri, browseType: URLBrowseType)
}
