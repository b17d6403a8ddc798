/*
 * Maps link type strings from the API to enum constants.
 */
package com.seldedex.ma2.banner.api

enum class LinkType(val typeValue: String) {
    FUNC("func"),
    INTERNAL("internal"),
    EXT("ext");

    companion object {
        /**
         * The match is exact and case-sensitive, so "FUNC" or an unknown value falls back to
         * defaultValue, which is EXT unless the caller passes another.
         */
        fun fromTypeValue(typeValue: String, defaultValue: LinkType = EXT) = LinkType.values().firstOrNull {
            it.typeValue == typeValue
        } ?: defaultValue
    }
}
