/*
 * Moves a content id and type through a navigation Bundle. createBundle stores the id and the
 * type's integer typeValue under fixed keys, and parse reads them back into an anonymous instance,
 * validating them as it goes.
 */
package com.seldedex.ma2.content.view

import android.os.Bundle
import androidx.core.os.bundleOf
import com.seldedex.ma2.content.ContentType

abstract class ContentDetailNavParams {

    abstract val contentId: Int
    abstract val contentType: ContentType

    companion object {
        private const val ARG_CONTENT_ID = "contentId"
        private const val ARG_CONTENT_TYPE = "contentType"

        @JvmStatic
        fun createBundle(contentId: Int, contentType: ContentType) = bundleOf(
            ARG_CONTENT_ID to contentId,
            ARG_CONTENT_TYPE to contentType.typeValue,
        )

        @JvmStatic
        fun parse(value: Bundle): ContentDetailNavParams = object : ContentDetailNavParams() {
            override val contentId: Int
            override val contentType: ContentType

            init {
                // A missing key reads as -1, so an absent id fails the check below.
                val contentIdValue = value.getInt(ARG_CONTENT_ID, -1)
                val typeValue = value.getInt(ARG_CONTENT_TYPE, -1)
                val type = ContentType.fromTypeValue(typeValue)
                // require throws IllegalArgumentException when the id is negative or the type
                // value maps to no ContentType.
                require(contentIdValue >= 0 && type != null) {
                    "コンテンツ情報が存在しない"
                }
                this.contentId = contentIdValue
                this.contentType = type
            }
        }
    }
}
