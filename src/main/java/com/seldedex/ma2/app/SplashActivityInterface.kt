package com.seldedex.ma2.app

/**
 * SplashActivity 用のインタフェース
 */
internal interface SplashActivityInterface {
    /**
     * 次画面への遷移を実行する
     */
    fun transitFromSplash()
}
