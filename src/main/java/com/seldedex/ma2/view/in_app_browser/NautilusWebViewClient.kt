/*
 * Manages the in-app browser's load indicators and decides which links leave the WebView. When a
 * page starts, the progress bar is shown. When it finishes, or when the form-resubmission dialog
 * closes, the bar is hidden and reset and the pull-to-refresh spinner stops; on finish, the page
 * title or URL is also reported. Views are reached only through WeakReferences, and the activity
 * only through the WebView's context. Handlers that need an AppCompatActivity use the default
 * behaviour or do nothing when the context is not one. Load errors show a single
 * ReloadableErrorDialog, and non-network links are mapped to Intents or rejected with an error
 * dialog.
 */
package com.seldedex.ma2.view.in_app_browser

import android.content.Intent
import android.graphics.Bitmap
import android.os.Message
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import com.seldedex.ma2.core.R
import com.seldedex.ma2.view.NautilusErrorDialogFragment
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.ktx.ActivityUtils
import java.lang.ref.WeakReference

internal open class NautilusWebViewClient @JvmOverloads constructor(
    private val progressRef: WeakReference<ProgressBar>,
    private val refresherRef: WeakReference<SwipeRefreshLayout>,
    private val onTitleChanged: ((String) -> Unit)? = null
) : WebViewClientCompat() {

    /**
     * @suppress
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        // The Up arrow is hidden only when both the WebView's back history and
        // ActivityUtils.canGoBack report false.
        val activity = (view?.context as? AppCompatActivity)
        if (activity == null) {
            super.doUpdateVisitedHistory(view, url, isReload)
            return
        }
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(
            view.canGoBack() || ActivityUtils.canGoBack(activity)
        )
    }

    /**
     * The WebView waits for one of the two Messages to be sent. The buttons and the cancel
     * listener each send exactly one.
     */
    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        val context = view?.context
        if (context == null) {
            super.onFormResubmission(view, dontResend, resend)
            return
        }

        AlertDialog.Builder(context)
            .setMessage(NautilusView.config.inAppBrowserConfirmDialogRepostMessage)
            .setOnCancelListener {
                // A back press counts as declining the repost.
                dontResend?.sendToTarget()
            }
            .setOnDismissListener {
                // The dismiss listener runs however the dialog closed, so the progress bar and
                // spinner are cleared whether or not the form is resent.
                progressRef.get()?.apply {
                    visibility = View.GONE
                    progress = 0
                }
                refresherRef.get()?.apply {
                    isRefreshing = false
                }
            }
            .setNegativeButton(NautilusView.config.generalCancel) { _, _ ->
                dontResend?.sendToTarget()
            }
            .setPositiveButton(NautilusView.config.generalOk) { _, _ ->
                resend?.sendToTarget()
            }
            .setTitle(NautilusView.config.inAppBrowserConfirmDialogRepostTitle)
            .create()
            .show()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // The bar is only made visible here. Its value is reset to 0 when the page finishes or the
        // repost dialog closes.
        progressRef.get()?.apply {
            visibility = View.VISIBLE
        }
    }

    override fun onPageFinished(view: WebView?, url: String) {
        progressRef.get()?.apply {
            visibility = View.GONE
            progress = 0
        }
        refresherRef.get()?.apply {
            isRefreshing = false
        }
        // The URL is used when the view is null or the WebView's title is null.
        onTitleChanged?.invoke(view?.title ?: url)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceErrorCompat
    ) {
        // Errors are ignored without notice when the WebView is not hosted in an
        // AppCompatActivity.
        val activity = view.context as? AppCompatActivity ?: return
        // The tag lookup stops several failing requests from stacking dialogs, so only one is
        // shown at a time.
        if (activity.supportFragmentManager
                .findFragmentByTag(ReloadableErrorDialog.TAG) != null
        ) return
        // When this config flag is off, no dialog appears and the user is not told of the error.
        if (NautilusView.config.inAppBrowserShowErrorDialog) {
            ReloadableErrorDialog
                .newInstance(
                    requestKey = REQUEST_RELOAD_ERROR_DIALOG,
                    textNegative = NautilusView.config.generalClose,
                    textPositive = NautilusView.config.generalReload,
                    message = NautilusView.config.inAppBrowserErrorDialogLoadMessage,
                    title = NautilusView.config.inAppBrowserErrorDialogLoadTitle
                )
                .show(activity.supportFragmentManager, ReloadableErrorDialog.TAG)
        }
    }

    /**
     * @suppress
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // http and https URLs keep the default handling and load in the WebView; any other scheme
        // is handled below.
        if (URLUtil.isNetworkUrl(request.url.toString()))
            return super.shouldOverrideUrlLoading(view, request)

        val activity = (view.context as? AppCompatActivity)
        if (activity == null) {
            return super.shouldOverrideUrlLoading(view, request)
        }

        // Any exception inside this block, including the !! on a URL without a scheme, yields a
        // null intent. For example, "MAILTO:a@b" lowercases to mailto and builds a SENDTO intent.
        // A "geo:" link gets a VIEW intent only if geo appears in the ma2_query_url_schemes array.
        val intent = runCatching {
            val url = request.url
            val scheme = url.scheme!!.lowercase()
            when ("$scheme:") {
                "mailto:" -> Intent(Intent.ACTION_SENDTO, url)
                "tel:" -> Intent(Intent.ACTION_DIAL, url)
                else ->
                    if (activity.resources.getStringArray(R.array.ma2_query_url_schemes)
                            .any { it.equals(scheme, ignoreCase = true) }
                    ) Intent(Intent.ACTION_VIEW, url) else null
            }
        }.getOrNull()

        // An unsupported scheme is consumed and an error dialog is shown, so the WebView never
        // tries to load it.
        if (intent == null) {
            NautilusErrorDialogFragment.newInstance(
                NautilusView.config.inAppBrowserErrorDialogInvalidSchemeTitle,
                NautilusView.config.inAppBrowserErrorDialogInvalidSchemeMessage,
                NautilusView.config.generalClose
            ).show(activity.supportFragmentManager, null)
            return true
        }

        // startActivity can throw, for example ActivityNotFoundException when no app handles the
        // Intent, and that case shows a separate error dialog. The navigation is consumed either
        // way.
        runCatching { activity.startActivity(intent) }
            .onFailure {
                NautilusErrorDialogFragment.newInstance(
                    NautilusView.config.inAppBrowserErrorDialogSchemeOpenErrorTitle,
                    NautilusView.config.inAppBrowserErrorDialogSchemeOpenErrorMessage,
                    NautilusView.config.generalClose
                ).show(activity.supportFragmentManager, null)
            }
        return true
    }
}

/**
 * The dialog posts its reload result through the fragment result API under this key.
 */
private const val REQUEST_RELOAD_ERROR_DIALOG = "REQUEST_RELOAD_ERROR_DIALOG"
