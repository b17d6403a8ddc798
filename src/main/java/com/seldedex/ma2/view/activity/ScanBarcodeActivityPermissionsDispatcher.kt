/*
 * Requests the CAMERA permission for ScanBarcodeActivity and calls its checkPermission once the
 * permission is held. checkPermissionWithPermissionCheck either calls it at once or starts a
 * system request under REQUEST_CHECKPERMISSION. onRequestPermissionsResult matches that code and
 * verifies the grants before calling it, so a refusal leaves checkPermission uncalled.
 */
@file:JvmName("ScanBarcodeActivityPermissionsDispatcher")

package com.seldedex.ma2.view.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

// Camera
private const val REQUEST_CHECKPERMISSION = 6

private val PERMISSION_CHECKPERMISSION =
    arrayOf(Manifest.permission.CAMERA)

fun ScanBarcodeActivity.checkPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CHECKPERMISSION)) {
        checkPermission()
    } else {
        ActivityCompat.requestPermissions(
            this,
            PERMISSION_CHECKPERMISSION,
            REQUEST_CHECKPERMISSION
        )
    }
}

fun ScanBarcodeActivity.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        REQUEST_CHECKPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                checkPermission()
            }
        }
    }
}
