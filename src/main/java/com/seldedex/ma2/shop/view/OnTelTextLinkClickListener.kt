package com.seldedex.ma2.shop.view

/**
 * TELテキストリンクをクリックしたときの通知を受けるリスナー。
 */
interface OnTelTextLinkClickListener {
    /**
     * リンクをクリックしたときに通知する。
     */
    fun onLinkClicked()
}
