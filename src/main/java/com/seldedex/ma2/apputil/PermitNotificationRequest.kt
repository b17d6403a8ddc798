/*
 * Requests the POST_NOTIFICATIONS permission and reports the outcome through optional callbacks.
 * The instance must be added as a lifecycle observer so that onCreate registers the result
 * launcher before the activity starts. execute then grants at once below Android 13, reports a
 * permission already held, shows the rationale at most once, or launches the system request, whose
 * answer arrives in the launcher callback.
 */
package com.seldedex.ma2.apputil

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PermitNotificationRequest(
    private val activity: AppCompatActivity,
    private val onShowRationale: Runnable? = null,
    private val onPermissionDenied: Runnable? = null,
    private val onPermissionGranted: Runnable? = null,
): DefaultLifecycleObserver {

    /**
     * Assigned only in onCreate. If execute reaches the launch branch before then, reading this
     * lateinit property throws.
     */
    private lateinit var launcher: ActivityResultLauncher<String>

    private var rationaleShown = false

    override fun onCreate(owner: LifecycleOwner) {
        launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { permitted: Boolean ->
            when {
                permitted -> onPermissionGranted?.run()
                else ->      onPermissionDenied?.run()
            }
        }
    }

    fun execute() {
        // Android 13未満ではパーミッションチェックが要らない
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            onPermissionGranted?.run()
            return
        }
        val permitted = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        when {
            permitted -> onPermissionGranted?.run()
            // DeniedかつこのAPIがtrueを返す場合、依頼すべきRationaleを表示する。
            !rationaleShown && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS) -> {
                // After this, later execute calls skip the rationale and go straight to the system
                // request. Without onShowRationale, onPermissionDenied runs in its place, and with
                // neither callback nothing happens.
                rationaleShown = true
                (onShowRationale ?: onPermissionDenied)?.run()
            }
            // それ以外の場合はパーミッションを要求する。
            else -> launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
