/*
 * Obtains the user's current location for whoever calls requestUpdateUserLocation and reports it
 * through one pending callback. The call stores the callback and goes through the permission
 * dispatcher, which ends in requestLocation, in showRationaleForLocation or in a system permission
 * prompt whose answer comes back through onRequestPermissionsResult. requestLocation first tries
 * the cached fused location. Without one, it checks the device location settings and subscribes
 * for a fresh fix. If the settings check fails but can be resolved, the system dialog's answer
 * arrives in onActivityResult, which retries. Each finishing path clears locationCallback, so a
 * later result cannot reach an earlier caller.
 */
package com.seldedex.ma2.app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.app.AlertDialog
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.SettingsClient
import com.seldedex.ma2.core.location.NautilusLocationProvider
import com.seldedex.ma2.shop.view.NautilusShopSearchWideMapActivity
import com.seldedex.ma2.tools.logging.Plank
import permissions.dispatcher.PermissionRequest

/**
 * ワイドマップ表示でシンプルなUIを提供するViewController
 */
class BasicShopSearchWideMapActivity : NautilusShopSearchWideMapActivity() {

    companion object {
        /**
         * Builds an explicit intent for this activity; no extras are needed because all state
         * starts empty.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, BasicShopSearchWideMapActivity::class.java)
        }

        /**
         * Passed to startResolutionForResult and checked in onActivityResult to recognise the
         * settings-dialog answer. The permission code is also 1, but it arrives through
         * onRequestPermissionsResult instead.
         */
        private const val REQUEST_CHECK_LOCATION_SETTINGS = 1
    }

    /**
     * Caller waiting for a location, or null when nothing is pending. A second
     * requestUpdateUserLocation call overwrites it without notifying the first caller.
     */
    private var locationCallback: NautilusLocationProvider.Callback? = null

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the grant results to the dispatcher's two-argument extension; without this, a
        // granted prompt would never reach requestLocation.
        onRequestPermissionsResult(
            requestCode,
            grantResults
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Retry only when the location settings dialog returned OK
        // and the reported settings show location as present or usable.
        val settingsStates = data?.let { LocationSettingsStates.fromIntent(it) }
        // Either flag from the returned settings state counts; a null intent yields null states
        // and so false.
        val locationPermissionAllowed =
            settingsStates?.isLocationPresent == true || settingsStates?.isLocationUsable == true
        if (requestCode == REQUEST_CHECK_LOCATION_SETTINGS &&
            resultCode == Activity.RESULT_OK &&
            locationPermissionAllowed
        ) {
            requestLocationWithPermissionCheck()
        } else {
            locationCallback?.onFailureUpdateLocation()
            locationCallback = null
        }
    }

    override fun requestUpdateUserLocation(callback: NautilusLocationProvider.Callback) {
        // Stored before the permission check because every later step reports through this field
        // instead of a return value.
        locationCallback = callback
        requestLocationWithPermissionCheck()
    }

    fun requestLocation() {
        // Called only once permission is known to be granted, either by the dispatcher or by the
        // approximate-location shortcut below.
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        fusedLocationProviderClient.lastLocation
            ?.addOnSuccessListener { location ->
                if (location != null) {
                    // A cached fix answers immediately and no settings check or update
                    // subscription is made.
                    locationCallback?.onSuccessUpdateLocation(location)
                    locationCallback = null
                } else {
                    // No last known location: check the location settings and request fresh updates.
                    Plank.de("FusedLocationProviderClient.lastLocation is not null, but result is null")
                    // The same request drives the settings check and the update subscription:
                    // 60000 ms normal interval, 5000 ms fastest interval, high accuracy.
                    val locationRequest = LocationRequest.create().apply {
                        interval = 60000
                        fastestInterval = 5000
                        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    }
                    val builder = LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest)
                    val client: SettingsClient = LocationServices.getSettingsClient(this)
                    val task = client.checkLocationSettings(builder.build())

                    task?.addOnSuccessListener { locationSettingsResponse ->
                        Plank.dd("OnSuccess:" + locationSettingsResponse)
                        // All location settings are satisfied.
                        // The client can initialize location requests here.
                        val locationUpdates = object : LocationCallback() {
                            override fun onLocationResult(locationResult: LocationResult) {
                                Plank.dd("onLocationResult:" + locationResult)
                                val loc = locationResult.lastLocation
                                if (loc != null) {
                                    locationCallback?.onSuccessUpdateLocation(loc)
                                }
                                locationCallback = null
                                fusedLocationProviderClient.removeLocationUpdates(this)
                            }
                        }
                        // Results are delivered on the main looper, so the callback runs on the UI
                        // thread.
                        fusedLocationProviderClient.requestLocationUpdates(
                            locationRequest,
                            locationUpdates,
                            Looper.getMainLooper()
                        )
                    }

                    task?.addOnFailureListener { e ->
                        Plank.de("OnFailure:" + e)
                        // The pending callback stays set while the dialog is shown;
                        // onActivityResult either retries through the permission check or reports
                        // failure.
                        if (e is ResolvableApiException) {
                            // Location settings are not satisfied, but this can be fixed
                            // by showing the user a dialog.
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            e.startResolutionForResult(
                                this@BasicShopSearchWideMapActivity,
                                REQUEST_CHECK_LOCATION_SETTINGS
                            )
                        } else {
                            Plank.de("checkLocationSettings failed")
                            locationCallback?.onFailureUpdateLocation()
                            locationCallback = null
                        }
                    }
                }
            }?.addOnFailureListener {
                Plank.de("OnFailure:" + it)
                // Failure of the cached-location lookup itself ends the request without trying
                // fresh updates.
                locationCallback?.onFailureUpdateLocation()
                locationCallback = null
            }
    }

    fun showRationaleForLocation(request: PermissionRequest) {
        // On Android 12 and later the user may grant only approximate location, which fails the
        // dispatcher's fine-plus-coarse check; coarse alone is accepted here and the location is
        // fetched without the dialog.
        if (isAccessCoarseLocationGranted()) {
            requestLocation()
            return
        }

        // The dialog cannot be dismissed, so the request is only resolved by a button: allow asks
        // the system again, deny goes to onLocationDenied.
        AlertDialog.Builder(this)
            .setPositiveButton("許可") { _, _ -> request.proceed() }
            .setNegativeButton("拒否") { _, _ -> request.cancel() }
            .setCancelable(false)
            .setTitle("位置情報許諾")
            .setMessage("現在位置の取得を行うため、位置情報にアクセスを行います")
            .create()
            .show()
    }

    fun onLocationDenied() {
        // Same approximate-location shortcut as in the rationale path, so a coarse-only grant is
        // not treated as a denial.
        if (isAccessCoarseLocationGranted()) {
            requestLocation()
            return
        }

        locationCallback?.onFailureUpdateLocation()
        locationCallback = null
    }

    fun onLocationNeverAskAgain() {
        // Also reached when the prompt was denied without a rationale to show; the coarse shortcut
        // still applies.
        if (isAccessCoarseLocationGranted()) {
            requestLocation()
            return
        }

        locationCallback?.onFailureUpdateLocation()
        locationCallback = null
    }

    private fun isAccessCoarseLocationGranted(): Boolean {
        // Always false below Android 12, where those shortcuts are skipped and only the full
        // permission set counts.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
}
