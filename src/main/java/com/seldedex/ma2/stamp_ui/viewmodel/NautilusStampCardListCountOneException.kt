package com.seldedex.ma2.stamp_ui.viewmodel

/**
 * [NautilusStampCardListViewModel]でスタンプカード一覧が1件だった場合のエラークラス
 *
 * @constructor Create empty Nautilus stamp card list count one exception
 */
class NautilusStampCardListCountOneException : Exception()
