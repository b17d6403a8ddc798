/*
 * Gates ScanFragment.checkPermission behind the camera permission: it runs at once if the
 * permission is already held, and otherwise runs after a request made under code 7 is granted.
 */
@file:JvmName("ScanFragmentPermissionsDispatcher")

package com.seldedex.ma2.view.fragment

import permissions.dispatcher.PermissionUtils

private const val REQUEST_CHECKPERMISSION: Int = 7

private val PERMISSION_CHECKPERMISSION = arrayOf(
  "android.permission.CAMERA")

fun ScanFragment.checkPermissionWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_CHECKPERMISSION)) {
    checkPermission()
  } else {
    requestPermissions(PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION)
  }
}

fun ScanFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
  when (requestCode) {
    REQUEST_CHECKPERMISSION -> {
      // A denial, or a result for any other request code, leaves checkPermission uncalled.
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        checkPermission()
      }
    }
  }
}
