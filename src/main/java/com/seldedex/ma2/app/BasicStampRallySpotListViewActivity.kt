/*
 * Gets the user's current location for the stamp rally spot list, checking location permissions
 * first and returning the result through a NautilusLocationProvider.Callback.
 * requestUpdateUserLocation stores the callback in locationCallback and starts the permission
 * check, which ends in requestLocation or one of the denial handlers. requestLocation tries the
 * cached last location first. If there is none, it checks the device location settings, then asks
 * for one fresh update. A settings problem that can be resolved sends the user to a system dialog,
 * and its outcome returns through onActivityResult. locationCallback is the state these paths
 * share, and each path clears it after reporting success or failure.
 */
package com.seldedex.ma2.app

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStates
import com.seldedex.ma2.core.location.NautilusLocationProvider
import com.seldedex.ma2.stamp_rally_ui.view.AbstractNautilusStampRallySpotListViewActivity
import com.seldedex.ma2.tools.logging.Plank
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest

class BasicStampRallySpotListViewActivity: AbstractNautilusStampRallySpotListViewActivity() {

    /**
     * Holds the callback of the request in progress until a result is delivered. A null value
     * means no request is waiting, so the later ?. calls do nothing.
     */
    internal var locationCallback: NautilusLocationProvider.Callback? = null

    /**
     * A second call before the first finishes replaces the stored callback, so only the newest
     * caller receives the result.
     */
    override fun requestUpdateUserLocation(callback: NautilusLocationProvider.Callback) {
        this.locationCallback = callback
        requestLocationWithPermissionCheck()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Passes the result to the two-argument extension in the dispatcher file. That extension
        // handles only its own request code and sends the flow to requestLocation,
        // onLocationDenied or onLocationNeverAskAgain.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The intent can be null, for example when the dialog is dismissed. In that case states
        // stays null and locationSettingsOk is false.
        val states: LocationSettingsStates? = if (data != null) LocationSettingsStates.fromIntent(data) else null
        val locationSettingsOk = states != null && (states.isLocationPresent || states.isLocationUsable)

        // The location fetch is retried only when the settings dialog itself returned OK and
        // location is now present or usable. Any other result reports failure and clears the
        // pending callback.
        if(requestCode == REQUEST_CHECK_LOCATION_SETTINGS &&
            resultCode == RESULT_OK && locationSettingsOk) {
            // 測位サービスが利用可になったので、再度現在位置取得を試みる
            requestLocationWithPermissionCheck()

        } else {
            // ACCEPTED 以外
            locationCallback?.onFailureUpdateLocation()
            locationCallback = null
        }
    }

    /**
     * Reached only after a permission grant, or through the approximate-location fallback in the
     * handlers below. It must not be called directly without one of these.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION,  Manifest.permission.ACCESS_COARSE_LOCATION)
    fun requestLocation() {

        // FusedLocationProviderClientを使って位置情報を取得
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        // The cached last location can be null, for example when the device has had no recent fix.
        // That case falls through to a fresh request.
        fusedLocationProviderClient.lastLocation?.addOnSuccessListener { location ->
            if (location != null) {
                locationCallback?.onSuccessUpdateLocation(location = location)
                locationCallback = null

            } else {
                // 最終位置情報が取得できなかった場合は、新しく作成して取得する
                Plank.de("FusedLocationProviderClient.lastLocation is not null, but result is null")

                val locationRequest = LocationRequest.create().apply {
                    // Request location every minute
                    interval = 60_000

                    // Accept location updates at most every 5 seconds
                    fastestInterval = 5_000

                    // Set priority of request
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                }

                // Checks that the device settings can satisfy this high-accuracy request before
                // asking for updates, so a switched-off location service is found first.
                val locationSettings = LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
                    .build()

                val client = LocationServices.getSettingsClient(this)
                val task = client.checkLocationSettings(locationSettings)

                task?.addOnSuccessListener { locationSettingsResponse ->
                    Plank.dd("OnSuccess:" + locationSettingsResponse)

                    // Inside this object, locationCallback refers to the activity's pending
                    // NautilusLocationProvider.Callback, not to the LocationCallback being
                    // declared. That callback type has no onSuccessUpdateLocation, and this local
                    // val cannot be reassigned.
                    val locationCallback = object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult) {
                            Plank.dd("onLocationResult:" + locationResult)

                            val location = locationResult.lastLocation
                            if (location != null) {
                                locationCallback?.onSuccessUpdateLocation(location = location)
                            }
                            // Updates are removed after the first result, so this acts as a
                            // one-shot request even though the interval asks for repeats.
                            locationCallback = null
                            // Stop location updates
                            fusedLocationProviderClient.removeLocationUpdates(this)
                        }
                    }

                    // Using the main looper delivers onLocationResult on the UI thread.
                    fusedLocationProviderClient.requestLocationUpdates(locationRequest,
                        locationCallback, Looper.getMainLooper())

                }?.addOnFailureListener { exception ->
                    Plank.de("OnFailure:" + exception)

                    // The pending callback is kept here. The final outcome is reported from
                    // onActivityResult after the user answers the settings dialog.
                    if (exception is ResolvableApiException){
                        // Location settings are not satisfied, but this can be fixed
                        exception.startResolutionForResult(this, REQUEST_CHECK_LOCATION_SETTINGS)
                    } else {
                        Plank.de("checkLocationSettings failed")
                        locationCallback?.onFailureUpdateLocation()
                        locationCallback = null
                    }
                }
            }

        }?.addOnFailureListener { exception ->
            Plank.de("OnFailure:" + exception)

            locationCallback?.onFailureUpdateLocation()
            locationCallback = null
        }

    }

    /**
     * If approximate location is already granted, the explanation dialog is skipped. Otherwise
     * "許可" requests the permissions again and "拒否" goes to onLocationDenied. Because the dialog
     * cannot be cancelled, one of the two buttons must be chosen.
     */
    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION,  Manifest.permission.ACCESS_COARSE_LOCATION)
    fun showRationaleForLocation(request: PermissionRequest) {
        if(isAccessCoarseLocationGranted()) {
            requestLocation()

        } else {
            AlertDialog.Builder(this)
                .setPositiveButton("許可") { dialog, button -> request.proceed() }
                .setNegativeButton("拒否") { dialog, button -> request.cancel() }
                .setCancelable(false)
                .setTitle("位置情報許諾")
                .setMessage("現在位置の取得を行うため、位置情報にアクセスを行います")
                .create()
                .show()
        }
    }

    /**
     * Called when the user refuses the permissions. With approximate location granted, the
     * location is still fetched. Otherwise the request fails.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION,  Manifest.permission.ACCESS_COARSE_LOCATION)
    fun onLocationDenied() {
        // NOTE: should we show some view?
        if(isAccessCoarseLocationGranted()) {
            requestLocation()

        } else {
            locationCallback?.onFailureUpdateLocation()
            locationCallback = null
        }
    }

    /**
     * Same fallback as onLocationDenied. This handler is reached when the system will no longer
     * show the permission prompt.
     */
    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION,  Manifest.permission.ACCESS_COARSE_LOCATION)
    fun onLocationNeverAskAgain() {
        // NOTE: should we show some view?
        if(isAccessCoarseLocationGranted()) {
            requestLocation()

        } else {
            locationCallback?.onFailureUpdateLocation()
            locationCallback = null
        }
    }

    /**
     * From Android 12 (API S) on, the user can grant only approximate location, and that is
     * treated as enough to continue. On older versions this always returns false.
     */
    private fun isAccessCoarseLocationGranted(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
               checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
               PackageManager.PERMISSION_GRANTED
    }

    companion object {
        /**
         * Request code for the settings resolution dialog. It is separate from the permission
         * request code 2.
         */
        private const val REQUEST_CHECK_LOCATION_SETTINGS = 1
    }
}
