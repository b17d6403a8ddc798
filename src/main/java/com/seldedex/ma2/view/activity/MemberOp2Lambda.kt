/*
 * Suspend callback that writes the received string into civOp2 and, if that string is non-empty,
 * expands the extra options so the filled field shows.
 */
package com.seldedex.ma2.view.activity

import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.LayoutInputMemberInfoBinding

class MemberOp2Lambda(
    private val binding: LayoutInputMemberInfoBinding,
    private val activity: InputInfoActivity
) : suspend (String) -> Unit {
    override suspend fun invoke(it: String) {
        binding.civOp2.setTextValue(it)
        // An empty value leaves the options panel, its label and its arrow unchanged.
        if (it.isNotEmpty()) {
            activity.visibleOption(true)
            activity.binding.tvShowOption.text = activity.getString(R.string.hide_more)
            activity.binding.ivUpArrow.setImageDrawable(
                activity.getDrawable(
                    R.drawable.up_arrow
                )
            )
        }
    }
}
