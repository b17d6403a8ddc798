package com.seldedex.ma2.identify

/**
 * cId is null until one has been issued; pId is "" when there is no current user.
 */
interface NautilusIdentifyModule {
    /**
     * cIdを取得する
     */
    val cId: String?

    /**
     * pIdを取得する
     */
    val pId: String
}
