package com.seldedex.ma2.api.model.model

/**
 * The staff member's profile image in several sizes; JSON keys must be exactly org, s, m and l.
 */
class UserResizedImage {
    // 元画像(baseImage)
    var org: String? = null
    // 小サイズ画像
    var s: String? = null
    // 中サイズ画像
    var m: String? = null
    // 大サイズ画像
    var l: String? = null
}
