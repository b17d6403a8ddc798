/*
 * Waits for the container's first layout pass with a nonzero size, then starts collecting the
 * fragment's shop detail flow and renders it once, using the measured width in dp.
 */
package com.seldedex.ma2.shop.view

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// measure後に幅が確定してから、その幅(dp)を使って店舗情報を表示するためのlistener
class AfterMeasuredLayoutListener(
    private val view: View,
    private val fragment: NautilusShopDetailFragment
        ): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if(view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Removing the listener first stops later layout passes from starting a second
            // collector.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val container = view as LinearLayout
            Plank.dd("rootView afterMeasured")

            // Pixel width divided by density gives dp; for example, 1080 px at density 3.0 is 360
            // dp.
            val viewWidthDp = container.width / container.resources.displayMetrics.density


            // 店舗情報 出力
            val shopFlow = fragment.viewModel.shopDetail.flowWithLifecycle(
                fragment.viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            )
                .onEach {
                    // The didViewShown flag means rendering and the map marker happen only for the
                    // first non-null value, and later emissions are ignored.
                    if(it != null && !fragment.didViewShown) {
                        fragment.showShopDetail(
                            shop = it.first,
                            tagList = it.second,
                            viewWidthDp = viewWidthDp
                        )
                        fragment.didViewShown = true
                        fragment.addShopMarker()
                    }
                }
            // Collection ends with the view lifecycle scope and is paused while the lifecycle is
            // below STARTED.
            shopFlow.launchIn(fragment.viewLifecycleOwner.lifecycleScope)
        }
    }
}
