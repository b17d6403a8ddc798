/*
 * Screen where the user picks shop-search tags and prefectures, then hands the choice back to the
 * calling activity as an activity result. On first creation it seeds the activity-scoped
 * ShopSearchTagViewModel from the navigation arguments. While the view is at least STARTED it
 * collects the view model's tag list, error and loading flows, and rebuilds a parent-to-children
 * list that the Compose content reads through this fragment. Tag toggles go through
 * onTagSelectChanged into the view model, and prefecture picks come back through a lifecycle
 * observer registered on the activity's ActivityResultRegistry. Submitting encodes the tag map as
 * Moshi JSON and the prefecture codes as an int array, and ShopSearchTagResultContract decodes
 * that pair on the caller's side.
 */
package com.seldedex.ma2.shop.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import coil.ImageLoader
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.shop.ShopSearchTag
import com.seldedex.ma2.shop.config.NautilusShopConfig
import com.seldedex.ma2.shop.databinding.FragmentNautilusShopSearchTagBinding
import com.seldedex.ma2.shop.viewmodel.ShopSearchTagViewModel
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.geo.NautilusPrefectureCode
import com.seldedex.ma2.view.NautilusErrorDialogFragment
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.buildNautilusErrorDialogFragment
import com.seldedex.ma2.view.ktx.canGoBack
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.seldedex.ma2.core.R as coreR

/**
 * 店舗検索のタグ条件を入力する画面
 */
class NautilusShopSearchTagFragment : Fragment() {

    companion object {
        /**
         * Item id of the clear button added to the toolbar menu; the menu holds no other item.
         */
        private const val MENU_CLEAR = Menu.FIRST
        /**
         * The two extra keys are written by finishWithSearchCondition and read by
         * ShopSearchTagResultContract.parseResult, so renaming only one side makes the parser fall
         * back to empty results.
         */
        private const val RESULT_SELECTED_TAG_ID_LIST = "selectedTagIdList"
        private const val RESULT_SELECTED_PREF_CODE_LIST = "selectedPrefectureCodeList"

        /**
         * DeprecationLevel.ERROR makes any call a compile error; a fragment built this way would
         * have no arguments, so navParams' requireArguments() would throw.
         */
        @Deprecated(
            "Bundleを引数に取るオーバーロードを呼ぶようにしてください",
            replaceWith = ReplaceWith("newInstance(NautilusShopSearchTagNavParams.createBundle(selectedTagMap, selectedPrefectureCodeList))"),
            level = DeprecationLevel.ERROR
        )
        @JvmStatic
        fun newInstance() =
            NautilusShopSearchTagFragment()

        /**
         * フラグメントの生成
         * @param bundle フラグメントに渡す引数
         */
        @JvmStatic
        fun newInstance(
            bundle: Bundle
        ): NautilusShopSearchTagFragment {
            // Arguments are attached before the fragment is returned; navParams reads them lazily
            // on first use.
            return NautilusShopSearchTagFragment()
                .apply {
                    arguments = bundle
                }
        }
    }

    /**
     * Scoped to the host activity, so selection state outlives view and configuration recreation;
     * this is why onCreate seeds it only when savedInstanceState is null.
     */
    internal val viewModel: ShopSearchTagViewModel by activityViewModels()

    /**
     * Each pair is a parent tag (tagId equals parentTagId) with its children. It is rebuilt on
     * every tag-list emission, read by ShopSearchTagContent, and edited in place by
     * onTagSelectChanged.
     */
    internal val shopSearchTagList: MutableList<Pair<ShopSearchTagForView, List<ShopSearchTagForView>>> = mutableListOf()
    /**
     * Nullable; the clear action writes the no-selection text through a safe call, so nothing is
     * written while it is null.
     */
    internal var prefectureCodeTextView: TextView? = null
    /**
     * Assigned in onViewCreated; calling startPrefectureActivity before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var observer: ShopSearchTagFragmentLifecycleObserver
    /**
     * Parsed once, on first access in onCreate, and cached for the fragment's lifetime.
     */
    private val navParams: NautilusShopSearchTagNavParams by lazy {
        NautilusShopSearchTagNavParams.parse(requireArguments())
    }

    private var _binding: FragmentNautilusShopSearchTagBinding? = null
    /**
     * Throws NullPointerException outside the window from onCreateView to onDestroyView, because
     * _binding is cleared in onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var imageLoader: ImageLoader
    /**
     * Snapshot built by setInitialShopSearchCondition; the map and list containers are new, but
     * the tag objects inside are shared with the view model.
     */
    private lateinit var initialShopSearchCondition: ShopSearchConditionExtraValue

    /**
     * Re-read from NautilusShop.config on every access rather than cached.
     */
    private val config: NautilusShopConfig
        get() = NautilusShop.config

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentNautilusShopSearchTagBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Runs before onCreateView. On recreation the activity-scoped view model still holds the
     * user's edits, so re-seeding would overwrite them with the original arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelに前画面からの受け取り情報をセットする
        if (savedInstanceState == null) {
            // Missing search params give an empty map and list, so the screen starts with nothing
            // selected.
            viewModel.setSelectedTagMap(navParams.searchParams?.selectedTagMap ?: emptyMap())
            viewModel.setSelectedPrefectureCodeList(navParams.searchParams?.selectedPrefectureCodeList ?: emptyList())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // 初期の検索条件を保持する
        setInitialShopSearchCondition()

        // ActivityResultRegistry 経由の画面遷移の準備
        observer = ShopSearchTagFragmentLifecycleObserver(requireActivity().activityResultRegistry)
        // ActivityResultRegistry.register with a LifecycleOwner must happen before that owner
        // reaches STARTED. Adding the observer here still works, because onViewCreated runs before
        // onStart and the observer's onCreate is delivered as soon as it is added.
        lifecycle.addObserver(observer)

        // ステータスバーのカラー設定
        requireActivity().window.statusBarColor = NautilusView.color.statusBar

        // トップバーの設定
        binding.toolbar.also { toolbar ->
            toolbar.title = NautilusShop.tagFilteringScreenTitle
            toolbar.setBackgroundColor(NautilusView.color.topBar)
            toolbar.setTitleTextColor(NautilusView.color.onTopBar)
            // 前の画面に戻れる場合のみ閉じるボタンを設置
            if ((requireActivity() as? AppCompatActivity)?.canGoBack() == true) {
                // The close button exists only when canGoBack() is true; otherwise the screen has
                // no navigation icon.
                toolbar.setNavigationIcon(R.drawable.ma_shop_tag_filtering_close_button)
                toolbar.setNavigationOnClickListener {
                    NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.TapStoreSearchFilteringScreenClose())
                    activity?.let {
                        // RESULT_CANCELED makes the caller's parseResult return null, so the
                        // previous condition is kept.
                        it.setResult(Activity.RESULT_CANCELED)
                        it.finish()
                    }
                }
            }
            // Clearing first ensures the toolbar holds only the single clear item added next.
            toolbar.menu.clear()
            toolbar.menu.add(
                Menu.NONE,
                MENU_CLEAR,
                Menu.NONE,
                config.tagFilteringClearButtonTitle
            )
                .apply {
                    // タイトルの色を変更する
                    this.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        .also {
                            val spannableTitle = SpannableString(this.toString())
                            val color = NautilusView.color.textLink
                            val textColorSpan = ForegroundColorSpan(color)

                            // Span flags 0 and range 0..length colour the whole title with the
                            // link colour.
                            spannableTitle.setSpan(
                                textColorSpan, 0, spannableTitle.length, 0
                            )
                            this.setTitle(spannableTitle)
                        }
                }
                .setOnMenuItemClickListener {
                    // クリアボタンのアナリティクスイベントを送信
                    viewModel.sendTapDetailSearchScreenClearEvent()
                    // 選択中の都道府県をクリアする
                    prefectureCodeTextView?.text = NautilusShop.tagFilteringPrefectureSectionNoSelectionText
                    // The prefecture label is reset first and the view-model list second, then all
                    // tags are cleared. Returning true consumes the click.
                    viewModel.clearSelectedPrefectureCodeList()
                    // 選択中のタグをクリアする
                    viewModel.clearAll()
                    true
                }
        }

        // 背景色の設定
        binding.parentLayout.setBackgroundColor(NautilusView.color.foundation)

        // Collection runs only while the view is STARTED, and the scope is the view's, so it stops
        // before onDestroyView nulls the binding.
        viewModel.shopSearchTagList
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Parents are tags whose tagId equals parentTagId, sorted by sortNo; children keep
                // their source order. For example, tags (id,parent) (1,1),(2,1),(3,1),(4,4) become
                // [1→[2,3], 4→[]], so a parent without children stays with an empty list. A null
                // emission gives an empty list.
                shopSearchTagList.clear()
                shopSearchTagList.addAll(
                    it?.filter { tag ->
                        tag.tagId == tag.parentTagId }
                        ?.sortedBy { parentTag -> parentTag.sortNo }
                        ?.mapNotNull { parentTag ->
                            it?.filter { tag ->
                                tag.tagId != tag.parentTagId && tag.parentTagId == parentTag.tagId }
                                ?.also { childList ->
                                    childList.forEach { shopSearchTagForView ->
                                        // 選択状態の復元
                                        val tagMap =  viewModel.selectedTagMap[parentTag.tagId]
                                        // A child is selected only if selectedTagMap[parent.tagId]
                                        // contains a tag with the same tagId; a missing map entry
                                        // gives false.
                                        shopSearchTagForView.selected = tagMap?.any { tag -> tag.tagId == shopSearchTagForView.tagId } == true
                                    }
                                }
                                ?.let { childList -> parentTag to childList }
                        } ?: emptyList()
                )
                // setContent is called again on every emission, replacing the previous composition
                // with one built from the refreshed list.
                binding.composeContainer.setContent {
                    // 店舗絞り込み詳細画面の作成
                    ShopSearchTagContent(fragment = this@NautilusShopSearchTagFragment)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 検索ボタンの設定
        binding.buttonSubmit.also { button ->
            button.text = NautilusShop.tagFilteringSearchButtonTitle
            button.setBackgroundColor(NautilusView.color.primary)
            button.setTextColor(NautilusView.color.onPrimary)
            // クリックイベント
            button.setOnClickListener {
                // The condition comes from the view model's current selection, not from
                // shopSearchTagList.
                finishWithSearchCondition(
                    ShopSearchConditionExtraValue(
                        selectedTagMap = viewModel.selectedTagMap,
                        selectedPrefCodeList = viewModel.selectedPrefectureCodeList
                    )
                )
            }
        }

        // エラーダイアログ表示
        viewModel.error
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { throwable ->
                throwable ?: return@onEach

                // Null emissions are skipped. Uninitialized and illegal-state exceptions use the
                // core string resources, and any other exception uses the config texts. Dismissing
                // the dialog finishes the activity or pops the back stack.
                ShopSearchTagErrorDialogFragment()
                    .also { dialog ->
                        when (throwable) {
                            is NautilusUninitializedException -> {
                                dialog.buildNautilusErrorDialogFragment(
                                    title = getString(coreR.string.ma_feature_uninitialized_error_title),
                                    message = getString(coreR.string.ma_feature_uninitialized_error_message),
                                    closeButtonText = config.tagFilteringErrorDialogCloseButtonText
                                )
                            }
                            is NautilusIllegalStateException -> {
                                dialog.buildNautilusErrorDialogFragment(
                                    title = getString(coreR.string.ma_feature_unavailable_error_title),
                                    message = getString(coreR.string.ma_feature_unavailable_error_message),
                                    closeButtonText = config.tagFilteringErrorDialogCloseButtonText
                                )
                            }
                            else -> {
                                dialog.buildNautilusErrorDialogFragment(
                                    title = config.tagFilteringErrorDialogTitle,
                                    message = config.tagFilteringErrorDialogLoadErrorMessage,
                                    closeButtonText = config.tagFilteringErrorDialogCloseButtonText
                                )
                            }
                        }
                    }
                    .show(parentFragmentManager, "TAG_FILTER_ERROR")
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // ローディング処理
        viewModel.loading
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                Plank.dd("loading:$it")
                // The spinner is shown only while loading is true; otherwise it is GONE and takes
                // no space.
                binding.progressCircular.visibility = if (it) View.VISIBLE else View.GONE
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // タグ一覧の取得
        viewModel.fetchShopSearchTagList()

    }

    /**
     * Fires on every resume, including when returning from the prefecture screen.
     */
    override fun onResume() {
        super.onResume()
        // 店舗検索タグ画面表示イベントの送信
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowStoreSearchFilteringScreen())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // View-scoped collectors are already cancelled at this point, so they cannot touch the
        // cleared binding.
        _binding = null
    }

    /**
     * The view model is updated first, then the matching child in shopSearchTagList is changed in
     * place. If the parent or child is not in the list, only the view model changes.
     */
    internal fun onTagSelectChanged(
        parentTagId: Int,
        childTag: ShopSearchTagForView,
        isChecked: Boolean
    ) {
        Plank.d("onSelectChanged[$parentTagId]:$isChecked")

        // タグを選択中タグリストを更新する
        if (isChecked) {
            viewModel.addSelectedTag(parentTagId = parentTagId, childTagList = childTag)
        } else {
            viewModel.removeSelectedTag(parentTagId = parentTagId, childTagList = childTag)
        }
        // 表示しているリストの更新
        shopSearchTagList.find { it.first.tagId == parentTagId }?.second?.find { it.tagId == childTag.tagId }?.selected = isChecked
    }

    /**
     * 初期の検索条件をセットする
     */
    private fun setInitialShopSearchCondition() {
            // タグ情報のコピー
            val copiedMap = mutableMapOf<Int, List<ShopSearchTagForView>>()
                .apply {
                    // putAll copies the entries into a new map, but the value lists and tag
                    // objects are the same instances as in the view model.
                    putAll(viewModel.selectedTagMap)
                }
            // 入力署検索条件の設定
            val copiedList = viewModel.selectedPrefectureCodeList.toMutableList()
            initialShopSearchCondition = ShopSearchConditionExtraValue(
                selectedTagMap = copiedMap,
                selectedPrefCodeList = copiedList
            )
    }

    /**
     * 入力した店舗検索条件を呼び出し元に戻す
     */
    private fun finishWithSearchCondition(
        shopSearchCondition: ShopSearchConditionExtraValue,
    ) {
        // A new Moshi instance is built on each call. The adapter type Map<Integer,
        // List<ShopSearchTagForView>> must match the one in parseResult; Int::class.javaObjectType
        // is used because map keys are boxed, and the keys are written as JSON names.
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val type = Types.newParameterizedType(
            MutableList::class.java,
            ShopSearchTagForView::class.java
        )
        val mapJsonAdapter = moshi.adapter<Map<Int, List<ShopSearchTagForView>>>(
            Types.newParameterizedType(
                MutableMap::class.java,
                Int::class.javaObjectType,
                type
            )
        )
        // 選択したタグ
        val selectedTagIdListJson = mapJsonAdapter.toJson(shopSearchCondition.selectedTagMap)
        // setResult must precede finish for the caller to receive RESULT_OK and the extras.
        requireActivity().also { act ->
            act.setResult(
                Activity.RESULT_OK,
                Intent().also { intent ->
                    intent.putExtra(RESULT_SELECTED_TAG_ID_LIST, selectedTagIdListJson)
                    // Stored as an IntArray because parseResult reads it back with
                    // getIntArrayExtra.
                    intent.putExtra(RESULT_SELECTED_PREF_CODE_LIST, shopSearchCondition.selectedPrefCodeList.toIntArray())
                }
            )
            act.finish()
        }
    }

    /**
     * Activity側の受け取り結果を定義するContact
     */
    class ShopSearchTagResultContract: ActivityResultContract<Intent, ShopSearchTagResult?>() {
        /**
         * The caller supplies the complete intent, so it is passed through unchanged.
         */
        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }

        /**
         * Any result other than RESULT_OK, such as the close button's RESULT_CANCELED, yields
         * null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): ShopSearchTagResult? {
            Plank.dd("ShopSearchTagResultContract.parseResult resultCode:" + resultCode)
            // 戻り値が不正な場合は終了する
            if (resultCode != Activity.RESULT_OK ) return null

            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val type = Types.newParameterizedType(
                MutableList::class.java,
                ShopSearchTagForView::class.java
            )
            val mapJsonAdapter = moshi.adapter<Map<Int, List<ShopSearchTagForView>>>(
                Types.newParameterizedType(
                    MutableMap::class.java,
                    Int::class.javaObjectType,
                    type
                )
            )

            // 選択されたタグ
            val tagMap: Map<Int, List<ShopSearchTagForView>> = intent
                ?.getStringExtra(RESULT_SELECTED_TAG_ID_LIST)
                ?.let {
                    try {
                        // Malformed JSON is swallowed and becomes an empty map; a null from
                        // fromJson or a missing extra also ends as an empty map.
                        mapJsonAdapter.fromJson(it)
                    } catch (e: Exception) {
                        null
                    }
                } ?: emptyMap()

            // 選択された都道府県コードリスト
            val prefCodeList: List<Int> = intent
                ?.getIntArrayExtra(RESULT_SELECTED_PREF_CODE_LIST)
                ?.toList()
                ?: emptyList()
            Plank.dd("ShopSearchTagResultContract.parseResult tagMap:$tagMap prefCodeList:$prefCodeList")
            // A missing int-array extra gives an empty prefecture list rather than null.
            return ShopSearchTagResult(tagMap, prefCodeList)
        }
    }

    /**
     * The prefecture and tags properties are computed once, at construction.
     */
    data class ShopSearchTagResult(
        internal val tagMap: Map<Int, List<ShopSearchTagForView>>,
        internal val prefCodeList: List<Int>
    ) {
        /**
         * Takes the first code that fromTypeValue maps to a non-null value and ignores the rest.
         * If the first code maps to null and the second does not, the second is used; an empty
         * list gives null.
         */
        val prefecture: NautilusPrefectureCode? = prefCodeList
            .firstNotNullOfOrNull { NautilusPrefectureCode.fromTypeValue(it) }

        /**
         * All children of all parents are flattened in map iteration order. imageUrl is null when
         * imagePath is null or Uri.parse throws.
         */
        val tags: List<ShopSearchTag> = tagMap.values
            .flatten()
            .map { tagForView ->
                ShopSearchTag(
                    hierarchy = tagForView.hierarchy,
                    tagId = tagForView.tagId,
                    parentTagId = tagForView.parentTagId,
                    tagName = tagForView.tagName ,
                    sortNumber = tagForView.sortNo,
                    alias = tagForView.alias ,
                    imageUrl = runCatching { tagForView.imagePath?.let { Uri.parse(it) } }.getOrNull()
                )
            }
    }

    /**
     * 都道府県選択画面を表示するためのObserver
     */
    inner class ShopSearchTagFragmentLifecycleObserver(
        private val registry: ActivityResultRegistry,
    ) : DefaultLifecycleObserver {

        /**
         * Assigned in onCreate; launch before that throws UninitializedPropertyAccessException.
         */
        lateinit var startForResult: ActivityResultLauncher<Intent>

        /**
         * Registering with the owner lets the registry unregister on ON_DESTROY. The key
         * "prefecture" lives in the activity's registry, and a null result (no selection returned)
         * leaves the view model untouched.
         */
        override fun onCreate(owner: LifecycleOwner) {
            // ActivityResult
            startForResult =
                registry.register(
                    "prefecture",
                    owner,
                    NautilusPrefectureFragment.PrefectureResultContract()
                ) { prefCodeList ->
                    // 選択された都道府県を反映する
                    prefCodeList ?: return@register
                    // Only the view model is updated here; prefectureCodeTextView is not touched
                    // by this callback.
                    viewModel.setSelectedPrefectureCodeList(prefCodeList)
                }
        }

        /**
         * 都道府県検索画面開始
         */
        fun startPrefectureActivity(prefectureActivityIntent: Intent) {
            // Works only after this observer's onCreate has assigned startForResult.
            startForResult.launch(prefectureActivityIntent)
        }
    }

    class ShopSearchTagErrorDialogFragment: NautilusErrorDialogFragment() {
        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            // Any dismissal, including the close button, leaves the screen.
            onDismissDialog()
        }
        private fun onDismissDialog() {
            requireActivity().also {
                // Activity からの呼び出しの場合は、Activity をそのまま終わらせる
                if (it is NautilusShopSearchTagActivity) {
                    // finish without setResult delivers RESULT_CANCELED to the caller.
                    it.finish()
                } else {
                    // Fragment を戻す
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    /**
     * 店舗検索条件
     * @param selectedTagMap 選択済みタグ
     * @param selectedPrefCodeList 選択済み都道府県コード
     */
    data class ShopSearchConditionExtraValue(
        val selectedTagMap: Map<Int, List<ShopSearchTagForView>>,
        val selectedPrefCodeList: List<Int>,
    )

}
