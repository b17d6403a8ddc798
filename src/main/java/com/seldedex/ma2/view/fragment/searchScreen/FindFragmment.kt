/*
 * Hosts a two-tab search screen in which a ViewPager2 holds a product-search page and a
 * shop-search page. Because swiping is turned off, the tab bar is the only control that moves the
 * pager. Drill-down screens are opened in two ways: filter requests posted to ShareViewModel open
 * a product list or the scanner, and handleChangeScreen reopens whichever screen was recorded
 * after "FindScreen" in MainActivity.listFindScreenSave. EventBus MessageEventBus messages switch
 * the visible tab, and the cart badge follows ShareViewModel.selectedItem.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentFindBinding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.shop.view.NautilusShopSearchViewFragment
import com.seldedex.ma2.shop.view.NautilusShopSearchViewNavParams
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.utils.eventbus.MessageEventBus
import com.seldedex.ma2.view.adapter.HomeViewpagerApdater
import com.seldedex.ma2.view.fragment.AppCartWebViewFragment
import com.seldedex.ma2.view.fragment.ScanFragment
import com.seldedex.ma2.view.viewmodel.MainViewModel
import com.seldedex.ma2.view.viewmodel.ShareViewModel
import com.seldedex.ma2.view.viewmodel.ShareViewModel.FilterFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FindFragmment :
    BaseFragment<FragmentFindBinding>() {

    private val mShareViewModel: ShareViewModel by activityViewModels()
    private val mMainViewModel: MainViewModel by activityViewModels()

    companion object {

        // Holds the one shared instance handed out by newInstance; this class only ever assigns it
        // there.
        var instance: FindFragmment? = null

        // Creates the fragment on the first call and returns that same stored object on every
        // later call.
        @JvmStatic
        fun newInstance(): FindFragmment? {
            if (instance == null) {
                instance = FindFragmment()
            }
            return instance
        }

    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFindBinding.inflate(inflater, container, false)

    /**
     * Tab index last requested through EventBus; 0 is the product-search page and 1 the
     * shop-search page, following the list order built in init.
     */
    var currentPosition = 0

    override fun onStart() {
        super.onStart()
        // init also registers this fragment, and greenrobot EventBus throws when the same
        // subscriber is registered twice, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the register calls in init and onStart, so events are received only while
        // the fragment is started.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Treats the message text as a tab index: "1" moves the pager and the tab bar to the
     * shop-search page, while a null event or null message gives 0. Errors from the pager or tab
     * calls are printed and ignored.
     */
    @Subscribe
    fun onMessageEvent(event: MessageEventBus?) {
        val position = event?.message
        // An empty message leaves the current tab as it is.
        if (position?.isEmpty() == true) return
        // A missing message falls back to the first tab
        currentPosition = position?.let { Integer.parseInt(it) } ?: 0
        try {
            // The pager and the tab bar are set separately so that both show the same page.
            // Selecting the tab also runs onTabSelected, which sets the pager item again and logs
            // analytics when the position is 1.
            binding.vpFragmentFind.currentItem = currentPosition
            val tab: TabLayout.Tab? = binding.tabLayout3.getTabAt(currentPosition)
            tab?.select()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Repaints the status bar white on each resume; init and tab selection set the same colour.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.window?.statusBarColor =
            context!!.getColor(R.color.white)
    }

    /**
     * The pager adapter is built from the activity, not from this fragment, so each page fragment
     * is removed through the activity's fragment manager before the view is destroyed. Any failure
     * here is swallowed, and super is still called.
     */
    override fun onDestroyView() {
        try {
            val tmp = binding.vpFragmentFind.adapter as? HomeViewpagerApdater
            if (tmp != null) {
                for (fragment in tmp.listFragment)
                    requireActivity().supportFragmentManager.beginTransaction()
                        .remove(fragment).commit()
            }
        } catch (e: java.lang.Exception) {
        }
        super.onDestroyView()
    }

    /**
     * Runs handleChangeScreen before any toolbar or pager setup, so a remembered cart or
     * product-list screen is reopened first. The toolbar is set up twice: the first call supplies
     * the menu whose action views are read next, and the later call sets the title.
     */
    @SuppressLint("FragmentLiveDataObserve")
    override fun init() {
        handleChangeScreen()
        setUpToolbar(binding.topAppBar2, "", false, false, R.drawable.ico_menu, R.menu.header_menu)
        val navMenu3 = binding.topAppBar2.menu.findItem(R.id.i_menu_push).actionView
        val navMenu4 = binding.topAppBar2.menu.findItem(R.id.i_menu_cart).actionView
        // Badge card and count on the cart action view, driven by the selectedItem observer below.
        val card =
            navMenu4!!.findViewById<MaterialCardView>(R.id.mcv_badge)
        val textViewBadge =
            navMenu4.findViewById<TextView>(R.id.tv_number_badge)
        // Logs the tap, opens the cart web view and appends "CartScreen" to listFindScreenSave,
        // which lets handleChangeScreen reopen the cart when this screen is rebuilt.
        navMenu4.findViewById<ConstraintLayout>(R.id.ll_cart)
            .setOnClickListener {
                AnalyticsUtil.getInstance().logEventTapCart()
                val newFragment = AppCartWebViewFragment()
                val mFragment: Fragment? = newFragment.newInstance(
                    (Constrans.URL_AOKI_APP_CART)
                )

                if (mFragment != null) {
                    transFragment(mFragment)
                    MainActivity.listFindScreenSave.add("CartScreen")
                }

            }
        // The push action is hidden, and only the cart action stays visible.
        navMenu3!!.visibility = View.GONE
        // Badge rules: 0 hides the card, values up to 99 are shown as they are, and larger counts
        // are capped, so 150 displays "99".
        mShareViewModel.selectedItem.observe(viewLifecycleOwner) { item ->
            // Update the UI
            if (item != 0) {
                if (item > 99) {
                    card.visibility = View.VISIBLE
                    textViewBadge.text = "99"
                } else {
                    card.visibility = View.VISIBLE
                    textViewBadge.text = item.toString()
                }
            } else {
                card.visibility = View.GONE
            }
        }
        // With swipe input disabled, these tab callbacks are how the user changes pages. Position
        // 1, the shop-search page, logs the same two analytics events on both select and reselect.
        binding.tabLayout3.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (activity as? MainActivity)?.window?.statusBarColor =
                    context!!.getColor(R.color.white)
                // A null tab falls back to the first page.
                binding.vpFragmentFind.currentItem = tab?.position ?: 0
                if (tab?.position == 1) {
                    AnalyticsUtil.getInstance().logEventTapStoreDetailsInUsefulFeatures()
                    AnalyticsUtil.getInstance().logEventTapFindAStore()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // no-op
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab?.position == 1) {
                    AnalyticsUtil.getInstance().logEventTapStoreDetailsInUsefulFeatures()
                    AnalyticsUtil.getInstance().logEventTapFindAStore()
                }

            }

        })

        val tempBundle = NautilusShopSearchViewNavParams.createBundle()
        val tempFragment = NautilusShopSearchViewFragment.newInstance(tempBundle)
        // Page order must match the tab order, because tab positions and EventBus indexes are used
        // directly as pager items.
        val list = mutableListOf(FindProductFragment(), tempFragment)
        setUpToolbar(binding.topAppBar2, getString(R.string.header_find_fragment))
        val mHomeViewpagerApdater = activity?.let { HomeViewpagerApdater(it, list)  }
        (activity as? MainActivity)?.window?.statusBarColor =
            context!!.getColor(R.color.white)
        binding.vpFragmentFind.adapter = mHomeViewpagerApdater
        // Users cannot swipe between pages. Saving is also off, so the pager does not restore its
        // own page; it starts on page 0 unless an event moves it.
        binding.vpFragmentFind.isUserInputEnabled = false
        binding.vpFragmentFind.isSaveEnabled = false
        // The onStart check depends on this registration having been made first; onStop removes
        // it.
        EventBus.getDefault().register(this)
        // The callback is tied to the view lifecycle. The first back press navigates to
        // vInformationFragment, and any navigation error is ignored. The callback then disables
        // itself, so the next back press goes to the dispatcher's other handlers.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Handle the back button event
                    try {
                        view?.findNavController()?.navigate(R.id.vInformationFragment)
                    } catch (e:java.lang.Exception)
                    {
                        // no-op
                    }

                    isEnabled = false
                }
            }
        )
        // Each request opens its screen and is then replaced with FilterFragment("", NONE).
        // LiveData delivers its latest value to a newly attached observer, so without the reset
        // the same screen would open again each time the view is recreated. NONE falls through to
        // the else branch.
        mShareViewModel.selectedFilterItem.observe(viewLifecycleOwner) { item ->
            if (item != null) {
                when (item.type) {
                    ShareViewModel.FilterFragmentWebView.FINDBYCATEGORY -> {
                        transFindFragment(
                            fragment = ListProductFindFragment().newInstance(
                                categoryFilter = item.subCategory,
                                categoryProduct = item.category,
                                genderType = item.genderType,
                                smxSizeMax = item.smxPosition
                            )
                        )
                        mShareViewModel.selectItemFilter(
                            FilterFragment(
                                "",
                                ShareViewModel.FilterFragmentWebView.NONE
                            )
                        )
                    }
                    ShareViewModel.FilterFragmentWebView.FINDBYKEYWORD -> {
                        transFindFragment(
                            fragment = ListProductFindFragment().newInstance(filterValue = item.keyWord)
                        )
                        mShareViewModel.selectItemFilter(
                            FilterFragment(
                                "",
                                ShareViewModel.FilterFragmentWebView.NONE
                            )
                        )
                    }
                    ShareViewModel.FilterFragmentWebView.SCANER -> {
                        transFindFragment(
                            ScanFragment()
                        )
                        mShareViewModel.selectItemFilter(
                            FilterFragment(
                                "",
                                ShareViewModel.FilterFragmentWebView.NONE
                            )
                        )
                    }
                    else -> {
                        // no-op
                    }
                }
            }
        }
        PreferenceUtils.setLastScreen(2)
        PreferenceUtils.setPreviousScreen(2)
        // The offline dialog is only shown; setup has already finished and is not undone.
        if (!Utils.isHaveInternet(requireContext())) {
            DialogUtils.showErrorNetWorkSystem(requireActivity())
        }
    }

    /**
     * Looks at the entry that follows the first "FindScreen" in listFindScreenSave. For example,
     * ["FindScreen", "CartScreen"] gives index 0, the size 2 is greater than 1, and the cart is
     * reopened. If "FindScreen" is absent, indexOf returns -1, so the first entry is the one
     * examined.
     */
    private fun handleChangeScreen() {
        try {
            var index = MainActivity.listFindScreenSave.indexOf("FindScreen")
            if (MainActivity.listFindScreenSave.size > index + 1) {
                val firstTypeOfRegist = MainActivity.listFindScreenSave[index + 1]
                // Restore the screen that was open after the find screen
                if (firstTypeOfRegist == "CartScreen") {
                    // cart fragment
                    val newFragment = AppCartWebViewFragment()
                    val mFragment: Fragment? = newFragment.newInstance(
                        (Constrans.URL_AOKI_APP_CART)
                    )
                    if (mFragment != null) {
                        transFindFragment(mFragment)
                    }
                } else if (firstTypeOfRegist == "ListProductFindFragment") {
                    // list product fragment
                    val item =
                        mMainViewModel.selectedFilterItem.value as ShareViewModel.FilterFragment?
                    if (item != null) {
                        when (item.type) {
                            ShareViewModel.FilterFragmentWebView.FINDBYCATEGORY -> {
                                transFindFragment(
                                    fragment = ListProductFindFragment().newInstance(
                                        categoryFilter = item.subCategory,
                                        categoryProduct = item.category,
                                        genderType = item.genderType,
                                        smxSizeMax = item.smxPosition
                                    )
                                )
                            }
                            ShareViewModel.FilterFragmentWebView.FINDBYKEYWORD -> {
                                transFindFragment(
                                    fragment = ListProductFindFragment().newInstance(filterValue = item.keyWord)
                                )
                            }
                            else -> {
                                // no-op
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failed cast or fragment transaction is printed, and init carries on with the
            // normal setup.
            e.printStackTrace()
        }
    }

    /**
     * Passes the fragment to BaseFragment.transFragment; the cart, product-list and scanner
     * screens are all opened through this method.
     */
    fun transFindFragment(fragment: Fragment) {
        this.transFragment(fragment)
    }
}
