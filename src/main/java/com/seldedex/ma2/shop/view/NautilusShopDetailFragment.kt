/*
 * Shows one shop's details. The fragment-scoped view model fetches the shop once, and once the
 * container width is known a layout listener leads to showShopDetail, which clears shopContainer
 * and appends one block per entry of the config's detailVisibleItems. Each show method inflates
 * its binding straight into shopContainer, so blocks appear in call order. The loading,
 * favourite-sending and request-result flows are collected only while the view is STARTED, and
 * they drive the spinner, the favourite checkbox and the error dialog. The map pin needs both the
 * asynchronously delivered map and the loaded shop, so addShopMarker does nothing until both
 * exist.
 */
package com.seldedex.ma2.shop.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.shop.databinding.FragmentNautilusShopDetailBinding
import com.seldedex.ma2.shop.databinding.ViewShopDetailExternalLinkBinding
import com.seldedex.ma2.shop.databinding.ViewShopDetailImageContainerMultipleBinding
import com.seldedex.ma2.shop.databinding.ViewShopDetailImageContainerSingleBinding
import com.seldedex.ma2.shop.databinding.ViewShopDetailInformationBinding
import com.seldedex.ma2.shop.databinding.ViewShopDetailNameMultipleImageBinding
import com.seldedex.ma2.shop.databinding.ViewShopDetailNameSingleImageBinding
import com.seldedex.ma2.shop.databinding.ViewShopDetailTagContainerBinding
import com.seldedex.ma2.shop.viewmodel.ShopDetailViewModel
import com.seldedex.ma2.shop.viewmodel.ShopRequestResult
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.map.GoogleMapUtil
import com.seldedex.ma2.view.NautilusErrorDialogFragment
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 店舗詳細画面
 *
 * 表示項目と並び順はコンフィグの detailVisibleItems に従う。
 * 各項目はコンテナの幅(dp)が確定してから [AfterMeasuredLayoutListener] 経由で表示する。
 */
class NautilusShopDetailFragment : Fragment(), NautilusShopDetailFragmentInterface {

    companion object {
        /**
         * Lets showErrorDialog find a dialog that is already showing, so repeated failures leave
         * only one dialog on screen.
         */
        private const val TAG_DIALOG_ERROR = "TAG_SHOP_DETAIL_ERROR"

        /**
         * [NautilusShopDetailNavParams.createBundle] で作った Bundle を渡して生成する
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): NautilusShopDetailFragment {
            // Stored as arguments, so navParams can parse the same bundle again after the system
            // recreates the fragment.
            return NautilusShopDetailFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Null while no view exists, which is why result handlers use _binding?. and not binding.
     */
    private var _binding: FragmentNautilusShopDetailBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Read on every access, so each use sees NautilusShop.config as it is at that moment.
     */
    private val config get() = NautilusShop.config
    /**
     * Parsed on first use; requireArguments throws if the fragment was created without a bundle.
     */
    private val navParams by lazy { NautilusShopDetailNavParams.parse(requireArguments()) }
    /**
     * Scoped to the fragment rather than to its view, so the loaded shop survives view recreation
     * and onViewCreated can skip the fetch.
     */
    internal val viewModel: ShopDetailViewModel by viewModels()

    /**
     * 店舗情報を一度描画したら true。再収集での二重描画を防ぐ。
     */
    internal var didViewShown = false

    /**
     * Set by the getMapAsync callback and cleared in onDestroyView, so a map from a destroyed view
     * is never drawn on.
     */
    private var shopMap: GoogleMap? = null
    /**
     * Created by showShopName for the checkbox it inflates. Until then it is null, and
     * sending-state emissions that arrive earlier are dropped by the null-safe call.
     */
    private var favoriteCheckboxEnabler: FavoriteCheckboxEnabler? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentNautilusShopDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view draws the shop again from the view model's current value.
        didViewShown = false

        // The colour is set on the host activity's window, so it covers the whole screen, not just
        // this fragment.
        requireActivity().window.statusBarColor = NautilusView.color.statusBar
        binding.toolbar.apply {
            title = config.detailScreenTitle
            setBackgroundColor(NautilusView.color.topBar)
            setTitleTextColor(NautilusView.color.onTopBar)
            // A tap has an effect only when the host is an AppCompatActivity; with any other host
            // it is ignored.
            setNavigationOnClickListener {
                (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
            }
            (requireActivity() as? AppCompatActivity)?.apply {
                setSupportActionBar(binding.toolbar)
                // The up arrow is shown only when ActivityUtils.canGoBack returns true for this
                // activity.
                supportActionBar?.setDisplayHomeAsUpEnabled(ActivityUtils.canGoBack(this))
                supportActionBar?.setHomeAsUpIndicator(
                    NautilusColor.getNavigationBackArrowDrawable(binding.toolbar.resources)
                )
            }
        }

        // 店舗情報はコンテナの幅が確定してから表示する
        binding.shopContainer.viewTreeObserver.addOnGlobalLayoutListener(
            AfterMeasuredLayoutListener(binding.shopContainer, this)
        )

        // flowWithLifecycle stops collecting below STARTED and collects again when the view
        // restarts.
        viewModel.loading
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { loading ->
                binding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // お気に入り送信中はチェックボックスを操作できないようにする
        viewModel.sendingFavoriteRequest
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { sending -> favoriteCheckboxEnabler?.update(sending) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A null value means there is no result yet and is skipped.
        viewModel.requestResult
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { result -> result?.let { onRequestResult(it) } }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Only the first view creation loads; a recreated view reuses the loaded shop.
        if (viewModel.shopDetail.value == null) {
            // The fetch uses both shopId and clientShopCode from the arguments.
            viewModel.fetchShopDetail(navParams.shopId, navParams.clientShopCode)
        }
    }

    override fun onDestroyView() {
        // The map and the checkbox helper both refer to views of the hierarchy being destroyed, so
        // they are dropped together with the binding.
        super.onDestroyView()
        shopMap = null
        favoriteCheckboxEnabler = null
        _binding = null
    }

    /**
     * 取得・お気に入り更新の結果を反映する
     */
    private fun onRequestResult(result: ShopRequestResult) {
        // Load results and favourite results come through the same requestResult flow; the subtype
        // selects the handling.
        when (result) {
            is ShopRequestResult.GetShopDetail -> {
                // The analytics event reads the shop from the view model at this moment; if
                // shopDetail is still null, no event is sent.
                if (result.result) {
                    viewModel.shopDetail.value?.first?.let { shop ->
                        NautilusAnalytics.sendEvent(
                            NautilusBasicAnalyticsEvent.ShowStoreDetail(shop.shopId, shop.shopName)
                        )
                    }
                } else {
                    showErrorDialog(config.detailErrorDialogLoadErrorMessage)
                }
            }
            is ShopRequestResult.AddFavoriteShop, is ShopRequestResult.DeleteFavoriteShop -> {
                // The favourite shop list that opened this screen reloads on result code 1.
                if (result.result) {
                    // activity is null when the fragment is detached, and then no result is
                    // recorded.
                    activity?.setResult(1)
                } else {
                    // A failed call leaves the server state as it was, so the checkbox goes back.
                    val favorite = result is ShopRequestResult.DeleteFavoriteShop
                    // The state to restore is the opposite of the failed request: a failed delete
                    // means the shop is still a favourite (true), and a failed add means it is not
                    // (false). The listener is removed while the state is set, so the restore does
                    // not send another request.
                    _binding?.shopContainer?.findViewById<android.widget.CheckBox>(R.id.checkbox_favorite)
                        ?.let { checkbox ->
                            checkbox.setOnCheckedChangeListener(null)
                            checkbox.isChecked = favorite
                            checkbox.setOnCheckedChangeListener { _, isChecked -> onFavoriteChanged(isChecked) }
                        }
                    showErrorDialog(config.detailErrorDialogLoadErrorMessage)
                }
            }
        }
    }

    private fun showErrorDialog(message: String) {
        // When a dialog is already open, the new message is dropped rather than shown in its
        // place.
        if (parentFragmentManager.findFragmentByTag(TAG_DIALOG_ERROR) != null) return
        NautilusErrorDialogFragment.newInstance(
            config.detailErrorDialogTitle,
            message,
            config.detailErrorDialogCloseButtonText
        ).show(parentFragmentManager, TAG_DIALOG_ERROR)
    }

    private fun onFavoriteChanged(isChecked: Boolean) {
        // The event sender receives whatever shopDetail holds now, which can be null.
        FavoriteStoreEventSender().send(viewModel.shopDetail.value, isChecked)
        // The request result comes back through requestResult to onRequestResult, which may roll
        // the checkbox back.
        if (isChecked) {
            viewModel.sendAddFavoriteShopRequest()
        } else {
            viewModel.sendDeleteFavoriteShopRequest()
        }
    }

    /**
     * 地図の準備と店舗情報の取得の両方が済んでいれば店舗のピンを立てる
     */
    internal fun addShopMarker() {
        // Either the map or the shop may be ready first; this returns early until both exist, so
        // it is safe to call again once the other one arrives.
        val map = shopMap ?: return
        val shop = viewModel.shopDetail.value?.first ?: return
        // Clearing first means a repeated call leaves one pin, not a stack of pins.
        map.clear()
        map.addMarker(
            MarkerOptions()
                .icon(createShopPinImageBitmapDescriptor(shop))
                .position(shop.shopLatLng)
                .title(shop.shopName)
        )
    }

    // region 店舗情報の表示

    override fun showShopDetail(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        // Every show method appends to shopContainer, so clearing first makes a second call
        // rebuild the screen rather than add to it.
        binding.shopContainer.removeAllViews()
        // Unknown names in the config are skipped; the order of the config list is kept.
        config.detailVisibleItems.mapNotNull { ShopDetailItem.fromTypeValue(it) }.forEach { item ->
            when (item) {
                // An item listed twice in the config is shown twice; SHOP_MAP twice adds two map
                // hosts, each with its own map fragment.
                ShopDetailItem.SHOP_MAP -> showShopMap(shop, tagList, viewWidthDp)
                ShopDetailItem.SHOP_NAME -> showShopName(shop, tagList, viewWidthDp)
                ShopDetailItem.SHOP_IMAGE -> showShopImages(shop, tagList, viewWidthDp)
                ShopDetailItem.SHOP_LINK -> showShopLinks(shop, tagList, viewWidthDp)
                ShopDetailItem.BUSINESS_HOUR -> showShopBusinessHour(shop, tagList, viewWidthDp)
                ShopDetailItem.HOLIDAY -> showShopHoliday(shop, tagList, viewWidthDp)
                ShopDetailItem.BUDGET_FOR_DAYTIME -> showShopBudgetForDaytime(shop, tagList, viewWidthDp)
                ShopDetailItem.BUDGET_FOR_NIGHTTIME -> showShopBudgetForNighttime(shop, tagList, viewWidthDp)
                ShopDetailItem.AVERAGE_BUDGET -> showShopAverageBudget(shop, tagList, viewWidthDp)
                ShopDetailItem.APPEAL -> showShopAppeal(shop, tagList, viewWidthDp)
                ShopDetailItem.ADS_MESSAGE -> showShopAdsMessage(shop, tagList, viewWidthDp)
                ShopDetailItem.SHOP_ADDRESS -> showShopAddress(shop, tagList, viewWidthDp)
                ShopDetailItem.SHOP_TEL -> showShopTelephone(shop, tagList, viewWidthDp)
                ShopDetailItem.BUSINESS_NAME -> showShopBusiness(shop, tagList, viewWidthDp)
                ShopDetailItem.ACCESS -> showShopAccess(shop, tagList, viewWidthDp)
                ShopDetailItem.EMERGENCY_NOTIFICATION -> showShopEmergencyNotification(shop, tagList, viewWidthDp)
                ShopDetailItem.DISTANCE -> showShopDistance(shop, tagList, viewWidthDp)
                ShopDetailItem.SHOP_TAGS -> showShopTags(shop, tagList, viewWidthDp)
            }
        }
    }

    override fun showShopName(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        val inflater = layoutInflater
        val container = binding.shopContainer
        // With more than one image the address is shown under the name, as in the image list.
        val checkbox = if ((shop.shopImageList?.size ?: 0) > 1) {
            // A null image list counts as 0, so it gets the single-image layout, which has no
            // address line; for example, 3 images use this layout with the address.
            ViewShopDetailNameMultipleImageBinding.inflate(inflater, container, true).also {
                it.textViewShopName.text = shop.shopName
                it.textViewShopAddress.text = shop.address
                // The hook runs after the text is set, so it works on the filled view.
                NautilusShop.modifyShopDetailItemText(ShopDetailItem.SHOP_NAME, it.textViewShopName)
            }.checkboxFavorite
        } else {
            ViewShopDetailNameSingleImageBinding.inflate(inflater, container, true).also {
                it.textViewShopName.text = shop.shopName
                NautilusShop.modifyShopDetailItemText(ShopDetailItem.SHOP_NAME, it.textViewShopName)
            }.checkboxFavorite
        }
        // When favourites are off the checkbox is hidden but still gets its state and listener.
        checkbox.visibility = if (config.useFavorite) View.VISIBLE else View.GONE
        // A null flag counts as not a favourite. The state is set before the listener is attached,
        // so showing the shop never sends a request.
        checkbox.isChecked = shop.flagFavorite == true
        checkbox.setOnCheckedChangeListener { _, isChecked -> onFavoriteChanged(isChecked) }
        // Replaces any helper from an earlier render. It applies the current sending state at
        // once, because emissions that arrived while the helper was null were lost.
        favoriteCheckboxEnabler = FavoriteCheckboxEnabler(checkbox).also {
            it.update(viewModel.sendingFavoriteRequest.value)
        }
    }

    override fun showShopMap(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        val density = resources.displayMetrics.density
        // The id is generated because the child fragment transaction addresses its container by
        // id.
        val mapHost = FrameLayout(requireContext()).apply {
            // Height in pixels is half the width in dp times density; for example, 360 dp at
            // density 3 gives 360 / 2 × 3 = 540 px.
            id = View.generateViewId()
            // The map is as wide as the container and half as tall.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (viewWidthDp / 2 * density).toInt()
            )
        }
        binding.shopContainer.addView(mapHost)
        // The zoom comes from GoogleMapUtil.calculateZoomLevel using the container width, the
        // shop's latitude and config.detailMapRadius.
        val mapFragment = SupportMapFragment.newInstance(
            GoogleMapOptions()
                .mapType(GoogleMap.MAP_TYPE_NORMAL)
                .mapToolbarEnabled(false)
                .camera(
                    CameraPosition.fromLatLngZoom(
                        shop.shopLatLng,
                        GoogleMapUtil.calculateZoomLevel(viewWidthDp, shop.shopLatLng.latitude, config.detailMapRadius)
                    )
                )
        )
        // Using the child fragment manager ties the map fragment's lifecycle to this fragment.
        childFragmentManager.commit { replace(mapHost.id, mapFragment) }
        // The callback runs later, so the map may arrive before or after the shop; addShopMarker
        // handles either order.
        mapFragment.getMapAsync { map ->
            shopMap = map
            addShopMarker()
        }

        // 地図アプリで経路を表示するボタン
        ViewShopDetailExternalLinkBinding.inflate(layoutInflater, binding.shopContainer, true)
            .buttonExternalLink.apply {
                text = config.detailMapOpenMapAppButtonTitle
                setIconResource(R.drawable.ma_shop_detail_route_to_shop_button)
                setOnClickListener {
                    // The event reads the view model's current shop, while the destination uses
                    // the shop captured when this block was built.
                    MapAppEventSender().send(viewModel.shopDetail.value)
                    // Doubles in a string template use '.' whatever the locale, so the destination
                    // looks like "1.5,2.25".
                    val destination = "${shop.shopLatLng.latitude},${shop.shopLatLng.longitude}"
                    openUri(Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$destination"))
                }
            }
    }

    override fun showShopDistance(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        // A shop without a distance gets no distance block.
        val distance = shop.distance ?: return
        // Only distances strictly below the threshold use the near format; a distance equal to the
        // threshold uses the far format.
        val text = if (distance < config.detailDistanceTextFormatThreshold) {
            // first() takes the first character of each separator string, so every separator in
            // the config must be non-empty or this throws.
            NautilusShopTextUtil.formatDistance(
                distance,
                config.detailDistanceTextFormatNearUnit,
                config.detailDistanceTextFormatNearGroupSeparator.first(),
                config.detailDistanceTextFormatNearDecimalSeparator.first(),
                config.detailDistanceTextFormatNearFractionalLength
            )
        } else {
            NautilusShopTextUtil.formatDistance(
                distance,
                config.detailDistanceTextFormatFarUnit,
                config.detailDistanceTextFormatFarGroupSeparator.first(),
                config.detailDistanceTextFormatFarDecimalSeparator.first(),
                config.detailDistanceTextFormatFarFractionalLength
            )
        }
        addInformation(ShopDetailItem.DISTANCE, config.detailShopDistanceHeaderText, text)
    }

    override fun showShopAddress(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        addInformation(ShopDetailItem.SHOP_ADDRESS, config.detailShopAddressHeaderText, shop.address)
    }

    override fun showShopTelephone(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        // With an empty or null number nothing is added, and the link setup is skipped as well.
        val content = addInformation(ShopDetailItem.SHOP_TEL, config.detailShopTelephoneHeaderText, shop.tel) ?: return
        // The number becomes a tel: link; a tap is reported before the dialer opens.
        Linkify.addLinks(content.textViewContent, Linkify.PHONE_NUMBERS)
        // TelLinkMovementMethod is a single shared object, so each render replaces its listener
        // with one that reports this shop; the last assignment wins.
        TelLinkMovementMethod.onTelTextLinkClickListener = object : OnTelTextLinkClickListener {
            override fun onLinkClicked() {
                NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.TapStoreTelNumber(shop.shopId, shop.shopName))
            }
        }
        content.textViewContent.movementMethod = TelLinkMovementMethod
    }

    override fun showShopAccess(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        addInformation(ShopDetailItem.ACCESS, config.detailShopAccessHeaderText, shop.mobileAccess)
    }

    override fun showShopHoliday(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        addInformation(ShopDetailItem.HOLIDAY, config.detailHolidayHeaderText, shop.holiday)
    }

    override fun showShopBusiness(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        addInformation(ShopDetailItem.BUSINESS_NAME, config.detailShopBusinessHeaderText, shop.businessName)
    }

    override fun showShopBusinessHour(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        addInformation(ShopDetailItem.BUSINESS_HOUR, config.detailBusinessHourHeaderText, shop.openTime)
    }

    override fun showShopBudgetForNighttime(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        // averageBudget2 feeds the nighttime block and averageBudget1 the daytime block.
        addInformation(ShopDetailItem.BUDGET_FOR_NIGHTTIME, config.detailAverageBudgetForNighttimeHeaderText, shop.averageBudget2)
    }

    override fun showShopBudgetForDaytime(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        addInformation(ShopDetailItem.BUDGET_FOR_DAYTIME, config.detailAverageBudgetForDaytimeHeaderText, shop.averageBudget1)
    }

    override fun showShopAverageBudget(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        addInformation(ShopDetailItem.AVERAGE_BUDGET, config.detailAverageBudgetHeaderText, shop.averageBudgetDisplay)
    }

    override fun showShopTags(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        // A shop with a null tag id list gets no tag blocks at all.
        val shopTagIds = shop.shopSearchTagIdList ?: return
        // Parent tags (tagId == parentTagId) head the groups; only the shop's own child tags are shown.
        tagList.filter { it.tagId == it.parentTagId }
            .sortedWith(ShopTagSortNoComparator())
            .forEach { parent ->
                val children = tagList
                    .filter { it.parentTagId == parent.tagId && it.tagId != it.parentTagId && it.tagId in shopTagIds }
                    .sortedWith(ShopTagSortNoComparator())
                // A group for which the shop has none of the child tags is left out, title
                // included. For example, parent 10 with children 11 and 12 and a shop holding [11]
                // gives one group with only tag 11.
                if (children.isEmpty()) return@forEach
                ViewShopDetailTagContainerBinding.inflate(layoutInflater, binding.shopContainer, true).apply {
                    textViewTitle.text = parent.tagName
                    NautilusShop.modifyShopDetailItemTitle(ShopDetailItem.SHOP_TAGS, textViewTitle)
                    // The column count is NautilusShop.tagFilteringNumberOfTagColumns, and
                    // config.detailShowShopSearchTagName decides whether names are shown.
                    viewTagGrid.initView(
                        Coil.imageLoader(requireContext()),
                        children,
                        NautilusShop.tagFilteringNumberOfTagColumns,
                        config.detailShowShopSearchTagName
                    )
                }
            }
    }

    override fun showShopAppeal(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        addInformation(ShopDetailItem.APPEAL, config.detailShopAppealHeaderText, shop.shopAppeal)
    }

    override fun showShopImages(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        // Images are sorted before null paths are dropped. If no path remains, no image block is
        // added.
        val imagePathList = shop.shopImageList
            ?.sortedWith(ImagePathSortNoComparator())
            ?.mapNotNull { it.imagePath }
            ?.takeIf { it.isNotEmpty() }
            ?: return
        val imageLoader = Coil.imageLoader(requireContext())
        // One path gets a vertical list with the address below it; two or more paths get a
        // horizontal list with no address.
        if (imagePathList.size == 1) {
            ViewShopDetailImageContainerSingleBinding.inflate(layoutInflater, binding.shopContainer, true).apply {
                addressText.text = shop.address
                recycler.layoutManager = LinearLayoutManager(requireContext())
                recycler.adapter = NautilusShopDetailSingleImageListAdapter(imageLoader, imagePathList.first())
            }
        } else {
            ViewShopDetailImageContainerMultipleBinding.inflate(layoutInflater, binding.shopContainer, true).apply {
                recycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                recycler.adapter = NautilusShopDetailMultipleImageListAdapter(imageLoader, imagePathList)
            }
        }
    }

    override fun showShopLinks(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        // Links are sorted first; a link without a url is skipped, and a link without text shows
        // its url as the button label.
        shop.shopExternalLinkList
            ?.sortedWith(ShopLinkSortNoComparator())
            ?.forEach { link ->
                val url = link.url ?: return@forEach
                ViewShopDetailExternalLinkBinding.inflate(layoutInflater, binding.shopContainer, true)
                    .buttonExternalLink.apply {
                        text = link.linkText ?: url
                        setOnClickListener {
                            NautilusAnalytics.sendEvent(
                                NautilusBasicAnalyticsEvent.TapStoreWeb(shop.shopId, shop.shopName, link.linkText, url)
                            )
                            // Any url in the link is handed to openUri, which logs the error
                            // instead of crashing when no app can open it.
                            openUri(Uri.parse(url))
                        }
                    }
            }
    }

    override fun showShopAdsMessage(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        addInformation(ShopDetailItem.ADS_MESSAGE, config.detailShopAdsMessageHeaderText, shop.copy)
    }

    override fun showShopEmergencyNotification(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float) {
        addInformation(
            ShopDetailItem.EMERGENCY_NOTIFICATION,
            config.detailShopEmergencyNotificationHeaderText,
            shop.emergencyNotification
        )
    }

    // endregion

    /**
     * 見出しと本文の1項目を追加する。本文が空なら何も追加せず null を返す。
     */
    private fun addInformation(item: ShopDetailItem, title: String, content: String?): ViewShopDetailInformationBinding? {
        if (content.isNullOrEmpty()) return null
        // attachToRoot is true, so the block is appended to shopContainer at once. The returned
        // binding lets callers such as showShopTelephone add link handling.
        return ViewShopDetailInformationBinding.inflate(layoutInflater, binding.shopContainer, true).apply {
            textViewTitle.text = title
            textViewContent.text = content
            NautilusShop.modifyShopDetailItemTitle(item, textViewTitle)
            NautilusShop.modifyShopDetailItemText(item, textViewContent)
        }
    }

    private fun openUri(uri: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            // No app can open the link.
            Plank.de(e, "open $uri failed")
        }
    }
}
