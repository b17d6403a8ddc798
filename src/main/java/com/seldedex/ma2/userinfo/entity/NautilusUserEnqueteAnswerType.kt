/*
 * Maps numeric answer-type codes to enum constants.
 */
package com.seldedex.ma2.userinfo.entity

enum class NautilusUserEnqueteAnswerType(val typeValue: Int) {
    UNKNOWN(-1),
    SINGLE_SELECTION(1),
    MULTIPLE_SELECTION(2),
    FREE_TEXT(3);

    companion object {
        /**
         * Scans all constants in order. An unmatched code such as 4 returns defaultValue, which is
         * UNKNOWN unless the caller passes another constant.
         */
        fun fromTypeValue(typeValue: Int, defaultValue:NautilusUserEnqueteAnswerType = UNKNOWN):NautilusUserEnqueteAnswerType{
            for (enum in values()) {
                if (enum.typeValue == typeValue) return enum
            }
            return defaultValue
        }
    }
}
