/*
 * Turns page JavaScript alert, confirm and prompt calls into native AlertDialogs and passes load
 * progress on to an optional listener. Each dialog handler uses the WebChromeClient default when
 * no WebView is supplied. Otherwise it shows the dialog and returns true, so the page's call waits
 * until the JsResult is confirmed or cancelled. Button labels come from NautilusView.config.
 * Progress goes through a WeakReference, so this client does not keep the listener alive.
 */
package com.seldedex.ma2.view.in_app_browser

import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.util.Consumer
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.ktx.toPx
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/**
 * The class is open so callers can extend it. If the progress consumer is absent, or its weak
 * referent has been cleared, progress updates are dropped.
 */
internal open class NautilusWebChromeClient(
    private val onProgressChanged: WeakReference<Consumer<Int>>? = null,
) : WebChromeClient() {

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?,
    ): Boolean {
        val view = view ?: return super.onJsAlert(view, url, message, result)

        AlertDialog.Builder(view.context)
            .setMessage(message)
            .setOnCancelListener {
                // A back press or a tap outside the dialog resolves the alert as cancelled, so the
                // script is not left waiting.
                result?.cancel()
            }
            .setPositiveButton(NautilusView.config.generalOk) { _, _ ->
                result?.confirm()
            }
            .create()
            .show()
        // Returning true claims the JsResult, so the dialog's button and cancel listener are what
        // resume the page's script.
        return true
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        val view = view ?: return super.onJsConfirm(view, url, message, result)

        AlertDialog.Builder(view.context)
            .setMessage(message)
            .setNegativeButton(NautilusView.config.generalCancel) { _, _ ->
                result?.cancel()
            }
            .setOnCancelListener {
                // Backing out counts the same as pressing Cancel, so the page's confirm() receives
                // false.
                result?.cancel()
            }
            .setPositiveButton(NautilusView.config.generalOk) { _, _ ->
                result?.confirm()
            }
            .create()
            .show()
        return true
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        val view = view ?: return super.onJsPrompt(view, url, message, defaultValue, result)

        val context = view.context
        // The input field is seeded with the page's default text. The value 16 goes through toPx
        // and is rounded to whole pixels for the left and right margins.
        val promptView = AppCompatEditText(context).apply {
            val marginHorizontal = 16.toPx(context).roundToInt()
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    marginHorizontal,
                    0,
                    marginHorizontal,
                    0
                )
            }
            setText(defaultValue, TextView.BufferType.EDITABLE)
        }
        // The EditText is wrapped in a FrameLayout so that its horizontal margins apply inside the
        // dialog's custom view.
        val container: FrameLayout = FrameLayout(context).apply {
            addView(promptView)
        }

        // OK returns the field's current text to the page. The negative button and back both
        // cancel, which the page's prompt() sees as null.
        AlertDialog.Builder(context)
            .setMessage(message)
            .setNegativeButton(NautilusView.config.generalCancel) { _, _ ->
                result?.cancel()
            }
            .setOnCancelListener {
                result?.cancel()
            }
            .setPositiveButton(NautilusView.config.generalOk) { _, _ ->
                result?.confirm(promptView.text?.toString())
            }
            .setView(container)
            .create()
            .show()
        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // get() returns null once the consumer has been collected, and then this update is
        // dropped.
        this.onProgressChanged?.get()?.accept(newProgress)
    }
}
