/*
 * Shows coupon categories as tabs over a ViewPager2 and reports the category being viewed to
 * analytics. onViewCreated sets up the toolbar, pager, tab mediator and list state view, then
 * observes CategoryListViewModel. A succeeded or warned fetch hands the category LiveData to
 * CategoryListCallback, and a failed fetch picks a load state from the exception type.
 * categoryList is one shared list read by the pager adapter, the tab titles and the analytics
 * path. currentCategoryId keeps page changes and onResume to one event per distinct category, and
 * results from the favorite list and coupon detail screens reach CouponEventBusViewModel as
 * category id lists.
 */
package com.seldedex.ma2.coupon.view

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.R
import com.seldedex.ma2.coupon.config.NautilusCouponConfig
import com.seldedex.ma2.coupon.databinding.FragmentCouponPagerBinding
import com.seldedex.ma2.coupon.viewmodel.CategoryListViewModel
import com.seldedex.ma2.coupon.viewmodel.CouponEventBusViewModel
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils

/**
 * コモンのクーポンリストページ（一覧画面のタブ）
 */
class CommonCouponPagerFragment : Fragment(), CouponListFragmentLifecycle {
    private val viewModel: CategoryListViewModel by viewModels()
    /**
     * The owner lambda returns this fragment, so this view model is scoped to the fragment just
     * like viewModel above.
     */
    private val eventBusViewModel: CouponEventBusViewModel by viewModels({ this })
    private var _binding: FragmentCouponPagerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because _binding is null.
     */
    internal val binding: FragmentCouponPagerBinding
        get() = _binding!!
    lateinit var config: NautilusCouponConfig
    lateinit var adapter: FragmentStateAdapter
    /**
     * The same list instance goes to the pager adapter and is read by the tab titles and the
     * analytics code, so it must be changed in place and never reassigned.
     */
    val categoryList: MutableList<CategoryForView> = mutableListOf()
    /**
     * Int.MIN_VALUE is the "nothing reported yet" sentinel, so the first selected category never
     * matches it and always sends an event.
     */
    private var currentCategoryId: Int? = CATEGORY_ID_NOT_SELECTED_YET
    private lateinit var observer: CommonCouponPagerFragmentLifecycleObserver
    private lateinit var _couponListFragmentLifecycleObserver: CouponListFragmentLifecycleObserver

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCouponPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        config = NautilusCoupon.config
        // Both observers are added while the fragment is still CREATED. An
        // ActivityResultRegistry.register call with a lifecycle owner throws once that owner is
        // STARTED or later, and a newly added observer is replayed up to the current state, so its
        // onCreate runs at once.
        val activityResultRegistry = requireActivity().activityResultRegistry
        observer = CommonCouponPagerFragmentLifecycleObserver(activityResultRegistry)
        _couponListFragmentLifecycleObserver = CouponListFragmentLifecycleObserverImpl(activityResultRegistry)
        lifecycle.addObserver(observer)
        lifecycle.addObserver(_couponListFragmentLifecycleObserver)

        requireActivity().window.statusBarColor = NautilusView.color.statusBar

        setHasOptionsMenu(true)

        binding.toolbar.apply {
            title = config.listScreenTitle
            setBackgroundColor(NautilusView.color.topBar)
            setTitleTextColor(NautilusView.color.onTopBar)

            setNavigationOnClickListener {
                (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
            }
        }

        (requireActivity() as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.toolbar)
            // The up arrow is shown only when ActivityUtils.canGoBack reports a previous screen.
            supportActionBar?.setDisplayHomeAsUpEnabled(ActivityUtils.canGoBack(this))
            supportActionBar?.setHomeAsUpIndicator(NautilusColor.getNavigationBackArrowDrawable(binding.toolbar.resources))
        }

        // The adapter keeps a reference to categoryList, so later updates to that list drive the
        // pages without a new adapter.
        adapter = CommonCouponListFragmentStateAdapter(categoryList, this)
        binding.pager.apply {
            setBackgroundColor(NautilusView.color.foundationLow)
            adapter = this@CommonCouponPagerFragment.adapter
            // Keeps one neighbouring page on each side alive, so a swipe back and forth does not
            // always rebuild the list fragment.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Every page change, from a swipe or a tab tap, goes through the duplicate
                    // check in sendShowCouponListEvent.
                    sendShowCouponListEvent(position)
                }
            })
        }
        // The mediator looks up categoryList by position when it builds tabs, so the list and the
        // adapter item count must stay the same size.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = categoryList[position].categoryName
        }.attach()
        setTabLayoutColors()
        // The listener only restyles tabs on later selection changes; a tab that is already
        // selected keeps its typeface until it changes.
        setTabLayoutTypeface()

        binding.listStateView.apply {
            setBackgroundColor(NautilusView.color.foundationLow)
            loading(config.listLoadingText)
            error(config.listLoadErrorTitle, config.listLoadErrorMessage, config.listReloadButtonText) {
                // The error view's reload button refetches the categories, and the observers below
                // handle the new result.
                viewModel.fetchCategoryList()
            }
        }

        viewModel.apply {
            // Only true switches to LOADING; false is ignored because the result observer sets the
            // next state.
            loading.observe(viewLifecycleOwner) { loading ->
                if(loading) {
                    binding.listStateView.state(ListLoadState.LOADING)
                }
            }
            requestResult.observe(viewLifecycleOwner) { stat ->
                stat?.apply {
                    when (status) {
                        ResultStatus.SUCCEEDED, ResultStatus.WARN -> {
                            binding.listStateView.state(ListLoadState.LOADED)
                            // 取得したカテゴリでタブを更新
                            // CategoryListCallback refills the tabs (with the overall tab the
                            // config asks for) and selects the category the route names.
                            categoryList.observe(viewLifecycleOwner, Observer(CategoryListCallback(this@CommonCouponPagerFragment)))
                        }
                        ResultStatus.FAILED -> {
                            // Uninitialized and restricted failures also hide the tabs, but any
                            // other exception only shows ERROR, whose reload button can retry the
                            // fetch.
                            val listLoadState = when (throwable) {
                                is NautilusUninitializedException -> {
                                    binding.tabLayout.visibility = View.GONE
                                    ListLoadState.UNINITIALIZED
                                }
                                is NautilusIllegalStateException -> {
                                    binding.tabLayout.visibility = View.GONE
                                    ListLoadState.RESTRICTED
                                }
                                else -> ListLoadState.ERROR
                            }

                            binding.listStateView.state(listLoadState)
                        }
                        else -> {}
                    }
                }
            }
            // The fetch starts last, so both observers are already attached when its results
            // arrive.
            fetchCategoryList()
        }
    }

    override fun onResume() {
        super.onResume()

        // ページを閉じて再度開いた時に以前のページが再度表示される場合があるので、
        // その場合にも CategoryId の計測イベントを発行するため
        sendShowCouponListEvent(binding.pager.currentItem)
    }

    override fun onPause() {
        super.onPause()
        // The reset makes onResume report the current page again even if it is the same category.
        // For example, leave on category 5 and come back: 5 no longer equals MIN_VALUE, so the
        // event is sent.
        currentCategoryId = CATEGORY_ID_NOT_SELECTED_YET
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // With favorites turned off, the menu is left exactly as the super call built it.
        if(!config.useFavorite) {
            // config でお気に入り機能の利用が許可されていない
            return
        }

        // The menu is cleared first, so the favorite item exists at most once however often the
        // menu is rebuilt.
        menu.clear()

        if(config.listShowOpenFavoriteButtonOnTopBar) {
            // ・「お気に入り」はカスタマイズ可能なバーアイテムなので icon, title を利用
            menu.add(Menu.NONE, MENU_FAVORITE, Menu.NONE, config.favoriteListScreenTitle).apply {
                // The icon is looked up by resource name through ImagingUtil, and the bundled
                // drawable id is passed as the fallback.
                icon = ImagingUtil.getDrawableFromConfig(
                    requireActivity(),
                    R.drawable::class.java,
                    "ma_coupon_list_open_favorite_list_button",
                    R.drawable.ma_coupon_list_open_favorite_list_button
                )
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            MENU_FAVORITE -> {
                // The launcher is created in the observer's onCreate, so this only works after
                // onViewCreated has added that observer.
                val favoriteListIntent = NautilusCoupon.router.routeFavoriteCouponList(requireActivity())
                observer.startFavoriteCouponListActivity(favoriteListIntent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    /**
     * The shadow color has its alpha channel removed before it is used for both outline shadow
     * colors.
     */
    private fun setTabLayoutColors() {
        binding.tabLayout.apply {
            setBackgroundColor(NautilusView.color.foundation)
            setTabTextColors(NautilusView.color.onFoundationModestText, NautilusView.color.focus)
            setSelectedTabIndicatorColor(NautilusView.color.focus)
            NautilusColor.deleteAlphaChannel(NautilusView.color.shadow).let { c ->
                outlineAmbientShadowColor = c
                outlineSpotShadowColor = c
            }
        }
    }

    private fun setTabLayoutTypeface() {
        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabTextTypeface(tab, Typeface.DEFAULT)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabTextTypeface(tab, Typeface.DEFAULT_BOLD)
            }
        })
    }

    /**
     * Only the direct children of the tab view are checked, and each TextView child gets the
     * typeface.
     */
    private fun setTabTextTypeface(tab: TabLayout.Tab?, typeFace: Typeface) {
        tab?.view?.let { tabView ->
            for (childView in tabView.children) {
                if (childView is TextView) {
                    childView.typeface = typeFace
                }
            }
        }
    }

    /**
     * The event type depends on the parent link. No parent means the "all" event, a category that
     * is its own parent sends just its own name, and anything else sends the name chain from the
     * top. For example, with B (id 10, parent 10) and C (id 11, parent 10), selecting C sends
     * ["B", "C"].
     */
    private fun sendShowCouponListEvent(position: Int) {
        if(categoryList.isEmpty()) {
            return
        }

        val selectedCategory = categoryList[position]
        // Comparing ids keeps a swipe away and back onto the same category down to one event, and
        // currentCategoryId is updated only when an event will follow.
        if(selectedCategory.categoryId == currentCategoryId) {
            // スワイプで前に進んだり戻ったりと、元に戻ったケース
            return
        }
        currentCategoryId = selectedCategory.categoryId

        val parentCategoryId = selectedCategory.parentCategoryId

        if(parentCategoryId == null) {
            // 親カテゴリがない場合は全件表示のイベントを送信
            NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowCouponListAll())
            return
        }

        if(parentCategoryId == selectedCategory.categoryId) {
            // TOP カテゴリは自身の名称のみ
            NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowCouponListCategory(listOf(selectedCategory.categoryName)))
            return
        }

        // 親カテゴリを辿ってカテゴリ名を集める
        val categoryNameList = convertCategoryNameList(selectedCategory, parentCategoryId)
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowCouponListCategory(categoryNameList))
    }

    // 選択カテゴリから親カテゴリを辿り、上位から順に並べたカテゴリ名リストを返す
    private fun convertCategoryNameList(selectedCategory: CategoryForView, parentCategoryId: Int): List<String> {
        // 選択カテゴリから親へ登っていき、最後に reverse() で名称リストを整える
        val branch = mutableListOf<String>()

        // 1件目は選択カテゴリ
        branch.add(selectedCategory.categoryName)

        // 親カテゴリを categoryList から探す
        var parentId: Int? = parentCategoryId
        // The loop climbs by parent id until a category is its own parent or no category with that
        // id is in categoryList. For example, C(11→10) then B(10→10) gives ["C", "B"], and the
        // loop stops at B.
        while (parentId != null) {
            categoryList.firstOrNull {
                it.categoryId == parentId
            }?.also {parentCategory ->
                branch.add(parentCategory.categoryName)
                parentId = if (parentCategory.parentCategoryId != parentCategory.categoryId) {
                    parentCategory.parentCategoryId
                } else {
                    null
                }
            } ?: run {
                // 一致するカテゴリが見つからなければ探索を終える
                parentId = null
            }
        }

        // Names were collected from the leaf upward, so reversing puts the top category first.
        branch.reverse()
        return branch
    }

    /**
     * Exposes the detail-result observer through the CouponListFragmentLifecycle interface.
     */
    override val couponListFragmentLifecycleObserver: CouponListFragmentLifecycleObserver
        get() = _couponListFragmentLifecycleObserver

    private inner class CommonCouponPagerFragmentLifecycleObserver(
        private val registry: ActivityResultRegistry
    ): DefaultLifecycleObserver {
        /**
         * Set in onCreate; calling launch before that throws UninitializedPropertyAccessException.
         */
        lateinit var favoriteCouponListActivityForResult: ActivityResultLauncher<Intent>

        override fun onCreate(owner: LifecycleOwner) {
            // The key "favoriteCouponList" is registered in the activity's registry. A null result
            // is dropped, and a non-null one is sent with this observer's own hashCode as the
            // first argument.
            favoriteCouponListActivityForResult = registry.register(
                "favoriteCouponList",
                owner,
                FavoriteCouponListFragment.FavoriteCouponListResultContract()
            ) {categoryIdList ->
                categoryIdList?.let { eventBusViewModel.sendCategoryIdList(hashCode(), it)}
            }
        }

        fun startFavoriteCouponListActivity(favoriteCouponListActivityIntent: Intent) {
            favoriteCouponListActivityForResult.launch(favoriteCouponListActivityIntent)
        }
    }


    private inner class CouponListFragmentLifecycleObserverImpl(
        registry: ActivityResultRegistry
    ): CouponListFragmentLifecycleObserver(registry) {
        /**
         * Negative coupon ids are ignored. For any other id, the category ids are sent with -1 as
         * the first argument instead of a hash code.
         */
        override fun onCouponDetailResult(couponId: Int, categoryIdList: List<Int>) {
            if(couponId < 0) {
                // 無効なクーポンIDの場合は何もしない
                return
            }

            eventBusViewModel.sendCategoryIdList(-1, categoryIdList)
        }
    }


    companion object {
        /**
         * The favorite item uses this as its menu id, and onOptionsItemSelected matches on it.
         */
        private const val MENU_FAVORITE = 1
        private const val CATEGORY_ID_NOT_SELECTED_YET = Int.MIN_VALUE


        /**
         * CommonCouponPagerFragment のインスタンスを取得する.
         *
         * @return CommonCouponPagerFragment
         */
        @JvmStatic
        fun newInstance() = newInstance(null as Bundle?)

        /**
         * CommonCouponPagerFragment のインスタンスを取得する.
         *
         * @param categoryId カテゴリID
         * @return CommonCouponPagerFragment
         */
        @JvmStatic
        fun newInstance(categoryId: Int) = newInstance(CommonCouponPagerNavParams.createBundle(categoryId))

        /**
         * CommonCouponPagerFragment のインスタンスを取得する.
         *
         * @param categoryAlias カテゴリエイリアス
         * @return CommonCouponPagerFragment
         */
        @JvmStatic
        fun newInstance(categoryAlias: String) = newInstance(CommonCouponPagerNavParams.createBundle(categoryAlias))

        /**
         * Every public factory ends here, and the no-argument factory passes null, which leaves
         * the fragment without arguments.
         */
        internal fun newInstance(params: Bundle?) = CommonCouponPagerFragment().apply {
            arguments = params
        }
    }
}
