/*
 * Shows the coupon list for one category. The category alias and id are parsed from the arguments
 * once and passed to the view model factory. onViewCreated styles the toolbar and the state view
 * and starts the category load. On success it sets the title and adds the child list fragment
 * once. Detail results come in through the lifecycle observer and go out on an event-bus view
 * model held by this fragment. The view binding lives only between onCreateView and onDestroyView.
 */
package com.seldedex.ma2.coupon.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultRegistry
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.databinding.FragmentCouponSingleBinding
import com.seldedex.ma2.coupon.viewmodel.CouponEventBusViewModel
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusView

/**
 * 1つのカテゴリのクーポンリストを表示するためのFragment
 *
 * 引数の [CommonCouponSingleNavParams] で指定されたカテゴリを取得し、
 * [CommonCouponListFragment] を子Fragmentとして表示する。
 */
class CommonCouponSingleFragment : Fragment(), CouponListFragmentLifecycle {
    private var _binding: FragmentCouponSingleBinding? = null
    /**
     * Throws NullPointerException before onCreateView or after onDestroyView. The observers below
     * use viewLifecycleOwner, so they stop before the binding is cleared.
     */
    private val binding get() = _binding!!

    /**
     * Parsed on first use and then kept, so arguments replaced later are not seen.
     */
    private val navParams by lazy { CommonCouponSingleNavParams.parse(arguments) }

    /**
     * Scoped to this fragment by default. The factory is used only when the store holds no
     * instance yet.
     */
    private val viewModel: CommonCouponSingleViewModel by viewModels {
        CommonCouponSingleViewModelFactory(navParams.categoryAlias, navParams.categoryId, NautilusCoupon.config)
    }

    /**
     * The child list fragment reads this bus through requireParentFragment(), so it lives here.
     */
    private val eventBusViewModel: CouponEventBusViewModel by viewModels({ this })

    private lateinit var _couponListFragmentLifecycleObserver: CouponListFragmentLifecycleObserver

    override val couponListFragmentLifecycleObserver: CouponListFragmentLifecycleObserver
        get() = _couponListFragmentLifecycleObserver

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentCouponSingleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = NautilusCoupon.config

        // Registered while still CREATED, as in CommonCouponPagerFragment.
        _couponListFragmentLifecycleObserver =
            CouponListFragmentLifecycleObserverImpl(requireActivity().activityResultRegistry)
        lifecycle.addObserver(_couponListFragmentLifecycleObserver)

        requireActivity().window.statusBarColor = NautilusView.color.statusBar

        binding.toolbar.apply {
            title = config.listScreenTitle
            setBackgroundColor(NautilusView.color.topBar)
            setTitleTextColor(NautilusView.color.onTopBar)
            setNavigationOnClickListener {
                (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
            }
        }
        (requireActivity() as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)

        binding.stateView.apply {
            setBackgroundColor(NautilusView.color.foundationLow)
            loading(config.listLoadingText)
            // Only an error state with a retry is configured; no empty state is set up on this
            // view.
            error(config.listLoadErrorTitle, config.listLoadErrorMessage, config.listReloadButtonText) {
                viewModel.loadCategory()
            }
        }

        viewModel.stateLoading.observe(viewLifecycleOwner) { state ->
            binding.stateView.state(state)
        }
        // The title always becomes the category name, whatever configured title was set above.
        viewModel.targetCategory.observe(viewLifecycleOwner) { category ->
            binding.toolbar.title = category.categoryName
            binding.stateView.state(ListLoadState.LOADED)
            // Added once; a reload after a configuration change keeps the restored child.
            if (childFragmentManager.findFragmentById(binding.container.id) == null) {
                childFragmentManager.beginTransaction()
                    .replace(binding.container.id, CommonCouponListFragment.newInstance(category))
                    .commit()
            }
        }
        // Runs on each view creation, so the category is fetched again after a configuration
        // change.
        viewModel.loadCategory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view tree be freed while the fragment instance stays
        // alive, for example on the back stack.
        _binding = null
    }

    private inner class CouponListFragmentLifecycleObserverImpl(
        registry: ActivityResultRegistry
    ) : CouponListFragmentLifecycleObserver(registry) {
        override fun onCouponDetailResult(couponId: Int, categoryIdList: List<Int>) {
            // 無効なクーポンIDの場合は何もしない
            if (couponId < 0) {
                return
            }
            eventBusViewModel.sendCategoryIdList(-1, categoryIdList)
        }
    }

    companion object {
        /**
         * [CommonCouponSingleFragment]のインスタンスを生成する。
         *
         * @param params [CommonCouponSingleNavParams.createBundle] で作成した引数
         * @return [CommonCouponSingleFragment]のインスタンス
         */
        @JvmStatic
        fun newInstance(params: Bundle?) = CommonCouponSingleFragment().apply {
            // The bundle is used directly as the arguments. A null bundle leaves the fragment
            // without arguments, and parse then receives null.
            arguments = params
        }
    }
}
