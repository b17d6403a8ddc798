/*
 * Lets the rationale UI resume or abandon the location request. MainActivity is held weakly so a
 * pending prompt does not keep it alive, and both actions do nothing once it is gone.
 */
package com.seldedex.ma2.app

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest

internal class MainActivityRequestLocationPermissionRequest(target: MainActivity) :
	PermissionRequest {
	private val weakTarget: WeakReference<MainActivity> = WeakReference(target)

	override fun proceed() {
		val target = weakTarget.get() ?: return
		// Uses the same code and permissions as the dispatcher, so the result reaches its result
		// handler.
		ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION)
	}

	override fun cancel() {
		val target = weakTarget.get() ?: return
		target.onLocationDenied()
	}
}
