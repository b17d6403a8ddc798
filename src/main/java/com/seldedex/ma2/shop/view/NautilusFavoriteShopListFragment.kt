/*
 * Shows a paged list of followed shops with pull-to-refresh and a state view that covers the
 * loading, empty, error, uninitialized and restricted cases. onViewCreated sets everything up: it
 * passes the last known location to the view model, builds the adapter and then reacts to the view
 * model's loadState flow. When the ID list is not empty it starts feeding paging data into the
 * adapter, and the adapter's own loadStateFlow switches the state view to LOADED once refresh has
 * finished. Tapping a row opens the detail screen for a result, and result code 1 reloads the
 * favorite IDs. Every flow is collected in the view lifecycle scope, and only while the view is
 * STARTED.
 */
package com.seldedex.ma2.shop.view

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.shop.databinding.FragmentNautilusFavoriteShopListBinding
import com.seldedex.ma2.shop.viewmodel.FavoriteShopListViewModel
import com.seldedex.ma2.shop.viewmodel.FavoriteShopListViewModel.FavoriteShopLoadState
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

/** フォロー中店舗リストを表示するフラグメントです。 */
class NautilusFavoriteShopListFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. Reading binding outside
     * that window throws NullPointerException through the !! operator.
     */
    private var _binding: FragmentNautilusFavoriteShopListBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var pagingAdapter: NautilusFavoriteShopAdapter

    /**
     * Scoped to this fragment, so its state lives across configuration changes while each new view
     * re-subscribes to its flows.
     */
    internal val viewModel: FavoriteShopListViewModel by viewModels()

    /**
     * Parsed on first access only. requireArguments throws IllegalStateException if the fragment
     * was created without a bundle.
     */
    private val navParams: NautilusFavoriteShopListNavParams
        by lazy {
            val bundle = requireArguments()
            NautilusFavoriteShopListNavParams.parse(bundle)
        }

    /**
     * Registered as a field initializer, which satisfies the rule that activity result launchers
     * must be registered before the fragment is created. Result codes other than 1 are ignored.
     */
    private val detailViewActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                1 -> {
                    // 詳細画面から結果コード1で戻った場合、お気に入りIDのリストを再取得する
                    viewModel.reloadFavoriteIdList()
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNautilusFavoriteShopListBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is only seeded when a cached location exists. If there is none,
        // locationAvailable keeps whatever value the view model already holds, and no reload is
        // started here.
        NautilusApp.getLatestLocation()?.also { latestLocation ->
            viewModel.apply {
                currentLocation.value = latestLocation
                locationAvailable.value = true

                reloadFavoriteIdList()
            }
        }

        // ステータスバーの色を設定する
        requireActivity().window.apply {
            // This sets the color on the activity's window, so it affects the whole activity and
            // not just this fragment.
            statusBarColor = NautilusView.color.statusBar
        }

        binding.toolbar.apply {
            title = NautilusShop.config.favoriteListScreenTitle
            setBackgroundColor(NautilusView.color.topBar)
            setTitleTextColor(NautilusView.color.onTopBar)
            setNavigationOnClickListener {
                (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
            }

            (requireActivity() as? AppCompatActivity)?.apply {
                setSupportActionBar(binding.toolbar)
                // The Up arrow is shown only when ActivityUtils.canGoBack returns true for the
                // host activity.
                supportActionBar?.setDisplayHomeAsUpEnabled(ActivityUtils.canGoBack(this))
                supportActionBar?.setHomeAsUpIndicator(
                    NautilusColor.getNavigationBackArrowDrawable(binding.toolbar.resources)
                )
            }
        }

        // リスト本体のセットアップ
        val imageLoader = Coil.imageLoader(requireActivity())
        // A new adapter is built for every view because the previous RecyclerView was released in
        // onDestroyView.
        pagingAdapter = NautilusFavoriteShopAdapter(
            imageLoader = imageLoader,
            titleElement = NautilusShop.favoriteListItemTitleElement,
            body1Element = NautilusShop.favoriteListItemBody1Element,
            body2Element = NautilusShop.favoriteListItemBody2Element,
            diffCallback = NautilusFavoriteShopComparator
        )

        // Forwards location availability to the adapter. Collection pauses below STARTED and stops
        // when the view is destroyed.
        viewModel.locationAvailable.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach {
            pagingAdapter.setLocationAvailable(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // リストのアイテムがクリックされたときの動作の設定
        pagingAdapter.setOnFavoriteShopItemClickListener(
            object : NautilusFavoriteShopAdapter.OnFavoriteShopItemClickListener {
                override fun onFavoriteShopItemClick(shopId: Int) {
                    // The router builds the detail intent from a bundle that carries the shop ID.
                    // Launching it through the result launcher lets a return with code 1 refresh
                    // the list.
                    val intent = NautilusShop.router.routeShopDetail(
                        requireActivity(),
                        NautilusShopDetailNavParams.createBundle(shopId)
                    )
                    detailViewActivityLauncher.launch(intent)
                }
            }
        )

        val manager = LinearLayoutManager(requireActivity())
        // The divider follows the manager's orientation, which is vertical for a default
        // LinearLayoutManager.
        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            manager.orientation
        )
        // The custom divider drawable is applied only if the resource resolves to non-null.
        // Otherwise the default divider stays.
        ContextCompat.getDrawable(requireContext(), R.drawable.ma_shop_list_divider)?.also {
            dividerItemDecoration.setDrawable(it)
        }

        binding.recycler.apply {
            adapter = pagingAdapter
            layoutManager = manager

            // 区切り線を追加
            addItemDecoration(dividerItemDecoration)
        }

        // リスト表示をリフレッシュするリスナを設定
        binding.swipeRefresh.also {
            // A pull only asks for a reload. The spinner is turned off later, because every
            // loadState branch below sets isRefreshing to false.
            it.setOnRefreshListener {
                viewModel.reloadFavoriteIdList()
            }
            // スワイプした際の、くるくるローディングの色を設定する
            try {
                // resolveAttribute with resolveRefs true leaves the resolved color int in data.
                // Any exception is logged and the widget's default colors stay.
                var colorAccentTypedValue = TypedValue()
                it.rootView.context.theme.resolveAttribute(
                    android.R.attr.colorAccent,
                    colorAccentTypedValue,
                    true
                )
                it.setColorSchemeColors(colorAccentTypedValue.data)
            } catch (e: Throwable) {
                Plank.de(e)
            }
        }

        // NautilusListStateViewの設定
        binding.listStateView.apply {
            // 各状態時のUIパーツに対し、SDKデフォルトまたは各アプリで設定したテキストを表示する
            loading(NautilusShop.listLoadingText)

            // When favorites are disabled, the error state is shown without a reload button or
            // callback.
            if (NautilusShop.config.useFavorite) {
                error(
                    title = NautilusShop.favoriteListLoadErrorTitle,
                    message = NautilusShop.favoriteListLoadErrorMessage,
                    reloadButtonText = NautilusShop.listReloadButtonText
                ) {
                    viewModel.reloadFavoriteIdList()
                }
            } else {
                error(
                    title = NautilusShop.config.favoriteListUnavailableErrorTitle,
                    message = NautilusShop.config.favoriteListUnavailableErrorMessage
                )
            }

            // Whether the empty state shows its reload button comes from
            // NautilusShop.listEmptyStateShowReloadButton.
            empty(
                title = NautilusShop.favoriteListEmptyStateTitle,
                message = NautilusShop.favoriteListEmptyStateMessage,
                isVisibleReloadButton = NautilusShop.listEmptyStateShowReloadButton,
                reloadButtonText = NautilusShop.listReloadButtonText
            ) {
                viewModel.reloadFavoriteIdList()
            }
        }

        // 状態の遷移に従い、フォロー中店舗一覧の表示を切り替える
        viewModel.loadState.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach { state: FavoriteShopLoadState ->
            Plank.dd("viewModel.loadState:$state")
            // Each branch maps one view model state to what the state view, swipe layout and list
            // show. BEFORE_LOAD maps to LOADED, which means no overlay.
            when (state) {
                FavoriteShopLoadState.BEFORE_LOAD -> {
                    binding.listStateView.state(ListLoadState.LOADED)
                    binding.swipeRefresh.isRefreshing = false
                }
                FavoriteShopLoadState.LOADING -> {
                    binding.listStateView.state(ListLoadState.LOADING)
                    binding.swipeRefresh.isRefreshing = false
                }
                // LOADING stays on screen here. LOADED is set later by the adapter loadStateFlow
                // collector once the paging refresh finishes.
                FavoriteShopLoadState.ID_LIST_NOT_EMPTY -> {
                    binding.listStateView.state(ListLoadState.LOADING)
                    binding.swipeRefresh.isRefreshing = false

                    // フォロー中店舗の一覧を取得してアダプタに渡す
                    viewLifecycleOwner.lifecycleScope.launch {
                        // collectLatest cancels submitting the previous PagingData when a new one
                        // arrives. The coroutine ends when the view lifecycle scope is cancelled.
                        viewModel.getFavoriteShopListFlow().collectLatest { pagingData ->
                            pagingAdapter.submitData(pagingData)
                        }
                    }
                }
                FavoriteShopLoadState.FIND_SHOP_SUCCEEDED -> {
                    binding.listStateView.state(ListLoadState.LOADING)
                    binding.swipeRefresh.isRefreshing = false
                    // Makes the list visible again after the empty or error branches hid it.
                    binding.recycler.visibility = View.VISIBLE
                }
                FavoriteShopLoadState.MODULE_UNINITIALIZED -> {
                    binding.listStateView.state(ListLoadState.UNINITIALIZED)
                    binding.swipeRefresh.isRefreshing = false
                    // Only these two branches change isEnabled, so pull-to-refresh is switched off
                    // while the module is uninitialized or restricted.
                    binding.swipeRefresh.isEnabled = false
                    binding.recycler.visibility = View.GONE
                }
                FavoriteShopLoadState.MODULE_RESTRICTED -> {
                    binding.listStateView.state(ListLoadState.RESTRICTED)
                    binding.swipeRefresh.isRefreshing = false
                    binding.swipeRefresh.isEnabled = false
                    binding.recycler.visibility = View.GONE
                }
                // An empty ID list and an empty shop lookup both show the same empty state.
                FavoriteShopLoadState.ID_LIST_EMPTY,
                FavoriteShopLoadState.FIND_SHOP_EMPTY -> {
                    binding.listStateView.state(ListLoadState.EMPTY)
                    binding.swipeRefresh.isRefreshing = false
                    binding.recycler.visibility = View.GONE
                }
                // Errors while fetching IDs or while looking up shops both show the same error
                // state, with the reload option chosen above.
                FavoriteShopLoadState.ID_LIST_ERROR,
                FavoriteShopLoadState.FIND_SHOP_ERROR -> {
                    binding.listStateView.state(ListLoadState.ERROR)
                    binding.swipeRefresh.isRefreshing = false
                    binding.recycler.visibility = View.GONE
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // ページングのロード状況をモニタリングし、表示を切り替える
        viewLifecycleOwner.lifecycleScope.launch {
            // A refresh in the NotLoading state means the load has finished or is idle, and it
            // switches the overlay to LOADED. Loading and Error refresh states leave the current
            // state unchanged.
            pagingAdapter.loadStateFlow
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                ).collectLatest { loadState ->
                    if (loadState.refresh is LoadState.NotLoading) {
                        binding.listStateView.state(ListLoadState.LOADED)
                    }
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held while the
        // fragment itself stays alive, for example on the back stack.
        _binding = null
    }

    companion object {
        /**
         * このモジュールのインスタンスを作成して返します。
         */
        @Deprecated(
            "Bundleを引数に取るオーバーロードを呼ぶようにしてください",
            ReplaceWith(
                "newInstance(NautilusFavoriteShopListNavParams.createBundle())"
            ),
            DeprecationLevel.ERROR
        )
        /**
         * DeprecationLevel.ERROR makes any call to this overload fail to compile. This matters
         * because the instance it returns has no arguments, which navParams requires.
         */
        @JvmStatic
        fun newInstance() = NautilusFavoriteShopListFragment()

        /**
         * このモジュールのインスタンスを作成して返します。
         * @param bundle このモジュールで必要なパラメータのBundle
         */
        @JvmStatic
        fun newInstance(bundle: Bundle) =
            NautilusFavoriteShopListFragment().apply {
                // Arguments set here are kept by the Fragment framework and restored when the
                // fragment is recreated.
                arguments = bundle
            }
    }
}
