/*
 * Suspend callable that converts a member-info response into the fragment's paramChangeInfo and
 * overwrites the previous value.
 */
package com.seldedex.ma2.view.fragment.mypageScreen

import com.seldedex.ma2.api.model.ResponeMemberInfo

class MySizeInfoUpdateFirst(private val fragment: MySizeFragment) {

    suspend operator fun invoke(responeMemberInfo: ResponeMemberInfo) {
        fragment.paramChangeInfo = responeMemberInfo.toParamChangeInfo()
    }
}
