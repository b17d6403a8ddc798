/*
 * Maps an API MemberSettingContents into its domain form, delegating the selected image to
 * NautilusMemberSettingSelectedImageData.parse, which also accepts a null image.
 */
package com.seldedex.ma2.collection_card

import com.seldedex.ma2.collection_card.api.MemberSettingContents

data class NautilusMemberSettingContents(
    val selectedImageData: NautilusMemberSettingSelectedImageData? // nullable
) {
    companion object {
        /**
         * A null source yields null rather than an object whose fields are all null.
         */
        internal fun parse(data: MemberSettingContents?): NautilusMemberSettingContents? {
            return if (data != null) {
                NautilusMemberSettingContents(
                    selectedImageData = NautilusMemberSettingSelectedImageData.parse(data.selectedImageData)
                )
            } else {
                null
            }
        }
    }
}
