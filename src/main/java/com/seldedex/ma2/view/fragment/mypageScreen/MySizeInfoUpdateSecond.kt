/*
 * Suspend callable that replaces the size fragment's paramChangeInfo with the converted
 * member-info response.
 */
package com.seldedex.ma2.view.fragment.mypageScreen

import com.seldedex.ma2.api.model.ResponeMemberInfo

class MySizeInfoUpdateSecond(private val fragment: MySizeFragment) {

    suspend operator fun invoke(responeMemberInfo: ResponeMemberInfo) {
        fragment.paramChangeInfo = responeMemberInfo.toParamChangeInfo()
    }
}
