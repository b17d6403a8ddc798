package com.seldedex.ma2.stamp_ui.viewmodel

/**
 * チェックイン結果を取得できなかったことを示すエラークラス.
 *
 * @constructor Create empty Stamp card check in interval failed exception
 */
class NautilusStampCardCheckInIntervalFailedException : Exception("interval failed")
