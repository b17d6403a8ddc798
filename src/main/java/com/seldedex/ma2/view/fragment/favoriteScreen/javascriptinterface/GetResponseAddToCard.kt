/*
 * Bridges JavaScript calls about an add-to-card result to a ResponseInterface: two pass
 * page-supplied HTML for a success or error dialog, and two carry no data.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen.javascriptinterface

import android.webkit.JavascriptInterface

class GetResponseAddToCard(private val listener : ResponseInterface) {
    @JavascriptInterface
    fun getResponseSuccess(html: String){
        listener.showDialogSuccess(html)
    }
    @JavascriptInterface
    fun getResponseError(html: String){
        listener.showDialogError(html)
    }
    @JavascriptInterface
    fun handelAddToCardSuccess(){
        listener.handleSuccess()
    }
    @JavascriptInterface
    fun handelAddToCardError(){
        listener.handleError()
    }



    /**
     * Called on the WebView's JavaScript bridge thread, so implementations must move any view work
     * to the main thread.
     */
    interface ResponseInterface{
        fun showDialogSuccess(html: String)
        fun showDialogError(html: String)

        fun handleSuccess()
        fun handleError()

    }

}
