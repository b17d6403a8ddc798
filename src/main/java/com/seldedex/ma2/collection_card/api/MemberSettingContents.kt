/*
 * Wraps the nullable selected image data of the member-setting contents.
 */
package com.seldedex.ma2.collection_card.api

import com.squareup.moshi.Json

data class MemberSettingContents(
    @Json(name = "selected_image_data")
    val selectedImageData: MemberSettingSelectedImageData?
)
