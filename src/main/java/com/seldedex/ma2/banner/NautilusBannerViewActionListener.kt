package com.seldedex.ma2.banner

/**
 * 広告表示画面上のイベントの通知を受け取るインターフェースです。
 */
interface NautilusBannerViewActionListener {
    /**
     * 広告タブ上でアプリ内リンクがクリックされた際に呼び出されます。
     *
     * @param banner クリックされた広告データ
     * @param link クリックされたリンク情報
     */
    fun onClickBannerInAppLink(banner: Banner, link: BannerAppLink)

    /**
     * 広告タブ上で内部リンク(アプリ内WebView)がクリックされた際に呼び出されます。
     *
     * @param banner クリックされた広告データ
     * @param link クリックされたリンク情報
     *
     * @return リンクへのページ遷移を行う場合に`true`, 他の動作を行いページ遷移を行わない場合は`false`を返します。
     */
    fun onClickBannerInternalLink(banner: Banner, link: BannerWebLink): Boolean

    /**
     * 広告タブ上で外部リンク(外部ブラウザ、他アプリなど)がクリックされた際に呼び出されます。
     *
     * @param banner クリックされた広告データ
     * @param link クリックされたリンク情報
     *
     * @return リンクへのページ遷移を行う場合に`true`, 他の動作を行いページ遷移を行わない場合は`false`を返します。
     */
    fun onClickBannerExternalLink(banner: Banner, link: BannerWebLink): Boolean
}
