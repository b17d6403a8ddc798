/*
 * Holds ErrorCodeText entries from the same-named JSON key; empty list by default.
 */
package com.seldedex.ma2.utils.catagory.filter

import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.utils.catagory.ErrorCodeText

class ErrorCode(@SerializedName("ErrorCodeText")
                var errorCodeText: ArrayList<ErrorCodeText> = arrayListOf())
