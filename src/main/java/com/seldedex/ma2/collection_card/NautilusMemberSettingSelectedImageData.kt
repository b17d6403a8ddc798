/*
 * Converts an API MemberSettingSelectedImageData into a domain object, parsing the URL string into
 * an android Uri and both timestamps into NautilusZonedDateTime, while id and title are copied
 * unchanged.
 */
package com.seldedex.ma2.collection_card

import android.net.Uri

import com.seldedex.ma2.collection_card.api.MemberSettingSelectedImageData
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

data class NautilusMemberSettingSelectedImageData(
        val imageId: Int?, // nullable
        val url: Uri?, // nullable
        val title: String?, // nullable
        val updateDateTime: NautilusZonedDateTime?, // nullable
        val grantedDateTime: NautilusZonedDateTime? // nullable
) {
    companion object {
        /**
         * Null input gives null; each nullable field is converted only when present, so absent
         * values stay null.
         */
        internal fun parse(data: MemberSettingSelectedImageData?): NautilusMemberSettingSelectedImageData? {
            return if (data != null) {
                NautilusMemberSettingSelectedImageData(
                        imageId = data.imageId,
                        url = data.url?.let { Uri.parse(it) },
                        title = data.title,
                        updateDateTime = data.updateDateTime?.let { NautilusZonedDateTime(it) },
                        grantedDateTime = data.grantedDateTime?.let { NautilusZonedDateTime(it) }
                )
            } else {
                null
            }
        }
    }
}
