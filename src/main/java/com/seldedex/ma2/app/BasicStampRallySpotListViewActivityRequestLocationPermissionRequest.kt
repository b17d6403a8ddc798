package com.seldedex.ma2.app

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

/**
 * Lets the rationale dialog resume or cancel the location permission request for the activity. It
 * holds the activity only weakly, so a pending dialog does not keep the activity alive.
 */
internal class BasicStampRallySpotListViewActivityRequestLocationPermissionRequest(target: BasicStampRallySpotListViewActivity) : PermissionRequest {
    private val weakTarget: WeakReference<BasicStampRallySpotListViewActivity> = WeakReference(target)

    override fun proceed() {
        // If the activity has already been collected, nothing is requested and the call does
        // nothing.
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, STAMP_RALLY_SPOT_LIST_PERMISSION_REQUESTLOCATION, STAMP_RALLY_SPOT_LIST_REQUEST_REQUESTLOCATION)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onLocationDenied()
    }

}
