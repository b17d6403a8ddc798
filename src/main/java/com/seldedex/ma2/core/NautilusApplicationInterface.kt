package com.seldedex.ma2.core

import android.app.Activity

/**
 * アプリからライブラリへのフィードバックを行うコールバックをまとめたInterface
 */
interface NautilusApplicationInterface {

    /**
     * ライブラリ側にて完了シーケンス完了後にアプリ頂点で再起動処理のために呼び出し
     *
     * @param activity このActivityにてフラグを設定し再起動を行う
     */
    fun onActivityForceRestart(activity: Activity)
}
