/*
 * Runs the favorites screen: a tab bar drives a ViewPager2 whose four pages are
 * FragmentFavoriteWebWrapper instances, one per FavoriteTabContents tab name. On each view
 * creation, init registers with EventBus, sets the toolbar, and starts collecting the view model's
 * result state. For logged-out users it stops early after showing a login prompt, so tabs, back
 * handling and the shared-filter observer are never set up. Otherwise, ShareViewModel filter
 * events from child pages either replace page 0 or open a fragment through transFragment. Child
 * web views report back through the listener interfaces to toggle the toolbar's back and cart
 * buttons.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.google.android.material.tabs.TabLayout
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.appnavigation.NautilusNavigation
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentFavoriteBinding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.utils.eventbus.MessageEventBus
import com.seldedex.ma2.view.adapter.FavoriteWebViewAdapter
import com.seldedex.ma2.view.fragment.AppCartWebViewFragment
import com.seldedex.ma2.view.fragment.FragmentWebview
import com.seldedex.ma2.view.fragment.FragmentWebviewFeature
import com.seldedex.ma2.view.fragment.favoriteScreen.dialog.DialogRegisterNotificationAddCart
import com.seldedex.ma2.view.fragment.favoriteScreen.utils.FavoriteTabContents
import com.seldedex.ma2.view.fragment.mypageScreen.LoginFragment
import com.seldedex.ma2.view.viewmodel.FindFavoriteViewmodel
import com.seldedex.ma2.view.viewmodel.ShareViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FavoritFragment : BaseFragment<FragmentFavoriteBinding>(),
    TabLayout.OnTabSelectedListener,
    FragmentWebviewFeature.BackButtonVisibleListener,
    FragmentWebviewFeature.CartButtonVisibleListener,
    WebViewCheckStoreFragment.BackButtonVisibleListener,
    WebViewCheckStoreFragment.CartButtonVisibleListener,
    AddToCartWebViewFragment.OnListenerSuccess,
    DialogRegisterNotificationAddCart.OnListenerRegister {
    /**
     * Holds the product list that onTabSelected puts back on page 0 when the user returns to the
     * first tab; addTab replaces it with a fresh instance.
     */
    private var favoriteProductFragment: FavoriteProductFragment? = null
    var mDialogRemindLogin: Dialog? = null
    /**
     * Scoped to this fragment, so favorites and cart-count state do not outlive it, unlike
     * mShareViewModel, which is shared across the activity.
     */
    val viewModel: FindFavoriteViewmodel by lazy {
        ViewModelProvider(this)[FindFavoriteViewmodel::class.java]
    }
    val mShareViewModel: ShareViewModel by activityViewModels()

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFavoriteBinding {
        return FragmentFavoriteBinding.inflate(inflater, container, false)
    }

    companion object { fun newInstance(): LoginFragment { return LoginFragment() } }
    override fun init() {
        PreferenceUtils.setPreviousScreen(3)
        // greenrobot EventBus throws if the same subscriber registers twice, so this call relies
        // on the matching unregister in onDestroyView before init runs again.
        EventBus.getDefault().register(this)
        setUpToolbar(binding.topAppBar2, getString(R.string.title_header_favorite))

        favoriteProductFragment = FavoriteProductFragment()
        // Collected on the view lifecycle scope: LOADING shows the loading dialog, SUCCESS hides
        // it and shows the registration-success dialog, and ERROR only hides it; any other status
        // is ignored.
        viewModel.resultCode_success.onEach { value ->
            when (value.status) {
                Status.SUCCESS -> {
                    mDialogLoading?.hide()
                    DialogUtils.showDialogRegisterNotificationSuccess(requireActivity())
                }

                Status.ERROR -> {
                    mDialogLoading?.hide()
                }

                Status.LOADING -> {
                    mDialogLoading?.show()
                }
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The positive button goes to "person". The negative button returns to the screen stored
        // by getLastScreen; for example, 2 navigates to "find" and sets MainActivity.lastScreen.
        // Values other than 1, 2 and 5 only dismiss the dialog.
        if (PreferenceUtils.isLogin.not()) {
            mDialogRemindLogin = DialogUtils.showOkCancelDialog(
                requireActivity(),
                getString(R.string.title_no_login), getString(R.string.content_no_login),
                getString(R.string.cancel_text_dialog),
                getString(R.string.ok_text_dialog),
                { dialogInterface: DialogInterface?, i: Int ->
                    NautilusNavigation.navigate("person")
                    mDialogRemindLogin?.dismiss()
                },
                { dialogInterface: DialogInterface?, i: Int ->
                    if(PreferenceUtils.getLastScreen() == 1) {
                        NautilusNavigation.navigate("top")
                    } else if(PreferenceUtils.getLastScreen() == 2) {
                        NautilusNavigation.navigate("find")
                        MainActivity.lastScreen = "FindScreen"
                    }else if(PreferenceUtils.getLastScreen() == 5) {
                        NautilusNavigation.navigate("person")
                    }
                    mDialogRemindLogin?.dismiss()
                }
            )

            // Returning here leaves the tabs, the pager adapter, the back callback and the filter
            // observer unset for logged-out users.
            return
        }
        // The listener is attached before addTab, so tab selections made while the pager is being
        // populated already reach onTabSelected.
        binding.tlFragmentFavoriteType.addOnTabSelectedListener(this@FavoritFragment)
        addTab()

//        add onBackPress
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The callback is tied to viewLifecycleOwner and disables itself after the first
                // press, so later presses fall through to other dispatcher callbacks. A failed
                // navigation is silently ignored.
                override fun handleOnBackPressed() {
                    try {
                        view?.findNavController()?.navigate(R.id.home_screen_nav_graph)
                    } catch (e: Exception) {
                    }
                    isEnabled = false
                }
            }
        )

        // Each handled case resets the shared filter to NONE with an empty URL. LiveData
        // redelivers its latest value to new observers, so without the reset, recreating this view
        // would repeat the same navigation.
        mShareViewModel.selectedFilterItem.observe(viewLifecycleOwner) { it ->
            if (it != null) {
                when (it.type) {
                    ShareViewModel.FilterFragmentWebView.FAVORITEPRODUCTFRAGMENTTOWEBVIEW -> {
                        val fragmentWebview = FragmentWebviewFeature().newInstance(
                            it.url, phoneTitle = false,
                            backButtonVisibility = true, cartButtonVisibility = true
                        )
                        fragmentWebview.backButtonVisibleListener = this
                        fragmentWebview.cartButtonVisibleListener = this
                        // A minimum back stack of 0 lets the web view's own history be popped down
                        // to its first entry.
                        fragmentWebview.mMinBackStack = 0
                        (binding.viewPager.adapter as FavoriteWebViewAdapter).replaceFragmentWithBackStack(
                            0,
                            fragmentWebview
                        )
                        mShareViewModel.selectItemFilter(
                            ShareViewModel.FilterFragment(
                                "",
                                ShareViewModel.FilterFragmentWebView.NONE
                            )
                        )
                    }

                    // Shop links open as a full fragment transaction with their own toolbar
                    // instead of inside a tab page.
                    ShareViewModel.FilterFragmentWebView.FAVORITESHOPFRAGMENT_OPEN_WEBVIEW -> {
                        val fragmentWebview = FragmentWebview().newInstance(
                            it.url, haveToolbar = true
                        )
                        if(fragmentWebview != null) {
                            transFragment(fragmentWebview)
                        }
                        mShareViewModel.selectItemFilter(
                            ShareViewModel.FilterFragment(
                                "",
                                ShareViewModel.FilterFragmentWebView.NONE
                            )
                        )

                    }

                    // Passes the selected size along so the store-check page opens for that size,
                    // again hosted on page 0.
                    ShareViewModel.FilterFragmentWebView.FAVORITE_PRODUCT_CHECK_STORE -> {
                        val mFragemnt = WebViewCheckStoreFragment.newInstance(
                            it.url,
                            false,
                            size = it.size
                        )
                        mFragemnt.backButtonVisibleListener = this
                        mFragemnt.cartButtonVisibleListener = this
                        mFragemnt.mMinBackStack = 0
                        (binding.viewPager.adapter as FavoriteWebViewAdapter).replaceFragmentWithBackStack(
                            0,
                            mFragemnt
                        )
                        mShareViewModel.selectItemFilter(
                            ShareViewModel.FilterFragment(
                                "",
                                ShareViewModel.FilterFragmentWebView.NONE
                            )
                        )
                    }

                    ShareViewModel.FilterFragmentWebView.FAVORITE_PRODUCT_ADD_TO_CART -> {
                        val mFragment = AddToCartWebViewFragment.newInstance(
                            directUrl = it.url,
                            sizeCode = it.size,
                            skuId = it.skuId
                        )
                        // Registering this fragment means a successful add-to-cart calls back into
                        // onListener, which shows the notification dialog.
                        mFragment.onListenerSuccess = this
                        transFragment(mFragment)
                        mShareViewModel.selectItemFilter(
                            ShareViewModel.FilterFragment(
                                "",
                                ShareViewModel.FilterFragmentWebView.NONE
                            )
                        )
                    }

                    ShareViewModel.FilterFragmentWebView.ADD_CARD -> {
                        // The `!!` throws if the event has no URL, unlike the other cases, which
                        // pass url through as-is.
                        val mFragment = AppCartWebViewFragment().newInstance(
                            it.url!!,
                            haveToolbar = true
                        )

                        if (mFragment != null) {
                            transFragment(mFragment)
                        }
                        mShareViewModel.selectItemFilter(
                            ShareViewModel.FilterFragment(
                                "",
                                ShareViewModel.FilterFragmentWebView.NONE
                            )
                        )

                    }

                    else -> Unit
                }
            }
        }
    }


    /**
     * Each time the screen returns to the foreground, favorites the user un-liked are sent for
     * deletion, and the cart count is refreshed for the toolbar badge.
     */
    override fun onResume() {
        super.onResume()

        viewModel.deleteFavoriteItems(PreferenceUtils.getUnlikeFavoriteItem())
        viewModel.getCartCount()
    }

    /**
     * Builds one wrapper page per tab name in fixed order (product, coordinate, staff, shop), so
     * tab index n always maps to page n. If the fragment is detached, activity is null and the
     * pager gets no adapter.
     */
    private fun addTab() {
        favoriteProductFragment = FavoriteProductFragment()
        val listURL = mutableListOf(
            FavoriteTabContents.FAVORITE_PRODUCT.tabName,
            FavoriteTabContents.FAVORITE_COORDINATE.tabName,
            FavoriteTabContents.FAVORITE_STAFF.tabName,
            FavoriteTabContents.FAVORITE_SHOP.tabName
        )
        val adapter = activity?.let {
            FavoriteWebViewAdapter(
                it, listURL.map { link ->
                    FragmentFavoriteWebWrapper.newInstance(
                        link,
                        favoritFragment = this@FavoritFragment
                    )
                }
            )
        }
        binding.viewPager.adapter = adapter
        // Swiping is disabled, so pages change only through tab selection or onMessageEvent.
        // Saving is disabled, so the pager does not restore its pages after recreation.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.currentItem = 0
    }
    /**
     * The message is a page index as text. For example, "2" shows page 2 and selects tab 2, and a
     * null message or event falls back to page 0. An empty message is ignored, and non-numeric
     * text makes toInt throw.
     */
    @Subscribe
    fun onMessageEvent(event: MessageEventBus?) {
        val positon = event?.message
        if (positon == null || positon.isNotEmpty()) {
            val position = positon?.toInt()
            binding.viewPager.currentItem = position ?: 0
            // Selecting the tab after setting currentItem means onTabSelected sees the pages
            // already match. It skips the page-0 reset and only logs analytics.
            binding.tlFragmentFavoriteType.getTabAt(position ?: 0)?.select()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Deletion runs here as well as in onResume, so un-likes made after the last resume are
        // still sent before the view goes away.
        viewModel.deleteFavoriteItems(PreferenceUtils.getUnlikeFavoriteItem())
        EventBus.getDefault().unregister(this);
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops the view model's running jobs; onResume starts the deletion and cart-count
        // requests again.
        viewModel.stopAllJobs()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Switching pages (for example from tab 2 to tab 0) changes currentItem, restores the product
     * list on page 0 in place of any web view, and hides both toolbar buttons. Reselecting the
     * current page skips all of this, but the analytics events for tabs 1 and 2 still fire.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) return
        if (binding.viewPager.currentItem != tab.position) {
            binding.viewPager.currentItem = tab.position
            if (tab.position == 0 && favoriteProductFragment != null) {
                (binding.viewPager.adapter as FavoriteWebViewAdapter).replaceFragmentWithBackStack(
                    0,
                    favoriteProductFragment!!
                )
            }
            hideBackBarButton(binding.topAppBar2)
            hideCartBarButton(binding.topAppBar2)
        }
        if (tab.position == 1) {
            AnalyticsUtil.getInstance().logEventFavoriteTapCoordination()
        } else if (tab.position == 2) {
            AnalyticsUtil.getInstance().logEventTapCoordinationFavoriteCoordinationStaff()
        }
    }

    /**
     * Checks run in a fixed order. A web view held directly by the wrapper always navigates back.
     * A web view shown as the current child navigates back only when urlSize is above 1.
     * Otherwise, for example with urlSize 1, the wrapper pops its own back stack and both toolbar
     * buttons are hidden.
     */
    override fun onBackAction(urlSize: Int) {
        val position = binding.viewPager.currentItem
        val currentFragmetn =
            (binding.viewPager.adapter as FavoriteWebViewAdapter).get(position) as FragmentFavoriteWebWrapper
        if (currentFragmetn.fragment is FragmentWebviewFeature) {
            (currentFragmetn.fragment as FragmentWebviewFeature).goBack()
        } else if ((currentFragmetn.currentFragment is FragmentWebviewFeature) && urlSize > 1) {
            (currentFragmetn.currentFragment as FragmentWebviewFeature).goBack()
        } else {
            currentFragmetn.goBack()
            hideBackBarButton(binding.topAppBar2)
            hideCartBarButton(binding.topAppBar2)
        }
    }

    override fun onShowBackButton(urlSize: Int) {
        try {
            // urlSize is passed through so the toolbar can reflect how much web history remains.
            addBackBarButton(binding.topAppBar2, urlSize)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onHideBackButton() {
        try {
            hideBackBarButton(binding.topAppBar2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onShowCartButton() {
        try {
            // A non-empty menu means the cart item is already inflated. Returning here avoids
            // inflating the menu twice and starting a second badge collector on repeated calls.
            if (binding.topAppBar2.menu.size() != 0) return
            binding.topAppBar2.inflateMenu(R.menu.header_menu_cart)
            val itemView = binding.topAppBar2.menu.findItem(R.id.i_menu_cart).actionView!!
            val llCart = itemView.findViewById<ConstraintLayout>(R.id.ll_cart)
            var mcvBadge = itemView.findViewById<View>(R.id.mcv_badge)
            var tvBadge = itemView.findViewById<TextView>(R.id.tv_number_badge)
            // Keep the cart badge in sync with the cart item count
            viewModel.cartCountNumber.onEach { count ->
                mcvBadge.visibility = if (count > 0) View.VISIBLE else View.GONE
                tvBadge.text = count.toString()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            // Tapping the cart logs the event and opens the app cart URL as a full fragment with
            // its own toolbar.
            llCart.setOnClickListener {
                AnalyticsUtil.getInstance().logEventTapCart()
                val mFragment = AppCartWebViewFragment().newInstance(
                    directUrl = Constrans.URL_AOKI_APP_CART,
                    haveToolbar = true
                )
                if (mFragment != null) {
                    transFragment(mFragment)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onHideCartButton() {
        try {
            hideCartBarButton(binding.topAppBar2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by AddToCartWebViewFragment on success. The dialog shows the returned HTML and keeps
     * the SKU id for the notification request.
     */
    override fun onListener(html: String, skuId: Int) {
        val mDialog = DialogRegisterNotificationAddCart.showDialog(html, skuId)
        mDialog.onListenerRegister = this
        // The dialog uses parentFragmentManager, so it is hosted by this fragment's parent rather
        // than a child manager.
        mDialog.show(parentFragmentManager, null)
    }

    override fun onListenerRegister(skuId: Int) {
        // Sends the register request for this SKU; its LOADING, SUCCESS or ERROR status drives the
        // loading and success dialogs collected in init.
        viewModel.registerNotificationAddProductToCart(skuId)
    }
}
