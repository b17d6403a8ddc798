/*
 * Describes one search tag, with parent tag id and optional image.
 */
package com.seldedex.ma2.shop

import android.net.Uri

data class ShopSearchTag(
  internal val hierarchy : Int,
  val tagId : Int,
  val parentTagId : Int,
  val tagName : String,
  val sortNumber : Int,
  val alias : String,
  val imageUrl : Uri?
)
