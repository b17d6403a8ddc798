/*
 * Shows one content item: it reads the content id and type from the fragment arguments, asks the
 * activity-scoped view model to fetch that item, and binds each emitted content value into the
 * layout. The layout shows the title, category names, an HTML or plain body, a favorite checkbox,
 * an optional action button and the image with the lowest sortNo. Two observers on requestResult
 * split the work: one sets the activity result or shows dialogs that close the screen, and the
 * other hides the loading view and reports favorite failures. Analytics events are sent through
 * one-shot observer pairs kept in two shared fields, which remove themselves after firing.
 * ContentDetailResultContract reads back the id and category extras that this fragment puts into
 * the activity result.
 */
package com.seldedex.ma2.content.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import com.google.android.material.snackbar.Snackbar
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.content.ContentLogType
import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.content.NautilusContent
import com.seldedex.ma2.content.R
import com.seldedex.ma2.content.config.NautilusContentConfig
import com.seldedex.ma2.content.databinding.FragmentContentDetailBinding
import com.seldedex.ma2.content.util.ContentUtil
import com.seldedex.ma2.content.viewmodel.CategoryListViewModel
import com.seldedex.ma2.content.viewmodel.CommonContentDetailViewModel
import com.seldedex.ma2.content.viewmodel.ContentEvent
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil
import com.seldedex.ma2.view.NautilusErrorDialogFragment
import com.seldedex.ma2.view.buildNautilusErrorDialogFragment
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.browser.NautilusLinkMovementMethod
import com.seldedex.ma2.view.browser.URLBrowseType
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils
import com.seldedex.ma2.view.ktx.applyHorizontalBaseDimensionRatio
import com.seldedex.ma2.view.ktx.isHtmlString
import androidx.core.text.HtmlCompat

/**
 * コンテンツ詳細画面
 */
class ContentDetailFragment : Fragment() {
  companion object {
    /**
     * Extra keys shared by the result Intent built in onViewCreated and by
     * ContentDetailResultContract.parseResult, so both sides must use the same constants.
     */
    private const val RESULT_CONTENT_ID = "contentId"
    private const val RESULT_CATEGORY_ID_LIST = "categoryIdList"

    /**
     * At ERROR level, Kotlin callers fail to compile; a call that still runs reaches the body and
     * throws NotImplementedError.
     */
    @Deprecated(
      "コンテンツIDとコンテンツ種別を引数に取る実装に差し替えてください",
      ReplaceWith("ContentDetailFragment.newInstance(contentId, contentType)"),
      DeprecationLevel.ERROR
    )
    @JvmStatic
    fun newInstance(): ContentDetailFragment = throw NotImplementedError()

    /**
     * 指定のコンテンツIDとコンテンツ種別に関する情報を表示するFragmentを生成します。
     *
     * @return ContentDetailFragmentのインスタンス
     */
    @JvmStatic
    fun newInstance(
      contentId: Int,
      contentType: ContentType
    ): ContentDetailFragment = newInstance(ContentDetailNavParams.createBundle(contentId, contentType))

    /**
     * The bundle must be one that ContentDetailNavParams.parse accepts, because onViewCreated
     * parses requireArguments() with it; the public overload builds it with createBundle.
     */
    internal fun newInstance(params: Bundle): ContentDetailFragment {
      return ContentDetailFragment().apply {
        arguments = params
      }
    }
  }

  /**
   * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
   * window, which is why the image callbacks read _binding directly.
   */
  private var _binding: FragmentContentDetailBinding? = null

  private val binding get() = _binding!!

  /**
   * Scoped to the host activity, so content and requestResult belong to the activity and are
   * shared with anything else that uses the same view model there.
   */
  private val viewModel: CommonContentDetailViewModel by activityViewModels()

  /**
   * Scoped to this fragment; its categoryList supplies the category names for both the screen and
   * the analytics events.
   */
  private val categoryViewModel: CategoryListViewModel by viewModels()

  private lateinit var config: NautilusContentConfig

  /**
   * Captured once in onViewCreated and passed to logContentView in bindView, so the logged view
   * time is when the view was created rather than when the content arrived.
   */
  private lateinit var onCreateDatetime: String

  /**
   * This field and categorySingleObserver are reassigned by onLinkClicked,
   * sendShowContentsDetailEvent and sendTapContentsFavoriteActionEvent; each observer removes
   * itself by reading whatever the field holds when it fires.
   */
  private lateinit var contentsSingleObserver: Observer<ContentForView>

  private lateinit var categorySingleObserver: Observer<List<CategoryForView>>

  private lateinit var onContentTextLinkClickListener: NautilusLinkMovementMethod.OnTextLinkClickListener

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Built once here and handed to the movement method in bindView, so every HTML body on this
    // screen reports link taps through it.
    onContentTextLinkClickListener = object : NautilusLinkMovementMethod.OnTextLinkClickListener {
      override fun onLinkClicked(transition: String) {
        // Assigned by the content observer before the category observer can read it, because the
        // category observer is only registered from inside the content observer.
        lateinit var content: ContentForView

        // A LiveData observer added to an active owner receives the current value at once, so if
        // content is already loaded this runs right after the observe call below.
        contentsSingleObserver = Observer {
          content = it
          categoryViewModel.categoryList.observe(
            viewLifecycleOwner,
            categorySingleObserver
          )
        }

        categorySingleObserver = Observer { categoryList ->
          NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.TapContentsWeb(
              content.contentId,
              content.contentTitle,
              ContentUtil.convertCategoryNameList(content, categoryList),
              convertContentType(content),
              transition
            )
          )

          viewModel.logContentView(content.original, ContentLogType.TAP_CONTENT_URL)

          // Removing both observers makes each link tap send exactly one event; without it, every
          // later content or category update would resend the tap event.
          viewModel.content.removeObserver(contentsSingleObserver)
          categoryViewModel.categoryList.removeObserver(
            categorySingleObserver
          )
        }
        // Uses viewLifecycleOwner, which is valid here because link taps can only come from the
        // view.
        viewModel.content.observe(viewLifecycleOwner, contentsSingleObserver)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    _binding = FragmentContentDetailBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // requireArguments throws IllegalStateException when the fragment was created without
    // arguments.
    val params = ContentDetailNavParams.parse(requireArguments())
    this.config = NautilusContent.config
    this.onCreateDatetime = DatetimeUtil.now()

    // API コール
    this.viewModel.fetchContent(params.contentId, params.contentType)
    // The first of two requestResult observers; it decides the activity result and shows the
    // dialogs that close the screen.
    this.viewModel.requestResult.observe(viewLifecycleOwner) {
      Plank.dd("requestType:${it?.requestType}")
      val content = viewModel.content.value
      
      // Only a successful GET_COMMON_CONTENT_LIST with content present sets RESULT_OK. For
      // example, content 12 with categoryIds [3, 5] puts 12 and intArrayOf(3, 5) into the extras,
      // which parseResult turns into ContentEvent(12, [3, 5]); null categoryIds gives a null array
      // extra.
      if (it?.requestType == ContentRequestType.GET_COMMON_CONTENT_LIST.typeValue &&
        it?.status == ResultStatus.SUCCEEDED &&
        content != null) {
          val intent = Intent().apply {
            putExtra(RESULT_CONTENT_ID, content.contentId)
            putExtra(RESULT_CATEGORY_ID_LIST, content.categoryIds?.toIntArray())
          }
          requireActivity().setResult(Activity.RESULT_OK, intent)
      }
      else if (it?.status == ResultStatus.SUCCEEDED && content == null) {
        buildNautilusErrorDialogFragment(
          ContentDetailErrorDialogFragment(),
          config.detailErrorDialogTitle,
          config.detailErrorDialogNoContentMessage,
          config.detailErrorDialogCloseButtonText
        ).show(parentFragmentManager, "FETCH_CONTENT_ERROR")
      }
      else if (it?.status == ResultStatus.FAILED &&
        it?.requestType != ContentRequestType.SET_FAVORITE_CONTENT.typeValue &&
        it?.requestType != ContentRequestType.DELETE_FAVORITE_CONTENT.typeValue) {
        /*
        コンテンツ取得のAPIコールに失敗した場合のエラーダイアログ 表示
         */
        val dialogFragment = when (it!!.throwable) {
          is NautilusUninitializedException -> buildNautilusErrorDialogFragment(
            ContentDetailErrorDialogFragment(),
            getString(com.seldedex.ma2.core.R.string.ma_feature_uninitialized_error_title),
            getString(com.seldedex.ma2.core.R.string.ma_feature_uninitialized_error_message),
            config.detailErrorDialogCloseButtonText
          )
          is NautilusIllegalStateException -> buildNautilusErrorDialogFragment(
            ContentDetailErrorDialogFragment(),
            getString(com.seldedex.ma2.core.R.string.ma_feature_unavailable_error_title),
            getString(com.seldedex.ma2.core.R.string.ma_feature_unavailable_error_message),
            config.detailErrorDialogCloseButtonText
          )
          // エラーメッセージの初期値を使用
          else -> buildNautilusErrorDialogFragment(
            ContentDetailErrorDialogFragment(),
            config.detailErrorDialogTitle,
            config.detailErrorDialogLoadErrorMessage,
            config.detailErrorDialogCloseButtonText
          )
        }

        dialogFragment.show(parentFragmentManager, "FETCH_CONTENT_ERROR")
      }
    }

    // Stays visible until the second observer sees SUCCEEDED, WARN or FAILED.
    binding.loadingView.visibility = View.VISIBLE

    // ステータスバーとツールバーのカラーを設定
    requireActivity().window.statusBarColor = NautilusView.color.statusBar

    val toolbar = binding.toolbar

    toolbar.title = config.detailScreenTitle
    toolbar.setBackgroundColor(NautilusView.color.topBar)
    toolbar.setTitleTextColor(NautilusView.color.onTopBar)

    // "Back"ボタン設定
    toolbar.setNavigationOnClickListener {
      (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
    }

    // The toolbar becomes the action bar only in an AppCompatActivity, and the up arrow is shown
    // only when ActivityUtils.canGoBack allows it.
    val activity = requireActivity()
    if (activity is AppCompatActivity) {
      activity.setSupportActionBar(toolbar)
      activity.supportActionBar?.setDisplayHomeAsUpEnabled(
        ActivityUtils.canGoBack(activity)
      )
      activity.supportActionBar?.setHomeAsUpIndicator(
        NautilusColor.getNavigationBackArrowDrawable(toolbar.resources)
      )
    }

    with(binding) {
      scroll.setBackgroundColor(NautilusView.color.foundation)

      textViewCategory.setTextColor(
        NautilusView.color.onFoundationModestText
      )
      textViewTitle.setTextColor(NautilusView.color.onFoundation)
      textViewPublishStartDatetime.setTextColor(
        NautilusView.color.onFoundationModestText
      )
      footer.setBackgroundColor(NautilusView.color.foundation)
      // A vertical fade from transparent at the top to the shadow color at the bottom, placed
      // above the footer.
      viewFooterShadow.background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        colors = intArrayOf(Color.TRANSPARENT, NautilusView.color.shadow)
        gradientType = GradientDrawable.LINEAR_GRADIENT
        orientation = GradientDrawable.Orientation.TOP_BOTTOM
      }

      buttonAction.setBackgroundColor(NautilusView.color.primary)
      buttonAction.setTextColor(NautilusView.color.onPrimary)
    }

    viewModel.requestResult.observe(viewLifecycleOwner) {
      Plank.dd(it?.message?:"result")

      // WARN is treated like success for revealing the content. A FAILED result of any other type
      // also shows a snackbar, but only when its message is non-null, and this is in addition to
      // any dialog from the first observer.
      when (it?.status) {
        ResultStatus.SUCCEEDED, ResultStatus.WARN -> {
          binding.loadingView.visibility = View.GONE
          binding.constraint.visibility = View.VISIBLE
        }
        ResultStatus.FAILED -> {
          binding.loadingView.visibility = View.GONE

          // お気に入り操作のリクエスト失敗時のエラーダイアログ表示
          when (ContentRequestType.fromTypeValue(it.requestType)) {
            ContentRequestType.SET_FAVORITE_CONTENT -> {
              NautilusErrorDialogFragment.newInstance(
                config.addFavoriteFailErrorDialogTitle,
                config.addFavoriteFailErrorDialogMessage,
                config.detailErrorDialogCloseButtonText
              ).show(parentFragmentManager, "SET_FAVORITE_CONTENT")
            }
            ContentRequestType.DELETE_FAVORITE_CONTENT -> {
              NautilusErrorDialogFragment.newInstance(
                config.removeFavoriteFailErrorDialogTitle,
                config.removeFavoriteFailErrorDialogMessage,
                config.detailErrorDialogCloseButtonText
              ).show(parentFragmentManager, "DELETE_FAVORITE_CONTENT")
            }
            else -> it.message?.let { message ->
              Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
            }
          }
        }
        else -> { /* do nothing */ }
      }
    }

    // Every content emission rebinds the whole screen, including the category observer and the
    // VIEW_CONTENT log.
    viewModel.content.observe(viewLifecycleOwner) {
      bindView(it)
     }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so returning to the screen sends another ShowContentsDetail event.
    sendShowContentsDetailEvent()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  /**
   * Creates a new ImageLoader on each bind, backed by the OkHttp client built from the default
   * network settings.
   */
  private fun bindView(content: ContentForView) {
    val context = requireContext()
    val imageLoader = ImageLoader.Builder(context)
      .okHttpClient(NetworkUtil.okHttpClient(NetworkClientSettings.default))
      .build()

    // 公開開始日時
    binding.textViewPublishStartDatetime.text = DatetimeUtil.changeFormat(
      content.publishStartDatetimeText,
      outputFormat = this.config.detailPublishDatetimeFormat,
    )

    // タイトル
    with(binding.textViewTitle) {
      if (content.contentTitle != null) {
        text = content.contentTitle
        visibility = View.VISIBLE
      } else {
        visibility = View.GONE
      }
    }

    // カテゴリ
    categoryViewModel.categoryList.observe(viewLifecycleOwner) { categoryList ->
      binding.textViewCategory.text =
        ContentUtil.convertCategoryNameList(content, categoryList).joinToString(", ")
    }
    categoryViewModel.fetchCategoryList()

    // コンテンツ文章
    with(binding.textViewContentText) {
      val contentText = content.contentText
      // HTML bodies are rendered compactly, and their links are handled by
      // NautilusLinkMovementMethod, which opens them in Chrome Custom Tabs and reports the tap to
      // onContentTextLinkClickListener. Plain text gets no movement method, so it has no clickable
      // links.
      if (contentText.isHtmlString()) {
        linksClickable = true
        text = HtmlCompat.fromHtml(contentText, HtmlCompat.FROM_HTML_MODE_COMPACT)
        movementMethod = NautilusLinkMovementMethod(
            URLBrowseType.CHROME_CUSTOM_TABS
        ).apply {
          onTextLinkClickListener = onContentTextLinkClickListener
        }
      } else {
        linksClickable = false
        text = contentText
        movementMethod = null
      }
    }

    // Hidden until an image load succeeds, so stale images from an earlier bind are not left
    // visible.
    binding.imageViewContent.visibility = View.GONE

    binding.checkboxFavorite.apply {
      visibility = if (config.useFavorite) View.VISIBLE else View.GONE
      if (visibility == View.VISIBLE) {
        setButtonDrawable(
          ImagingUtil.createCheckboxStateListDrawable(
            binding.root.context,
            R.drawable::class.java,
            "ma_contents_detail_remove_favorite_button",
            R.drawable.ma_contents_detail_remove_favorite_button,
            "ma_contents_detail_add_favorite_button",
            R.drawable.ma_contents_detail_add_favorite_button
          )
        )
        // The listener is cleared before isChecked is restored from the content, so applying the
        // stored state does not send an add or delete request.
        setOnCheckedChangeListener(null)
        isChecked = content.flagFavorite ?: false
        // A user toggle sends the analytics event, stores the flag on the content object and then
        // calls the add or delete request; any failure comes back through requestResult.
        setOnCheckedChangeListener { _, _isChecked ->
          sendTapContentsFavoriteActionEvent(_isChecked, content)
          content.flagFavorite = _isChecked
          isChecked = _isChecked
          if (isChecked) {
            viewModel.sendAddFavoriteContentRequest()
          }
          else {
            viewModel.sendDeleteFavoriteContentRequest()
          }
        }
      }
    }

    val original = content.original

    // The footer and its shadow become visible only when a handler exists and accepts this
    // content; otherwise they keep the layout's visibility. The click re-reads
    // NautilusContent.actionHandler at the moment of the tap.
    NautilusContent.actionHandler?.let { actionHandler ->
      if (actionHandler.canHandleContentAction(original)) {
        binding.buttonAction.text = actionHandler.provideActionButtonTitle(original)
        binding.buttonAction.setOnClickListener {
          NautilusContent.actionHandler?.handleContent(original)
        }
        binding.footer.visibility = View.VISIBLE
        binding.viewFooterShadow.visibility = View.VISIBLE
      }
    }

    // 画像をセットし、レイアウトの拡大縮小比を設定する
    val image = content.contentImageList?.sortedBy { it.sortNo }?.firstOrNull()
    // Because of ||, enqueue runs only when there is an image; with no image, the image view is
    // hidden and a 1:1 ratio is applied.
    if (image == null || imageLoader.enqueue(
        ImageRequest.Builder(binding.root.context)
            .data(image.imagePath)
            .target(object : Target {
              override fun onStart(placeholder: Drawable?) { /* do nothing */ }

              override fun onError(error: Drawable?) {
                // Load callbacks can arrive after onDestroyView; `_binding ?: return` drops them
                // instead of touching a destroyed view.
                with(_binding ?: return) {
                  imageViewContent.visibility = View.GONE
                  constraint.applyHorizontalBaseDimensionRatio(imageViewContent, 1f)
                }
              }

              override fun onSuccess(result: Drawable) {
                // On success the layout ratio follows image.aspectRatio rather than the drawable's
                // own size.
                with(_binding ?: return) {
                  imageViewContent.setImageDrawable(result)
                  imageViewContent.visibility = View.VISIBLE
                  constraint.applyHorizontalBaseDimensionRatio(
                    imageViewContent, image.aspectRatio
                  )
                }
              }
            }).build()
    ) == null) {
      with(binding) {
        imageViewContent.visibility = View.GONE
        constraint.applyHorizontalBaseDimensionRatio(imageViewContent, 1f)
      }
    }

    // Logged on every bind, with the time captured in onViewCreated.
    viewModel.logContentView(content.original, ContentLogType.VIEW_CONTENT, onCreateDatetime)
  }

  private fun sendShowContentsDetailEvent() {
    // Uses the same chained pattern as the link listener: it waits for content, then for
    // categories, sends ShowContentsDetail once, and removes both observers.
    lateinit var content: ContentForView

    contentsSingleObserver = Observer {
      content = it
      categoryViewModel.categoryList.observe(
        viewLifecycleOwner,
        categorySingleObserver
      )
    }

    categorySingleObserver = Observer { categoryList ->
      NautilusAnalytics.sendEvent(
        NautilusBasicAnalyticsEvent.ShowContentsDetail(
          content.contentId,
          content.contentTitle,
          ContentUtil.convertCategoryNameList(content, categoryList),
          convertContentType(content)
        )
      )

      viewModel.content.removeObserver(contentsSingleObserver)
      categoryViewModel.categoryList.removeObserver(
        categorySingleObserver
      )
    }
    viewModel.content.observe(viewLifecycleOwner, contentsSingleObserver)
  }

  private fun sendTapContentsFavoriteActionEvent(
    isChecked: Boolean,
    content: ContentForView
  ) {
    // Content is passed in directly, so only a category observer is needed; it fires once with the
    // current list and then removes itself.
    categorySingleObserver = Observer { categoryList ->
      if (isChecked) {
        NautilusAnalytics.sendEvent(
          NautilusBasicAnalyticsEvent.TapContentsFavoriteAdd(
            content.contentId,
            content.contentTitle,
            ContentUtil.convertCategoryNameList(content, categoryList),
            convertContentType(content)
          )
        )
      } else {
        NautilusAnalytics.sendEvent(
          NautilusBasicAnalyticsEvent.TapContentsFavoriteDelete(
            content.contentId,
            content.contentTitle,
            ContentUtil.convertCategoryNameList(content, categoryList),
            convertContentType(content)
          )
        )
      }
      categoryViewModel.categoryList.removeObserver(
        categorySingleObserver
      )
    }
    categoryViewModel.categoryList.observe(
      viewLifecycleOwner,
      categorySingleObserver
    )
  }

  /**
   * Maps COMMON to ALL, PRIVATE to PRIVATE and FAVORITE_SHOP to SHOP; a null content type stays
   * null in the event.
   */
  private fun convertContentType(
    content: ContentForView
  ): NautilusBasicAnalyticsEvent.ContentType? {
    return when (content.contentType) {
      null -> null
      ContentType.COMMON -> NautilusBasicAnalyticsEvent.ContentType.ALL
      ContentType.PRIVATE -> NautilusBasicAnalyticsEvent.ContentType.PRIVATE
      ContentType.FAVORITE_SHOP -> NautilusBasicAnalyticsEvent.ContentType.SHOP
    }
  }

  /**
   * Error dialog whose dismissal always leaves the detail screen.
   */
  class ContentDetailErrorDialogFragment : NautilusErrorDialogFragment() {
    override fun onDismiss(dialog: DialogInterface) {
      super.onDismiss(dialog)
      onDismissDialog()
    }

    // エラー時に何処部のフラグメントか判別して、適切な処理で画面を閉じる
    private fun onDismissDialog() {
      // Finishes the activity when it is a ContentDetailActivity; otherwise it pops the parent
      // fragment manager's back stack.
      requireActivity().let { activity ->
        if (activity is ContentDetailActivity) {
          activity.finish()
        } else {
          parentFragmentManager.popBackStack()
        }
      }
    }
  }

  class ContentDetailResultContract: ActivityResultContract<Intent, ContentEvent?>() {
    /**
     * Passes the caller's Intent through unchanged, so the caller is the one that chooses the
     * detail screen to launch.
     */
    override fun createIntent(context: Context, input: Intent): Intent {
      return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ContentEvent? {
      // A result other than RESULT_OK, such as leaving before a successful fetch, yields null.
      if(resultCode != Activity.RESULT_OK) {
        return null
      }
      intent?.let {
        // A missing id extra becomes -1, and a missing category extra becomes a null list.
        val contentId = it.getIntExtra(RESULT_CONTENT_ID, -1)
        val contentCategories = it.getIntArrayExtra(RESULT_CATEGORY_ID_LIST)?.toList()
        return ContentEvent(contentId, contentCategories)
      }
      return null
    }
  }
}
