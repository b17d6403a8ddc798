/*
 * Shows product search results, reached from a typed keyword or from a chosen category, and lets
 * the user sort, filter, page through results and open products. onCreate reads the navigation
 * arguments, and init picks keyword or category setup. Both fill one ParamSeachProduct request and
 * ask FindProductViewModel to search, whose results, paging and recommendations return as flows
 * collected on the view lifecycle. Every later sort, filter, page, swipe or back action edits that
 * same request and searches again, so its fields are the screen's search state. Cart and detail
 * visits are recorded by name in MainActivity.listFindScreenSave so handleChangeScreen can reopen
 * them.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.TransitionInflater
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.seldedex.ma2.R
import com.seldedex.ma2.api.RetrofitConstrant.BASE_URL_CRM
import com.seldedex.ma2.api.model.ResponeMemberInfo
import com.seldedex.ma2.api.model.model.SearchResultsProduct
import com.seldedex.ma2.api.model.request.ParamHeaderBanner
import com.seldedex.ma2.api.model.request.ParamSeachProduct
import com.seldedex.ma2.api.model.service.CRMApiService
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentListProductFindBinding
import com.seldedex.ma2.ext.fromMoneyFormatToLong
import com.seldedex.ma2.ext.toFullWidth
import com.seldedex.ma2.ext.toMoneyFormat
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.ga.GA
import com.seldedex.ma2.utils.Constrans.AO_LADIES
import com.seldedex.ma2.utils.Constrans.AO_MENS
import com.seldedex.ma2.utils.Constrans.SMX_LADIES
import com.seldedex.ma2.utils.Constrans.SMX_MENS
import com.seldedex.ma2.utils.Constrans.URL_AOKI_APP_CART
import com.seldedex.ma2.utils.Constrans.URL_AOKI_WEB
import com.seldedex.ma2.utils.DecorationItem
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.utils.catagory.Category
import com.seldedex.ma2.utils.catagory.CategoryUtils
import com.seldedex.ma2.utils.catagory.SubCategory
import com.seldedex.ma2.utils.catagory.filter.FilterCategory
import com.seldedex.ma2.utils.catagory.filter.Type
import com.seldedex.ma2.utils.catagory.filter.Value
import com.seldedex.ma2.view.adapter.FindProductAdapter
import com.seldedex.ma2.view.adapter.RecommendAdapter
import com.seldedex.ma2.view.customview.CustomInputView
import com.seldedex.ma2.view.fragment.AppCartWebViewFragment
import com.seldedex.ma2.view.fragment.FragmentWebview
import com.seldedex.ma2.view.fragment.searchScreen.dialog.CombinationDialogFragment
import com.seldedex.ma2.view.interfaceApp.OnItemViewClickListener
import com.seldedex.ma2.view.viewmodel.FindProductViewModel
import com.seldedex.ma2.view.viewmodel.MainViewModel
import com.seldedex.ma2.view.viewmodel.ShareViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.Locale
import kotlin.math.abs

/**
 * Acts as its own listener for product-row clicks and right swipes (OnItemViewClickListener), for
 * the search key on the keyboard (OnEditorActionListener) and for recommendation taps
 * (RecommendAdapter.OnItemListener), so every user entry point lands in a method of this class.
 */
class ListProductFindFragment : BaseFragment<FragmentListProductFindBinding>(),
    OnItemViewClickListener,
    TextView.OnEditorActionListener,
    RecommendAdapter.OnItemListener {
    /**
     * Tracks whether the sort panel is open; initClickListener flips it together with
     * isExpandCatagory, and the two are never set true at the same time by the shown handlers.
     */
    var isExpandSort = false
    /**
     * Tracks whether the filter panel is open; bConfirmFilter, resetView and the product click all
     * force it back to false.
     */
    var isExpandCatagory = false
    /**
     * Code-to-label pairs shown in the selection dialogs; the position lists below hold indices
     * into these lists, not codes.
     */
    var mListGenderFilter = listOf<Pair<String, String>>()
    var mListSort = listOf<Pair<String, String>>()
    var mListColorFilter = listOf<Pair<String, String>>()
    var mListCatagotyFilter = listOf<Pair<String, String>>()
    var mListSizeFilter = listOf<Pair<String, String>>()
    /**
     * Filter tree parsed from the filter.json asset by getListFilter; it is indexed by the same
     * position as mListGenderFilter, so gender position N selects the types of entry N.
     */
    var mFilterCategory: ArrayList<com.seldedex.ma2.utils.catagory.filter.Category>? = arrayListOf()
    /**
     * Types of the gender last confirmed in showDialogChoseGender; replaced on each confirm.
     */
    var mListValue: ArrayList<Type> = arrayListOf()
    /**
     * Selected index into mListSort; the default 0 matches the first sort entry that both init
     * paths apply.
     */
    var mPosittionSort = listOf(0)
    /**
     * Selected gender indices; -1 means no gender chosen, and initSort skips any negative entry
     * when building the label.
     */
    var mPosittionGender = listOf(-1)
    /**
     * Selected indices into mListCatagotyFilter, mListSizeFilter and mListColorFilter; they are
     * cleared whenever the gender changes, because the lists they point into change with it.
     */
    var mListCategory = listOf<Int>()
    var mListSize = listOf<Int>()
    var mListColor = listOf<Int>()
    /**
     * Makes the first initSort call return without touching the labels, so the labels set by init
     * stay in place on the first tap of the filter header.
     */
    var isFirst = true
    /**
     * Both adapters report clicks back to this fragment through the listener interfaces it
     * implements.
     */
    var mApdaterFindProduct = FindProductAdapter(this)
    var mAdapterRecommendAdapter = RecommendAdapter(this, false)
    /**
     * Stock and price choices; position 0 of each list matches STOCK_TYPE_DEFAULT and
     * PRICE_TYPE_DEFAULT, which init and the clear button apply.
     */
    var mListStockFilter = listOf<Pair<String, String>>()
    var mPositionStock = listOf(0)
    var mListPriceFilter = listOf<Pair<String, String>>()
    var mPositionPriceFilter = listOf(0)

    /**
     * Scoped to this fragment and created on first access, so search results and paging survive
     * view recreation while the fragment lives.
     */
    val mViewModel: FindProductViewModel by lazy {
        ViewModelProvider(this).get(FindProductViewModel::class.java)
    }
    /**
     * Activity-scoped models: ShareViewModel feeds the cart badge count and receives the filter
     * reset in onDestroy; MainViewModel keeps the product detail URL used by handleChangeScreen.
     */
    private val mShareViewModel: ShareViewModel by activityViewModels()
    private val mMainViewModel: MainViewModel by activityViewModels()

    /**
     * The single request object sent on every search; handlers mutate it in place and pass the
     * same instance again, so a field set once stays set until something overwrites it.
     */
    var paramSeachProduct = ParamSeachProduct()
    /**
     * Only filled and sent in category mode, where its category comes from
     * categoryFilter.bannerCode.
     */
    var paramHeaderBanner = ParamHeaderBanner()
    /**
     * Chooses the recommendation shop when the activity genderType is 2: 2 selects SMX_MENS, 3
     * selects SMX_LADIES, and any other value fetches no recommendations.
     */
    var smxSizeMax: Int = 2

    /**
     * Values taken from the arguments in onCreate; categoryFilter being null is what selects
     * keyword mode in init.
     */
    var filterValue: String? = null
    var categoryFilter: SubCategory? = null
    var categoryProduct: Category? = null
    var genderType: Int = 0
    var keySearch: String? = null

    /**
     * On every edit it replaces the keyword list with one trimmed entry, so the space splitting
     * done by searchProductByKeyWord is not applied to text that arrives this way.
     */
    var mTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            keySearch = s.toString()
            paramSeachProduct.keyword = arrayListOf()
            paramSeachProduct.keyword!!.add(keySearch.toString().trim())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * The price slider runs from PRICE_MIN_VALUE to PRICE_MAX_VALUE in PRICE_STEP increments,
     * giving 101 positions; PRICE_MIN_INDEX and PRICE_MAX_INDEX index its two values.
     */
    companion object {
        const val SIZE_MAX = "大きいサイズ専門"
        const val PRICE_TYPE_DEFAULT = "すべての商品"
        const val STOCK_TYPE_DEFAULT = "在庫ありのみ"
        const val SLIDER_LEFT_THUMB = 0
        const val SLIDER_RIGHT_THUMB = 1
        const val PRICE_MIN_INDEX = 0
        const val PRICE_MAX_INDEX = 1
        const val PRICE_STEP = 1000f
        const val PRICE_MIN_VALUE = 0f
        const val PRICE_MAX_VALUE = 100000f
        const val SIZE_MAX_CODE = 2
        const val MY_SIZE = "マイサイズ"
        const val MEN = "メンズ"
        /**
         * Upper bound on recommendation cards shown; a longer list from the view model is cut with
         * take.
         */
        const val LIMIT_ITEM_RECOMMEND = 6
    }

    /**
     * Called on a throwaway instance and returns a new fragment; the category objects travel as
     * Gson JSON strings because Bundle holds only simple values. sizemax is put only when given,
     * so onCreate then falls back to 2.
     */
    fun newInstance(
        filterValue: String? = null,
        categoryFilter: SubCategory? = null,
        categoryProduct: Category? = null,
        genderType: Int = 0,
        smxSizeMax: Int? = null
    ): ListProductFindFragment {
        val args = Bundle().apply {
            putString("filterValue", filterValue)
            // A null category serialises to the JSON text null, which parses back to null in
            // onCreate; that is how a keyword search ends up with categoryFilter null.
            putString("categoryFilter", Utils.getGsonParser()!!.toJson(categoryFilter))
            putString("categoryProduct", Utils.getGsonParser()!!.toJson(categoryProduct))
            putInt("genderType", genderType)
            smxSizeMax?.let {
                putInt("sizemax", smxSizeMax)
            }
        }
        val fragment = ListProductFindFragment()
        fragment.arguments = args
        return fragment
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentListProductFindBinding {
        return FragmentListProductFindBinding.inflate(inflater, container, false)
    }

    /**
     * requireArguments throws when no Bundle was set, so the fragment must be built through
     * newInstance or given equivalent arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.slide_right)

        filterValue = arguments?.getString("filterValue")
        categoryFilter =
            Utils.getGsonParser()?.fromJson(
                requireArguments().getString("categoryFilter"),
                SubCategory::class.java
            )
        categoryProduct =
            Utils.getGsonParser()?.fromJson(
                requireArguments().getString("categoryProduct"),
                Category::class.java
            )
        // getInt returns 0 for a missing key, so genderType defaults to the first gender entry.
        genderType = arguments?.getInt("genderType") ?: 0
        smxSizeMax = arguments?.getInt("sizemax", 2) ?: 2
        // The search field is filled from keySearch in initSearchByKeyword, so the incoming filter
        // text appears as typed text.
        keySearch = filterValue
    }

    /**
     * Order matters: getListFilter must run before either init path, because both read mListSort,
     * and category mode also reads mListGenderFilter and mFilterCategory. The default price and
     * stock are written into the request before the first search.
     */
    override fun init() {
        // May push the next saved screen on top immediately when returning to this screen.
        handleChangeScreen()
        getListFilter()
        showSelectBox()
        binding.llSortList.visibility = View.GONE
        setSortTypePriceData(PRICE_TYPE_DEFAULT, null)
        setSortTypeStockData(STOCK_TYPE_DEFAULT, true)

        // A missing category means the screen was opened from a keyword; otherwise the category
        // fixes the shop, codes and title.
        if (categoryFilter == null) {
            initSearchByKeyword()
        } else {
            initSearchByCategory()
        }
        // Sets the login flag only when logged in; a false value is never written here, so the
        // flag keeps whatever the request held before.
        if (PreferenceUtils.isLogin) {
            paramSeachProduct.loginFlag = true
        }

        // The first search of the screen, sent before the recommendation fetch below.
        mViewModel.searchProduct(paramSeachProduct)

        // Recommendations use the first large category code when one exists and is non-empty,
        // otherwise an empty category. Example: activity genderType 1 with codes [COAT] fetches
        // with listOf(AO_LADIES, "COAT") and the ladies index URL.
        if (!paramSeachProduct.largeCategoryCode.isNullOrEmpty()
            && !paramSeachProduct.largeCategoryCode!!.first().isNullOrEmpty()
        ) {
            // The activity's genderType picks the shop: 0 mens, 1 ladies, 2 the SMX pair chosen by
            // smxSizeMax; a null activity or any other value skips the fetch.
            when ((activity as? MainActivity)?.genderType) {
                0 -> paramSeachProduct.largeCategoryCode?.first()?.let { categoryId ->
                    mViewModel.fetchDataRecommendGender(
                        listOf(AO_MENS, categoryId),
                        URL_AOKI_WEB.toString(),
                        genderType = AO_MENS
                    )
                }

                1 -> paramSeachProduct.largeCategoryCode?.first()?.let { categoryId ->
                    mViewModel.fetchDataRecommendGender(
                        listOf(AO_LADIES, categoryId),
                        URL_AOKI_WEB + "?index=ladies",
                        genderType = AO_LADIES
                    )
                }

                2 -> when (smxSizeMax) {
                    2 -> paramSeachProduct.largeCategoryCode?.first()?.let { categoryId ->
                        mViewModel.fetchDataRecommendGender(
                            listOf(SMX_MENS, categoryId),
                            URL_AOKI_WEB + "?index=smx",
                            genderType = SMX_MENS
                        )
                    }

                    3 ->
                        paramSeachProduct.largeCategoryCode?.first()?.let { categoryId ->
                            mViewModel.fetchDataRecommendGender(
                                listOf(SMX_LADIES, categoryId),
                                URL_AOKI_WEB + "?index=smx",
                                genderType = SMX_LADIES
                            )
                        }
                }
            }
        } else {
            // Same shop choice as above, but with an empty category because the request carries no
            // large category.
            when ((activity as? MainActivity)?.genderType) {
                0 -> mViewModel.fetchDataRecommendGender(
                    listOf(
                        AO_MENS,
                        ""
                    ), URL_AOKI_WEB.toString(), genderType = AO_MENS
                )

                1 -> mViewModel.fetchDataRecommendGender(
                    listOf(AO_LADIES, ""),
                    URL_AOKI_WEB + "?index=ladies",
                    genderType = AO_LADIES
                )

                2 -> when (smxSizeMax) {
                    2 -> mViewModel.fetchDataRecommendGender(
                        listOf(SMX_MENS, ""),
                        URL_AOKI_WEB + "?index=smx",
                        genderType = SMX_MENS
                    )

                    3 -> mViewModel.fetchDataRecommendGender(
                        listOf(SMX_LADIES, ""),
                        URL_AOKI_WEB + "?index=smx",
                        genderType = SMX_LADIES
                    )
                }
            }
        }

        // Results show in two columns and recommendations in three; the decoration is given 3 so
        // its spacing matches the recommendation grid.
        binding.rvListFindProduct.adapter = mApdaterFindProduct
        binding.rvListFindProduct.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvRecommend.adapter = mAdapterRecommendAdapter
        binding.rvRecommend.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvRecommend.addItemDecoration(
            DecorationItem(
                3,
                resources.getDimensionPixelSize(R.dimen.margin_10_dp),
                false,
                resources.getDimensionPixelSize(R.dimen.margin_15_dp)
            )
        )
        initClickListener()
        // Replays an entry animation on the result grid whenever the page changes to 2 or later;
        // page 1 loads keep the plain layout.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            mViewModel.currentPage.collect { page ->
                if (page > 1L) {
                    resources.configuration.setLayoutDirection(Locale.US)
                    if (binding.rvListFindProduct.layoutDirection != View.LAYOUT_DIRECTION_RTL) {
                        var resId: Int = R.anim.layout_left_to_right_falling_down
                        val animation =
                            AnimationUtils.loadLayoutAnimation(requireContext(), resId)
                        binding.rvListFindProduct.layoutAnimation = animation
                    }
                    var resId = R.layout.layout_animation_from_left
                    val controller =
                        AnimationUtils.loadLayoutAnimation(requireContext(), resId)
                    binding.rvListFindProduct.layoutAnimation = controller
                    binding.rvListFindProduct.layoutAnimation = controller
                    // Queues the animation for the next layout pass, so the items of the newly
                    // loaded page animate in.
                    binding.rvListFindProduct.scheduleLayoutAnimation()
                }
            }
        }
        // Shows at most LIMIT_ITEM_RECOMMEND cards; an empty list hides the grid, its title and
        // its separator together.
        mViewModel.recommends.onEach { listData ->
            mAdapterRecommendAdapter.recommends = listData.take(LIMIT_ITEM_RECOMMEND)
            binding.rvRecommend.visibility = if (listData.isEmpty()) View.GONE else View.VISIBLE
            binding.tvProductRecommend.visibility =
                if (listData.isEmpty()) View.GONE else View.VISIBLE
            binding.vLineBreakProductRecommend.visibility =
                if (listData.isEmpty()) View.GONE else View.VISIBLE
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Drives the screen from the search state: LOADING shows the spinner, SUCCESS shows either
        // the empty view or the list, and the two error states hide the spinner and show a dialog.
        mViewModel.resultResponse.onEach { resource ->
            when (resource.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    // Each successful search starts a collector that hands recommendation load
                    // states to ResourceLoadingHandler.handle.
                    mViewModel.resultRecommend.onEach(ResourceLoadingHandler(this)::handle)
                        .launchIn(viewLifecycleOwner.lifecycleScope)
                    // Checks the list the view model holds, not the resource payload, so the view
                    // model must update listSearchProduct before it emits SUCCESS.
                    if (mViewModel.listSearchProduct.value.isEmpty()) {
                        setEmpty()
                    } else {
                        // Posted so the scroll to the top runs after the new list is laid out.
                        binding.nestedScrollView.post {
                            binding.nestedScrollView.smoothScrollTo(0, 0)
                        }
                        showDataWhenAfterEmty()
                        // The adapter takes a MutableList, so the view model's list is cast rather
                        // than copied.
                        mApdaterFindProduct.setList(mViewModel.listSearchProduct.value as MutableList<SearchResultsProduct>)
                        // The total label is two string resources around the count, e.g. prefix +
                        // 25 + suffix for 25 matching products.
                        binding.tvTotalItemSearch.text =
                            getString(R.string.fist_total_product) +
                            mViewModel.pageInfo.value.totalCounts +
                            getString(R.string.second_total_product)
                        // Paging info, such as page count, is rendered by
                        // PagingInfoHandler.handle.
                        mViewModel.pageInfo
                            .onEach(
                                PagingInfoHandler(this)::handle
                            ).launchIn(viewLifecycleOwner.lifecycleScope)
                    }
                }

                // A null message is shown as an empty string; the API name and comment go to the
                // dialog unchanged.
                Status.ERROR -> {
                    hideLoading()
                    DialogUtils.showOkDialogError(
                        requireActivity(),
                        resource.message ?: "",
                        resource.apiName,
                        resource.comment
                    )
                }

                Status.ERROR_NETWORK -> {
                    hideLoading()
                    DialogUtils.showErrorNetWorkSystem(requireActivity())
                }

                else -> Unit
            }
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each child of the container gets a right-swipe detector: page back while past page 1,
        // otherwise leave the screen.
        binding.nestedScrollView.requestDisallowInterceptTouchEvent(true)
        binding.container.run {
            for (i in 0 until this.childCount) {
                // Kept per child and captured by the listener, so each child tracks its own
                // gesture.
                var x1 = 0f
                var y1 = 0f
                var swiped = false
                this.getChildAt(i).apply {
                    isClickable = true
                    isFocusableInTouchMode = true
                    // A swipe counts once the finger has moved more than 200 px right with under
                    // 30 px vertical drift. Example: down at (100, 500) and move to (350, 510)
                    // gives deltaX 250 and deltaY 10, so it fires.
                    setOnTouchListener { _, event ->
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                x1 = event.x
                                y1 = event.y
                                swiped = false
                            }

                            MotionEvent.ACTION_MOVE -> {
                                val x2 = event.x
                                val y2 = event.y
                                val deltaX = x2 - x1
                                val deltaY = y2 - y1
                                // swiped makes a gesture fire at most once; it resets on the next
                                // ACTION_DOWN.
                                if (!swiped && abs(deltaX) > 200) {
                                    if (abs(deltaY) < 30) {
                                        if (deltaX > 0.0f) {
                                            swiped = true
                                            // Paging back goes through ivPrevious so it uses the
                                            // same request update as a button tap; a hidden arrow
                                            // means nothing happens.
                                            if (mViewModel.pageInfo.value.maxPage != null &&
                                                mViewModel.currentPage.value > 1L
                                            ) {
                                                if (binding.ivPrevious.isVisible) {
                                                    binding.ivPrevious.performClick()
                                                }
                                            } else {
                                                // On page 1, or when paging info has no max page,
                                                // the swipe pops this screen and removes its name
                                                // from the saved screen list.
                                                parentFragmentManager.popBackStackImmediate()
                                                deleteScreenInListSave("ListProductFindFragment")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Returning false leaves the touch to the child and the scroll view, so
                        // taps and scrolling still work.
                        false
                    }
                }
            }
        }
    }

    /**
     * Keyword mode: shows the search bar instead of the toolbar, wires the cart badge and back
     * arrow, and turns the incoming text into keyword entries.
     */
    private fun initSearchByKeyword() {
        // The badge hides at 0 and shows counts above 99 as 99.
        mShareViewModel.selectedItem.observe(viewLifecycleOwner) { numberBadge ->
            if (numberBadge == 0) {
                binding.mcvBadge.visibility = View.GONE
            } else {
                if (numberBadge > 99) {
                    binding.mcvBadge.visibility = View.VISIBLE
                    binding.tvNumberBadge.text = 99.toString()
                } else {
                    binding.mcvBadge.visibility = View.VISIBLE
                    binding.tvNumberBadge.text = numberBadge.toString()
                }
            }
        }
        binding.llCart.setOnClickListener {
            AnalyticsUtil.getInstance().logEventTapCart()
            // newInstance may return null; only a real fragment is opened and recorded as
            // CartScreen for handleChangeScreen.
            val fragment = AppCartWebViewFragment().newInstance(URL_AOKI_APP_CART, true, true)
            if (fragment != null) {
                transFragment(fragment)
                MainActivity.listFindScreenSave.add("CartScreen")
            }
        }
        binding.topAppBar.visibility = View.GONE
        binding.llListProductSearch.visibility = View.VISIBLE
        binding.ivListProductBack.setOnClickListener {
            // On page 1 the arrow leaves the screen; on later pages with known paging it loads the
            // previous page instead.
            if (mViewModel.currentPage.value.toInt() == 1) {
                parentFragmentManager.popBackStackImmediate()
                deleteScreenInListSave("ListProductFindFragment")
            } else if (mViewModel.pageInfo.value.maxPage != null &&
                mViewModel.currentPage.value > 1L
            ) {
                paramSeachProduct.currentPage = mViewModel.currentPage.value.minus(1L)
                mViewModel.searchProduct(paramSeachProduct)
            }
        }
        binding.tietLayoutInputField.setText(keySearch)
        paramSeachProduct.keyword = arrayListOf()
        // Half-width spaces are turned into full-width ones first, so both kinds split. Example:
        // navy suit becomes navy, full-width space, suit, then the list [navy, suit]; text with no
        // space is added as one entry.
        if (replaceSpaceToFullWith(filterValue.toString().trim()).indexOf("　") > 0) {
            paramSeachProduct.keyword!!.addAll(
                checkKeyWordContainsSpaces(
                    replaceSpaceToFullWith(
                        filterValue.toString().trim()
                    )
                )
            )
        } else {
            paramSeachProduct.keyword!!.add(filterValue.toString().trim())
        }
        // Starts on the first sort entry (code 4), matching the default of mPosittionSort.
        setDisplayOrderData(mListSort.first().second, mListSort.first().first)
        paramSeachProduct.itemTypeCode = "1"
    }

    /**
     * Splits on the full-width space and drops empty pieces, so repeated spaces do not create
     * blank keywords. Example: a, two full-width spaces, b splits to [a, "", b] and returns [a,
     * b].
     */
    fun checkKeyWordContainsSpaces(keywords: String): ArrayList<String> {
        val tempList: ArrayList<String> = arrayListOf()
        val listToken = keywords.split("　")
        if (listToken.isNotEmpty()) {
            listToken.forEach {
                if (it.isNotEmpty()) {
                    tempList.add(it)
                }
            }
        }
        return tempList
    }

    /**
     * Sort panel: shows sort order and stock and hides every filter field; the confirm button
     * takes the sort label.
     */
    fun showSortType() {
        binding.civSortType.visibility = View.VISIBLE

        binding.civSortTypeProductType.visibility = View.GONE
        binding.civSortTypeProductTypeSize.visibility = View.GONE
        binding.civSortTypeProductTypeColor.visibility = View.GONE
        binding.civSortTypeGender.visibility = View.GONE
        binding.bConfirmFilter.visibility = View.VISIBLE
        binding.tvClearAllFilter.visibility = View.VISIBLE
        binding.civSortTypeStock.visibility = View.VISIBLE
        binding.civSortTypePrice.visibility = View.GONE
        binding.llPriceRange.visibility = View.GONE
        binding.tvTitlePriceRange.visibility = View.GONE
        binding.sliderSortPriceRange.visibility = View.GONE
        binding.bConfirmFilter.text = getString(R.string.b_sort_confirm)
    }

    /**
     * Filter panel, the reverse of showSortType: shows gender, product type, size, color and price
     * range and hides sort order and stock.
     */
    fun showMoreCategoryField() {
        binding.llSortList.visibility = View.VISIBLE
        binding.civSortTypeGender.visibility = View.VISIBLE
        binding.civSortTypeProductType.visibility = View.VISIBLE
        binding.civSortTypeProductTypeSize.visibility = View.VISIBLE
        binding.civSortTypeProductTypeColor.visibility = View.VISIBLE
        binding.bConfirmFilter.visibility = View.VISIBLE
        binding.tvClearAllFilter.visibility = View.VISIBLE
        binding.civSortType.visibility = View.GONE
        binding.civSortTypeStock.visibility = View.GONE
        binding.civSortTypePrice.visibility = View.VISIBLE
        binding.llPriceRange.visibility = View.VISIBLE
        binding.tvTitlePriceRange.visibility = View.VISIBLE
        binding.sliderSortPriceRange.visibility = View.VISIBLE
        binding.bConfirmFilter.text = getString(R.string.b_confirm_filter)
    }

    /**
     * Builds the choice lists; each pair is the code sent in the request and the label shown, and
     * dialogs return indices into these lists.
     */
    fun getListFilter() {
        mListSort = listOf(
            Pair("4", "おすすめ順 "),
            Pair("1", "新着順"),
            Pair("5", "人気順 "),
            Pair("2", "価格が安い順"),
            Pair("3", "価格が高い順 ")
        )
        // The gender list is taken from the asset in file order, so gender positions and
        // mFilterCategory indices refer to the same entries.
        val mFilter = Gson().fromJson(
            CategoryUtils.getAssetJsonData(
                requireContext(),
                "filter.json"
            ),
            FilterCategory::class.java
        )
        mFilterCategory = mFilter.categorys
        mListGenderFilter =
            mFilterCategory!!.map { it.category.toString() to it.category_name.toString() }
        mListColorFilter = listOf(
            "1" to "ホワイト",
            "2" to "ブラック",
            "3" to "グレー　",
            "4" to "ネイビー",
            "5" to "ブルー　",
            "6" to "パープル",
            "7" to "レッド　",
            "8" to "ピンク　",
            "9" to "ブラウン",
            "10" to "ベージュ",
            "11" to "イエロー",
            "12" to "グリーン",
            "13" to "その他　",
        )
        // Stock choices: position 0 matches the stockFlag true and the label that init sets.
        mListStockFilter = listOf(
            Pair("true", "在庫ありのみ"),
            Pair("", "在庫なしを含む")
        )
        // Price type choices; the code of a pick is what PriceFilterConfirmListener receives with
        // the label.
        mListPriceFilter = listOf(
            Pair("", "すべての商品"),
            Pair("0", "通常商品"),
            Pair("1|2|3|4", "セール商品")
        )
    }

    /**
     * Resets the filter fields. In category mode (categoryProduct set) gender and product type
     * stay, because they are fixed and disabled there. The slider and both price labels go back to
     * the full range.
     */
    private fun clearAllText() {
        if (categoryProduct == null) {
            binding.civSortTypeGender.setTextValue("")
            binding.civSortTypeProductType.setTextValue("")
            mListCategory = listOf()
            mPosittionGender = listOf(-1)
        }
        mListColor = listOf()
        mListSize = listOf()
        mPositionPriceFilter = listOf(0)

        binding.civSortTypeProductTypeSize.setTextValue("")
        binding.civSortTypeProductTypeColor.setTextValue("")
        paramSeachProduct.searchSizeCode = arrayListOf()
        paramSeachProduct.searchColorCode = arrayListOf()
        setSortTypePriceData(PRICE_TYPE_DEFAULT, null)
        binding.sliderSortPriceRange.setValues(PRICE_MIN_VALUE, PRICE_MAX_VALUE)
        binding.tvMinPrice.text = PRICE_MIN_VALUE.toMoneyFormat()
        binding.tvMaxPrice.text = PRICE_MAX_VALUE.toMoneyFormat()
    }

    /**
     * Gender dialog (id 111). Confirm clears the product type and size labels before anything
     * else, so even a cancelled pick leaves them empty.
     */
    fun showDialogChoseGender() {
        DialogUtils.showDialogRecycleView(
            requireActivity(),
            mListGenderFilter,
            getString(R.string.title_filter_gender),
            111,
            mPosittionGender,
            null,
            object : DialogUtils.OnConfirmFilterListener {
                override fun onConfirmFilterListener(listChose: List<Int>) {
                    binding.civSortTypeProductType.setTextValue("")
                    binding.civSortTypeProductTypeSize.setTextValue("")
                    // A negative first index means nothing was chosen, and the rest of the reset
                    // is skipped.
                    if (listChose[0] < 0) {
                        return
                    }
                    // Positions 0 to 3 map to the four shop codes and any other position to an
                    // empty code; with several picks, the last one decides.
                    listChose.forEach { posittion ->
                        when (posittion) {
                            0 -> paramSeachProduct.shopCode = "AO-MENS"
                            1 -> paramSeachProduct.shopCode = "AO-LADIES"
                            2 -> paramSeachProduct.shopCode = "SMX-MENS"
                            3 -> paramSeachProduct.shopCode = "SMX-LADIES"
                            else -> paramSeachProduct.shopCode = ""
                        }
                    }
                    mPosittionGender = listChose
                    var titleGender = ""
                    // The product type choices come from the chosen gender's types in the filter
                    // tree; with several picks, the last one wins again.
                    listChose.forEach {
                        titleGender = mListGenderFilter[it].second
                        mListCatagotyFilter =
                            mFilterCategory?.get(it)?.types?.map { type ->
                                type.type!! to type.type_name!!
                            } ?: listOf()
                        mListValue = mFilterCategory?.get(it)?.types!!
                    }
                    binding.civSortTypeGender.setTextValue(titleGender)
                    showMoreCategoryField()
                    setBackgroundBorder(1)
                    // The size, color and category picks pointed into the old gender's lists, so
                    // they and their request codes are cleared.
                    mListColor = listOf()
                    mListSize = listOf()
                    mListCategory = listOf()
                    binding.civSortTypeProductTypeColor.setTextValue("")
                    binding.ivArrowFilterCategory.setImageDrawable(
                        requireContext().getDrawable(
                            R.drawable.close_arrow
                        )
                    )
                    showSelectBox()
                    paramSeachProduct.searchSizeCode = arrayListOf()
                    paramSeachProduct.searchColorCode = arrayListOf()
                    paramSeachProduct.largeCategoryCode = arrayListOf()
                }

                override fun onMySizeClickListener(): List<Int>? {
                    return null
                }

            }
        )
    }

    /**
     * Type 1 opens the filter panel and any other value the sort panel; both headers get top-only
     * rounded corners so they join the open panel.
     */
    fun setBackgroundBorder(type: Int) {
        binding.llSortByType.background =
            requireContext().getDrawable(R.drawable.background_corner_white_top)
        binding.llSortByCatagory.background =
            requireContext().getDrawable(R.drawable.background_corner_white_top)
        if (type == 1) {
            binding.llLayoutVisibleByCategory.visibility = View.VISIBLE
            binding.llLayoutVisibleByType.visibility = View.GONE
        } else {
            binding.llLayoutVisibleByCategory.visibility = View.GONE
            binding.llLayoutVisibleByType.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the empty view with a zero total; sort and filter stay enabled so the user can loosen
     * the search.
     */
    fun setEmpty() {
        binding.tvSort.setTextColor(requireContext().getColor(R.color.empty_color))
        binding.tvFilter.setTextColor(requireContext().getColor(R.color.empty_color))
        binding.tvEmptyProduct.visibility = View.VISIBLE
        binding.rvListFindProduct.visibility = View.GONE
        binding.linearLayout4.visibility = View.GONE
        binding.llSortByCatagory.isEnabled = true
        binding.llSortByType.isEnabled = true
        binding.tvTotalItemSearch.text =
            getString(R.string.fist_total_product) + "0" + getString(R.string.second_total_product)
    }

    /**
     * Undoes setEmpty after a search that found products.
     */
    fun showDataWhenAfterEmty() {
        binding.tvSort.setTextColor(requireContext().getColor(R.color.black))
        binding.tvFilter.setTextColor(requireContext().getColor(R.color.black))
        binding.tvEmptyProduct.visibility = View.GONE
        binding.rvListFindProduct.visibility = View.VISIBLE
        binding.linearLayout4.visibility = View.VISIBLE
        binding.llSortByCatagory.isEnabled = true
        binding.llSortByType.isEnabled = true
    }

    /**
     * Collapses both panels in state and appearance, with full rounded headers and both arrows
     * pointing open.
     */
    fun resetView() {
        isExpandSort = false
        isExpandCatagory = false
        binding.llSortByType.background =
            requireContext().getDrawable(R.drawable.background_corner_white)
        binding.llSortByCatagory.background =
            requireContext().getDrawable(R.drawable.background_corner_white)
        binding.ivArrowFilterSort.setImageDrawable(
            requireContext().getDrawable(
                R.drawable.open_arrow
            )
        )
        binding.ivArrowFilterCategory.setImageDrawable(
            requireContext().getDrawable(
                R.drawable.open_arrow
            )
        )
    }

    /**
     * Cascade rule: product type shows only once a gender has a label, and size only once a
     * product type has one.
     */
    fun showSelectBox() {
        if (binding.civSortTypeGender.getTextValue().isEmpty()) {
            binding.civSortTypeProductType.visibility = View.GONE
        } else {
            binding.civSortTypeProductType.visibility = View.VISIBLE
        }

        if (binding.civSortTypeProductType.getTextValue().isEmpty()) {
            binding.civSortTypeProductTypeSize.visibility = View.GONE
        } else {
            binding.civSortTypeProductTypeSize.visibility = View.VISIBLE
        }
    }

    fun initClickListener() {
        // Sort header: closes the sort panel when it is open and visible, otherwise opens it and
        // marks the filter panel closed.
        binding.llSortByType.setOnClickListener {
            binding.ivArrowFilterCategory.setImageDrawable(
                requireContext().getDrawable(
                    R.drawable.open_arrow
                )
            )
            if (isExpandSort) {
                if (binding.civSortType.visibility == View.VISIBLE) {
                    binding.ivArrowFilterSort.setImageDrawable(
                        requireContext().getDrawable(
                            R.drawable.open_arrow
                        )
                    )
                    isExpandSort = false
                    binding.llSortList.visibility = View.GONE
                    binding.llLayoutVisibleByType.visibility = View.GONE
                    binding.llLayoutVisibleByCategory.visibility = View.GONE
                    binding.llSortByCatagory.background =
                        requireContext().getDrawable(R.drawable.background_corner_white)
                    binding.llSortByType.background =
                        requireContext().getDrawable(R.drawable.background_corner_white)
                }
            } else {
                binding.ivArrowFilterSort.setImageDrawable(
                    requireContext().getDrawable(
                        R.drawable.close_arrow
                    )
                )
                showSortType()
                isExpandCatagory = false
                isExpandSort = true
                binding.llSortList.visibility = View.VISIBLE
                binding.llLayoutVisibleByType.visibility = View.VISIBLE
                binding.llLayoutVisibleByCategory.visibility = View.GONE
                binding.llSortByType.background =
                    requireContext().getDrawable(R.drawable.background_corner_white_top)
                binding.llSortByCatagory.background =
                    requireContext().getDrawable(R.drawable.background_corner_white_top)
            }
        }
        binding.llSortByCatagory.setOnClickListener {
            // Refreshes the filter labels from the stored indices before deciding whether to open
            // or close.
            initSort()
            binding.ivArrowFilterSort.setImageDrawable(
                requireContext().getDrawable(
                    R.drawable.open_arrow
                )
            )
            // An open filter panel closes only while the gender field is visible.
            if (isExpandCatagory) {
                if (binding.civSortTypeGender.visibility == View.VISIBLE) {
                    isExpandCatagory = false

                    binding.ivArrowFilterCategory.setImageDrawable(
                        requireContext().getDrawable(
                            R.drawable.open_arrow
                        )
                    )
                    binding.llSortList.visibility = View.GONE
                    binding.llLayoutVisibleByCategory.visibility = View.GONE
                    binding.llLayoutVisibleByType.visibility = View.GONE
                    binding.llSortByType.background =
                        requireContext().getDrawable(R.drawable.background_corner_white)
                    binding.llSortByCatagory.background =
                        requireContext().getDrawable(R.drawable.background_corner_white)
                }
            } else {
                // With a gender chosen, opens the filter panel. Without one, it asks for a gender
                // first and keeps the panels closed; that dialog's confirm then opens the panel.
                isExpandSort = false
                if (binding.civSortTypeGender.getTextValue().isNotEmpty()) {
                    binding.ivArrowFilterCategory.setImageDrawable(
                        requireContext().getDrawable(
                            R.drawable.close_arrow
                        )
                    )
                    isExpandSort = false
                    showMoreCategoryField()
                    isExpandCatagory = true
                    binding.llSortList.visibility = View.VISIBLE
                    setBackgroundBorder(1)
                } else {
                    showDialogChoseGender()
                    binding.llSortList.visibility = View.GONE
                    binding.llLayoutVisibleByType.visibility = View.GONE
                    binding.llLayoutVisibleByCategory.visibility = View.GONE
                    binding.llSortByType.background =
                        requireContext().getDrawable(R.drawable.background_corner_white)
                    binding.llSortByCatagory.background =
                        requireContext().getDrawable(R.drawable.background_corner_white)
                }
            }
            showSelectBox()
        }

        // Sort dialog (id 110) with single choice; only the first returned index is used, and the
        // request is not sent until bConfirmFilter.
        binding.civSortType.onClickListener(object : CustomInputView.ClickListener {
            override fun onClickListener() {
                DialogUtils.showDialogRecycleView(
                    requireActivity(),
                    mListSort,
                    getString(R.string.sort_type),
                    110,
                    mPosittionSort,
                    null,
                    object : DialogUtils.OnConfirmFilterListener {
                        override fun onConfirmFilterListener(listChose: List<Int>) {
                            setDisplayOrderData(
                                mListSort[listChose[0]].second,
                                mListSort[listChose[0]].first
                            )
                            mPosittionSort = listChose
                        }

                        override fun onMySizeClickListener(): List<Int>? {
                            return null
                        }

                    }
                )
            }
        })

        binding.civSortTypeGender.onClickListener(object : CustomInputView.ClickListener {
            override fun onClickListener() {
                showDialogChoseGender()
            }
        })

        binding.civSortTypeProductType.onClickListener(CategoryClickListener(binding, this))
        // Color dialog (id 114) preselects mListColor; ColorConfirmListener gets the fragment and
        // binding to apply the pick.
        binding.civSortTypeProductTypeColor.onClickListener(object : CustomInputView.ClickListener {
            override fun onClickListener() {
                DialogUtils.showDialogRecycleView(
                    requireActivity(),
                    mListColorFilter,
                    getString(R.string.title_filter_color),
                    114,
                    mListColor,
                    null,
                    ColorConfirmListener(this@ListProductFindFragment, binding),
                )
            }
        })
        binding.civSortTypeProductTypeSize.onClickListener(ListProductFindSizeClickListener(binding, this))

        // A hidden sort field means the filter panel is open, so filters are cleared; otherwise
        // sort and stock go back to their defaults. Neither branch searches; the user still has to
        // confirm.
        binding.tvClearAllFilter.setOnClickListener {
            if (binding.civSortType.visibility == View.GONE) {
                clearAllText()
                showSelectBox()
                clearParamSearchProduct()
            } else {
                mPosittionSort = listOf(0)
                setDisplayOrderData(mListSort.first().second, mListSort.first().first)
                mPositionStock = listOf(0)
                setSortTypeStockData(STOCK_TYPE_DEFAULT, true)
            }
        }

        // Closes both panels and sends the search from page 1 with the current price labels.
        binding.bConfirmFilter.setOnClickListener {
            binding.llSortList.visibility = View.GONE
            binding.llLayoutVisibleByType.visibility = View.GONE
            binding.llLayoutVisibleByCategory.visibility = View.GONE
            isExpandSort = false
            isExpandCatagory = false
            resetView()
            mViewModel.currentPage.value = 1L
            // The prices are read back from the formatted labels, so label text and request stay
            // in step with the slider.
            paramSeachProduct.priceFrom =
                fromMoneyFormatToLong(text = binding.tvMinPrice.text.toString())
            paramSeachProduct.priceTo =
                fromMoneyFormatToLong(text = binding.tvMaxPrice.text.toString())
            // A top price equal to the slider maximum, 100000, is sent as null, so items above
            // that price are not cut off.
            if (paramSeachProduct.priceTo == 100_000L) {
                paramSeachProduct.priceTo = null
            }
            paramSeachProduct.currentPage = 1L
            paramSeachProduct.displayPattern = 2L
            mViewModel.searchProduct(paramSeachProduct)
        }

        // Tied to the view lifecycle, so the callback is removed with the view; onPause disables
        // it and this line turns it back on.
        onBackPressedCallback.isEnabled = true
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
        isExpandCatagory = false

        // Previous page only when paging info has a max page and the current page is above 1.
        binding.ivPrevious.setOnClickListener {
            if (mViewModel.pageInfo.value.maxPage != null &&
                mViewModel.currentPage.value > 1L
            ) {
                paramSeachProduct.currentPage = mViewModel.currentPage.value.minus(1L)
                mViewModel.searchProduct(paramSeachProduct)
            }
        }

        // Next page only below maxPage. Example: on page 3 of 3 the tap does nothing.
        binding.ivNext.setOnClickListener {
            if (mViewModel.pageInfo.value.maxPage != null &&
                mViewModel.currentPage.value < mViewModel.pageInfo.value.maxPage!!
            ) {
                paramSeachProduct.currentPage = mViewModel.currentPage.value.plus(1L)
                mViewModel.searchProduct(paramSeachProduct)
            }
        }
        binding.tietLayoutInputField.setOnEditorActionListener(this)

        // Stock dialog; the pick is applied by StockFilterConfirmListener, which receives the
        // fragment.
        binding.civSortTypeStock.onClickListener(object : CustomInputView.ClickListener {
            override fun onClickListener() {
                activity?.let { activity ->
                    DialogUtils.showDialogRecycleView(
                        activity,
                        mListStockFilter,
                        getString(R.string.sort_type_stock),
                        110,
                        mPositionStock,
                        null,
                        StockFilterConfirmListener(this@ListProductFindFragment)
                    )
                }
            }
        })

        // Price type dialog (id 115); PriceFilterConfirmListener applies the pick.
        binding.civSortTypePrice.onClickListener(object : CustomInputView.ClickListener {
            override fun onClickListener() {
                activity?.let { activity ->
                    DialogUtils.showDialogRecycleView(
                        activity,
                        mListPriceFilter,
                        getString(R.string.sort_type_price),
                        115,
                        mPositionPriceFilter,
                        null,
                        PriceFilterConfirmListener(this@ListProductFindFragment)
                    )
                }
            }
        })

        // Sets the bounds and step before setValues, so the two starting values fall inside the
        // range and on a step.
        binding.sliderSortPriceRange.run {
            this.valueFrom = PRICE_MIN_VALUE
            this.valueTo = PRICE_MAX_VALUE
            this.stepSize = PRICE_STEP
            setValues(PRICE_MIN_VALUE, PRICE_MAX_VALUE)
            // Any thumb move rewrites both price labels, which bConfirmFilter later parses back
            // into the request.
            addOnChangeListener { slider, _, _ ->
                binding.tvMinPrice.text = slider.values[PRICE_MIN_INDEX].toMoneyFormat()
                binding.tvMaxPrice.text = slider.values[PRICE_MAX_INDEX].toMoneyFormat()
            }
            this.setLabelFormatter {
                it.toMoneyFormat()
            }
        }
        // Both thumbs start with the small drawable; the touch listener below swaps in the large
        // one while a thumb is dragged.
        binding.sliderSortPriceRange.setThumbRadiusResource(R.dimen.margin_8_dp)
        binding.sliderSortPriceRange.setCustomThumbDrawablesForValues(
            R.drawable.custom_thumb_small,
            R.drawable.custom_thumb_small
        )
        // During ACTION_MOVE the focused thumb (0 lower, 1 upper) gets the large drawable and the
        // other the small one; any other action resets both to small.
        binding.sliderSortPriceRange.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                if (binding.sliderSortPriceRange.focusedThumbIndex == 1) {
                    binding.sliderSortPriceRange.setCustomThumbDrawablesForValues(
                        R.drawable.custom_thumb_small,
                        R.drawable.custom_thumb
                    )
                } else if (binding.sliderSortPriceRange.focusedThumbIndex == 0) {
                    binding.sliderSortPriceRange.setCustomThumbDrawablesForValues(
                        R.drawable.custom_thumb,
                        R.drawable.custom_thumb_small
                    )
                }
            } else {
                binding.sliderSortPriceRange.setCustomThumbDrawablesForValues(
                    R.drawable.custom_thumb_small,
                    R.drawable.custom_thumb_small
                )
            }
            // false lets the slider handle the touch itself, so dragging still moves the thumbs.
            false
        }
    }

    /**
     * Keeps the text before the first full-width opening bracket and strips unit, marker and space
     * text, then converts to full width. Example: 94cm followed by a bracketed note splits to
     * 94cm, loses cm, and becomes a full-width 94.
     */
    fun getTargetMySize(mysize: String): String {
        val size = mysize.split("（")
        return if (size.isNotEmpty())
            size[0]
                .replace("体", "")
                .replace(SIZE_MAX, "")
                .replace("cm", "")
                .replace("㎝", "")
                .replace(" ", "")
                .replace("　", "")
                .replace("）", "")
                .replace("（.*?".toRegex(), "")
                .toFullWidth()
        else
            mysize
    }

    /**
     * Turns the back callback off while the screen is not in the foreground; initClickListener is
     * where it is turned on again.
     */
    override fun onPause() {
        super.onPause()
        onBackPressedCallback.isEnabled = false
    }

    /**
     * Clears shop and category codes in keyword mode only; in category mode those codes come from
     * categoryFilter and must stay for the search to match the category.
     */
    fun clearParamSearchProduct() {
        if (categoryFilter == null) {
            paramSeachProduct.shopCode = ""
            paramSeachProduct.searchSizeCode?.clear()
            paramSeachProduct.searchColorCode?.clear()
            paramSeachProduct.largeCategoryCode?.clear()
        }
    }

    /**
     * Adds or removes a leading My Size entry in the size list. Example: logged in, large category
     * SUIT and a gender label containing MEN give one MY_SIZE entry, which is put in front when
     * the list does not already start with it.
     */
    fun initListSizeFilter() {
        if (mListSizeFilter.isNotEmpty()) {
            var mSizeMy: ArrayList<Value> = arrayListOf()
            if (PreferenceUtils.isLogin) {
                mSizeMy = showMySizeFilter()
            }
            if (mSizeMy.isNotEmpty() && mListSizeFilter.first().second != MY_SIZE) {
                mListSizeFilter =
                    mSizeMy.map { it.value_id!! to it.value!! } + mListSizeFilter
            } else if (mSizeMy.isEmpty() && mListSizeFilter.first().second == MY_SIZE) {
                mListSizeFilter = mListSizeFilter.drop(1)
            }
        }
    }

    /**
     * hiển thị categorey
     */
    fun initSort() {
        // The first call is skipped, so labels set during init are not overwritten on the first
        // tap.
        if (isFirst) {
            isFirst = false
            return
        }
        // Each label is followed by a space and, except after the last one, a separator. Example:
        // size indices [0, 1] give label0, space, separator, label1, space. My Size entries are
        // left out of the size label.
        var mSize = ""
        mListSize.forEach {
            if (mListSizeFilter[it].second != MY_SIZE) {
                mSize += mListSizeFilter[it].second +
                    " " + if (mListSize.indexOf(it) == mListSize.size - 1) "" else "、"
            }
        }

        var mColor = ""
        mListColor.forEach {
            mColor += mListColorFilter[it].second +
                " " + if (mListColor.indexOf(it) == mListColor.size - 1) "" else "、"
        }

        var mCategory = ""
        mListCategory.forEach {
            mCategory += mListCatagotyFilter[it].second +
                " " + if (mListCategory.indexOf(it) == mListCategory.size - 1) "" else "、"
        }
        // With no product type picked, category mode shows the category title from the arguments.
        if (mCategory.isEmpty()) {
            mCategory = categoryProduct?.titleCategory ?: ""
        }

        // Negative gender positions mean none and are skipped, so the -1 default gives an empty
        // label.
        var mGender = ""
        mPosittionGender.forEach {
            if (it >= 0) {
                mGender += mListGenderFilter[it].second +
                    " " + if (mPosittionGender.indexOf(it) == mPosittionGender.size - 1) "" else "、"
            }
        }

        binding.civSortTypeProductTypeSize.setTextValue(mSize)
        binding.civSortTypeProductTypeColor.setTextValue(mColor)
        binding.civSortTypeGender.setTextValue(mGender)
        binding.civSortTypeProductType.setTextValue(mCategory)
    }

    /**
     * Counts Latin-1 (0 to 0xFF), halfwidth katakana and hangul (0xFF61 to 0xFFDC) and halfwidth
     * symbols (0xFFE8 to 0xFFEE) as half width; everything else is treated as full width.
     */
    fun isHalfWidth(c: Char): Boolean {
        return 0 <= c.code && c.code <= 0xff ||
            0xff61 <= c.code && c.code <= 0xffdc ||
            0xffe8 <= c.code && c.code <= 0xffee
    }

    /**
     * Scales 18 to the screen width against a 375 dp reference, then shrinks it for longer titles,
     * with full-width characters counted twice.
     */
    private fun setDynamicSizeTextByNumberOfCharacters(text: String): Float {
        val sizeExpected = (
            resources.displayMetrics.widthPixels / TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                375f,
                resources.displayMetrics
            ) * 18f
            ).toInt()

        // The fold counts half-width characters in first and other characters in second.
        val totalChar = text.indices.fold(Pair(0, 0)) { acc, char ->
            if (isHalfWidth(text[char])) {
                acc.copy(first = acc.first + 1)
            } else {
                acc.copy(second = acc.second + 1)
            }
        }
        // Example: at 1080 px width and density 3, 375 dp is 1125 px, so 1080 / 1125 * 18 = 17.28,
        // cut to 17. A title of 8 full-width characters counts 16, falls in 16..20 and gets 15.
        val total = totalChar.first + totalChar.second * 2
        return if (total <= 10) sizeExpected.toFloat() else when (total) {
            in 11 until 16 -> sizeExpected.toFloat() - 1f
            in 16 until 21 -> sizeExpected.toFloat() - 2f
            in 21 until 31 -> sizeExpected.toFloat() - 3f
            in 31 until 41 -> sizeExpected.toFloat() - 4f
            in 41 until 51 -> sizeExpected.toFloat() - 6f
            else -> sizeExpected.toFloat() - 8f
        }
    }

    /**
     * Category mode: shows the toolbar with a cart badge and the category title, fixes gender and
     * product type, builds the size list, and fills the request and banner request from
     * categoryFilter.
     */
    fun initSearchByCategory() {
        setUpToolbar(
            binding.topAppBar,
            isBack = false,
            showLogo = false,
            icNavifation = R.drawable.ico_menu,
            menuHeader = R.menu.header_menu
        )
        // The header menu must provide push and cart action views; the cart view must hold the
        // badge views, or the !! calls throw.
        val iconPush = binding.topAppBar.menu.findItem(R.id.i_menu_push).actionView
        val iconCart = binding.topAppBar.menu.findItem(R.id.i_menu_cart).actionView

        val mcvBadgeT: MaterialCardView = iconCart!!.findViewById(R.id.mcv_badge)
        val tvNumberBadgeT: TextView = iconCart.findViewById(R.id.tv_number_badge)

        iconPush!!.visibility = View.GONE
        // Same badge rule as in keyword mode (hidden at 0, capped at 99), applied to the toolbar's
        // cart view.
        mShareViewModel.selectedItem.observe(viewLifecycleOwner) { numberBadge ->
            if (numberBadge == 0) {
                mcvBadgeT.visibility = View.GONE
            } else {
                if (numberBadge > 99) {
                    mcvBadgeT.visibility = View.VISIBLE
                    tvNumberBadgeT.text = 99.toString()
                } else {
                    mcvBadgeT.visibility = View.VISIBLE
                    tvNumberBadgeT.text = numberBadge.toString()
                }
            }
        }

        // Opens the cart when a fragment is returned and records CartScreen for restoring.
        binding.topAppBar.menu.findItem(R.id.i_menu_cart).actionView?.findViewById<ConstraintLayout>(
            R.id.ll_cart
        )?.setOnClickListener {
            val fragment = AppCartWebViewFragment().newInstance(URL_AOKI_APP_CART, true, true)
            if (fragment != null) {
                transFragment(fragment)
                MainActivity.listFindScreenSave.add("CartScreen")
            }
        }

        binding.topAppBar.visibility = View.VISIBLE
        binding.llListProductSearch.visibility = View.GONE
        setUpToolbar(binding.topAppBar, "", true)
        binding.tvTitle.text = categoryFilter?.titleCategorySelect.toString()
        // Shorter titles get the full scaled size and longer ones step down, so long category
        // names still fit the toolbar.
        binding.tvTitle.textSize =
            setDynamicSizeTextByNumberOfCharacters(binding.tvTitle.text.toString())
        // Toolbar back follows the same page-1-or-previous-page rule as the search bar's back
        // arrow.
        binding.topAppBar.setNavigationOnClickListener {
            if (mViewModel.currentPage.value.toInt() == 1) {
                parentFragmentManager.popBackStackImmediate()
                deleteScreenInListSave("ListProductFindFragment")
            } else if (mViewModel.pageInfo.value.maxPage != null &&
                mViewModel.currentPage.value > 1L
            ) {
                paramSeachProduct.currentPage = mViewModel.currentPage.value.minus(1L)
                mViewModel.searchProduct(paramSeachProduct)
            }
        }

        // genderType must be a valid index into mListGenderFilter; gender and product type are
        // fixed in this mode, so both fields are disabled.
        binding.civSortTypeGender.setTextValue(mListGenderFilter[genderType].second)
        mPosittionGender = listOf(genderType)
        binding.civSortTypeGender.disable()
        binding.civSortTypeProductType.setTextValue(categoryProduct!!.titleCategory.toString())
        binding.civSortTypeProductType.disable()
        showMoreCategoryField()
        isExpandCatagory = true
        binding.llSortList.visibility = View.GONE

        // Builds the size choices only once. Sizes of every type whose code matches one of the
        // comma-separated large category codes are gathered, then duplicates removed.
        if (mListSizeFilter.isEmpty()) {
            val arrayType = arrayListOf<Value>()
            mFilterCategory?.let { categoryList ->
                categoryList[genderType]?.types?.forEach { type ->
                    for (code in categoryFilter?.largeCategoryCode.toString().split(",")) {
                        if (TextUtils.equals(code, type.type.toString())) {
                            type.values?.let { value ->
                                arrayType.addAll(value)
                            }
                            // Stops comparing further codes once a type matches, so each type adds
                            // its values at most once.
                            break
                        }
                    }
                }
            }
            // distinct drops pairs repeated across types. Example: SUIT and JACKET sharing a size
            // id and label give one entry.
            mListSizeFilter = arrayType.map { it.value_id!! to it.value!! }
                .distinct()
        }
        // The request takes shop, category, brand, tag and icon values straight from
        // categoryFilter, so the search matches that category.
        paramSeachProduct.shopCode = categoryFilter?.shopCode
        paramSeachProduct.largeCategoryCode = arrayListOf()
        // Comma lists become separate codes. Example: SUIT,JACKET becomes [SUIT, JACKET], and a
        // blank value leaves the list empty.
        categoryFilter?.largeCategoryCode.let { catCode ->
            if (!catCode.isNullOrBlank()) {
                if (catCode.contains(",")) {
                    catCode.split(",").forEach { code ->
                        paramSeachProduct.largeCategoryCode!!.add(code)
                    }
                } else {
                    paramSeachProduct.largeCategoryCode!!.add(catCode)
                }
            }
        }
        paramSeachProduct.brandCode = categoryFilter?.brandCode
        paramSeachProduct.siteManagementTag = categoryFilter?.siteManagementTag
        paramSeachProduct.keyword = arrayListOf()
        // A blank keyword is sent as one empty entry, not as an empty list.
        paramSeachProduct.keyword!!.add(categoryFilter!!.keyword.let {
            if (!it.isNullOrBlank()) it.trim() else ""
        })
        paramHeaderBanner.category = categoryFilter!!.bannerCode
        paramSeachProduct.itemTypeCode = "1"
        paramSeachProduct.smallCategoryCode = arrayListOf()
        // Small category codes are split the same way as the large ones.
        categoryFilter!!.smallCategoryCode.let { smallCatCode ->
            if (!smallCatCode.isNullOrBlank()) {
                if (smallCatCode.contains(",")) {
                    smallCatCode.split(",").forEach { code ->
                        paramSeachProduct.smallCategoryCode!!.add(code)
                    }
                } else {
                    paramSeachProduct.smallCategoryCode!!.add(smallCatCode)
                }
            }
        }
        // Stock defaults to in stock only, matching the stock label set in init.
        paramSeachProduct.stockFlag = true
        paramSeachProduct.grantTargetIconNumber = categoryFilter?.grantTargetIconNumber
        setDisplayOrderData(mListSort.first().second, mListSort.first().first)

        // Asks for the banner; each non-empty bannerLinkM value shows the web view and loads it
        // again through setUpWebView, and an empty one hides it.
        mViewModel.getHeaderBannerImageFileName(paramHeaderBanner)
        mViewModel.bannerLinkM.onEach {
            if (!TextUtils.isEmpty(it)) {
                binding.webview.visibility = View.VISIBLE
                setUpWebView()
            } else {
                binding.webview.visibility = View.GONE
            }
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Turns on JavaScript, loads the parent banner page from the web base URL and registers a
     * bridge named AndroidInterface; the view's client then swaps in banner HTML fetched on each
     * page finish.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        binding.webview.settings.javaScriptEnabled = true
        val baseHTMLAssetsFilePath = "$URL_AOKI_WEB/assets/includes/itemList/banner_areatop/_app/ParentHTML.html"
        binding.webview.loadUrl(baseHTMLAssetsFilePath)
        // Script on the page calls back through this bridge. JavaScript interface methods run on a
        // WebView worker thread, so the callbacks hop to the UI thread before touching the WebView
        // or fragments.
        binding.webview.addJavascriptInterface(
            BannerWebViewInterface(object : BannerWebViewInterface.OnListener {
                override fun handleOnListenerButtonBanner() {
                    // The banner button asks the page for the modal's HTML and the coupon link;
                    // each script hands its result back through the bridge.
                    requireActivity().runOnUiThread {
                        binding.webview.evaluateJavascript(
                            "\n         AndroidInterface.getHTMLDialog(document.getElementById('exampleModalLong').outerHTML);\n      ",
                            null
                        )
                        binding.webview.evaluateJavascript(
                            "\n         AndroidInterface.getHrefClickedCoupons(document.querySelector('.btn.p-setsale__btn a').href);\n      ",
                            null
                        )
                    }
                }

                // Shows the modal HTML in a CombinationDialogFragment instead of the page's own
                // modal.
                override fun getHTMLResponse(html: String) {
                    requireActivity().runOnUiThread {
                        CombinationDialogFragment.showDialog(html)
                            .show(parentFragmentManager, null)
                    }
                }

                // Opens the coupon link in a new web view screen when a fragment is returned.
                override fun getHrefCoupons(href: String) {
                    val fragment = FragmentWebview().newInstance(
                        directUrl = "" + href,
                        haveToolbar = true
                    )
                    if (fragment != null) {
                        transFragment(fragment)
                    }
                }
            }),
            "AndroidInterface"
        )
        // Blocks all navigation inside the banner view by returning true, so banner links open
        // only through the bridge handlers.
        binding.webview.webViewClient = object : WebViewClient() {
            // Shows the spinner on each finished page load until the HTML request below ends.
            override fun onPageFinished(view: WebView?, url: String) {
                showLoading()
                insertCustomHtmlFromAssets()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) =
                true
        }
    }

    /**
     * Fetches the banner HTML named by htmlFileM from the CRM base URL as plain text, writes it
     * into the page body, then points the sale button at the bridge.
     */
    private fun insertCustomHtmlFromAssets() {
        // Uses the scalars converter so the body comes back as a raw String, not parsed JSON.
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL_CRM)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()

        val apiService = retrofit.create(CRMApiService::class.java)
        val call = apiService.getHtml(mViewModel.htmlFileM.value)

        // Both callbacks hide the spinner, so it never stays up after the request ends, even on a
        // failed or empty response.
        call.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (response.isSuccessful) {
                    val rawHtmlInputStream = response.body()
                    if (rawHtmlInputStream != null) {
                        // The HTML is put inside a JavaScript template literal.
                        val jsPrefix = "javascript:document.body.innerHTML = `"
                        val jsSuffix = "`"
                        // Escape the response so it stays inside the JS template literal
                        val escapedHtml = rawHtmlInputStream
                            .replace("\\", "\\\\")
                            .replace("`", "\\`")
                            .replace("\${", "\\\${")
                        // Escape order matters: backslashes are doubled first so the backslashes
                        // added for backticks and ${ are not doubled again. Example: a`b becomes
                        // a\`b.
                        val contentPlusJSPrefix = jsPrefix + escapedHtml + jsSuffix
                        try {
                            // The follow-up scripts run in the completion callback, so the sale
                            // button exists in the new body before they query it.
                            binding.webview.evaluateJavascript(contentPlusJSPrefix) {
                                // Removes the page's own modal trigger and adds a click handler
                                // that calls handleClickButtonShowDialog on the bridge.
                                binding.webview.evaluateJavascript(
                                    "document.querySelector('.btn.p-setsale__btn').removeAttribute('data-target')",
                                    null
                                )
                                binding.webview.evaluateJavascript(
                                    "\n          javascript:document.querySelector('.btn.p-setsale__btn').addEventListener('click', function() {\n               AndroidInterface.handleClickButtonShowDialog();\n          });\n       ",
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Runs as soon as the response arrives, before the injected scripts finish.
                hideLoading() // Ẩn load khi chèn HTML xong
            }

            // A network failure only hides the spinner; the banner keeps whatever the parent page
            // shows.
            override fun onFailure(call: Call<String>, t: Throwable) {
                hideLoading() // Ẩn load khi có lỗi
            }
        })
    }

    /**
     * Products list item
     */
    override fun onItemViewClickListener(url: String) {
        // Marks both panels closed and detaches the text watcher before leaving for the product
        // page.
        isExpandSort = false
        isExpandCatagory = false
        binding.tietLayoutInputField.removeTextChangedListener(mTextWatcher)
        val fragment = FragmentWebview().newInstance(
            directUrl = url,
            haveToolbar = true,
            isDetailProductScreen = true
        )
        // Records ProductDetail and the URL in MainViewModel so handleChangeScreen can reopen the
        // same product when this screen is rebuilt.
        if (fragment != null) {
            transFragment(fragment)
            MainActivity.listFindScreenSave.add("ProductDetail")
            mMainViewModel.setDetailUrl(url)
        }
    }

    override fun onItemSwipeRight() {
        // Swipe right from a row follows the back rule: leave the screen on page 1, otherwise load
        // the previous page.
        if (mViewModel.currentPage.value.toInt() == 1) {
            parentFragmentManager.popBackStackImmediate()
            deleteScreenInListSave("ListProductFindFragment")
        } else if (
            mViewModel.pageInfo.value.maxPage != null &&
            mViewModel.currentPage.value > 1L
        ) {
            paramSeachProduct.currentPage = mViewModel.currentPage.value.minus(1L)
            mViewModel.searchProduct(paramSeachProduct)
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search key starts a search with the trimmed text, then writes the trimmed text
        // back and puts the cursor at its end. True is returned for every action, so the IME event
        // is always consumed.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Utils.hideKeyboard(requireActivity())
            GA.logEventSearchProduct(binding.tietLayoutInputField.text.toString().trim())
            searchProductByKeyWord(binding.tietLayoutInputField.text.toString().trim())
            binding.tietLayoutInputField.setText(
                binding.tietLayoutInputField.text.toString()
                    .trim()
            )
            binding.tietLayoutInputField
                .setSelection(binding.tietLayoutInputField.text.toString().trim().length)
            true
        } else {
            true
        }
    }

    private fun handleChangeScreen() {
        // Reopens the screen saved after this one. Example: a saved list ending in
        // ListProductFindFragment, ProductDetail reopens the detail page with the URL held by
        // MainViewModel.
        try {
            val indexCurrentScreen =
                MainActivity.listFindScreenSave.indexOf("ListProductFindFragment")
            if (MainActivity.listFindScreenSave.size > indexCurrentScreen + 1) {
                // CartScreen and ProductDetail are the only names acted on; any other following
                // name opens nothing.
                when (MainActivity.listFindScreenSave[indexCurrentScreen + 1]) {
                    "CartScreen" -> {
                        AppCartWebViewFragment().newInstance(
                            URL_AOKI_APP_CART,
                            true,
                            true
                        )?.let {
                            transFragment(it)
                        }
                    }

                    "ProductDetail" -> {
                        // No stored URL means no detail page to restore.
                        val productDetailID = mMainViewModel.productDetailUrl.value
                        if (productDetailID != null) {
                            FragmentWebview().newInstance(
                                directUrl = productDetailID,
                                haveToolbar = true,
                                isDetailProductScreen = true
                            )?.let {
                                transFragment(it)
                            }
                        }
                    }
                }
                return
            }
        } catch (e: Exception) {
            // A failure here is only printed, so init goes on to build the results screen.
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Pan mode keeps the layout size when the keyboard opens, moving the window instead.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        AnalyticsUtil.getInstance().logEventScreenSearchProductSearchResultList()
    }

    /**
     *  手入力キーワード検索
     */
    private fun searchProductByKeyWord(keyword: String) {
        // A new keyword always starts from page 1, in both the view model and the request.
        mViewModel.currentPage.value = 1L
        paramSeachProduct.currentPage = 1L
        paramSeachProduct.keyword = arrayListOf()
        // Same splitting as in initSearchByKeyword: any space inside the keyword yields one entry
        // per word.
        if (replaceSpaceToFullWith(keyword).indexOf("　") > 0) {
            paramSeachProduct.keyword!!.addAll(
                checkKeyWordContainsSpaces(
                    replaceSpaceToFullWith(keyword)
                )
            )
        } else {
            paramSeachProduct.keyword!!.add(keyword)
        }

        mViewModel.searchProduct(paramSeachProduct)
    }

    /**
     * スペース置換
     */
    private fun replaceSpaceToFullWith(keywords: String): String {
        // Makes half-width spaces full width so one separator can split both.
        return keywords.replace(" ", "　")
    }

    /**
     * Back follows the same rule as the back arrow. After leaving from page 1 the callback
     * disables itself so a later back press reaches the next handler.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            try {
                if (mViewModel.currentPage.value.toInt() == 1) {
                    parentFragmentManager.popBackStackImmediate()
                    deleteScreenInListSave("ListProductFindFragment")
                    this.isEnabled = false
                } else if (mViewModel.pageInfo.value.maxPage != null &&
                    mViewModel.currentPage.value > 1L
                ) {
                    paramSeachProduct.currentPage = mViewModel.currentPage.value.minus(1L)
                    mViewModel.searchProduct(paramSeachProduct)
                    this.isEnabled = true
                }
            } catch (e: Exception) {
                // If anything above throws, the screen falls back to the main screen through
                // navigation.
                view?.findNavController()
                    ?.navigate(R.id.showMainScreen)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared filter to NONE when the fragment goes, so a stale filter is not
        // applied elsewhere.
        mShareViewModel.selectItemFilter(
            ShareViewModel.FilterFragment("", ShareViewModel.FilterFragmentWebView.NONE)
        )
    }

    override fun onDestroyView() {
        // The WebView is destroyed and the spinner hidden before super, while the binding is still
        // reachable.
        binding?.webview?.destroy()
        hideLoading()
        super.onDestroyView()
    }

    override fun onItemClicked(url: String, productId: String, sectionNumber: Int) {
        // The tracking query is appended with &, so the recommendation URL is expected to carry a
        // query already; the same full URL is stored for restoring.
        val fragment = FragmentWebview().newInstance(
            directUrl = "$url&utm_source=apuri&utm_medium=search&utm_campaign=app_search_recomend",
            haveToolbar = true,
            isDetailProductScreen = true
        )
        if (fragment != null) {
            transFragment(fragment)
            MainActivity.listFindScreenSave.add("ProductDetail")
            mMainViewModel.setDetailUrl(
                "$url&utm_source=apuri&utm_medium=search&utm_campaign=app_search_recomend"
            )
        }
    }

    /**
     * The setters below each update a field's label and its request value together, so the screen
     * never shows one choice while sending another; null price codes mean no price type filter.
     */
    fun setSortTypePriceData(text: String, data: ArrayList<String>?) {
        binding.civSortTypePrice.setTextValue(text)
        paramSeachProduct.priceTypeCode = data
    }

    fun setSortTypeStockData(text: String, data: Boolean?) {
        binding.civSortTypeStock.setTextValue(text)
        paramSeachProduct.stockFlag = data
    }

    /**
     * Sets the display order code sent with the next search.
     */
    fun setDisplayOrderData(text: String, data: String) {
        binding.civSortType.setTextValue(text)
        paramSeachProduct.displayOrderCode = data
    }
    /*
    メンズカテゴリ用マイサイズ*を返す
    */
    fun getMenMySizeCategoryInfo(): List<String> {
        // Returns the member's size for the first large category code in the request that has a
        // mapping, as a one-item list. Example: codes [SHIRT, SUIT] give the shirt size; no match
        // gives an empty list.
        val memberInfo: ResponeMemberInfo = PreferenceUtils.getMemberInfoFull()
        paramSeachProduct.largeCategoryCode?.forEach { category ->
            when (category) {
                "JACKET" -> {
                    return listOf(memberInfo.jacketSize.toString())
                }
                "COAT" -> {
                    return listOf(memberInfo.coatSize.toString())
                }
                "SUIT" -> {
                    return listOf(memberInfo.suitSize.toString())
                }
                "PANTS", "CYPANTS" -> {
                    return listOf(memberInfo.slacksSize.toString())
                }
                "SHIRT" -> {
                    return listOf(memberInfo.shirtSize.toString())
                }
                "SHOES" -> {
                    return listOf(memberInfo.shoesSize.toString())
                }
                "CYOUTER", "CYSHIRT", "CYTOPS" -> {
                    return listOf(memberInfo.topsSize.toString())
                }
                "FORMAL" -> {
                    return listOf(memberInfo.suitSize.toString())
                }
                else -> {}
            }
        }
        return listOf()
    }

    fun getLadyMySizeCategoryInfo(): List<String> {
        val memberInfo: ResponeMemberInfo = PreferenceUtils.getMemberInfoFull()
        // Ladies version of the mapping: the first matching large category code decides which
        // member size is returned.
        paramSeachProduct.largeCategoryCode?.forEach { category ->
            when (category) {
                "COAT" -> {
                    return listOf(memberInfo.coatSizeL.toString())
                }
                "SETUP" -> {
                    // SETUP uses the site tag to choose jacket, skirt or pants size, unless the
                    // category is the all-category entry or the tag is unknown.
                    categoryFilter?.let { filter ->
                        if (filter.isCategoryAll != true) {
                            when (filter.siteManagementTag) {
                                "99_ladiesjacket" -> {
                                    return listOf(memberInfo.jacketSizeL.toString())
                                }
                                "99_ladiesskirt" -> {
                                    return listOf(memberInfo.skirtSizeL.toString())
                                }
                                "99_ladiespants" -> {
                                    return listOf(memberInfo.pantsSizeL.toString())
                                }
                            }
                        }
                    }
                    // Otherwise it falls back to the first non-empty of jacket and pants size, and
                    // to skirt size last.
                    return if (!memberInfo.jacketSizeL.isNullOrEmpty()) {
                        listOf(memberInfo.jacketSizeL.toString())
                    } else if (!memberInfo.pantsSizeL.isNullOrEmpty()) {
                        listOf(memberInfo.pantsSizeL.toString())
                    } else {
                        listOf(memberInfo.skirtSizeL.toString())
                    }
                }
                "CUT", "KNIT", "SHIRT" -> {
                    return listOf(memberInfo.topsSizeL.toString())
                }
                "SHOES" -> {
                    return listOf(memberInfo.pumpSizeL.toString())
                }
                "FORMAL" -> {
                    return listOf(memberInfo.formalSizeL.toString())
                }
                else -> {}
            }
        }
        return listOf()
    }
    /*
          マイサイズフィルター
         * */
    private fun showMySizeFilter(): ArrayList<Value> {
        // Checks each large category code: a gender label containing MEN uses the men's list, any
        // other label the ladies' list, and the first supported code returns the My Size entry.
        paramSeachProduct.largeCategoryCode?.forEach { category ->
            if (binding.civSortTypeGender.getTextValue().contains(MEN)) {
                if (category in listOf(
                        "JACKET",
                        "COAT",
                        "SUIT",
                        "PANTS",
                        "SHIRT",
                        "SHOES",
                        "CYOUTER",
                        "CYPANTS",
                        "CYSHIRT",
                        "CYTOPS",
                        "FORMAL"
                    )
                ) {
                    return addMySizeToList()
                }
            } else if (category in listOf(
                    "CUT",
                    "COAT",
                    "KNIT",
                    "SETUP",
                    "SHIRT",
                    "SHOES",
                    "FORMAL"
                )
            ) {
                return addMySizeToList()
            }
        }
        // No supported category, or no category codes, gives an empty list, which makes
        // initListSizeFilter drop the My Size entry.
        return arrayListOf()
    }

    private fun addMySizeToList(): ArrayList<Value> {
        // One entry with an empty id and the MY_SIZE label; initSort recognises it by that label
        // and leaves it out of the size text.
        val mySizeFilter = Value()
        mySizeFilter.value_id = ""
        mySizeFilter.value = MY_SIZE
        return arrayListOf(mySizeFilter)
    }
}
