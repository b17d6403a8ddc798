package com.seldedex.ma2.core

/**
 * NautilusSDKで共通の初期化イベントを通知するためのInterface
 */
interface NautilusGlobalEventListener {

    /**
     * Nautilusの初期化（[NautilusApp.initialize]）処理が完了したときに呼ばれます。
     */
    fun onNautilusInitialized()

    /**
     * Nautilusの初期化（[NautilusApp.initialize]）処理が失敗したときに呼ばれます。
     *
     * @param throwable throwされた例外
     */
    fun onNautilusInitializeFailed(throwable: Throwable)

}
