/*
 * Holds one spot image's URL, aspect ratio and type, and writes them to a Parcel in this order:
 * URL, flagged ratio, flagged type. The private constructor mirrors writeToParcel step for step,
 * and CheckPoint calls both when it writes or reads its image list.
 */
package com.seldedex.ma2.stamp

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * チェックポイント画像情報.
 * @property imageUrl 画像URL
 * @property aspectRatio アスペクト比
 * @property imageType 画像タイプ
 */
data class CheckPointImage (
        val imageUrl: Uri?,
        val aspectRatio: Double?,
        val imageType: CheckPointImageType?
) : Parcelable {
        /**
         * The Uri is restored with this class's class loader. The ratio and the type each read a
         * 0/1 flag first and read the value only when the flag is 1.
         */
        private constructor(source: Parcel) : this(
                source.readParcelable<Uri>(CheckPointImage::class.java.classLoader), if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else CheckPointImageType.CREATOR.createFromParcel(source))

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(imageUrl, flags)
                if (aspectRatio == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeDouble(aspectRatio)
                }
                if (imageType == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        // The type writes its own enum name, so CheckPointImageType.CREATOR must
                        // read it back.
                        imageType.writeToParcel(dest, flags)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CheckPointImage> = object : Parcelable.Creator<CheckPointImage> {
                        override fun createFromParcel(source: Parcel): CheckPointImage = CheckPointImage(source)
                        override fun newArray(size: Int): Array<CheckPointImage?> = arrayOfNulls(size)
                }
        }
}
