/*
 * Holds MySize entries from the JSON key MySize, empty by default.
 */
package com.seldedex.ma2.utils.catagory.filter

import com.google.gson.annotations.SerializedName

data class MySizeList(@SerializedName("MySize")
                      var mySize: ArrayList<MySize> = arrayListOf())
