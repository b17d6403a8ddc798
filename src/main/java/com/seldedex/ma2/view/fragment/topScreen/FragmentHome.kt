/*
 * Runs a home screen with three selectable modes (the GENDER_MALE, GENDER_FEMALE and
 * GENDER_SIZE_MAX constants), each showing banners, product rows, staff posts, topics and category
 * tiles loaded through a fragment-scoped TopViewModel. init attaches adapters and layout managers,
 * then collects the view model's list and loading flows into adapters, skeleton placeholders and
 * section visibility. The mode fields are shared state: radio clicks, initView and onResume set
 * them together, and getData reads them to request every section again. Item taps log a
 * mode-specific analytics event, usually append tracking query parameters, and pass a
 * FilterFragment to the activity-scoped ShareViewModel, which opens the target elsewhere.
 */
package com.seldedex.ma2.view.fragment.topScreen

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.model.TopicAoki
import com.seldedex.ma2.api.model.model.TopicCategoryType
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.banner.Banner
import com.seldedex.ma2.banner.api.LinkType
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentHomeBinding
import com.seldedex.ma2.ext.addParamUrl
import com.seldedex.ma2.ext.dpToPx
import com.seldedex.ma2.ext.getFileExtensionFromUrl
import com.seldedex.ma2.ext.getWidthScreen
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.managers.CategoryManager
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DecorationItem
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.HorizontalSpacingItemDecoration
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.SafeFlexboxLayoutManager
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.view.activity.NewCardConfirmActivity
import com.seldedex.ma2.view.adapter.BannerCategoryAdapter
import com.seldedex.ma2.view.adapter.ConvenientServiceAdapter
import com.seldedex.ma2.view.adapter.NewArrivalAdapter
import com.seldedex.ma2.view.adapter.RecommendAdapter
import com.seldedex.ma2.view.adapter.SliderBannerAdapter
import com.seldedex.ma2.view.adapter.SliderVoucherAdapter
import com.seldedex.ma2.view.adapter.StaffArticleAdapter
import com.seldedex.ma2.view.adapter.StaffCoordinationAdapter
import com.seldedex.ma2.view.adapter.TopicAokiAdapter
import com.seldedex.ma2.view.browser.NautilusWebHelper
import com.seldedex.ma2.view.browser.URLBrowseType
import com.seldedex.ma2.view.customview.CustomBubbleDrawable
import com.seldedex.ma2.view.viewmodel.ShareViewModel
import com.seldedex.ma2.view.viewmodel.ShareViewModel.FilterFragment
import com.seldedex.ma2.view.viewmodel.ShareViewModel.FilterFragmentWebView
import java.util.concurrent.Executors
import kotlin.math.min
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Implements every adapter's click interface so that each adapter can be built with this as its
 * listener at field initialisation, before any view exists.
 */
class FragmentHome : BaseFragment<FragmentHomeBinding>(),
    ConvenientServiceAdapter.ConvenientClickListener,
    NewArrivalAdapter.ArrivalListener, SliderVoucherAdapter.SubBannerClickListener,
    SliderBannerAdapter.BannnerClickListener,
    StaffCoordinationAdapter.StaffCoordinationListener,
    StaffArticleAdapter.StaffArticleListener, BannerCategoryAdapter.CategoryListener,
    TopicAokiAdapter.TopicListener, RecommendAdapter.OnItemListener {

    /**
     * Members here belong to the class, not to an instance, so a new fragment instance's init
     * replaces timerSlider for every instance.
     */
    companion object {
        /**
         * The sub-banner auto-advance timer: init creates it, the sub-banner flow, touch release
         * and onResume start it, and touch down and onPause cancel it.
         */
        var timerSlider: CountDownTimer? = null
        /**
         * Caps how many recommended products reach the adapter; for example, 9 received items
         * become the first 6.
         */
        const val LIMIT_ITEM_RECOMMEND = 6
        /**
         * Length of one bubble bounce in milliseconds; onResume multiplies it by
         * NUM_OF_ANIMATION_TIMES, giving 4000 ms, when it works out when to pause.
         */
        const val MEMBERSHIP_BUBBLE_ANIMATION_DURATION = 1000L
        /**
         * Used as the animator's repeatCount when the bubble should stop, so the bounce plays once
         * and then repeats four more times.
         */
        const val NUM_OF_ANIMATION_TIMES = 4
    }

    /**
     * Kept so that onResume can pause the animation after a permission request returns;
     * labelFloatingAnimation assigns it.
     */
    var bubbleAnimator: ObjectAnimator? = null
    /**
     * Index of the sub-banner item the timer is showing. The timer moves it forward and wraps it
     * to 0, and the scroll listener moves it to match a user drag.
     */
    var currentPosittionBanner: Int = 0
    /**
     * All skeletons are assigned in init, after initRecommendProduc. The flows that toggle them
     * are launched only after this, so they are never read uninitialised.
     */
    private lateinit var skeletonListArrival: Skeleton
    private lateinit var skeletonListRanking: Skeleton
    private lateinit var skeletonListStuff: Skeleton
    private lateinit var skeletonListArticle: Skeleton
    private lateinit var skeletonListTopic: Skeleton
    private lateinit var skeletonListCategory: Skeleton
    private lateinit var skeletonRecommend: Skeleton

    /**
     * Adapters are created with the fragment instance, not with its view, so they and their data
     * outlive a recreated view and are re-attached in initRecommendProduc.
     */
    var bannerAdaper = SliderBannerAdapter(this)
    var subBannerAdaper = SliderVoucherAdapter(this)
    var mAdapterArrival = NewArrivalAdapter(this, false)
    var mAdapterRanking = NewArrivalAdapter(this, true)
    var converAdapter = ConvenientServiceAdapter(this)
    var mAdapterStuff = StaffCoordinationAdapter(this)
    var mAdapterArticle = StaffArticleAdapter(this)
    var mAdapterBannerCategory = BannerCategoryAdapter(this)
    var mAdapterTopic = TopicAokiAdapter(this)
    var mAdapterRecommendAdapter = RecommendAdapter(this, true)
    /**
     * True while the timer drives the sub-banner slider and false after a finger lifts. The scroll
     * listener only syncs the position when it is false, so programmatic scrolls are not mistaken
     * for user drags.
     */
    var isScroll = true
    /**
     * Target of the staff see-more tap. It is reassigned with each mode change and set to empty in
     * size-max mode.
     */
    var mStaffLink: String = Constrans.URL_AOKI_STAFF_MEN
    /**
     * Target of the article see-more tap, reassigned with the mode in the same way as mStaffLink.
     */
    var mArticleLink: String = Constrans.URL_AOKI_STAFF_MEN

    /**
     * Main mode key. It selects the analytics branch in every listener, and in getData it decides
     * whether staff and articles are fetched and with which code.
     */
    var mTypeGender: String = "AO-MENS"
    /**
     * Mode key that getData uses to choose the recommend request. It differs from mTypeGender only
     * in size-max mode, where it holds GENDER_SIZE_MAX_MEN instead of GENDER_SIZE_MAX.
     */
    var mTypeGenderReCommend: String = "AO-MENS"
    /**
     * Display label for the mode. It is set to empty in size-max mode and is only assigned in the
     * code shown here.
     */
    var mGenderText: String = "メンズ"
    var GENDER_MALE: String = "AO-MENS"
    var GENDER_FEMALE: String = "AO-LADIES"
    var GENDER_SIZE_MAX: String = "SMX"
    var GENDER_SIZE_MAX_MEN: String = "SMX-MENS"
    var GENDER_MALE_TEXT: String = "メンズ"
    var GENDER_FEMALE_TEXT: String = "レディース"

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access, which
     * is inside init.
     */
    val mViewModel: TopViewModel by lazy {
        ViewModelProvider(this)[TopViewModel::class.java]
    }
    /**
     * Holds one of the view model's MALE_GENDER, FEMALE_GENDER or SIZE_MAXM_GENDER values. It is
     * sent to the three banner requests, and onResume uses it to re-check the matching radio
     * button.
     */
    var TYPE_GENDER_BANNER = GENDER_MALE_TEXT

    /**
     * Shared with the host activity, so the selectItemFilter and openProductList calls made here
     * reach whatever observes it at activity scope.
     */
    private val mShareViewModel: ShareViewModel by activityViewModels()

    /**
     * Inflates without attaching to the container, because the fragment framework adds the
     * returned root view itself.
     */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentHomeBinding =
        FragmentHomeBinding.inflate(inflater, container, false)


    /**
     * Sizes the top banner, builds the sub-banner timer and mode click listeners, attaches
     * adapters, creates skeletons, and then launches flow collectors tied to the view lifecycle,
     * so they stop when the view is destroyed. initView runs last to apply the default mode.
     */
    override fun init() {
        binding.apply {
            (llBanner.layoutParams as LinearLayout.LayoutParams).also {
                // Keeps the banner at a 311:375 height-to-width ratio with integer arithmetic; for
                // example, a width of 1080 gives 1080 * 311 / 375 = 895 pixels.
                it.height = getWidthScreen() * 311 / 375
                it.width = getWidthScreen()
                llBanner.layoutParams = it
            }

            // A single five-second countdown with an empty onTick. onFinish restarts it, so it
            // behaves as a repeating five-second tick until something cancels it.
            timerSlider = object : CountDownTimer(5000, 5000) {
                override fun onTick(p0: Long) {

                }

                override fun onFinish() {
                    try {
                        // Advances and wraps: with 4 sub-banners, position 3 becomes 4, which
                        // equals itemCount, so it resets to 0.
                        currentPosittionBanner++
                        if (currentPosittionBanner == subBannerAdaper.itemCount) {
                            currentPosittionBanner = 0
                        }
                        // Marks the coming scroll as timer-driven, so the scroll listener ignores
                        // it.
                        isScroll = true
                        // Reads the first visible item to compare with the new target; any layout
                        // manager that is not linear, or none at all, counts as position 0.
                        val indexImgNeedSetError = imageSlider2.layoutManager?.let {
                            if (it is LinearLayoutManager) {
                                it.findFirstVisibleItemPosition()
                            } else {
                                0
                            }
                        } ?: 0
                        // Animates only a one-step move forward. A wrap, such as 3 to 0 where the
                        // difference is -3, or any other jump, is applied instantly with
                        // scrollToPosition.
                        if ((currentPosittionBanner - indexImgNeedSetError) == 1) {
                            imageSlider2.smoothScrollToPosition(currentPosittionBanner)
                        } else {
                            imageSlider2.scrollToPosition(currentPosittionBanner)
                        }
                        // Re-arms the countdown for the next advance; any exception in this
                        // handler is swallowed, which also skips the restart.
                        timerSlider?.start()
                    } catch (_: Exception) {
                    }
                }
            }
            // The mode fields are set before getData because getData reads mTypeGender,
            // mTypeGenderReCommend and TYPE_GENDER_BANNER. The links and activity flags are set
            // afterwards because getData does not use them.
            rbGenderMale.setOnClickListener {
                mTypeGenderReCommend = GENDER_MALE
                mTypeGender = GENDER_MALE
                mGenderText = GENDER_MALE_TEXT
                TYPE_GENDER_BANNER = mViewModel.MALE_GENDER
                getData()
                (activity as? MainActivity)?.genderType = 0
                mStaffLink = Constrans.URL_AOKI_STAFF_MEN
                mArticleLink = Constrans.URL_AOKI_ARTICLE_MEN
                AnalyticsUtil.getInstance().logEventScreenHomeMens()

            }
            // Same sequence as the male button, with the female constants, links and analytics
            // event.
            rbGenderFemale.setOnClickListener {
                mTypeGenderReCommend = GENDER_FEMALE
                mTypeGender = GENDER_FEMALE
                mGenderText = GENDER_FEMALE_TEXT
                TYPE_GENDER_BANNER = mViewModel.FEMALE_GENDER
                getData()
                (activity as? MainActivity)?.genderType = 1
                mStaffLink = Constrans.URL_AOKI_STAFF_WOMEN
                mArticleLink = Constrans.URL_AOKI_ARTICLE_WOMEN
                AnalyticsUtil.getInstance().logEventScreenHomeLadies()
            }
            // Size-max mode fetches recommends with SMX-MENS but uses SMX everywhere else, and
            // clears both see-more links. The activity's sizeSMXType becomes 1 only when the
            // member's seibt is 2, and 0 otherwise.
            rbGenderOther.setOnClickListener {
                mTypeGenderReCommend = GENDER_SIZE_MAX_MEN
                mTypeGender = GENDER_SIZE_MAX
                TYPE_GENDER_BANNER = mViewModel.SIZE_MAXM_GENDER
                mGenderText = ""
                getData()
                (activity as? MainActivity)?.genderType = 2
                AnalyticsUtil.getInstance().logEventScreenHomeSizeMax()
                mStaffLink = ""
                mArticleLink = ""
                when (PreferenceUtils.getMemberInfoFull().seibt) {
                    1 -> {
                        (activity as? MainActivity)?.sizeSMXType = 0
                    }
                    2 -> {
                        (activity as? MainActivity)?.sizeSMXType = 1
                    }
                    else -> {
                        (activity as? MainActivity)?.sizeSMXType = 0
                    }
                }
            }
            // Opens the chat page through the shared view model. addParamUrl appends three
            // tracking parameters to the chat URL before it is sent as an APP_CHAT filter.
            bHomeChat.setOnClickListener {
                mShareViewModel.selectItemFilter(
                    FilterFragment(
                        url = Constrans.URL_AOKI_APP_CHAT.addParamUrl(
                            "utm_source",
                            "apuri"
                        )
                            .addParamUrl("utm_medium", "home")
                            .addParamUrl(
                                "utm_campaign",
                                "app_home_chat"
                            ),
                        type = FilterFragmentWebView.APP_CHAT
                    )
                )

            }

            // Attaches layout managers and adapters before the skeletons below are applied to the
            // same RecyclerViews.
            initRecommendProduc()

            // Each skeleton mirrors one list with placeholder rows of that list's item layout; the
            // second argument is the placeholder count, for example 2 arrival rows or 12 category
            // tiles.
            skeletonListArrival =
                rvItemArrival.applySkeleton(R.layout.item_new_arrival, 2)
            skeletonListRanking = rvRanking.applySkeleton(R.layout.item_new_arrival, 2)
            skeletonListStuff =
                rvRecommendProduct4.applySkeleton(R.layout.item_staff_coordination, 9)
            skeletonListArticle =
                rvRecommendProduct5.applySkeleton(R.layout.item_staff_article, 9)
            skeletonListTopic = rvTopic.applySkeleton(R.layout.item_list_topic, 3)
            skeletonListCategory = rvCategory.applySkeleton(R.layout.item_category, 12)
            skeletonRecommend = rvRecommend.applySkeleton(R.layout.item_recommend, 2)


            // Replaces the main banner list. The swipe arrows are hidden first and shown again
            // only when there are at least 2 images; in that case the slider loops, starts at the
            // middle of the adapter count, and auto-cycles every 5700 ms with a 700 ms transition.
            // A single image or an empty list stops the cycling.
            mViewModel.listBanner.onEach { listImage ->
                bannerAdaper.listBanner = listImage
                ivSwipeLeft.visibility = View.GONE
                ivSwipeRight.visibility = View.GONE
                if (listImage.size > 1) {
                    binding.imageSlider.setInfiniteAdapterEnabled(true)
                    binding.imageSlider.setCurrentPagePosition(bannerAdaper.count / 2)
                    binding.imageSlider.scrollTimeInMillis = 5700
                    binding.imageSlider.sliderAnimationDuration = 700
                    binding.imageSlider.setAutoCycle(true)
                    binding.imageSlider.startAutoCycle()
                    ivSwipeLeft.visibility = View.VISIBLE
                    ivSwipeRight.visibility = View.VISIBLE
                } else {
                    binding.imageSlider.setInfiniteAdapterEnabled(false)
                    binding.imageSlider.setAutoCycle(false)
                    binding.imageSlider.stopAutoCycle()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)


            // Feeds the sub-banner slider and hides it when the list is empty. The separator is
            // only ever made visible here. The timer is started on every emission, and the saved
            // position is restored only when more than 2 items exist.
            mViewModel.listSubBaaner.onEach {
                subBannerAdaper.list = it
                if (it.size == 0) {
                    imageSlider2.visibility = View.GONE
                } else {
                    imageSlider2.visibility = View.VISIBLE
                    vLineBreakBanner.visibility = View.VISIBLE
                }
                timerSlider?.start()
                if (it.size > 2) {
                    imageSlider2.layoutManager?.scrollToPosition(currentPosittionBanner)
                }

            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // Category tiles are replaced on each emission; their visibility is decided separately
            // by isLoadingRecommended.
            mViewModel.listBannerRecommended.onEach {
                mAdapterBannerCategory.listCategories = it
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // Both rows share NewArrivalAdapter; the isRanking flag set after each list update
            // tells the adapter which kind of row it is showing.
            mViewModel.listArrival.onEach {
                mAdapterArrival.listArrivalsObject = it
                mAdapterArrival.isRanking = false
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            mViewModel.listRanking.onEach {
                mAdapterRanking.listArrivalsObject = it
                mAdapterRanking.isRanking = true
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // An empty emission shows the skeleton and returns early, so the adapter keeps its
            // previous items instead of being cleared.
            mViewModel.listItemStuff.onEach {
                if (it.size == 0) {
                    skeletonListStuff.showSkeleton()
                    return@onEach
                }
                mAdapterStuff.listItem = it
                skeletonListStuff.showOriginal()
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            mViewModel.listItemArticle.onEach {
                if (it.size == 0) {
                    skeletonListArticle.showSkeleton()
                    return@onEach
                }
                // Shows at most 10 articles. The bound comes from the flow's current value; for
                // example, 14 articles give items 0 to 9, and 6 give all 6.
                mAdapterArticle.listItem = it.subList(0, min(10, mViewModel.listItemArticle.value.size))
                skeletonListArticle.showOriginal()
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // An empty list hides the whole topic block, including its header and separator;
            // otherwise at most the first 3 topics are shown.
            mViewModel.listTopicAoki.onEach {
                if (it.isEmpty()) {
                    skeletonListTopic.showSkeleton()
                    rvTopic.visibility = View.GONE
                    llListTopic.visibility = View.GONE
                    vLineBreakRecommendProduct5.visibility = View.GONE
                } else {
                    mAdapterTopic.topics = if (it.size > 3) it.take(3) else it
                    skeletonListTopic.showOriginal()
                    rvTopic.visibility = View.VISIBLE
                    llListTopic.visibility = View.VISIBLE
                    vLineBreakRecommendProduct5.visibility = View.VISIBLE
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // Cuts the list to LIMIT_ITEM_RECOMMEND, so 8 received items become 6 and 4 stay 4.
            mViewModel.recommends.onEach {
                mAdapterRecommendAdapter.recommends = if (it.size > LIMIT_ITEM_RECOMMEND) it.take(LIMIT_ITEM_RECOMMEND) else it
            }.launchIn(viewLifecycleOwner.lifecycleScope)


            // While loading, the section is forced visible so its skeleton shows. Once loading
            // ends, the section is hidden if recommends is empty at that moment, so the list must
            // already hold its result when the flag turns false.
            mViewModel.isLoadingRecommends.onEach { isLoading ->
                if (isLoading) {
                    skeletonRecommend.showSkeleton()
                    rvRecommend.visibility = View.VISIBLE
                    tvProductRecommend.visibility = View.VISIBLE
                    vLineBreakProductRecommend.visibility = View.VISIBLE
                } else {
                    if (mViewModel.recommends.value.isEmpty()) {
                        rvRecommend.visibility = View.GONE
                        tvProductRecommend.visibility = View.GONE
                        vLineBreakProductRecommend.visibility = View.GONE
                    } else {
                        rvRecommend.visibility = View.VISIBLE
                        tvProductRecommend.visibility = View.VISIBLE
                        vLineBreakProductRecommend.visibility = View.VISIBLE
                    }
                    skeletonRecommend.showOriginal()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // Built but never collected.
            mViewModel.isLoadingTopic.onEach { isLoding ->
                if (isLoding) {
                    skeletonListTopic.showSkeleton()
                } else {
                    if (mViewModel.listTopicAoki.value.size == 0) {
                        rvTopic.visibility = View.GONE
                        llListTopic.visibility = View.GONE
                        vLineBreakRecommendProduct5.visibility = View.GONE
                    } else {
                        skeletonListTopic.showOriginal()
                        rvTopic.visibility = View.VISIBLE
                        llListTopic.visibility = View.VISIBLE
                        vLineBreakRecommendProduct5.visibility = View.VISIBLE
                    }
                }
            }

            // After loading ends, an empty arrival list swaps the row for its empty-state text
            // instead of hiding the section.
            mViewModel.isLoadingArrival.onEach {
                if (it) {
                    skeletonListArrival.showSkeleton()
                } else {
                    if (mViewModel.listArrival.value.isEmpty()) {
                        rvItemArrival.visibility = View.GONE
                        tvEmptyArrival.visibility = View.VISIBLE
                    } else {
                        rvItemArrival.visibility = View.VISIBLE
                        tvEmptyArrival.visibility = View.GONE
                    }
                    skeletonListArrival.showOriginal()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            // Same rule as arrivals, using the ranking list and its own empty-state text.
            mViewModel.isLoadingRanking.onEach {
                if (it) {
                    skeletonListRanking.showSkeleton()
                } else {
                    if (mViewModel.listRanking.value.size == 0) {
                        rvRanking.visibility = View.GONE
                        tvEmptyRanking.visibility = View.VISIBLE
                    } else {
                        rvRanking.visibility = View.VISIBLE
                        tvEmptyRanking.visibility = View.GONE
                    }
                    skeletonListRanking.showOriginal()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            // Same rule for staff coordination; this collector and listItemStuff's both toggle
            // skeletonListStuff, so the last one to emit decides what is shown.
            mViewModel.isLoadingStuff.onEach {
                if (it) {
                    skeletonListStuff.showSkeleton()
                } else {
                    if (mViewModel.listItemStuff.value.size == 0) {
                        rvRecommendProduct4.visibility = View.GONE
                        tvEmptyStuff.visibility = View.VISIBLE
                    } else {
                        rvRecommendProduct4.visibility = View.VISIBLE
                        tvEmptyStuff.visibility = View.GONE
                    }
                    skeletonListStuff.showOriginal()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            // Same rule for staff articles, with the same shared-skeleton interplay as the staff
            // section.
            mViewModel.isLoadingArticle.onEach {
                if (it) {
                    skeletonListArticle.showSkeleton()
                } else {
                    if (mViewModel.listItemArticle.value.size == 0) {
                        rvRecommendProduct5.visibility = View.GONE
                        tvEmptyArticle.visibility = View.VISIBLE
                    } else {
                        rvRecommendProduct5.visibility = View.VISIBLE
                        tvEmptyArticle.visibility = View.GONE
                    }
                    skeletonListArticle.showOriginal()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            // Unlike the product rows, an empty category list hides the grid together with its
            // title and frame instead of showing an empty-state text.
            mViewModel.isLoadingRecommended.onEach {
                if (it) {
                    skeletonListCategory.showSkeleton()
                } else {
                    skeletonListCategory.showOriginal()
                    if (mViewModel.listBannerRecommended.value.size == 0) {
                        rvCategory.visibility = View.GONE
                        tvTitleBanner.visibility = View.GONE
                        viewBanner.visibility = View.GONE
                    } else {
                        rvCategory.visibility = View.VISIBLE
                        tvTitleBanner.visibility = View.VISIBLE
                        viewBanner.visibility = View.VISIBLE
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // The main banner skeleton is made visible before it shimmers; once loading ends, only
            // the original content is restored.
            mViewModel.isLoadingBanner.onEach {
                if (it) {
                    sklt.visibility = View.VISIBLE
                    sklt.showSkeleton()
                } else {
                    sklt.showOriginal()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            // Same handling for the sub-banner skeleton.
            mViewModel.isLoadingSubbaner.onEach {
                if (it) {
                    skltSubBanner.visibility = View.VISIBLE
                    skltSubBanner.showSkeleton()
                } else {
                    skltSubBanner.showOriginal()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // ERROR shows a dialog only when the message is non-empty; ERROR_NETWORK always shows the
        // network dialog with its title, body and close-app label. Other statuses are ignored
        // here.
        mViewModel.resultCode.onEach {
            when (it.status) {
                Status.ERROR -> {
                    if (!it.message.isNullOrEmpty()) {
                        DialogUtils.showOkDialogError(
                            requireActivity(),
                            it.message,
                            "check_token",
                            it.comment
                        )
                    }
                }
                Status.ERROR_NETWORK -> {
                    DialogUtils.showErrorNetWorkSystem(
                        requireActivity(),
                        getString(R.string.error_network_title),
                        getString(R.string.error_network_content),
                        getString(R.string.close_app)
                    )
                }
                else -> {

                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A second collector on the same flow, so each emission is handled by both. NEW_CARD opens
        // NewCardConfirmActivity and passes the message as its code-number extra.
        mViewModel.resultCode.onEach {
            when (it.status) {
                Status.NEW_CARD -> {
                    startActivity(
                        Intent(
                            requireContext(),
                            NewCardConfirmActivity::class.java
                        ).putExtra(
                            NewCardConfirmActivity.EXTRA_CODE_NUMBER, it.message
                        )
                    )
                }
                else -> {

                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Back press on this screen finishes the host activity. The callback is bound to the view
        // lifecycle, so it is removed when the view is destroyed; any exception from finish is
        // swallowed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    activity?.finish()
                } catch (e: Exception) {
                }
            }
        })
        // Runs after every collector and listener exists, so the default mode it applies lands on
        // a fully wired screen.
        initView()
    }

    /**
     * Checks the male radio and sets male defaults, starts the bubble animation, then, for a
     * logged-in member, overrides the mode from seibt: 2 selects female, and any other value
     * selects male. It never calls getData; onResume performs the first load.
     */
    fun initView() {
        binding.apply {
            // Setting isChecked from code does not fire the button's click listener, so no request
            // starts here.
            rbGenderMale.isChecked = true
            mTypeGenderReCommend = GENDER_MALE
            mTypeGender = GENDER_MALE
            mGenderText = GENDER_MALE_TEXT
            TYPE_GENDER_BANNER = mViewModel.MALE_GENDER
            mStaffLink = Constrans.URL_AOKI_STAFF_MEN
            mArticleLink = Constrans.URL_AOKI_ARTICLE_MEN
            labelFloatingAnimation()
            if (PreferenceUtils.isLogin) {
                when (PreferenceUtils.getMemberInfoFull().seibt) {
                    1 -> {
                        mTypeGenderReCommend = GENDER_MALE
                        mTypeGender = GENDER_MALE
                        mGenderText = GENDER_MALE_TEXT
                        TYPE_GENDER_BANNER = mViewModel.MALE_GENDER
                        mStaffLink = Constrans.URL_AOKI_STAFF_MEN
                        (activity as? MainActivity)?.genderType = 0
                        mArticleLink = Constrans.URL_AOKI_ARTICLE_MEN
                    }
                    2 -> {
                        mTypeGenderReCommend = GENDER_FEMALE
                        mTypeGender = GENDER_FEMALE
                        mGenderText = GENDER_FEMALE_TEXT
                        TYPE_GENDER_BANNER = mViewModel.FEMALE_GENDER
                        mStaffLink = Constrans.URL_AOKI_STAFF_WOMEN
                        (activity as? MainActivity)?.genderType = 1
                        mArticleLink = Constrans.URL_AOKI_ARTICLE_WOMEN
                    }
                    else -> {
                        mTypeGenderReCommend = GENDER_MALE
                        mTypeGender = GENDER_MALE
                        mGenderText = GENDER_MALE_TEXT
                        (activity as? MainActivity)?.genderType = 0
                        TYPE_GENDER_BANNER = mViewModel.MALE_GENDER
                        mStaffLink = Constrans.URL_AOKI_STAFF_MEN
                        mArticleLink = Constrans.URL_AOKI_ARTICLE_MEN
                    }
                }
            } else {
                mTypeGenderReCommend = GENDER_MALE
                mTypeGender = GENDER_MALE
                mGenderText = GENDER_MALE_TEXT
                (activity as? MainActivity)?.genderType = 0
                TYPE_GENDER_BANNER = mViewModel.MALE_GENDER
                mStaffLink = Constrans.URL_AOKI_STAFF_MEN
                mArticleLink = Constrans.URL_AOKI_ARTICLE_MEN
            }
            // Both the close button and a tap on the bubble hide it; the tap also navigates to the
            // chat detail destination.
            btnClose.setOnClickListener {
                llBubble.visibility = View.GONE
            }
            llBubble.setOnClickListener {
                llBubble.visibility = View.GONE

                view?.findNavController()
                    ?.navigate(
                        R.id.action_fragment_home_to_fragment_confirm_chat_detail
                    )
            }

        }
    }

    /**
     * Asks the view model for every section using the current mode fields, then scrolls each list
     * back to its start. The calls only start requests; results arrive later through the flows
     * collected in init.
     */
    fun getData() {
        mViewModel.getArrivals(mTypeGender)
        mViewModel.getRankings(mTypeGender)
        mViewModel.getListTopic()
        // Chooses the recommend request. For example, in size-max mode with a logged-in member
        // whose seibt is 2, it requests SMX_LADIES with the "?index=smx" page. A value matching no
        // branch requests no recommends.
        when (mTypeGenderReCommend) {
            GENDER_MALE -> {
                mViewModel.getRecommend(mTypeGenderReCommend, Constrans.URL_AOKI_WEB.toString(), Constrans.AO_MENS)
            }
            GENDER_FEMALE -> {
                mViewModel.getRecommend(
                    mTypeGenderReCommend,
                    Constrans.URL_AOKI_WEB + "?index=ladies",
                    Constrans.AO_LADIES
                )
            }
            GENDER_SIZE_MAX_MEN -> {
                if (PreferenceUtils.isLogin) {
                    when (PreferenceUtils.getMemberInfoFull().seibt) {
                        1 -> {
                            mViewModel.getRecommend(
                                Constrans.SMX_MENS,
                                Constrans.URL_AOKI_WEB + "?index=smx",
                                Constrans.SMX_MENS
                            )
                        }
                        2 -> {
                            mViewModel.getRecommend(
                                Constrans.SMX_LADIES,
                                Constrans.URL_AOKI_WEB + "?index=smx",
                                Constrans.SMX_LADIES
                            )
                        }
                        else -> {
                            mViewModel.getRecommend(
                                Constrans.SMX_MENS,
                                Constrans.URL_AOKI_WEB + "?index=smx",
                                Constrans.SMX_MENS
                            )
                        }
                    }
                } else {
                    mViewModel.getRecommend(
                        Constrans.SMX_MENS,
                        Constrans.URL_AOKI_WEB + "?index=smx",
                        Constrans.SMX_MENS
                    )
                }

            }

        }
        // Staff and articles are fetched only outside size-max mode, with code "1" for GENDER_MALE
        // and "2" for any other mode. Size-max mode hides both rows instead.
        if (!TextUtils.equals(mTypeGender, GENDER_SIZE_MAX)) {
            mViewModel.getStaff((if (TextUtils.equals(mTypeGender, GENDER_MALE)) "1" else "2"))
            mViewModel.getArticle((if (TextUtils.equals(mTypeGender, GENDER_MALE)) "1" else "2"))
        } else {
            binding.rvRecommendProduct4.visibility = View.GONE
            binding.rvRecommendProduct5.visibility = View.GONE
        }
        mViewModel.getBanner(TYPE_GENDER_BANNER)
        mViewModel.getSubBanner(TYPE_GENDER_BANNER)
        mViewModel.getBannerRecommended(TYPE_GENDER_BANNER)
        // Resets horizontal scroll positions so a new mode starts at the first item of each row.
        binding.rvItemArrival.scrollToPosition(0)
        binding.rvRanking.scrollToPosition(0)
        binding.rvRecommendProduct4.scrollToPosition(0)
        binding.rvRecommendProduct5.scrollToPosition(0)
        binding.rvRecommendProduct3.scrollToPosition(0)
        binding.rvRecommend.scrollToPosition(0)
    }

    /**
     * Gives each list its layout manager, adapter and spacing, and wires the two banner sliders,
     * their touch, scroll and arrow handlers, the mode radio group and the see-more links.
     */
    fun initRecommendProduc() {
        binding.apply {
            // A non-wrapping flex row keeps every item on one horizontal line.
            rvItemArrival.layoutManager =
                SafeFlexboxLayoutManager(requireContext(), FlexDirection.ROW).apply {
                    this.flexWrap = FlexWrap.NOWRAP
                }
            rvItemArrival.adapter = mAdapterArrival
            // The item-count argument is the list size at this moment, before any flow has
            // emitted; the decoration does not see later updates.
            rvItemArrival.addItemDecoration(
                HorizontalSpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.margin_16_dp),
                    true,
                    mAdapterArrival.listArrivalsObject.size,
                    resources.getDimensionPixelSize(R.dimen.margin_16_dp)
                )
            )

            rvRanking.layoutManager =
                SafeFlexboxLayoutManager(requireContext(), FlexDirection.ROW).apply {
                    this.flexWrap = FlexWrap.NOWRAP
                }
            rvRanking.adapter = mAdapterRanking
            rvRanking.addItemDecoration(
                HorizontalSpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.margin_16_dp),
                    true,
                    mAdapterRanking.listArrivalsObject.size,
                    resources.getDimensionPixelSize(R.dimen.margin_16_dp)
                )
            )

            rvRecommendProduct3.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            rvRecommendProduct3.adapter = converAdapter

            rvRecommendProduct4.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            rvRecommendProduct4.adapter = mAdapterStuff

            rvRecommendProduct5.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            rvRecommendProduct5.adapter = mAdapterArticle

            rvRecommend.layoutManager =
                SafeFlexboxLayoutManager(requireContext(), FlexDirection.ROW).apply {
                    this.flexWrap = FlexWrap.NOWRAP
                }
            rvRecommend.adapter = mAdapterRecommendAdapter
            // The spacing decoration is added only if the adapter's recommends is non-null at
            // setup time.
            mAdapterRecommendAdapter.recommends?.size?.also {
                rvRecommend.addItemDecoration(
                    HorizontalSpacingItemDecoration(
                        resources.getDimensionPixelSize(R.dimen.margin_16_dp),
                        true,
                        it,
                        resources.getDimensionPixelSize(R.dimen.margin_16_dp)
                    )
                )
            }
            rvTopic.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            rvTopic.adapter = mAdapterTopic
            // A 4-column grid whose DecorationItem also uses 4 columns, so the spacing lines up
            // with the columns.
            rvCategory.layoutManager = GridLayoutManager(getContext(), 4)
            rvCategory.adapter = mAdapterBannerCategory
            rvCategory.addItemDecoration(
                DecorationItem(
                    4,
                    resources.getDimensionPixelSize(R.dimen.margin_10),
                    false
                )
            )

            binding.imageSlider.setSliderAdapter(bannerAdaper)
            binding.imageSlider2.adapter = subBannerAdaper
            binding.imageSlider2.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

            // The snap helper stops the sub-banner on one page per fling. The indicator uses the
            // same helper and observes the adapter, so its dot count follows sub-banner list
            // changes.
            val helper = PagerSnapHelper()
            helper.attachToRecyclerView(binding.imageSlider2)
            binding.indicator.attachToRecyclerView(binding.imageSlider2, helper)
            subBannerAdaper.registerAdapterDataObserver(binding.indicator.adapterDataObserver)
            // Touch down cancels the auto-advance so it does not move the slider under the finger.
            // Lifting the finger marks the scroll as the user's and restarts the countdown.
            // Returning false leaves the event to the RecyclerView.
            binding.imageSlider2.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        try {
                            timerSlider?.cancel()
                        } catch (e: Exception) {
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        try {
                            isScroll = false
                            timerSlider?.start()
                        } catch (e: Exception) {
                        }
                    }
                }
                return@setOnTouchListener false
            }
            // Syncs the saved position after a user drag: when the first visible item is exactly
            // one away, it becomes current and is snapped to smoothly. For example, current 2 with
            // 3 first visible gives a difference of -1, so current becomes 3.
            binding.imageSlider2.setOnScrollChangeListener { v, x, y, oldx, oldy ->
                if (isScroll) {
                    return@setOnScrollChangeListener
                }
                val layoutManager = imageSlider2.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    if ((currentPosittionBanner - layoutManager.findFirstVisibleItemPosition()) == 1 || (currentPosittionBanner - layoutManager.findFirstVisibleItemPosition()) == -1) {
                        currentPosittionBanner = layoutManager.findFirstVisibleItemPosition()
                        imageSlider2.smoothScrollToPosition(currentPosittionBanner)
                    }
                }
            }
            // Stopping and restarting the cycle around a manual slide restarts the auto-cycle
            // interval from this tap.
            ivSwipeLeft.setOnClickListener {
                binding.imageSlider.setAutoCycle(false)
                binding.imageSlider.stopAutoCycle()
                binding.imageSlider.slideToPreviousPosition()
                binding.imageSlider.setAutoCycle(true)
                binding.imageSlider.startAutoCycle()
            }
            ivSwipeRight.setOnClickListener {
                binding.imageSlider.setAutoCycle(false)
                binding.imageSlider.stopAutoCycle()
                binding.imageSlider.slideToNextPosition()
                binding.imageSlider.setAutoCycle(true)
                binding.imageSlider.startAutoCycle()
            }

            // Fires whenever the checked button changes, including changes set from code in
            // initView and onResume. With internet it shows or hides the staff and article blocks
            // and swaps the convenient-service list and URLs for the mode; without internet it
            // only shows the network dialog and leaves the sections as they were.
            rgFragmentHomeGender.setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.rb_gender_female) {
                    if (Utils.isHaveInternet(requireContext())) {
                        llStaffCoordination.visibility = View.VISIBLE
                        rvRecommendProduct4.visibility = View.VISIBLE
                        vLineBreakStuff.visibility = View.VISIBLE
                        llStaffArticle.visibility = View.VISIBLE
                        rvRecommendProduct5.visibility = View.VISIBLE
                        vLineBreakArticle.visibility = View.VISIBLE
                        converAdapter.list = ConvenientServiceAdapter.list_lady
                        converAdapter.listURL = ConvenientServiceAdapter.listURL_Lady
                    } else {
                        DialogUtils.showErrorNetWorkSystem(
                            requireActivity()
                        )
                    }
                } else if (checkedId == R.id.rb_gender_male) {
                    if (Utils.isHaveInternet(requireContext())) {
                        llStaffCoordination.visibility = View.VISIBLE
                        rvRecommendProduct4.visibility = View.VISIBLE
                        vLineBreakStuff.visibility = View.VISIBLE
                        llStaffArticle.visibility = View.VISIBLE
                        rvRecommendProduct5.visibility = View.VISIBLE
                        vLineBreakArticle.visibility = View.VISIBLE
                        converAdapter.list = ConvenientServiceAdapter.list_men
                        converAdapter.listURL = ConvenientServiceAdapter.listURL_Men
                    } else {
                        DialogUtils.showErrorNetWorkSystem(
                            requireActivity()
                        )
                    }

                } else if (checkedId == R.id.rb_gender_other) {
                    if (Utils.isHaveInternet(requireContext())) {
                        llStaffCoordination.visibility = View.GONE
                        rvRecommendProduct4.visibility = View.GONE
                        vLineBreakStuff.visibility = View.GONE
                        llStaffArticle.visibility = View.GONE
                        rvRecommendProduct5.visibility = View.GONE
                        vLineBreakArticle.visibility = View.GONE
                        converAdapter.list = ConvenientServiceAdapter.listMax
                        converAdapter.listURL = ConvenientServiceAdapter.listURL_size_max
                    } else {
                        DialogUtils.showErrorNetWorkSystem(
                            requireActivity()
                        )
                    }
                }
            }
            // Reads mStaffLink at tap time, so it follows the most recent mode change.
            tvSeeMoreStaff.setOnClickListener {
                mShareViewModel.selectItemFilter(
                    FilterFragment(
                        url = mStaffLink,
                        type = FilterFragmentWebView.SEEMORESTAFF
                    )
                )
            }
            tvSeeMoreArticle.setOnClickListener {
                mShareViewModel.selectItemFilter(
                    FilterFragment(
                        url = mArticleLink,
                        type = FilterFragmentWebView.SEEMOREARTICLE
                    )
                )
            }
            // The topics page address is fixed and does not depend on the mode.
            tvSeeMoreTopic.setOnClickListener {
                mShareViewModel.selectItemFilter(
                    FilterFragment(
                        url = "https://www.fashion-store.example/shop/topics",
                        type = FilterFragmentWebView.TOPIC
                    )
                )
            }


            // Built but never collected.
            mViewModel.resultCode.onEach {
                when (it.status) {
                    Status.ERROR -> {
                        DialogUtils.showOkDialogError(
                            requireActivity(),
                            it.message.toString(),
                            it.apiName,
                            it.comment
                        )
                    }
                    else -> {

                    }
                }
            }
        }
    }



    /**
     * Logs the tap for the current mode; a mode matching none of the three branches logs nothing.
     * Chat URLs open the in-app chat through the shared view model, and any other URL opens in
     * Chrome Custom Tabs.
     */
    override fun convenientClickListener(url: String, bannerId: String, sectionNumber: String) {
        when (mTypeGender) {
            GENDER_MALE -> {
                AnalyticsUtil.getInstance().logEventTapMenConvenientService(bannerId,sectionNumber)
            }
            GENDER_FEMALE -> {
                AnalyticsUtil.getInstance().logEventTapLadiesConvenientService(bannerId,sectionNumber)
            }
            GENDER_SIZE_MAX -> {
                AnalyticsUtil.getInstance().logEventTapSMXConvenientService(bannerId,sectionNumber)
            }
        }
        if (!checkIsUrlChat(url)) {
            NautilusWebHelper.launchUrl(
                requireContext(),
                Uri.parse(url),
                URLBrowseType.CHROME_CUSTOM_TABS
            )
        } else
            mShareViewModel.selectItemFilter(FilterFragment(url = url, type = FilterFragmentWebView.APP_CHAT))
    }

    /**
     * A substring match against three fixed chat paths with tracking queries, so any host prefix
     * or trailing parameters still count as chat.
     */
    private fun checkIsUrlChat(url: String): Boolean {
        return url.contains("/special/chat/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_men_chat&utm_content=04_chat") ||
                url.contains("/special/chat/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_women_chat&utm_content=04_chat") ||
                url.contains("/special/chat/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_sizemax_chat&utm_content=04_chat")
    }

    /**
     * Appends tracking with "&", which expects url to already carry a query; for example, "…?id=1"
     * in male ranking becomes "…?id=1&utm_source=apuri&…app_home_men_ranking". In a mode matching
     * no branch, the URL passes through unchanged.
     */
    override fun arrivalListener(url: String, isRanking: Boolean, sectionNumber: String, productId: String) {
        var newUrl = url
        when (mTypeGender) {
            GENDER_MALE -> {
                if (isRanking) {
                    AnalyticsUtil.getInstance().logEventTapMenRanking(productId, sectionNumber)
                } else {
                    AnalyticsUtil.getInstance().logEventTapMenNewItem(productId, sectionNumber)
                }
                newUrl = if (isRanking) "$url&utm_source=apuri&utm_medium=home&utm_campaign=app_home_men_ranking" else "$url&utm_source=apuri&utm_medium=home&utm_campaign=app_home_men_newitem"
            }
            GENDER_FEMALE -> {
                if (isRanking) {
                    AnalyticsUtil.getInstance().logEventTapLadiesRanking(productId, sectionNumber)
                } else {
                    AnalyticsUtil.getInstance().logEventTapLadiesNewItem(productId, sectionNumber)
                }
                newUrl = if (isRanking) "$url&utm_source=apuri&utm_medium=home&utm_campaign=app_home_women_ranking" else "$url&utm_source=apuri&utm_medium=home&utm_campaign=app_home_women_newitem"
            }
            GENDER_SIZE_MAX -> {
                if (isRanking) {
                    AnalyticsUtil.getInstance().logEventTapSMXRanking(productId, sectionNumber)
                } else {
                    AnalyticsUtil.getInstance().logEventTapSMXNewItem(productId, sectionNumber)
                }
                newUrl = if (isRanking) "$url&utm_source=apuri&utm_medium=home&utm_campaign=app_home_sizemax_ranking" else "$url&utm_source=apuri&utm_medium=home&utm_campaign=app_home_sizemax_newitem"
            }
        }
        mShareViewModel.selectItemFilter(
            FilterFragment(
                url = newUrl,
                type = FilterFragmentWebView.ARRIVAL,
                tmpl = 5
            )
        )
    }

    /**
     * The analytics event is logged before the empty check, so an empty URL is still counted but
     * opens nothing. PDF links are wrapped in an embedding viewer address; other links open as
     * SUBBANNER.
     */
    override fun subBannerClickListener(
        url: String,
        bannerId: String,
        sectionNumber: String,
    ) {
        when (mTypeGender) {
            GENDER_MALE -> {
                AnalyticsUtil.getInstance().logEventTapMenSubBanner(bannerId,sectionNumber)
            }
            GENDER_FEMALE -> {
                AnalyticsUtil.getInstance().logEventTapLadiesSubBanner(bannerId,sectionNumber)
            }
            GENDER_SIZE_MAX -> {
                AnalyticsUtil.getInstance().logEventTapSMXSubBanner(bannerId,sectionNumber)
            }
        }
        if (url.isEmpty()) {
            return
        }
        if (isPdfUrl(url))
            mShareViewModel.selectItemFilter(
                FilterFragment(
                    url = "https://docs.google.com/gview?embedded=true&url=" + url,
                    type = FilterFragmentWebView.PDF
                )
            )
        else
            mShareViewModel.selectItemFilter(
                FilterFragment(
                    url = url,
                    type = FilterFragmentWebView.SUBBANNER
                )
            )

    }

    /**
     * Compares the URL's file extension with Constrans.PDF, ignoring case.
     */
    private fun isPdfUrl(url: String): Boolean {
        val extension = url.getFileExtensionFromUrl()
        return extension.equals(Constrans.PDF, true)
    }

    /**
     * Logs the tap with sectionNumber converted to text, then ignores empty URLs. Any link type
     * other than EXT, including null, opens in-app; EXT goes to an external ACTION_VIEW intent,
     * and if no app can handle it, nothing happens.
     */
    override fun bannerClickListener(
        url: String,
        linkType: LinkType?,
        bannerId: String,
        sectionNumber: Int,
    ) {
        when (mTypeGender) {
            GENDER_MALE -> {
                AnalyticsUtil.getInstance().logEventTapMenMainBanner(bannerId,sectionNumber.toString())
            }
            GENDER_FEMALE -> {
                AnalyticsUtil.getInstance().logEventTapLadiesMainBanner(bannerId,sectionNumber.toString())
            }
            GENDER_SIZE_MAX -> {
                AnalyticsUtil.getInstance().logEventTapSMXMainBanner(bannerId,sectionNumber.toString())
            }
        }
        if (url.isEmpty()) {
            return
        }
        if (linkType != LinkType.EXT) {
            mShareViewModel.selectItemFilter(
                FilterFragment(
                    url = url,
                    type = FilterFragmentWebView.BANNEROTHERLINKTYPEEXT
                )
            )
        } else {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                requireContext().startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /**
     * Takes one of four paths. Returning from a permission request clears that flag, may pause the
     * bubble, and skips any reload. Without internet it shows a dialog and stops. Changed member
     * data re-derives the mode from seibt and reloads. Otherwise it re-checks the radio for
     * TYPE_GENDER_BANNER, reloads and restarts the sub-banner timer.
     */
    override fun onResume() {
        super.onResume()
        if (PreferenceUtils.getWasRequestPermission()) {
            PreferenceUtils.setWasRequestPermission(false)
            if (PreferenceUtils.getShouldStopBubbleAnimation()) {
                // Passes the animator's elapsed play time, a 4000 ms total and a 1000 ms step to
                // Utils.timestampRounded. The result is the delay before the bubble is paused; a
                // missing animator counts as 0 elapsed.
                val animationTime =
                    Utils.timestampRounded(
                        bubbleAnimator?.currentPlayTime ?: 0L,
                        MEMBERSHIP_BUBBLE_ANIMATION_DURATION * NUM_OF_ANIMATION_TIMES,
                        MEMBERSHIP_BUBBLE_ANIMATION_DURATION
                    )
                Handler(Looper.getMainLooper()).postDelayed({
                    bubbleAnimator?.pause()
                }, animationTime)
            }
            return
        }

        // The label bubble appears on the first qualifying resume only, because HasShowLabel is
        // stored as true immediately and later resumes take the hide branch.
        if (PreferenceUtils.getHasShowLabel().not() && PreferenceUtils.isFirstRun()) {
            PreferenceUtils.setHasShowLabel(true)
            binding.tvLabel.background = context?.let { CustomBubbleDrawable(it) }
            binding.llBubble.visibility = View.VISIBLE
        } else {
            binding.llBubble.visibility = View.GONE
        }
        if (Utils.isHaveInternet(requireContext()).not()) {
            DialogUtils.showErrorNetWorkSystem(
                requireActivity()
            )
            return
        }
        // is_data_change() equal to 1 means member data changed. Each branch resets the flag to 0,
        // so later resumes fall through to the plain restore-and-reload path.
        if (PreferenceUtils.isLogin && PreferenceUtils.is_data_change() == 1) {
            when (PreferenceUtils.getMemberInfoFull().seibt) {
                1 -> {
                    mTypeGenderReCommend = GENDER_MALE
                    mTypeGender = GENDER_MALE
                    mGenderText = GENDER_MALE_TEXT
                    TYPE_GENDER_BANNER = mViewModel.MALE_GENDER
                    mStaffLink = Constrans.URL_AOKI_STAFF_MEN
                    // Checking the radio from code fires the group listener, which updates the
                    // section visibility and convenient-service lists; getData at the end of the
                    // branch then reloads the content.
                    binding.rbGenderMale.isChecked = true
                    (activity as? MainActivity)?.genderType = 0
                    mArticleLink = Constrans.URL_AOKI_ARTICLE_MEN
                    PreferenceUtils.set_data_change(0)
                    AnalyticsUtil.getInstance().logEventScreenHomeMens()
                    getData()
                }
                2 -> {
                    mTypeGenderReCommend = GENDER_FEMALE
                    mTypeGender = GENDER_FEMALE
                    mGenderText = GENDER_FEMALE_TEXT
                    binding.rbGenderFemale.isChecked = true
                    TYPE_GENDER_BANNER = mViewModel.FEMALE_GENDER
                    mStaffLink = Constrans.URL_AOKI_STAFF_WOMEN
                    (activity as? MainActivity)?.genderType = 1
                    mArticleLink = Constrans.URL_AOKI_ARTICLE_WOMEN
                    PreferenceUtils.set_data_change(0)
                    AnalyticsUtil.getInstance().logEventScreenHomeLadies()
                    getData()
                }

                else -> {
                    mTypeGenderReCommend = GENDER_MALE
                    mTypeGender = GENDER_MALE
                    mGenderText = GENDER_MALE_TEXT
                    (activity as? MainActivity)?.genderType = 0
                    binding.rbGenderMale.isChecked = true
                    TYPE_GENDER_BANNER = mViewModel.MALE_GENDER
                    mStaffLink = Constrans.URL_AOKI_STAFF_MEN
                    mArticleLink = Constrans.URL_AOKI_ARTICLE_MEN
                    PreferenceUtils.set_data_change(0)
                    AnalyticsUtil.getInstance().logEventScreenHomeMens()
                    getData()
                }
            }

        } else {
            try {
                // A TYPE_GENDER_BANNER value matching none of the three constants skips the radio
                // update but still reloads.
                when (TYPE_GENDER_BANNER) {
                    mViewModel.MALE_GENDER -> {
                        binding.rbGenderMale.isChecked = true
                        AnalyticsUtil.getInstance().logEventScreenHomeMens()
                    }
                    mViewModel.FEMALE_GENDER -> {
                        binding.rbGenderFemale.isChecked = true
                        AnalyticsUtil.getInstance().logEventScreenHomeLadies()
                    }
                    mViewModel.SIZE_MAXM_GENDER -> {
                        binding.rbGenderOther.isChecked = true
                        AnalyticsUtil.getInstance().logEventScreenHomeSizeMax()
                    }
                }
                // Reloads and restarts the auto-advance that onPause cancelled; any exception from
                // either call is swallowed.
                getData()
                timerSlider?.start()
            } catch (e: Exception) {
            }
        }


    }

    /**
     * Only the male and female modes log the tap and add tracking; in other modes the URL is
     * passed on unchanged.
     */
    override fun staffCoordinationListener(
        url: String,
        coordinateId: String,
        sectionNumber: String,
    ) {
        var newURL = url
        when (mTypeGender) {
            GENDER_MALE -> {
                AnalyticsUtil.getInstance().logEventTapMenStaffCoordination(coordinateId,sectionNumber)
                newURL = "$url&utm_source=apuri&utm_medium=home&utm_campaign=app_home_men_staffsnap"
            }
            GENDER_FEMALE -> {
                AnalyticsUtil.getInstance().logEventTapLadiesStaffCoordination(coordinateId,sectionNumber)
                newURL = "$url&utm_source=apuri&utm_medium=home&utm_campaign=app_home_women_staffsnap"
            }
        }
        mShareViewModel.selectItemFilter(
            FilterFragment(
                url = newURL,
                type = FilterFragmentWebView.STAFFCOORDINATION
            )
        )
    }

    /**
     * Stops the sub-banner auto-advance while the screen is paused; onResume's restore path starts
     * it again.
     */
    override fun onPause() {
        super.onPause()
        try {
            timerSlider?.cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Same pattern as staff coordination, with the blog campaign names and the STAFFARTICLE type.
     */
    override fun staffArticleListener(url: String, articleId: String, sectionNumber: String) {
        var newURL = url
        when (mTypeGender) {
            GENDER_MALE -> {
                AnalyticsUtil.getInstance().logEventTapMenStaffBlog(articleId,sectionNumber)
                newURL = "$url&utm_source=apuri&utm_medium=home&utm_campaign=app_home_men_staffblog"
            }
            GENDER_FEMALE -> {
                AnalyticsUtil.getInstance().logEventTapLadiesStaffBlog(articleId,sectionNumber)
                newURL = "$url&utm_source=apuri&utm_medium=home&utm_campaign=app_home_women_staffblog"
            }
        }
        mShareViewModel.selectItemFilter(
            FilterFragment(
                url = newURL,
                type = FilterFragmentWebView.STAFFARTICLE,
            )
        )
    }

    /**
     * Builds the URL from urlPDF and adds a "?" tracking query only when that exact query is
     * absent. A mode matching no branch gives an empty URL. Press releases, matched by
     * case-sensitive title, open as PDF: URLs without the viewer path are wrapped in an embedding
     * viewer, and others get the site host prepended if missing. Every other topic gets the host
     * prepended if missing and opens as TOPIC_STORE.
     */
    override fun topicListener(item: TopicAoki, sectionNumber: String) {
        var url = when (mTypeGender) {
            GENDER_MALE -> {
                AnalyticsUtil.getInstance().logEventTapMenNewTopic(Uri.parse(item.urlPDF).path.toString(), sectionNumber)
                if (item.urlPDF?.contains("?utm_source=apuri&utm_medium=home&utm_campaign=app_home_men_news") != false) item.urlPDF.toString() else "${item.urlPDF}?utm_source=apuri&utm_medium=home&utm_campaign=app_home_men_news"
            }
            GENDER_FEMALE -> {
                AnalyticsUtil.getInstance().logEventTapLadiesNewTopic(Uri.parse(item.urlPDF).path.toString(), sectionNumber)
                if (item.urlPDF?.contains("?utm_source=apuri&utm_medium=home&utm_campaign=app_home_women_news") != false) item.urlPDF.toString() else "${item.urlPDF}?utm_source=apuri&utm_medium=home&utm_campaign=app_home_women_news"
            }
            GENDER_SIZE_MAX -> {
                AnalyticsUtil.getInstance().logEventTapSMXNewTopic(Uri.parse(item.urlPDF).path.toString(), sectionNumber)
                if (item.urlPDF?.contains("?utm_source=apuri&utm_medium=home&utm_campaign=app_home_sizemax_news") != false) item.urlPDF.toString() else "${item.urlPDF}?utm_source=apuri&utm_medium=home&utm_campaign=app_home_sizemax_news"
            }
            else -> ""
        }
        if (item.titleButton.equals(TopicCategoryType.PRESS_RELEASES.type, ignoreCase = false)) {
            if (!url.contains("web/viewer.html?file=/")) {
                url = "https://docs.google.com/gview?embedded=true&url=" + url
            } else {
                if (!url.contains("https://www.fashion-store.example")) {
                    url = "https://www.fashion-store.example" + url
                }
            }

            mShareViewModel.selectItemFilter(
                FilterFragment(
                    url = url,
                    type = FilterFragmentWebView.PDF
                )
            )
        } else {
            if (!url.contains("https://www.fashion-store.example")) {
                url = "https://www.fashion-store.example" + url
            }
            mShareViewModel.selectItemFilter(
                FilterFragment(
                    url = url,
                    type = FilterFragmentWebView.TOPIC_STORE
                )
            )
        }
    }

    /**
     * Reads the link path as segments: for example, "/a/b/c" splits into "", "a", "b", "c", so
     * index 1 ("a") selects the mode map and index 2 ("b") is the category key. A missing key logs
     * nothing. The link itself is then routed by the branches below.
     */
    override fun categoryListener(banner: Banner?, sectionNumber: String, categoryId: String) {
        val path: String = banner?.webLink?.linkUrl?.let { Uri.parse(it).path } ?: ""
        val arr = path.split("/")
        val gender = arr.getOrNull(1) ?: ""
        val categoryHost = arr.getOrNull(2) ?: ""
        when {
            gender == Constrans.AO_MENS -> {
                CategoryManager.mensCategoryMapperSendEvent[categoryHost]?.apply {
                    AnalyticsUtil.getInstance().logEventTapMenRecommend(this, sectionNumber)
                }
            }
            gender == Constrans.AO_LADIES -> {
                CategoryManager.ladiesCategoryMapperEvent[categoryHost]?.apply {
                    AnalyticsUtil.getInstance().logEventTapLadiesRecommend(this, sectionNumber)
                }
            }
            gender == Constrans.SMX_MENS -> {
                CategoryManager.smxMensCategoryMapperEvent[categoryHost]?.apply {
                    AnalyticsUtil.getInstance().logEventTapSMXMenRecommend(this, sectionNumber)
                }
            }
            gender == Constrans.SMX_LADIES -> {
                CategoryManager.smxLadiesCategoryMapperEvent[categoryHost]?.apply {
                    AnalyticsUtil.getInstance().logEventTapSMXLadiesRecommend(this, sectionNumber)
                }
            }
        }
        // A last path segment of FIND-LIST sets the activity's genderType from TYPE_GENDER_BANNER,
        // navigates to the menu and resets the saved find-screen stack to one entry. A deep-link
        // host does the same navigation and opens the product list for the path. Any other link
        // opens as a FIND_LIST filter. A banner without a link does nothing.
        if (banner?.webLink?.linkUrl != null) {
            val url = Uri.parse(banner.webLink?.linkUrl)
            if (TextUtils.equals(url.lastPathSegment, "FIND-LIST")) {
                when (TYPE_GENDER_BANNER) {
                    mViewModel.MALE_GENDER -> {
                        (activity as? MainActivity)?.genderType = 0
                    }
                    mViewModel.FEMALE_GENDER -> {
                        (activity as? MainActivity)?.genderType = 1
                    }
                    mViewModel.SIZE_MAXM_GENDER -> {
                        (activity as? MainActivity)?.genderType = 2
                    }
                }
                val fragment =
                    parentFragmentManager.findFragmentById(R.id.home_main_content_view)
                (fragment as NavHostFragment).navController.navigate(
                    R.id.action_fragment_home_to_fragment_menu
                )
                MainActivity.listFindScreenSave.clear()
                MainActivity.listFindScreenSave.add("FindScreen")
                MainActivity.lastScreen = "FindScreen"
            } else if (url.host == CategoryManager.DEEPLINK_HOST) {
                val nav =
                    parentFragmentManager.findFragmentById(R.id.home_main_content_view)
                (nav as NavHostFragment).navController.navigate(
                    R.id.action_fragment_home_to_fragment_menu
                )
                MainActivity.listFindScreenSave.clear()
                MainActivity.listFindScreenSave.add("FindScreen")
                MainActivity.lastScreen = "FindScreen"

                url.path?.also {
                    mShareViewModel.openProductList(it)
                }
            } else {
                mShareViewModel.selectItemFilter(
                    FilterFragment(
                        url = url.toString(),
                        type = FilterFragmentWebView.FIND_LIST
                    )
                )
            }
        }
    }

    /**
     * Appends "&" tracking for the mode and opens the product detail with tmpl 5; a mode matching
     * no branch passes the URL through unchanged.
     */
    override fun onItemClicked(url: String, productId: String, sectionNumber: Int) {
        var newUrl = url
        when (mTypeGender) {
            GENDER_MALE -> {
                AnalyticsUtil.getInstance().logEventTapMenRecommendProduct(productId, sectionNumber.toString())
                newUrl = "$url&utm_source=apuri&utm_medium=home&utm_campaign=app_home_men_recomend"
            }
            GENDER_FEMALE -> {
                AnalyticsUtil.getInstance().logEventTapLadiesRecommendProduct(productId, sectionNumber.toString())
                newUrl = "$url&utm_source=apuri&utm_medium=home&utm_campaign=app_home_women_recomend"
            }
            GENDER_SIZE_MAX -> {
                AnalyticsUtil.getInstance().logEventTapSizeMaxRecommendProduct(productId, sectionNumber.toString())
                newUrl = "$url&utm_source=apuri&utm_medium=home&utm_campaign=app_home_sizemax_recomend"
            }
        }
        mShareViewModel.selectItemFilter(
            FilterFragment(
                url = newUrl,
                type = FilterFragmentWebView.PRODUCT_DETAIL,
                tmpl = 5
            )
        )
    }

    /**
     * Bounces the bubble: translationY goes from 0 up to -20 dp at 20% of each 1000 ms cycle,
     * about 200 ms, then eases back to 0. When the stop preference is set the bounce repeats a
     * fixed number of times; otherwise it repeats indefinitely.
     */
    private fun labelFloatingAnimation() {
        val holderTranslationY = PropertyValuesHolder.ofKeyframe(
            "translationY",
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.2f, dpToPx(-20f, binding.llBubble.context)),
            Keyframe.ofFloat(1f, 0f)
        )
        val bubbleAnimator =
            ObjectAnimator.ofPropertyValuesHolder(binding.llBubble, holderTranslationY).apply {
                duration = MEMBERSHIP_BUBBLE_ANIMATION_DURATION
                repeatCount =
                    (if (PreferenceUtils.getShouldStopBubbleAnimation()) NUM_OF_ANIMATION_TIMES else ObjectAnimator.INFINITE)
                interpolator = AccelerateDecelerateInterpolator()
            }
        // The local variable shadows the field, so the animator is copied into the field
        // explicitly for onResume to pause later.
        this.bubbleAnimator = bubbleAnimator
        // The start is submitted from a new single background thread and posted back to the UI
        // thread. If the host is not a MainActivity, the animation never starts.
        Executors.newSingleThreadExecutor().submit {
            (activity as? MainActivity)?.runOnUiThread {
                this@FragmentHome.bubbleAnimator?.start()
            }
        }
    }

    /**
     * When the fragment becomes visible and the label has already been shown once, the bubble is
     * hidden.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            if (PreferenceUtils.getHasShowLabel()) {
                binding.llBubble.visibility = View.GONE
            }
        }
    }
}
