/*
 * Forwards a JavaScript close click to a CloseListener once this object is registered on a
 * WebView.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen.javascriptinterface

import android.webkit.JavascriptInterface

class HandleButtonCloseInterface(private val listener: CloseListener) {

    @JavascriptInterface
    fun onClickedClose() {
        listener.onCloseDialog()
    }

    interface CloseListener {
        fun onCloseDialog()
    }
}
