@file:JvmName("BasicShopSearchViewActivityPermissionsDispatcher")

package com.seldedex.ma2.app

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Results with any other request code are ignored.
 */
internal const val SHOP_SEARCH_VIEW_REQUEST_REQUESTLOCATION = 0
internal val SHOP_SEARCH_VIEW_PERMISSION_REQUESTLOCATION = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION)

fun BasicShopSearchViewActivity.requestLocationWithPermissionCheck() {
    // True only when every permission in the array is granted, fine and coarse alike.
    if (PermissionUtils.hasSelfPermissions(this, *SHOP_SEARCH_VIEW_PERMISSION_REQUESTLOCATION)) {
        requestLocation()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *SHOP_SEARCH_VIEW_PERMISSION_REQUESTLOCATION)) {
        showRationaleForLocation(BasicShopSearchViewActivityRequestLocationPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, SHOP_SEARCH_VIEW_PERMISSION_REQUESTLOCATION, SHOP_SEARCH_VIEW_REQUEST_REQUESTLOCATION)
    }
}

fun BasicShopSearchViewActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        SHOP_SEARCH_VIEW_REQUEST_REQUESTLOCATION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                requestLocation()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *SHOP_SEARCH_VIEW_PERMISSION_REQUESTLOCATION)) {
                onLocationNeverAskAgain()
            } else {
                onLocationDenied()
            }
        }
    }
}
