/*
 * Lets callers supply the Intent that opens the detail screen for a content item. A null result is
 * permitted.
 */
package com.seldedex.ma2.content.view

import android.content.Context
import android.content.Intent

interface ContentDetailActivityIntentCreator {

    fun createContentDetailActivityIntent(context: Context, content: ContentForView): Intent?
}
