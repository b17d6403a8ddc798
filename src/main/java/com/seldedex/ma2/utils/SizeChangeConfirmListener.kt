/*
 * Copies the sizes picked in a size-change dialog into a request object, then hands that object
 * on. typeChangeSize chooses which ParamChangeInfo field receives option's codesize. For two
 * codes, the codes from option2 and option3 are joined into an adjust field; for a third code,
 * option3's code alone fills one. Afterwards the callback receives the object and the dialog
 * closes.
 */
package com.seldedex.ma2.utils

import android.app.Dialog
import android.view.View
import com.seldedex.ma2.api.model.request.ParamChangeInfo
import com.seldedex.ma2.utils.catagory.filter.MySize
import kotlin.jvm.internal.Ref

/**
 * The three options are Refs, so onClick reads each element at click time rather than at
 * construction.
 */
class SizeChangeConfirmListener(private val typeChangeSize: Int,
                                private val paramChangeInfo: ParamChangeInfo?,
                                private val option: Ref.ObjectRef<MySize>,
                                private val option2: Ref.ObjectRef<MySize>,
                                private val option3: Ref.ObjectRef<MySize>,
                                private val onClickChangeSizeListener: DialogUtils.OnClickChangeSizeListener,
                                private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 112x codes set the regular sizes, 122x codes set the "L" sizes
        when (typeChangeSize) {
            // Worked example: option2 code "A" and option3 code "B" give suitAdjust "A,B". Only
            // "A" gives "A", only "B" gives "B", and two blank codes give an empty string.
            1122 -> {
                // Each matched code needs a non-null paramChangeInfo, because the !! throws
                // otherwise. After the !! the smart cast lets later lines in this branch use it
                // directly.
                paramChangeInfo!!.suitSize = option.element.codesize
                val first = option2.element.codesize
                val second = option3.element.codesize
                when {
                    // The both-present case is tested first; otherwise a single-code branch would
                    // win and the comma join would never happen.
                    !first.isNullOrBlank() && !second.isNullOrBlank() ->
                        paramChangeInfo.suitAdjust = "$first,$second"
                    !first.isNullOrBlank() -> paramChangeInfo.suitAdjust = first
                    !second.isNullOrBlank() -> paramChangeInfo.suitAdjust = second
                    else -> paramChangeInfo.suitAdjust = ""
                }
            }
            1123 ->
                paramChangeInfo!!.shirtSize = option.element.codesize
            1124 ->
                paramChangeInfo!!.jacketSize = option.element.codesize
            // Same rule as the 1122 branch, but it writes slacksSize and slacksAdjust.
            1125 -> {
                paramChangeInfo!!.slacksSize = option.element.codesize
                val first = option2.element.codesize
                val second = option3.element.codesize
                when {
                    !first.isNullOrBlank() && !second.isNullOrBlank() ->
                        paramChangeInfo.slacksAdjust = "$first,$second"
                    !first.isNullOrBlank() -> paramChangeInfo.slacksAdjust = first
                    !second.isNullOrBlank() -> paramChangeInfo.slacksAdjust = second
                    else -> paramChangeInfo.slacksAdjust = ""
                }
            }
            1126 ->
                paramChangeInfo!!.topsSize = option.element.codesize
            1127 ->
                paramChangeInfo!!.shoesSize = option.element.codesize
            1128 ->
                paramChangeInfo!!.coatSize = option.element.codesize
            1222 ->
                paramChangeInfo!!.jacketSizeL = option.element.codesize
            // Only option3 feeds pantsAdjustL and option2 is not read here. A null or blank code
            // becomes an empty string.
            1223 -> {
                paramChangeInfo!!.pantsSizeL = option.element.codesize
                val second = option3.element.codesize
                paramChangeInfo.pantsAdjustL = if (second.isNullOrBlank()) "" else second
            }
            1224 ->
                paramChangeInfo!!.skirtSizeL = option.element.codesize
            1225 ->
                paramChangeInfo!!.topsSizeL = option.element.codesize
            1226 ->
                paramChangeInfo!!.pumpSizeL = option.element.codesize
            1227 ->
                paramChangeInfo!!.coatSizeL = option.element.codesize
            1228 ->
                paramChangeInfo!!.formalSizeL = option.element.codesize
        }
        // Runs for every code. An unmatched code passes paramChangeInfo on unchanged; a null one is
        // not passed. The dialog closes only after the callback returns.
        paramChangeInfo?.let { onClickChangeSizeListener.onClickChangeSizeListener(it) }
        dialog.dismiss()
    }
}
