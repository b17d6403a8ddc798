/*
 * Holds a banner's web link settings, built from an API WebParam.
 */
package com.seldedex.ma2.banner

import com.seldedex.ma2.banner.api.WebParam

data class BannerWebLink(val linkUrl: String?, val appBrowserTitle: String?, val flgUseCid: Boolean?) {

    companion object {
        /**
         * Copies the three fields unchanged, so any null stays null.
         */
        fun convert(webParam: WebParam): BannerWebLink = BannerWebLink(
            webParam.linkUrl,
            webParam.appBrowserTitle,
            webParam.flgUseCid
        )
    }
}
