/*
 * Pairs a shop image's Uri location with its integer sort number.
 */
package com.seldedex.ma2.shop

import android.net.Uri

data class ShopImage(
  val imagePath : Uri,
  val sortNo : Int
)
