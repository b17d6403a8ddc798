/*
 * Lists the two image kinds, each with an integer code that is separate from its ordinal.
 * Parceling uses the constant's name, while fromTypeValue maps an integer code back to a constant.
 */
package com.seldedex.ma2.stamp

import android.os.Parcel
import android.os.Parcelable

/**
 * チェックポイント画像種別.
 * @property typeValue 画像種別値
 */
enum class CheckPointImageType (internal val typeValue: Int) : Parcelable {

    /**
     * チェックイン前画像．
     */
    BEFORE_CHECKIN(1),

    /**
     * チェックイン後画像．
     */
    AFTER_CHECKIN(2);

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {

        /**
         * パーセルからの復元
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CheckPointImageType> = object : Parcelable.Creator<CheckPointImageType> {
            // The string must be a constant name: an unknown name makes enumValueOf throw, and a
            // null string fails the non-null assertion.
            override fun createFromParcel(source: Parcel): CheckPointImageType = enumValueOf(source.readString()!!)
            override fun newArray(size: Int): Array<CheckPointImageType?> = arrayOfNulls(size)
        }

        /**
         * 整数値からenum変換
         * @param typeValue 整数値
         * @param defaultValue 既定値 デフォルトBEFORE_CHECKIN
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun fromTypeValue(typeValue: Int, defaultValue: CheckPointImageType = BEFORE_CHECKIN): CheckPointImageType {
            CheckPointImageType.values().forEach {
                if (it.typeValue == typeValue) {
                    return it
                }
            }
            // A code with no match, e.g. 3, returns defaultValue, which is BEFORE_CHECKIN unless
            // the caller passes another value.
            return defaultValue
        }
    }
}
