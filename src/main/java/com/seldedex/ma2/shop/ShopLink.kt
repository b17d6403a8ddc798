/*
 * Holds a link Uri, nullable link text and a sort number.
 */
package com.seldedex.ma2.shop

import android.net.Uri

data class ShopLink(
  val url : Uri,
  val linkText : String?,
  val sortNumber : Int
)
