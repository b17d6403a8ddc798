/*
 * Lets JavaScript in a WebView call native code: each annotated method forwards its argument
 * unchanged to the OnListener given at construction.
 */
package com.seldedex.ma2.view.fragment.searchScreen

class BannerWebViewInterface(private val listener: OnListener) {
    interface OnListener {
        fun handleOnListenerButtonBanner()
        fun getHTMLResponse(html: String)
        fun getHrefCoupons(href: String)
    }

    /**
     * Page script can reach this method only because of this annotation, once the instance is
     * registered with addJavascriptInterface.
     */
    @android.webkit.JavascriptInterface
    fun handleClickButtonShowDialog() {
        listener.handleOnListenerButtonBanner()
    }

    @android.webkit.JavascriptInterface
    fun getHTMLDialog(html: String) {
        listener.getHTMLResponse(html)
    }

    @android.webkit.JavascriptInterface
    fun getHrefClickedCoupons(href: String) {
        listener.getHrefCoupons(href)
    }
}
