/*
 * Turns a nullable URL into an Android Uri through its string form, yielding null if parsing
 * throws.
 */
package com.seldedex.ma2.util.imaging

import android.net.Uri
import java.net.URL

/**
 * URLをUriに変換する
 */
fun URL?.toUriOrNull(): Uri? {
    return try {
        Uri.parse(this?.toString())
    } catch (throwable: Throwable) {
        null
    }
}
