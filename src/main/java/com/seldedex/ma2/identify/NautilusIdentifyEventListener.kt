package com.seldedex.ma2.identify

/**
 * イベントリスナー
 */
interface NautilusIdentifyEventListener {

    /**
     * 現在のユーザー情報更新通知
     */
    fun onNautilusIdentifyCurrentUserUpdated()
}
