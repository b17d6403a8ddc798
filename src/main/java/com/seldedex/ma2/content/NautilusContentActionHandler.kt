package com.seldedex.ma2.content

/**
 * コンテンツアクションを処理するハンドラ.
 */
interface NautilusContentActionHandler {
    /**
     * アクションボタンに表示する文字列を返す.
     *
     * @param content 対象のコンテンツ情報.
     */
    fun provideActionButtonTitle(content: Content): String

    /**
     * ハンドリング可能なコンテンツかを返す
     *
     * Contentのどのプロパティを元に特定のActionを許可/不可にするかはアプリ固有の実装となるが、
     * 例えばShopニュースにおける"店舗公式"ボタンの表示条件などはこのメソッドを実装するとよい。
     *
     * @param content 対象のコンテンツ情報.
     */
    fun canHandleContentAction(content: Content): Boolean

    /**
     * コンテンツをハンドリングする.
     *
     * @param content 対象のコンテンツ情報.
     */
    fun handleContent(content: Content): Boolean
}
