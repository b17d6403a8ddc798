/*
 * Sets 15 px left and top padding on the second child, ignoring any failure.
 */
package com.seldedex.ma2.ext

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.removePadding() {
    try {
        val appearance = getChildAt(1)
        appearance.setPadding(15, 15, 0, 0)
    } catch (e: Exception) {
    }
}
