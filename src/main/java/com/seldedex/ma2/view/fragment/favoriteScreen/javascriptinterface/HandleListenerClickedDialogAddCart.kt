/*
 * Routes three JavaScript calls to a ListenerInterface: opening the card detail screen, closing
 * the dialog, and reporting the page height.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen.javascriptinterface

import android.webkit.JavascriptInterface

class HandleListenerClickedDialogAddCart(private val listener: ListenerInterface) {
    @JavascriptInterface
    fun openMoveCardScreenDetail(){
        listener.openCardDetailScreen()
    }
    @JavascriptInterface
    fun closeDialog(){
        listener.closeDialog()
    }

    /**
     * The JavaScript number passed in arrives converted to Float and is forwarded unchanged.
     */
    @JavascriptInterface
    fun getHeightWebView(height: Float){
        listener.getHeightWebView(height)
    }

    interface ListenerInterface {
        fun openCardDetailScreen()
        fun closeDialog()
        fun getHeightWebView(height: Float)
    }
}
