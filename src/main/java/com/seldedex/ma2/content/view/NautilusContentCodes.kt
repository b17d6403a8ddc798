/*
 * String key constants for the content detail and favorite list screens.
 */
package com.seldedex.ma2.content.view

object NautilusContentCodes {
    const val REGISTER_KEY_CONTENT_DETAIL = "contentDetail"
    const val REGISTER_KEY_FAVORITE_CONTENT_LIST = "favoriteContentList"
}
