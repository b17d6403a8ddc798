/*
 * Holds the location permission flow for the spot list activity.
 * requestLocationWithPermissionCheck either calls requestLocation at once, shows the rationale, or
 * asks the system for permissions. When the system answers, onRequestPermissionsResult routes the
 * result to the matching handler by request code.
 */
@file:JvmName("BasicStampRallySpotListViewActivityPermissionsDispatcher")

package com.seldedex.ma2.app

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

internal const val STAMP_RALLY_SPOT_LIST_REQUEST_REQUESTLOCATION = 2

/**
 * Both fine and coarse location are requested together. Every check in this file treats them as
 * one set.
 */
internal val STAMP_RALLY_SPOT_LIST_PERMISSION_REQUESTLOCATION = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
)

internal fun BasicStampRallySpotListViewActivity.requestLocationWithPermissionCheck() {
    // hasSelfPermissions is true only when every permission in the array is granted.
    if (PermissionUtils.hasSelfPermissions(this, *STAMP_RALLY_SPOT_LIST_PERMISSION_REQUESTLOCATION)) {
        requestLocation()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *STAMP_RALLY_SPOT_LIST_PERMISSION_REQUESTLOCATION)) {
            // The PermissionRequest object lets the rationale dialog continue or cancel the
            // request later.
            showRationaleForLocation(BasicStampRallySpotListViewActivityRequestLocationPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, STAMP_RALLY_SPOT_LIST_PERMISSION_REQUESTLOCATION, STAMP_RALLY_SPOT_LIST_REQUEST_REQUESTLOCATION)
        }
    }
}

/**
 * Request codes other than STAMP_RALLY_SPOT_LIST_REQUEST_REQUESTLOCATION are ignored here.
 */
internal fun BasicStampRallySpotListViewActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        STAMP_RALLY_SPOT_LIST_REQUEST_REQUESTLOCATION -> {
            // verifyPermissions requires every entry in grantResults to be granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                requestLocation()
            } else {
                // After a refusal, no rationale means the user chose not to be asked again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *STAMP_RALLY_SPOT_LIST_PERMISSION_REQUESTLOCATION)) {
                    onLocationNeverAskAgain()
                } else {
                    onLocationDenied()
                }
            }
        }
    }
}
