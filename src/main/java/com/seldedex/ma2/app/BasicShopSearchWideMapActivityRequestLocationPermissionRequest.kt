/*
 * Connects the rationale dialog's buttons to the activity's permission flow. It holds the activity
 * only weakly, so a dialog answered after the activity has gone makes either button do nothing.
 */
package com.seldedex.ma2.app

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class BasicShopSearchWideMapActivityRequestLocationPermissionRequest(target: BasicShopSearchWideMapActivity) : PermissionRequest {
    private val weakTarget: WeakReference<BasicShopSearchWideMapActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // Reuses the dispatcher's request code so the answer returns through its
        // onRequestPermissionsResult routing.
        ActivityCompat.requestPermissions(target, SHOP_SEARCH_WIDE_MAP_PERMISSION_REQUESTLOCATION, SHOP_SEARCH_WIDE_MAP_REQUEST_REQUESTLOCATION)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        // Declining the rationale is handled like a denial, including the approximate-location
        // shortcut.
        target.onLocationDenied()
    }
}
