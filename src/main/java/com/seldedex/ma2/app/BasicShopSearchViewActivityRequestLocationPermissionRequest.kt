package com.seldedex.ma2.app

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class BasicShopSearchViewActivityRequestLocationPermissionRequest(target: BasicShopSearchViewActivity) :
    PermissionRequest {
    /**
     * Weak, so a dialog holding this request does not keep the activity alive. If the activity is
     * gone, both calls do nothing.
     */
    private val weakTarget: WeakReference<BasicShopSearchViewActivity> =
        WeakReference<BasicShopSearchViewActivity>(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // The result comes back through onRequestPermissionsResult with this request code.
        ActivityCompat.requestPermissions(
            target,
            SHOP_SEARCH_VIEW_PERMISSION_REQUESTLOCATION,
            SHOP_SEARCH_VIEW_REQUEST_REQUESTLOCATION
        )
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onLocationDenied()
    }
}
