/*
 * Ties a WebView to a lifecycle owner: resume and pause follow the owner, and on destroy the view
 * is stopped, removed from its parent and destroyed. A null receiver adds no observer. The view is
 * held weakly, so each callback does nothing once the view has been collected.
 */
package com.seldedex.ma2.view.ktx

import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

fun WebView?.handleLifecycleEvents(lifecycleOwner: LifecycleOwner) {
    if (this != null) {
        val webView = WeakReference(this)

        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                webView.get()?.let {
                    it.onResume()
                    // resumeTimers and pauseTimers act on every WebView in the process, not just
                    // this one.
                    it.resumeTimers()
                }
                super.onResume(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                webView.get()?.let {
                    it.pauseTimers()
                    it.onPause()
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                webView.get()?.let {
                    // The view is removed from its parent before destroy(), which expects a
                    // detached view.
                    it.stopLoading()
                    (it.parent as? ViewGroup)?.removeView(it)
                    it.destroy()
                }
                super.onDestroy(owner)
            }
        })
    }
}
