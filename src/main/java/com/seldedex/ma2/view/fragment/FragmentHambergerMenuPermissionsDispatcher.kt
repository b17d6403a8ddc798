/*
 * Gates the barcode scan on camera permission: it scans at once when access is held, otherwise
 * requests it, and the fragment must forward results to onRequestPermissionsResult to scan once
 * granted.
 */
@file:JvmName("FragmentHambergerMenuPermissionsDispatcher")

package com.seldedex.ma2.view.fragment

import android.Manifest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_STARTSCANBARCODE = 4

private val PERMISSION_STARTSCANBARCODE = arrayOf(Manifest.permission.CAMERA)


fun FragmentHambergerMenu.startScanBarcodeWithPermissionCheck() {
    if ((PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_STARTSCANBARCODE))) {
        startScanBarcode()
    } else {
        requestPermissions( PERMISSION_STARTSCANBARCODE, REQUEST_STARTSCANBARCODE)
    }
}


fun FragmentHambergerMenu.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_STARTSCANBARCODE -> {
            // Any denied result leaves the scan unstarted; other request codes are ignored.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startScanBarcode()
            }
        }
    }
}
