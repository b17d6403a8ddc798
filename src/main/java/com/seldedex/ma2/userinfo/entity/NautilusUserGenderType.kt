/*
 * Enumerates user gender values with their numeric codes.
 */
package com.seldedex.ma2.userinfo.entity

/**
 * ユーザの性別情報
 */
enum class NautilusUserGenderType(val typeValue: Int) {
    MALE(1),
    FEMALE(2),
    OTHER(3);

    companion object {
        /**
         * Returns null, not a constant, when typeValue is null or has no match, such as 0.
         */
        fun fromTypeValue(typeValue: Int?): NautilusUserGenderType? {
            for (enum in values()) {
                if (typeValue != null && enum.typeValue == typeValue) return enum
            }
            return null
        }
    }
}
