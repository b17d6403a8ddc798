/*
 * Finishes the wide-map screen's setup once the given view has a measured, nonzero size. It sizes
 * the sheet peek and the map padding from the bottom controls, and stores two bottom paddings that
 * frame the map. It then attaches a map fragment that opens at the view model's initial camera. It
 * reads the fragment's binding, sheet behavior and view model and writes values back into them, so
 * the sheet behavior must exist before the first measured layout. The map reaches the fragment
 * only later, through getMapAsync.
 */
package com.seldedex.ma2.shop.view

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.seldedex.ma2.view.ktx.toPx

/**
 * 引数 [view] の中身を表示内容に合わせて算出した measuredHeight からのサイズが決定された後の処理を実装した
 * [ViewTreeObserver.OnGlobalLayoutListener]
 */
class WideMapAfterMeasuredLayoutListener(
    private val view: View,
    private val fragment: NautilusShopSearchWideMapFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Called on every layout pass. Setup runs once, on the first pass where the view has a nonzero
     * size, and then the listener unregisters itself.
     */
    override fun onGlobalLayout() {
        // ※意図した内容が表示されていなければ layout の再計算が実施され再度呼び出されるのでここでは除外
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return

        // layout 態勢に関する初回実行向けの変数操作等のため登録を外す
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // The listener is already removed here, so a null binding skips setup for good and it is
        // not retried.
        val binding = fragment.binding ?: return

        // 下部の ui 部品がタップ範囲と地図表示中心座標の為に占有する範囲を peek 領域高さとして算出する
        val peekHeight = listOf(
            binding.shopSearchWidemapSheetHandle.height,
            binding.shopSearchWidemapSheetButton.height,
            16.toPx(fragment.requireContext()).toInt()
        ).sum()
        // The sheet peek and the map padding view share one height. For example, a 40px handle, a
        // 120px button and 16dp at density 3 (48px) give 208px.
        fragment.sheetBehavior.peekHeight = peekHeight
        // The peek must be set on the sheet behavior before the paddings below, because
        // shopMapPaddingBottom reads it back from sheetBehavior.
        binding.shopSearchWidemapMapPadding.layoutParams.height = peekHeight

        // mapview 上で表示領域に表示を優先する際に元の座標を変化させるのが大きいほど変化が大きい余白量の指定
        // ※レイアウト定義後にサイズを確定するため初期化時に取得する
        binding.apply {
            // This padding is the list height at the half-expanded ratio, minus the peek. For
            // example, 1000px at 0.5 minus a 208px peek gives 292px.
            fragment.shopMapPaddingBottom =
                (shopSearchWidemapShops.height * fragment.sheetBehavior.halfExpandedRatio)
                    .toInt() - fragment.sheetBehavior.peekHeight
            // The peek is not subtracted here, so 1000px at 0.5 gives 500px.
            fragment.shopMapPaddingBottomUnfiltered =
                (shopSearchWidemapFiltered.height * fragment.sheetBehavior.halfExpandedRatio)
                    .toInt()
        }

        // 初期化したカメラ位置をもとに地図を表示する MapView の fragment を生成
        val initCameraPosition = fragment.viewModel.initCameraPosition
        // The stored zoom starts equal to the zoom of the camera the map opens with.
        fragment.shopMapZoomLevel = initCameraPosition.zoom
        // Rotate, tilt, zoom controls and the map toolbar are off; only pan and pinch-zoom
        // gestures stay with the user.
        val mapFragment = SupportMapFragment.newInstance(
            GoogleMapOptions()
                .mapType(GoogleMap.MAP_TYPE_NORMAL)
                .rotateGesturesEnabled(false)
                .tiltGesturesEnabled(false)
                .zoomControlsEnabled(false)
                .mapToolbarEnabled(false)
                .camera(initCameraPosition)
        )
        val fragmentTransaction = fragment.childFragmentManager.beginTransaction()
        // Replace drops any fragment already in the host container, so the map host holds one map.
        // The commit runs asynchronously.
        fragmentTransaction.replace(binding.shopSearchWidemapMapHost.id, mapFragment)
        fragmentTransaction.commit()
        // The fragment is the map-ready callback, and the map is handed to it asynchronously after
        // the commit above.
        mapFragment.getMapAsync(fragment)
    }
}
