package com.seldedex.ma2.stamp_ui.viewmodel

/**
 * [NautilusStampCardListViewModel]でgetStampCardListが失敗した場合のエラークラス.
 *
 * @constructor Create empty Nautilus stamp card list get stamp card list failed exception
 */
class NautilusStampCardListGetStampCardListFailedException : Exception()
