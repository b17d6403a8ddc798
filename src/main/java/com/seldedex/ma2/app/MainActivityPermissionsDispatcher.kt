/*
 * Handles location permission for MainActivity. The check call runs requestLocation at once if
 * access is held, hands a proceed-or-cancel request to the rationale UI, or asks the system. The
 * result call then picks requestLocation, the never-ask-again handler or the denied handler. Both
 * calls share the request code and the permission array, so the system result is matched to its
 * request by that code.
 */
@file:JvmName("MainActivityPermissionsDispatcher")

package com.seldedex.ma2.app

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

internal const val REQUEST_REQUESTLOCATION = 5

internal val PERMISSION_REQUESTLOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

internal fun MainActivity.requestLocationWithPermissionCheck() {
	val PERMISSION_LOCATION = PERMISSION_REQUESTLOCATION
	if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_LOCATION)) {
		requestLocation()
	} else {
		when {
			PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_LOCATION) -> {
				showRationaleForLocation(MainActivityRequestLocationPermissionRequest(this))
			}
			else -> {
				ActivityCompat.requestPermissions(this, PERMISSION_LOCATION, REQUEST_REQUESTLOCATION)
			}
		}
	}
}

/**
 * Must be forwarded from the activity's permission result callback; any other request code is
 * ignored. After a denial, if no rationale would be shown any more, the denial is treated as
 * never-ask-again.
 */
internal fun MainActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
	when (requestCode) {
		REQUEST_REQUESTLOCATION -> {
			if (PermissionUtils.verifyPermissions(*grantResults)) {
				requestLocation()
			} else {
				if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_REQUESTLOCATION)) {
					onLocationNeverAskAgain()
				} else {
					onLocationDenied()
				}
			}
		}
	}
}
