package com.seldedex.ma2.view.interfaceApp

/**
 * Only taps carry the item URL; right swipes pass nothing.
 */
interface OnItemViewClickListener {
    /**
     * アイテムがクリックされた時のイベント
     * @param url クリックされたアイテムのURL
     */
    fun onItemViewClickListener(url: String)

    /**
     * アイテムが右にスワイプされた時のイベント
     */
    fun onItemSwipeRight()
}
