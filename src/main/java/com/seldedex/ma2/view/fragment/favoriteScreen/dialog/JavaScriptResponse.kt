/*
 * Maps success and failure to the literal strings "true" and "false".
 */
package com.seldedex.ma2.view.fragment.favoriteScreen.dialog

internal enum class JavaScriptResponse(val response:String) {
    SUCCESS("true"),
    FAIL("false");
}
