package com.seldedex.ma2.app

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.location.LocationServices
import com.seldedex.ma2.core.location.NautilusLocationProvider
import com.seldedex.ma2.shop.view.AbstractNautilusShopSearchViewActivity
import com.seldedex.ma2.shop.view.NautilusShopSearchViewNavParams
import permissions.dispatcher.PermissionRequest

class BasicShopSearchViewActivity
    : AbstractNautilusShopSearchViewActivity(), NautilusLocationProvider {

    // Holds one pending request. Every outcome path calls it at most once and then clears it, so
    // later results are ignored.
    private var locationCallback: NautilusLocationProvider.Callback? = null

    override fun requestUpdateUserLocation(callback: NautilusLocationProvider.Callback) {
        // Overwrites a pending callback, which is then never called.
        locationCallback = callback
        requestLocationWithPermissionCheck()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray) {
        // Hands the result to the dispatcher extension, which routes it to requestLocation,
        // onLocationDenied or onLocationNeverAskAgain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to the dispatcher
        onRequestPermissionsResult(requestCode, grantResults)
    }

    // Reached only after both permissions are granted, or after a coarse-only grant on Android 12
    // and later.
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        // 単発で lastLocation 取得 API をコールする
        LocationServices.getFusedLocationProviderClient(this)
            .lastLocation?.apply {
            // lastLocation is null when no cached fix exists, and that is reported as a failure.
            addOnSuccessListener {
                if (it != null) {
                    locationCallback?.onSuccessUpdateLocation(it)
                } else {
                    locationCallback?.onFailureUpdateLocation()
                }
                locationCallback = null
            }
            addOnFailureListener {
                locationCallback?.onFailureUpdateLocation()
                locationCallback = null
            }
        } ?: kotlin.run {
            locationCallback?.onFailureUpdateLocation()
            locationCallback = null
        }
    }

    fun showRationaleForLocation(request: PermissionRequest) {
        // The dispatcher requires both fine and coarse permission. This lets a coarse-only grant
        // still fetch a location instead of asking again.
        if (isAccessCoarseLocationGranted()) {
            requestLocation()
            return
        }
        // Not cancelable, so either proceed or cancel always runs and the pending callback gets
        // resolved.
        AlertDialog.Builder(this)
            .setPositiveButton("許可") { _, _ -> request.proceed() }
            .setNegativeButton("拒否") { _, _ -> request.cancel() }
            .setCancelable(false)
            .setTitle("位置情報許諾")
            .setMessage("現在位置の取得を行うため、位置情報にアクセスを行います")
            .create().show()
    }

    fun onLocationDenied() {
        if (isAccessCoarseLocationGranted()) {
            requestLocation()
            return
        }
        locationCallback?.onFailureUpdateLocation()
        locationCallback = null
    }

    fun onLocationNeverAskAgain() {
        if (isAccessCoarseLocationGranted()) {
            requestLocation()
            return
        }
        locationCallback?.onFailureUpdateLocation()
        locationCallback = null
    }

    // Android 12 以降でおおよその位置情報のみ許可されているか
    private fun isAccessCoarseLocationGranted(): Boolean {
        // Always false below Android 12.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            // The screen reads its nav params from the extras, so they are always set.
            return Intent(context, BasicShopSearchViewActivity::class.java)
                .putExtras(NautilusShopSearchViewNavParams.createBundle())
        }
    }
}
