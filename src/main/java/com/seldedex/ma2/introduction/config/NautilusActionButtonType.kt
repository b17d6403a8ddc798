/*
 * Turns the button-action strings read from configuration into action types.
 */
package com.seldedex.ma2.introduction.config

/**
 * Tutorial Action Button Type
 */
enum class NautilusActionButtonType(val typeValue: String) {
    NEXT("next"),
    CLOSE("close");

    companion object {
        /**
         * Matching is exact and case-sensitive, so any unknown string returns defaultValue, which
         * is NEXT unless given.
         */
        fun fromTypeValue(typeValue: String, defaultValue: NautilusActionButtonType = NEXT): NautilusActionButtonType {
            return NautilusActionButtonType.values()
                .find { it.typeValue == typeValue } ?: defaultValue
        }
    }
}
