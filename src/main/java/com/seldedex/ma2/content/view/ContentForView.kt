/*
 * Flattens a Content into view-friendly fields: date-times become their strings and the barcode
 * image URL becomes a string path. All fields are read once at construction; only flagFavorite and
 * alias can change afterwards, and original rebuilds a Content from the wrapped one.
 */
package com.seldedex.ma2.content.view

import com.seldedex.ma2.content.Content
import com.seldedex.ma2.content.ContentType

/**
 * The constructor holds only _original, so the generated equals and hashCode compare the wrapped
 * Content alone; changing flagFavorite or alias leaves equality unchanged.
 */
@Deprecated("外部IF として定義されているContent を利用してください")
data class ContentForView(
    private val _original: Content,
) {
    val contentId: Int = _original.contentId
    val contentTitle: String? = _original.contentTitle
    val contentText: String = _original.contentText
    val publishStartDatetime: String = _original.publishStartDateTime.dateTimeString
    val publishEndDatetime: String? = _original.publishEndDateTime?.dateTimeString
    val eventStartDatetime: String? = _original.eventStartDateTime?.dateTimeString
    val eventEndDatetime: String? = _original.eventEndDateTime?.dateTimeString
    val barcode: String? = _original.barcodeText
    val barcodeImagePath: String? = _original.barcodeImageUrl?.toString()
    val categoryIds: List<Int>? = _original.categoryIds
    val sortNo: Int? = _original.sortNumber
    val searchWord: String? = _original.searchWord
    val contentImageList: List<ContentImageForView>? = _original.contentImages?.map { ContentImageForView(it) }

    val contentType: ContentType? = _original.contentType
    /**
     * Mutable, and its current value is the one original writes into the copy it returns.
     */
    var flagFavorite: Boolean? = _original.isFavorited
    var alias: String? = _original.alias

    // The original content with the favourite flag as currently held by this view model
    val original: Content
        get() = _original.copy(
            isFavorited = flagFavorite,
        )

    @Suppress("DEPRECATION")
    val publishStartDatetimeText: String = _original.publishStartDateTime.dateTimeString
}
