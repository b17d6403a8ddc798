package com.seldedex.ma2.app

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.seldedex.ma2.code_reader.NautilusCodeReaderActivity
import com.seldedex.ma2.code_reader.NautilusCodeReaderNavParams
import com.seldedex.ma2.code_reader.NautilusCodeReaderSetting
import com.seldedex.ma2.core.NautilusCameraPermissionProvider
import java.lang.ref.WeakReference

class BasicCodeReaderActivity : NautilusCodeReaderActivity() {

    /**
     * Held weakly, so the callback owner is not kept alive. If it has been collected when the
     * result arrives, the result, including the toast, is dropped.
     */
    private var callbackAccessor: WeakReference<NautilusCameraPermissionProvider.Callback>? = null
    /**
     * Never reassigned here, so a denial always reports false.
     */
    private var shouldCloseScreenWhenDenied: Boolean = false
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be registered in onCreate, before the activity is started. requestCameraPermission
        // needs this lateinit to be set first.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                callbackAccessor?.get()?.let {
                    if (granted) {
                        it.onGrantCameraPermission()
                    } else {
                        Toast.makeText(
                            this,
                            "カメラの権限を許可してください",
                            Toast.LENGTH_LONG
                        ).show()
                        it.onDeniedCameraPermission(shouldCloseScreenWhenDenied)
                    }
                }
            }
    }

    override fun requestCameraPermission(callback: NautilusCameraPermissionProvider.Callback) {
        // Replaces any earlier callback, so only the latest request gets the result.
        callbackAccessor = WeakReference(callback)

        // ActivityResultLauncherを使う場合
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    companion object {

        fun createIntent(context: Context, setting: NautilusCodeReaderSetting): Intent {
            return Intent(context, BasicCodeReaderActivity::class.java).apply {
                putExtras(NautilusCodeReaderNavParams.createBundle(setting))
            }
        }
    }
}
