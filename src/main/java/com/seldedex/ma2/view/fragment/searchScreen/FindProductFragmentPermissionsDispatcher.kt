/*
 * Gates barcode scanning on the camera permission: scan at once if already granted, otherwise
 * request it and scan when the matching result reports a grant.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import permissions.dispatcher.PermissionUtils

private const val REQUEST_STARTSCANBARCODE = 3

private val PERMISSION_STARTSCANBARCODE = arrayOf("android.permission.CAMERA")

fun FindProductFragment.startScanBarcodeWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_STARTSCANBARCODE)) {
        startScanBarcode()
    } else {
        // The answer arrives later with code 3, matched below.
        requestPermissions(PERMISSION_STARTSCANBARCODE, REQUEST_STARTSCANBARCODE)
    }
}

fun FindProductFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_STARTSCANBARCODE -> {
            // A denial, or any other request code, does nothing.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startScanBarcode()
            }
        }
    }
}
