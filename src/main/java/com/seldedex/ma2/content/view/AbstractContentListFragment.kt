/*
 * Shows a paged content list: a RecyclerView fed by a ContentLinearListAdapter, a
 * SwipeRefreshLayout and a NautilusListStateView for loading, error and empty states. Everything
 * is wired in onViewCreated, which first takes the config from the subclass through
 * initContentListConfig, so the abstract members must be ready by then. Paging data comes from
 * viewModel.contentListFlow, and the adapter's load states drive the state view, both collected
 * while the view is at least STARTED. A row tap opens a detail screen through a
 * ContentDetailActivityIntentCreator. A favourite toggle calls the API, then sends an analytics
 * event once categoryViewModel has a category list, and both paths add the item's category IDs to
 * modifiedCategoryIdList.
 */
package com.seldedex.ma2.content.view

import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.content.NautilusContent
import com.seldedex.ma2.content.R
import com.seldedex.ma2.content.config.NautilusContentConfig
import com.seldedex.ma2.content.util.ContentUtil
import com.seldedex.ma2.content.viewmodel.AbstractContentListViewModel
import com.seldedex.ma2.content.viewmodel.CategoryListViewModel
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.view.NautilusListStateView
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.ktx.toPx
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * コンテンツ一覧の共通処理を記述した抽象クラス<br>
 * ActivityのIntent作成はプロジェクト側で実装されるActivityやFragmentや、それらの抽象クラスなどが担当する<br>
 */
public abstract class AbstractContentListFragment(
    @LayoutRes layoutRes: Int
) : Fragment(layoutRes) {

    /**
     * カテゴリー一覧を一度だけ受け取るためのObserver
     */
    private lateinit var categorySingleObserver: Observer<List<CategoryForView>>

    /**
     * SDKメインモジュールのNautilusContentConfig
     */
    internal lateinit var config: NautilusContentConfig

    /**
     * プロジェクト側のコンテンツ一覧表示に関する項目を実装したクラス
     */
    private lateinit var contentListConfig: ContentListConfig

    /**
     * コンテンツ一覧のAdapter
     */
    internal lateinit var pagingAdapter: AbstractContentListAdapter

    /**
     * RecyclerViewのLayoutManager
     */
    private lateinit var recyclerLayoutManager: RecyclerView.LayoutManager

    /**
     * サブクラスの [ContentListConfig] 実装クラスを返す<br>
     * [onViewCreated] の先頭で呼び出される
     */
    protected abstract fun initContentListConfig(): ContentListConfig

    /**
     * カテゴリ一覧を取得済みかどうか
     */
    private var isLoadedCategoryList: Boolean = false

    /**
     * Holds the time from DatetimeUtil.now(), set again each time the view is created.
     */
    private var onCreateDatetime: String? = null

    /**
     * Order matters: config and contentListConfig must be assigned before the adapter and state
     * views read them, and pagingAdapter must exist before any listener or collector calls
     * refresh().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        config = NautilusContent.config
        contentListConfig = initContentListConfig()
        onCreateDatetime = DatetimeUtil.now()
        pagingAdapter = ContentLinearListAdapter(
            diffCallback = ContentForViewComparator,
            imageLoader = ImagingUtil.getImageLoader(requireContext()),
            config = config,
            itemClickListener = object : AbstractContentListAdapter.OnListItemClickListener<ContentForView> {
                // The activity is tried first and the parent fragment second. If neither
                // implements ContentDetailActivityIntentCreator, the tap is only logged and the
                // category IDs are not recorded.
                override fun onItemClick(v: View, item: ContentForView) {
                    // タップされたコンテンツ詳細画面のインテント作成を挟んで
                    // コンテンツ詳細画面へ遷移する
                    val intentCreator =
                        requireActivity() as? ContentDetailActivityIntentCreator
                            ?: parentFragment as? ContentDetailActivityIntentCreator

                    if (intentCreator == null) {
                        Plank.w("IntentCreatorNotImplemented: ContentDetailActivityIntentCreator" + "が実装されていない")
                        return
                    }

                    val intent =
                        intentCreator.createContentDetailActivityIntent(requireActivity(), item)

                    // A null intent skips navigation, but the item's category IDs are still
                    // recorded below.
                    if (intent != null) {
                        startContentDetailActivity(intent)
                    }
                    // Runs only after a tap that reached an intent creator, and is skipped when
                    // the item has no category IDs.
                    item.categoryIds?.let {
                        addModifyCategoryIdList(it)
                    }
                }
            },
            favoriteButtonClickListener = object : AbstractContentListAdapter.OnFavoriteButtonClickListener<ContentForView> {
                override fun onClick(v: View, item: ContentForView, newState: Boolean) {
                    sendFavoriteContentRequest(item, newState)
                    // お気に入り追加/解除のAnalyticsイベント送信
                    sendTapContentsFavoriteActionEvent(item, newState)
                }
            }
        )

        recyclerLayoutManager = LinearLayoutManager(requireContext())

        val recycler = view.findViewById<RecyclerView?>(R.id.recycler)
        val swipeRefresh = view.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh)
        val listStateView = view.findViewById<NautilusListStateView?>(R.id.list_state_view)

        // ALLOW lets the RecyclerView restore saved scroll state as soon as the adapter is
        // attached, without waiting for paged data.
        pagingAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW

        recycler?.run {
            adapter = pagingAdapter
            layoutManager = recyclerLayoutManager
            // The divider is a 1-unit-high rectangle converted with toPx, in the separator colour,
            // wrapped in a LayerDrawable. Only its left edge is inset, by 108 converted the same
            // way, so lines stop short of the left side.
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    LinearLayoutManager(context).orientation
                ).apply {
                    setDrawable(ShapeDrawable(RectShape()).apply {
                        intrinsicHeight = 1f.toPx(context).toInt()
                        paint.color = NautilusView.color.onFoundationModestSeparateThin
                    }.let {
                        LayerDrawable(arrayOf(it)).apply {
                            setLayerInset(
                                /* index = */ 0,
                                /* insetLeft = */ 108f.toPx(context).toInt(),
                                /* insetTop = */ 0.toPx(context).toInt(),
                                /* insetRight = */ 0.toPx(context).toInt(),
                                /* insetBottom = */ 0.toPx(context).toInt()
                            )
                        }
                    })
                }
            )
        }

        // Pull-to-refresh reloads the paged data through the adapter, the same call the state
        // view's reload buttons use.
        swipeRefresh?.run {
            setOnRefreshListener {
                pagingAdapter.refresh()
            }
            // If resolving the theme accent colour throws, the exception is logged and the spinner
            // keeps its default colours instead of crashing view creation.
            runCatching {
                val outValue = TypedValue()
                rootView.context.theme.resolveAttribute(
                    /* resid = */ android.R.attr.colorAccent,
                    /* outValue = */ outValue,
                    /* resolveRefs = */ true
                )
                setColorSchemeColors(outValue.data)
            }.getOrElse {
                Plank.de(it)
            }
        }

        // Each state is set up once with texts from contentListConfig. The error and empty reload
        // actions both call pagingAdapter.refresh().
        listStateView?.run {
            loading(
                loadingText = contentListConfig.listLoadingText
            )
            error(
                title = contentListConfig.listErrorTitle,
                message = contentListConfig.listErrorMessage,
                reloadButtonText = contentListConfig.listReloadButtonText
            ) {
                pagingAdapter.refresh()
            }
            empty(
                title = contentListConfig.listEmptyTitle,
                message = contentListConfig.listEmptyMessage,
                isVisibleReloadButton = contentListConfig.listEmptyStateShowReloadButton,
                reloadButtonText = contentListConfig.listReloadButtonText,
            ) {
                pagingAdapter.refresh()
            }
        }

        // Results of the requests posted by viewModel are handed to RequestResultHandler along
        // with the state view, the list and this fragment. Because the observation uses
        // viewLifecycleOwner, it ends when the view is destroyed.
        viewModel.requestResult.observe(viewLifecycleOwner, RequestResultHandler(listStateView, recycler, this)::invoke)

        // 内部的な例外をハンドリングするハンドラ
        val handler = ListExceptionHandler(
            CoroutineExceptionHandler,
            listStateView,
            swipeRefresh
        )

        // Both collectors share one handler, so an uncaught exception in either goes to
        // ListExceptionHandler with the state view and refresh layout. flowWithLifecycle stops
        // collection below STARTED and restarts it on return. collectLatest cancels handling of a
        // value when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch(handler) {
            pagingAdapter
                .loadStateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest(
                    LoadStatesHandler(recycler, listStateView, this@AbstractContentListFragment, swipeRefresh)::invoke
                )
        }

        // Paging data from the view model is submitted to the adapter through PagingDataSubmitter.
        // collectLatest drops an unfinished submission when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch(handler) {
            viewModel
                .contentListFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest(PagingDataSubmitter(this@AbstractContentListFragment)::invoke)
        }
    }

    /**
     * サブタイプ側で実装されるViewModelのインスタンス
     */
    internal abstract val viewModel: AbstractContentListViewModel

    /**
     * サブタイプ側で実装されるカテゴリ一覧VMのインスタンス
     */
    internal abstract val categoryViewModel: CategoryListViewModel

    /**
     * modifyCategoryIdListを更新する
     * @param categoryIdList 追加カテゴリIDのリスト
     */
    protected open fun addModifyCategoryIdList(categoryIdList: List<Int>) {
        // Entries are appended with no de-duplication, so tapping the same item twice adds its IDs
        // twice.
        modifiedCategoryIdList.addAll(categoryIdList)
    }

    /**
     * お気に入り解除・お気に入り登録API送信
     * @param item スクロールビュースコープのコンテンツ
     * @param newState ボタンの状態（true=タップ後の状態がオン）
     */
    private fun sendFavoriteContentRequest(item: ContentForView, newState: Boolean) {
        // newState is the button state after the tap: true sends the add request, false sends the
        // delete request.
        val contentId = item.contentId
        if (newState) {
            viewModel.sendAddFavoriteContentRequest(contentId) {
                // The callback passed to the view model records the item's category IDs; it
                // returns without recording when the item has none.
                val categoryIds = item.categoryIds ?: return@sendAddFavoriteContentRequest
                addModifyCategoryIdList(categoryIds)
            }
        } else {
            viewModel.sendDeleteFavoriteContentRequest(contentId) {
                val categoryIds = item.categoryIds ?: return@sendDeleteFavoriteContentRequest
                addModifyCategoryIdList(categoryIds)
            }
        }
    }

    /**
     * お気に入り登録・解除処理におけるAnalyticsイベント送信処理
     *
     * 送信にはカテゴリー情報が必要なので、同時に一覧情報を取得する
     * @param item スクロールビュースコープのコンテンツ
     * @param newState ボタンの状態（true=タップ後の状態がオン）
     */
    private fun sendTapContentsFavoriteActionEvent(item: ContentForView, newState: Boolean) {
        // The category list is needed to name the item's categories in the analytics event. The
        // event is sent only when categoryList delivers a value to the observer registered here.
        val vmCategory = categoryViewModel
        // A new single-use observer is created for every tap, capturing that tap's item and
        // newState. It detaches itself after its first value, so each tap sends at most one event.
        categorySingleObserver = object : Observer<List<CategoryForView>> {
            override fun onChanged(categoryList: List<CategoryForView>) {
                // After the first delivery, later taps skip fetchCategoryList. They rely on
                // LiveData replaying its current value to the newly registered observer.
                isLoadedCategoryList = true
                if (newState) {
                    sendTapContentsFavoriteAddEvent(item, categoryList)
                } else {
                    sendTapContentsFavoriteDeleteEvent(item, categoryList)
                }
                // 一度受け取ったらObserverを解除する
                vmCategory.categoryList.removeObserver(this)
            }
        }
        // カテゴリー一覧用のAPI通信結果Observer登録
        vmCategory.categoryList.observe(
            viewLifecycleOwner,
            categorySingleObserver
        )
        // 取得済みの時は読み込まない
        if (!isLoadedCategoryList) {
            // Fetches only until a category list has been delivered once. If a fetch never posts a
            // value, the next tap fetches again.
            vmCategory.fetchCategoryList()
        }
    }

    /**
     * お気に入り登録処理におけるAnalyticsイベント送信処理
     * @param item スクロールビュースコープのコンテンツ
     * @param categoryList カテゴリー一覧
     */
    private fun sendTapContentsFavoriteAddEvent(item: ContentForView, categoryList: List<CategoryForView>?) {
        // The category names come from ContentUtil.convertCategoryNameList. The content type comes
        // from convertContentType and may be null.
        NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.TapContentsFavoriteAdd(
                contentId = item.contentId,
                contentTitle = item.contentTitle,
                contentCategory = ContentUtil.convertCategoryNameList(
                    content = item,
                    categoryList = categoryList
                ),
                contentType = convertContentType(item)
            )
        )
    }

    /**
     * お気に入り解除処理におけるAnalyticsイベント送信処理
     * @param item スクロールビュースコープのコンテンツ
     * @param categoryList カテゴリー一覧
     */
    private fun sendTapContentsFavoriteDeleteEvent(item: ContentForView, categoryList: List<CategoryForView>?) {
        // Same payload as the add event, but sent as TapContentsFavoriteDelete.
        NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.TapContentsFavoriteDelete(
                contentId = item.contentId,
                contentTitle = item.contentTitle,
                contentCategory = ContentUtil.convertCategoryNameList(
                    content = item,
                    categoryList = categoryList
                ),
                contentType = convertContentType(item)
            )
        )
    }

    /**
     * ContentTypeごとの変換処理
     * @param content スクロールビュースコープのコンテンツ
     */
    private fun convertContentType(content: ContentForView): NautilusBasicAnalyticsEvent.ContentType? {
        // A null contentType yields a null analytics type, so the event is sent without one.
        content.contentType ?: return null
        // The when has no else, so it covers every ContentType constant. COMMON maps to ALL, and
        // PRIVATE and FAVORITE_SHOP map to PRIVATE and SHOP.
        return when (content.contentType) {
            ContentType.COMMON -> {
                // コモンコンテンツ
                NautilusBasicAnalyticsEvent.ContentType.ALL
            }

            ContentType.PRIVATE -> {
                // プライベートコンテンツ
                NautilusBasicAnalyticsEvent.ContentType.PRIVATE
            }

            ContentType.FAVORITE_SHOP -> {
                // 店舗コンテンツ
                NautilusBasicAnalyticsEvent.ContentType.SHOP
            }
        }
    }

    /**
     * コンテンツのカテゴリID一覧から表示用テキストを生成する
     * @param content スクロールビュースコープのコンテンツ
     * @param categoryList カテゴリー一覧
     */
    private fun convertCategoryText(content: ContentForView, categoryList: List<CategoryForView>?): String? {
        // Returns null when either the item's IDs or the category list are null or empty, rather
        // than an empty string.
        if (content.categoryIds.isNullOrEmpty() || categoryList.isNullOrEmpty()) {
            return null
        }
        val buf = StringBuffer()
        // Each ID is compared with every category in turn, so output follows the order of the
        // item's IDs. For example, IDs [3, 5] with categories 3 "News" and 5 "Sale" give "News
        // Sale ", with a trailing space. IDs with no match add nothing, and a category listed
        // twice is appended twice.
        content.categoryIds.forEach { categoryId ->
            val intCategoryId = categoryId.toInt()
            categoryList.forEach { category ->
                if (category.categoryId == intCategoryId) {
                    buf.append(category.categoryName)
                    buf.append(" ")
                }
            }
        }
        return buf.toString()
    }

    /**
     * コンテンツ詳細画面へ遷移する<br>
     * インテントは [ContentDetailActivityIntentCreator] で作成されたものが渡される<br>
     *
     * @param contentDetailActivityIntent コンテンツ詳細画面のIntent
     */
    protected abstract fun startContentDetailActivity(contentDetailActivityIntent: Intent)

    /**
     * プロジェクトごとの実装を必要とするコンテンツ一覧に関する項目<br>
     * [AbstractContentListFragment.onViewCreated] にて [initContentListConfig] で実装される<br>
     */
    protected interface ContentListConfig {
        /** コンテンツ一覧の「初回ロード中」に表示されるメッセージ */
        val listLoadingText: String

        /** コンテンツ一覧の「読み込みエラー」に表示されるメッセージタイトル */
        val listErrorTitle: String

        /** コンテンツ一覧の「読み込みエラー」に表示されるメッセージ */
        val listErrorMessage: String

        /** コンテンツ一覧の「読み込みエラー」で「再読込み」ボタンのテキスト */
        val listReloadButtonText: String

        /** コンテンツ一覧の「コンテンツなし」に表示されるメッセージタイトル */
        val listEmptyTitle: String

        /** コンテンツ一覧の「コンテンツなし」に表示されるメッセージ */
        val listEmptyMessage: String

        /** コンテンツ一覧の「コンテンツなし」で再読込みボタンを表示する/しない */
        val listEmptyStateShowReloadButton: Boolean
    }

    /**
     * Collects category IDs touched by detail taps and favourite requests. Subclasses can read it,
     * or extend addModifyCategoryIdList to change how IDs are added.
     */
    protected val modifiedCategoryIdList: MutableList<Int> = mutableListOf()
}
