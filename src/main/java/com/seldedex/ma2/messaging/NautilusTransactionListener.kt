package com.seldedex.ma2.messaging

import java.net.URL

/**
 * アプリが当該モジュールに対して画面遷移の処理を依頼するためのIF
 */
interface NautilusTransactionListener {

    /**
     * アプリ内の画面遷移を行う
     * @param transitionParams 画面遷移に必要なパラメータ
     */
    fun invokeInAppTransition(transitionParams: String)

    /**
     * DeepLinkによる遷移（既定では何もしない）
     */
    private fun invokeDeepLink(deepLink: String) {}

    /**
     * 自アプリが対応可能なDeeplinkであるかの確認用のメソッド
     * @param deepLink 確認対象のDeepLink
     * @return 自アプリが対応可能なものならtrue
     */
    private fun isAppHandlingDeepLink(deepLink: String): Boolean = false

    /**
     * URLをActivityまで渡すメソッド
     * @param url 遷移先のURL
     */
    fun transactUrl(url: URL) { }

    /**
     * 自アプリが対応可能なURLであるかの確認用のメソッド
     * @param url 確認対象のURL
     * @return 自アプリが対応可能なものならtrue
     */
    fun isAppHandlingTransactUrl(url: URL): Boolean = false
}
