package com.seldedex.ma2.stamp_ui.viewmodel

/**
 * [NautilusStampCardListViewModel]でスタンプカード一覧が空(0件)だった場合のエラークラス.
 * @constructor Create empty Nautilus stamp card list empty exception
 */
class NautilusStampCardListEmptyException : Exception()
