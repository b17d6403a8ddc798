/*
 * Suspend callback that copies each string it receives into the civOp3 input of the member layout.
 */
package com.seldedex.ma2.view.activity

import com.seldedex.ma2.databinding.LayoutInputMemberInfoBinding

class FindMemberOp3Lambda(
    private val binding: LayoutInputMemberInfoBinding
) : suspend (String) -> Unit {
    override suspend fun invoke(it: String) {
        binding.civOp3.setTextValue(it)
    }
}
