/*
 * Wraps a ContentImage for list views, exposing its URL as a string, its aspect ratio as a float
 * and its sort number.
 */
package com.seldedex.ma2.content.view

import com.seldedex.ma2.content.ContentImage

@Deprecated("外部IF として定義されているContentImage を利用してください")
data class ContentImageForView(
        val original: ContentImage
) {
    val imagePath = original.imageUrl.toString()
    val aspectRatio = original.aspectRatio.toFloat()
    val sortNo = original.sortNumber
}
