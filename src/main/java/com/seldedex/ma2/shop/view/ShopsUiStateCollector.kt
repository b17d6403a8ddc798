/*
 * Draws each shop search state from the view model onto the map, the info window adapter, the
 * sheet list and an error dialog. For Loading, the fragment only updates its loading view using
 * the sheet state. Loaded rebuilds the pins, fills both adapters, and hides the list spinner. It
 * can also open the selected shop's info window and expand the sheet. Error clears the pins and
 * sets the list state. Only while the sheet is collapsed does it show one error dialog, then
 * report that through showedErrorDialog.
 */
package com.seldedex.ma2.shop.view

import android.view.View
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.seldedex.ma2.shop.viewmodel.ShopSearchWideMapViewModel
import com.seldedex.ma2.view.NautilusErrorDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class ShopsUiStateCollector(private val fragment: NautilusShopSearchWideMapFragment) :
    FlowCollector<ShopSearchWideMapViewModel.ShopsUiState> {

    override suspend fun emit(value: ShopSearchWideMapViewModel.ShopsUiState) {
        when (value) {
            is ShopSearchWideMapViewModel.ShopsUiState.Loading -> {
                // Markers and lists are not touched here; they keep their contents until Loaded or
                // Error arrives.
                fragment.updateViewLoading(fragment.sheetBehavior.state, value)
            }
            is ShopSearchWideMapViewModel.ShopsUiState.Loaded -> {
                // 地図のピンを設定します
                fragment.shopMapMarkers =
                    value.shops.mapNotNull { shop ->
                        fragment.shopMap.addMarker(
                            MarkerOptions()
                                .icon(fragment.createShopPinImageBitmapDescriptor(shop))
                                .position(shop.shopLatLng)
                                .title(shop.shopName)
                        )
                    }
                // 吹き出しの店舗一覧を更新します
                fragment.shopMapInfoWindowAdapter.updateShops(
                    value.shouldOpenSheet,
                    value.shops
                )
                // リストの店舗一覧を更新します
                fragment.shopListAdapter.submitList(value.shops)
                // ローディングの表示
                fragment.binding?.apply {
                    // The spinner is hidden only after the pins and both adapters hold the new
                    // shops. Shops whose addMarker call returns null get no entry in
                    // shopMapMarkers, but they still reach both adapters.
                    this.shopSearchWidemapSheetListLoading.visibility = View.GONE
                    this.shopSearchWidemapSheetListState.state(value.state)
                }
                // 指定された店舗を表示します
                fragment.viewModel.selectedShop.value?.let {
                    // This runs after the markers are replaced, so findMarker searches the new
                    // pins. With no selected shop, or no matching marker, no info window opens.
                    fragment.findMarker(it)?.showInfoWindow()
                }
                // 必要ならシートを開きます
                if (value.shouldOpenSheet) {
                    // Expansion comes last, after the list is filled. When shouldOpenSheet is
                    // false, the sheet keeps whatever state it had.
                    fragment.sheetBehavior.state = STATE_EXPANDED
                }
            }
            is ShopSearchWideMapViewModel.ShopsUiState.Error -> {
                // 地図のピンをクリアします
                fragment.shopMapMarkers = emptyList()
                // リストの表示を更新します
                fragment.binding?.apply {
                    // This is the same list cleanup as in Loaded, so the list shows the error
                    // state even when no dialog follows.
                    this.shopSearchWidemapSheetListLoading.visibility = View.GONE
                    this.shopSearchWidemapSheetListState.state(value.state)
                }
                // シートが閉じていたらエラーダイアログを表示して、エラーのフラグをUiStateから消します
                if (fragment.sheetBehavior.state != STATE_COLLAPSED) {
                    // When the sheet is not collapsed, the list state set above is the only error
                    // display.
                    return
                }
                val parentFragmentManager = fragment.parentFragmentManager
                // A dialog already registered under TAG_DIALOG_ERROR blocks a second one, so
                // repeated Error emissions open at most one dialog at a time.
                if (parentFragmentManager.findFragmentByTag(NautilusShopSearchWideMapFragment.TAG_DIALOG_ERROR) != null) {
                    return
                }
                // The dialog's title, message and close button text all come from the fragment's
                // config.
                NautilusErrorDialogFragment.newInstance(
                    fragment.config.searchWidemapMapErrorDialogTitle,
                    fragment.config.searchWidemapMapErrorDialogLoadErrorMessage,
                    fragment.config.searchWidemapMapErrorDialogCloseButtonText
                ).show(parentFragmentManager, NautilusShopSearchWideMapFragment.TAG_DIALOG_ERROR)
                // This is reached only after show, so either early return above skips telling the
                // view model.
                fragment.viewModel.showedErrorDialog()
            }
            // The error dialog has already been shown for this state, so there is nothing to draw.
            is ShopSearchWideMapViewModel.ShopsUiState.ShowedErrorDialog -> Unit
        }
    }
}
