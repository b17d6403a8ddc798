/*
 * Carries one check-in spot and converts it to and from an Android Parcel. writeToParcel writes
 * the fields in a fixed order and puts a 0/1 presence flag before each nullable number or boolean.
 * The private Parcel constructor reads them back in exactly that order, so the two must always be
 * changed together. Images are nested: a count is written, then each CheckPointImage writes itself
 * and is rebuilt through its CREATOR.
 */
package com.seldedex.ma2.stamp

import android.os.Parcel
import android.os.Parcelable

/**
 * スポット情報.
 * @property spotId スポットID
 * @property checkPointName スポット名
 * @property latitude 緯度
 * @property longitude 経度
 * @property checkPointImageList チェックポイント画像情報リスト
 * @property position 表示順
 * @property checkInResult 完了済み：true 完了済みでない：false
 */
data class CheckPoint (
        val spotId: Int,
        val checkPointName: String?,
        val latitude: Double?,
        val longitude: Double?,
        val checkPointImageList: List<CheckPointImage>,
        val position: Int?,
        val checkInResult: Boolean?
) : Parcelable {
        /**
         * Kotlin evaluates these arguments left to right, so each read takes the next value that
         * writeToParcel wrote. A latitude written as flag 1 then 35.6 comes back as 35.6, while
         * flag 0 gives null and no double is read.
         */
        private constructor(source: Parcel) : this(source.readInt(), source.readString(), if (source.readInt() == 0) null else source.readDouble()
                , if (source.readInt() == 0) null else source.readDouble()
                , (0 until source.readInt()).map {
                        CheckPointImage.CREATOR.createFromParcel(source)
                },
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt() != 0)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(spotId)
                dest.writeString(checkPointName)
                if (latitude == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeDouble(latitude)
                }
                if (longitude == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeDouble(longitude)
                }
                // An empty list writes only the count 0, so the constructor's range is empty and
                // no image is read.
                dest.writeInt(checkPointImageList.size)
                checkPointImageList.forEach { it.writeToParcel(dest, flags) }
                if (position == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeInt(position)
                }
                if (checkInResult == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        // The boolean is stored as an int, 1 for true and 0 for false, after its
                        // own presence flag.
                        dest.writeInt(if (checkInResult) 1 else 0)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CheckPoint> = object : Parcelable.Creator<CheckPoint> {
                        override fun createFromParcel(source: Parcel): CheckPoint = CheckPoint(source)
                        override fun newArray(size: Int): Array<CheckPoint?> = arrayOfNulls(size)
                }
        }
}
