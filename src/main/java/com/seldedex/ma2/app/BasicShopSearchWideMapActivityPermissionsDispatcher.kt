/*
 * Routes the activity's location requests through Android's runtime permission flow.
 * requestLocationWithPermissionCheck either fetches at once, shows the activity's rationale, or
 * asks the system. onRequestPermissionsResult maps the system's answer to a fetch, a denial or a
 * never-ask-again outcome.
 */
@file:JvmName("BasicShopSearchWideMapActivityPermissionsDispatcher")

package com.seldedex.ma2.app

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

// Permission-dispatch logic for the [BasicShopSearchWideMapActivity] activity.

internal const val SHOP_SEARCH_WIDE_MAP_REQUEST_REQUESTLOCATION = 1

/**
 * Both entries must be granted for the has and verify checks to pass.
 */
internal val SHOP_SEARCH_WIDE_MAP_PERMISSION_REQUESTLOCATION = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION,
)

fun BasicShopSearchWideMapActivity.requestLocationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *SHOP_SEARCH_WIDE_MAP_PERMISSION_REQUESTLOCATION)) {
        requestLocation()
    } else {
        // A rationale is expected when the user has denied before without choosing never ask
        // again.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *SHOP_SEARCH_WIDE_MAP_PERMISSION_REQUESTLOCATION)) {
            showRationaleForLocation(BasicShopSearchWideMapActivityRequestLocationPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, SHOP_SEARCH_WIDE_MAP_PERMISSION_REQUESTLOCATION, SHOP_SEARCH_WIDE_MAP_REQUEST_REQUESTLOCATION)
        }
    }
}

/**
 * Ignores any request code other than its own.
 */
fun BasicShopSearchWideMapActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            SHOP_SEARCH_WIDE_MAP_REQUEST_REQUESTLOCATION -> {
        // Passes only when the result array is non-empty and every entry is granted.
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            requestLocation()
        } else {
            // After a denial, no rationale means the system will not prompt again, which selects
            // the never-ask-again handler.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *SHOP_SEARCH_WIDE_MAP_PERMISSION_REQUESTLOCATION)){
                onLocationNeverAskAgain()
            } else {
                onLocationDenied()
            }
        }
            }
        }
}
