/*
 * Models a category title with its list of sub-categories and makes it Parcelable, but only the
 * title travels through the Parcel. CREATOR rebuilds each instance through the Parcel constructor.
 */
package com.seldedex.ma2.utils.catagory

import android.os.Parcel
import android.os.Parcelable

class Category() : Parcelable
{

    var titleCategory: String? = null

    var subCategories: ArrayList<SubCategory>? = null

    constructor(parcel: Parcel) : this() {
        titleCategory = parcel.readString()
    }

    // The Parcel constructor reads fields in this exact write order. subCategories is not written,
    // so a Category rebuilt from a Parcel has it null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleCategory)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
