/*
 * Maps each orientation to LinearLayout's integer constant, exposed as typeValue.
 */
package com.seldedex.ma2.view

import android.widget.LinearLayout

enum class LinearLayoutOrientationType(val typeValue: Int) {
    VERTICAL(LinearLayout.VERTICAL),
    HORIZONTAL(LinearLayout.HORIZONTAL)
}
