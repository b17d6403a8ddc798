package com.seldedex.ma2.appnavigation

/**
 * 画面遷移機能を拡張する際に実装が必要なBottomNavigationView ユーザー向けのインターフェースです。
 */
interface NautilusBottomNavigationViewHost {

    /**
     * 指定されたパスで遷移します。Hostにするactivityが対象パスを保持する場合はtrue. そうでない場合はfalseを返してください。
     * @param path 遷移先のパス
     */
    fun navigate(path: String): Boolean
}
