package com.seldedex.ma2.stamp_ui.viewmodel

/**
 * [NautilusStampCardDetailViewModel]でstampCardを取得できなかった場合のエラークラス.
 *
 * @constructor Create empty Nautilus stamp card detail data empty exception
 */
class NautilusStampCardDetailDataEmptyException : Exception("data empty")
