package com.seldedex.ma2.banner

/**
 * 広告表示のライフサイクルイベントの通知を受け取るインターフェースです。
 */
interface NautilusBannerViewEventListener {
    /**
     * 広告の取得動作が開始したときに呼び出されます。
     */
    fun onStartBannerLoad()

    /**
     * 広告の取得動作が終了したときに呼び出されます。
     */
    fun onFinishBannerLoad()

    /**
     * 広告の取得動作が失敗したときに呼び出されます。
     */
    fun onFailBannerLoad()
}
