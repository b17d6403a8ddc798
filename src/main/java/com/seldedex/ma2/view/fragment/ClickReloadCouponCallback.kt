/*
 * Once onInitManagerCodeComplete fires, calls getCoupon on the FragmentMyPage view model.
 */
package com.seldedex.ma2.view.fragment

import com.seldedex.ma2.api.model.Utils.Utils

class ClickReloadCouponCallback(private val fragment: FragmentMyPage) :
    Utils.InitManagerCodeCallback {
    override fun onInitManagerCodeComplete() {
        fragment.viewModel.getCoupon()
    }
}
