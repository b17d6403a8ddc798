/*
 * Wraps an app-link transition parameter.
 */
package com.seldedex.ma2.banner

import com.seldedex.ma2.banner.api.AppTrans

data class BannerAppLink(
    val transParam: String?
) {
    companion object {
        /**
         * Copies only transParam from the AppTrans; nothing else of it is kept.
         */
        fun convert(appTrans: AppTrans): BannerAppLink {
            return BannerAppLink(
                transParam = appTrans.transParam
            )
        }
    }
}
