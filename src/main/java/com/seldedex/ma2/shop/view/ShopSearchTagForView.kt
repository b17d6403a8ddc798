/*
 * A parcelable search tag for the view. The mutable selected flag defaults to false and is part of
 * equality and the parcel.
 */
package com.seldedex.ma2.shop.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopSearchTagForView constructor(
    val hierarchy: Int,
    val parentTagId: Int,
    val tagId: Int,
    val tagName: String,
    val sortNo: Int,
    val alias: String,
    val imagePath: String?,
    var selected: Boolean = false
) : Parcelable
