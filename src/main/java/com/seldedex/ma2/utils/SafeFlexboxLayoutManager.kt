/*
 * A FlexboxLayoutManager whose constructors pass straight through to the parent. Its only change
 * is how it converts layout params.
 */
package com.seldedex.ma2.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

class SafeFlexboxLayoutManager : FlexboxLayoutManager {
    constructor(context: Context) : super(context)
    constructor(context: Context, flexDirection: Int) : super(context, flexDirection)
    constructor(context: Context, flexDirection: Int, flexWrap: Int) : super(context, flexDirection, flexWrap)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Wraps incoming LayoutParams of any type in FlexboxLayoutManager.LayoutParams, so params
     * converted here always arrive as the flex-specific type this manager reads during layout.
     */
    override fun generateLayoutParams(
        lp: ViewGroup.LayoutParams
    ): RecyclerView.LayoutParams? {
        return FlexboxLayoutManager.LayoutParams(lp)
    }
}
