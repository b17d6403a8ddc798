/*
 * Shows a camera screen that reads QR codes and passes the decoded text to the handler returned by
 * NautilusCodeReader.getCodeReaderHandler(). Settings come in as an argument Bundle that is parsed
 * into navParams. onViewCreated styles the toolbar and usage text, and onResume either starts the
 * camera or asks the permission provider once per start. startCamera binds a back-camera preview
 * and an analyzer that runs each frame through one reused ML Kit scanner on a single-thread
 * executor. When the handler returns true for a code or an error, the screen navigates up;
 * onDestroyView releases the binding, executor and scanner.
 */
package com.seldedex.ma2.code_reader

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.seldedex.ma2.code_reader.databinding.FragmentNautilusCodeReaderBinding
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusCameraPermissionProvider
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * コードリーダーFragment
 */
class NautilusCodeReaderFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(setting: NautilusCodeReaderSetting): NautilusCodeReaderFragment {
            // Public entry point: wraps the setting into the Bundle format that navParams later
            // reads with NautilusCodeReaderNavParams.parse.
            return newInstance(
                NautilusCodeReaderNavParams.createBundle(
                    setting = setting
                )
            )
        }

        /**
         * Takes a Bundle that is already built, so it must come from createBundle, or parse will
         * see empty strings for the missing keys.
         */
        internal fun newInstance(args: Bundle): NautilusCodeReaderFragment {
            return NautilusCodeReaderFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * The safe cast yields null for a host that is not an AppCompatActivity; every navigate-up
     * call and the action bar setup are then skipped rather than failing.
     */
    private val appCompatActivity by lazy { requireActivity() as? AppCompatActivity }
    private val navParams: NautilusCodeReaderNavParams by lazy { NautilusCodeReaderNavParams.parse(requireArguments()) }
    /**
     * Makes sure the permission request is made at most once between onStart calls, so that
     * onResume running again does not ask again in a loop.
     */
    private var isRequestedPermission: Boolean = false
    private lateinit var executor: ExecutorService
    private var _binding: FragmentNautilusCodeReaderBinding? = null
    private var scanner: BarcodeScanner? = null
    /**
     * Set while a result is being passed to the handler and left true once the handler accepts it,
     * so later frames are ignored while the screen closes.
     */
    internal var isScanning = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_nautilus_code_reader, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentNautilusCodeReaderBinding.bind(view).apply {
            // A new executor is made for each view and shut down in onDestroyView, so the analyzer
            // never outlives the view that created it.
            executor = Executors.newSingleThreadExecutor()
            requireActivity().window.statusBarColor = NautilusView.color.statusBar
            toolbar?.apply {
                title = navParams.setting.title
                setBackgroundColor(NautilusView.color.topBar)
                setTitleTextColor(NautilusView.color.onTopBar)

                setNavigationOnClickListener { appCompatActivity?.onSupportNavigateUp() }

                appCompatActivity?.apply {
                    setSupportActionBar(toolbar)
                    // The up arrow is shown only when ActivityUtils.canGoBack reports that the
                    // activity can go back.
                    supportActionBar?.setDisplayHomeAsUpEnabled(ActivityUtils.canGoBack(this))
                    supportActionBar?.setHomeAsUpIndicator(NautilusColor.getNavigationBackArrowDrawable(toolbar.resources))
                }
            }

            nautilusCodeReaderDescription?.apply {
                text = navParams.setting.usageText
                // A blank text hides the description completely; for example, "  " gives GONE, and
                // the empty default from parse does the same.
                visibility = if (navParams.setting.usageText.isNotBlank()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Resets the once-per-start guard so that a new visit to the screen can ask for permission
        // again.
        isRequestedPermission = false
    }

    override fun onResume() {
        super.onResume()

        val context = requireContext()
        when {
            NautilusApp.hasCameraPermission(context) -> {
                // Runs on every resume while permission is held; startCamera unbinds earlier use
                // cases itself, so a repeat call rebinds them.
                startCamera(navParams.setting.codeFormat)
            }

            !isRequestedPermission -> {
                isRequestedPermission = true
                // If no provider is registered, nothing is requested and the camera stays off
                // until a later resume finds the permission granted.
                val callback = NautilusApp.cameraPermissionProvider?.get()
                callback?.requestCameraPermission(object : NautilusCameraPermissionProvider.Callback {
                    override fun onGrantCameraPermission() {
                        startCamera(navParams.setting.codeFormat)
                    }

                    override fun onDeniedCameraPermission(shouldCloseScreen: Boolean) {
                        // Permissionを拒否した場合は戻る
                        if (shouldCloseScreen) {
                            // When shouldCloseScreen is false, the screen stays open without a
                            // camera.
                            appCompatActivity?.onSupportNavigateUp()
                        }
                    }
                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The executor exists here because onViewCreated always runs before onDestroyView.
        executor.shutdown()
        scanner?.close()
        scanner = null
    }

    /**
     * カメラを生成
     *
     * @param codeFormat コードフォーマット
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun startCamera(codeFormat: NautilusCodeFormat) {
        // Only QR_CODE sets up the camera; other values fall through the when and nothing happens.
        when (codeFormat) {
            NautilusCodeFormat.QR_CODE -> {
                val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
                cameraProviderFuture.addListener(
                    {
                        // The listener runs only after the future has completed, so get() returns
                        // at once on the main thread.
                        val provider = cameraProviderFuture.get()
                        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                        val imageAnalysis = ImageAnalysis.Builder()
                            // 最新の1フレームのみを解析する
                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                            .build()
                        // Each frame arrives on the single-thread executor; the ImageProxy must be
                        // closed on every path, or CameraX delivers no further frames.
                        imageAnalysis.setAnalyzer(executor) { imageProxy ->
                            val mediaImage = imageProxy.image ?: run {
                                imageProxy.close()
                                return@setAnalyzer
                            }
                            // The rotation is passed along so that ML Kit reads the frame upright
                            // whatever the device orientation is.
                            val inputImage = InputImage.fromMediaImage(
                                mediaImage,
                                imageProxy.imageInfo.rotationDegrees
                            )

                            val options = BarcodeScannerOptions.Builder()
                                .setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()

                            // Kept in the field and reused across frames; onDestroyView closes it.
                            if (scanner == null) scanner = BarcodeScanning.getClient(options)
                            // Result and failure listeners may still run after the user has
                            // started leaving, so both check isScanning before calling the
                            // handler.
                            scanner?.process(inputImage)
                                ?.addOnSuccessListener { barcodeList ->
                                    if (barcodeList.isNotEmpty().not() || isScanning) return@addOnSuccessListener

                                    // Only the first barcode in a frame is used; a barcode whose
                                    // rawValue is null is dropped without setting isScanning.
                                    barcodeList.firstOrNull()?.let { barcode ->
                                        barcode.rawValue?.let { rawValue ->
                                            isScanning = true
                                            // true means the handler has finished, so the screen
                                            // closes and isScanning stays true; false clears the
                                            // flag so that later frames are read again.
                                            if (NautilusCodeReader.getCodeReaderHandler()?.handleCodeText(rawValue) == true) {
                                                appCompatActivity?.onSupportNavigateUp()
                                            } else {
                                                isScanning = false
                                            }
                                        }
                                    }
                                }
                                ?.addOnFailureListener { exception ->
                                    if (isScanning) return@addOnFailureListener

                                    // Errors follow the same rule as codes: the handler's true
                                    // closes the screen, and false resumes scanning on the next
                                    // frame.
                                    isScanning = true
                                    if (NautilusCodeReader.getCodeReaderHandler()?.handleCodeDetectionError(exception) == true) {
                                        appCompatActivity?.onSupportNavigateUp()
                                    } else {
                                        isScanning = false
                                    }
                                }
                                ?.addOnCompleteListener {
                                    // Closing here, after success or failure, frees the analyzer
                                    // to receive the next latest frame.
                                    imageProxy.close()
                                }
                        }

                        val imageCapture = ImageCapture.Builder().build()
                        val preview = Preview.Builder().build()
                        // If the view is already destroyed, _binding is null and a null surface
                        // provider is set, so no preview is drawn.
                        preview.setSurfaceProvider(_binding?.nautilusCodeReaderDetector?.surfaceProvider)

                        try {
                            // Clears use cases bound by an earlier startCamera call before binding
                            // again, so that the same use cases are not bound twice.
                            provider.unbindAll()
                            provider.bindToLifecycle(
                                viewLifecycleOwner,
                                cameraSelector,
                                imageAnalysis,
                                imageCapture,
                                preview
                            )
                        } catch (e: Exception) {
                            // Binding failures go to the same error handler; if it returns false,
                            // the screen stays open with no camera bound.
                            if (NautilusCodeReader.getCodeReaderHandler()?.handleCodeDetectionError(e) == true) {
                                appCompatActivity?.onSupportNavigateUp()
                            }
                        }
                    },
                    ContextCompat.getMainExecutor(requireContext())
                )
            }
        }
    }
}
