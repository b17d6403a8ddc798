/*
 * Shows the user's favorite products in a recycler list and runs an add-to-cart flow inside the
 * layout's WebView. The view model reloads the list into the adapter on resume and whenever an
 * add-to-cart dialog closes, and its resultCode flow switches a skeleton placeholder and error
 * dialogs. Ids the user un-likes are kept in a list that is written to PreferenceUtils on every
 * toggle and passed back to the view model on each reload. When an item's stock status code is not
 * "99", the product page is loaded with a Basic Authorization header, and after the page first
 * finishes, injected scripts choose the size, press the add button and watch the page's modal
 * elements. Those observers report back through the GetResponseAddToCard JavaScript interface,
 * which pulls the relevant HTML and opens the success or error dialog fragment on the UI thread.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import android.app.Dialog
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.model.SearchResultsFavoriteProduct
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentListRecycleciewBinding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.ScriptChooseSize
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.view.adapter.FavoriteProductAdapter
import com.seldedex.ma2.view.fragment.favoriteScreen.dialog.DialogAddToCartErrorFragment
import com.seldedex.ma2.view.fragment.favoriteScreen.dialog.DialogAddToCartSuccessFragment
import com.seldedex.ma2.view.fragment.favoriteScreen.dialog.JavaScriptResponse
import com.seldedex.ma2.view.fragment.favoriteScreen.javascriptinterface.GetResponseAddToCard
import com.seldedex.ma2.view.viewmodel.FindFavoriteViewmodel
import com.seldedex.ma2.view.viewmodel.ShareViewModel

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import okhttp3.Credentials

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

class FavoriteProductFragment : BaseFragment<FragmentListRecycleciewBinding>(),
    FavoriteProductAdapter.IFavoriteProduct,
    DialogAddToCartSuccessFragment.OnDismissDialogSuccess,
    DialogAddToCartErrorFragment.OnDismissDialogError {

    lateinit var deleteItemDialog: Dialog
    /**
     * Holds the network-error dialog opened from resultCode, so a repeated ERROR_NETWORK status
     * opens no second dialog while this one is still showing.
     */
    var dialogNetwork: Dialog? = null
    /**
     * Cleared in onPageStarted and set after the first onPageFinished, so the add-to-cart scripts
     * run once per page load even if onPageFinished fires more than once.
     */
    var isPageFinished = false
    lateinit var skeletonFavoriteProduct: Skeleton
    /**
     * Un-liked favorite ids for this fragment instance; each toggle writes the whole list to
     * preferences, so the stored value always mirrors it. Adding does not check for an existing
     * entry, and remove drops one occurrence.
     */
    private var deleteFavoriteItems: ArrayList<String> = ArrayList<String>()
    /**
     * Set to true before each add-to-cart load and cleared after the first offline WebView error,
     * so at most one network dialog comes from onReceivedError per attempt; showDialogError also
     * reads it.
     */
    var isErrorNetWorkFirst = true
    var isFirst = true

    /**
     * Scoped to this fragment and created on first access, so it outlives view recreation but not
     * the fragment.
     */
    val viewModel: FindFavoriteViewmodel by lazy {
        ViewModelProvider(this).get(FindFavoriteViewmodel::class.java)
    }

    /**
     * Shared with the activity; selectItemFilter is how this screen asks for a product page to
     * open elsewhere.
     */
    val mShareViewModel: ShareViewModel by activityViewModels()
    /**
     * Built at construction with this fragment as its IFavoriteProduct callback, so item clicks
     * land in toOpenWebView, onItemClickedAddToCart and onItemClickedCheckStore.
     */
    var adapterFavoriteProduct = FavoriteProductAdapter(this)
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentListRecycleciewBinding {
        return FragmentListRecycleciewBinding.inflate(inflater, container, false)
    }

    /**
     * Collectors are launched in viewLifecycleOwner's scope, so they stop when the view is
     * destroyed and start again on the next init.
     */
    override fun init() {

        adapterFavoriteProduct.setOnLikeItemClickListener(object :
            FavoriteProductAdapter.OnLikeItemClickListener {
            override fun onDislikeItemClick(favoriteId: String) {
                deleteFavoriteItems.add(favoriteId)
                PreferenceUtils.setUnlikeFavoriteItem(deleteFavoriteItems)
            }

            override fun onLikeItemClick(favoriteId: String) {
                deleteFavoriteItems.remove(favoriteId)
                PreferenceUtils.setUnlikeFavoriteItem(deleteFavoriteItems)
            }

        })
        binding.rvListProduct.adapter = adapterFavoriteProduct
        // Nine placeholder rows of the item layout are shown at once and stay until resultCode
        // reports SUCCESS, ERROR or ERROR_NETWORK.
        skeletonFavoriteProduct = binding.rvListProduct.applySkeleton(R.layout.item_favorite_product, 9)
        skeletonFavoriteProduct.showSkeleton()

        binding.apply {
            rvListProduct.layoutManager = LinearLayoutManager(requireContext())

            val mDividerItemDecoration = DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )

            // If the drawable does not resolve, the decoration keeps its default divider.
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.div_line_recycle_view1dp
            )?.let {
                mDividerItemDecoration.setDrawable(
                    it
                )
            }
            rvListProduct.addItemDecoration(mDividerItemDecoration)
            ivHelp.setOnClickListener {
                requireContext().apply {
                    this.getDrawable(R.drawable.image_item_modal)?.let {
                        DialogUtils.showDialogFavoriteModel(
                            requireActivity(),
                            it,
                            getString(R.string.title_favorite_model_shop)
                        )
                    }
                }
            }

            // Load-completion events go to FavoriteProductLoadHandler, which gets both the view
            // model and this fragment.
            viewModel.isLoadDoneProduct.onEach(FavoriteProductLoadHandler(viewModel, this@FavoriteProductFragment)).launchIn(
                viewLifecycleOwner.lifecycleScope
            )
            // An empty message opens no dialog, so an initial or cleared value stays silent.
            viewModel.deleteFavoriteErrorMessage.onEach {
                if (it.isNotEmpty()) {
                    DialogUtils.showOkDialog(
                        requireActivity(),
                        content = it
                    )
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            viewModel.resultCode.onEach {

                when (it.status) {
                    Status.LOADING -> skeletonFavoriteProduct.showSkeleton()

                    Status.ERROR_NETWORK -> {
                        // A new dialog is opened only when none exists or the previous one was
                        // dismissed.
                        if (dialogNetwork == null || (dialogNetwork != null && !dialogNetwork!!.isShowing)) {

                            dialogNetwork =
                                DialogUtils.showErrorNetWorkSystem(requireActivity())
                        }
                        skeletonFavoriteProduct.showOriginal()

                    }
                    Status.SUCCESS -> {
                        hideLoading()
                        skeletonFavoriteProduct.showOriginal()
                    }
                    // A null message is shown as an empty string; the screen tag and comment are
                    // passed along with it.
                    Status.ERROR -> {
                        DialogUtils.showOkDialogError(
                            requireActivity(),
                            it.message ?: "",
                            "find_favorite_product",
                            it.comment
                        )
                        skeletonFavoriteProduct.showOriginal()
                    }
                    else -> {}
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
        onBackPressedDispatcherBaseFragment()
    }

    /**
     * True only when stockStatusCode equals "99" exactly; TextUtils.equals gives false for a null
     * code. True sends the item to the shared web-view screen, false runs the in-place WebView
     * flow.
     */
    fun checkStatusButtonAddCart(searchResultsFavoriteProduct: SearchResultsFavoriteProduct): Boolean {
        return TextUtils.equals(searchResultsFavoriteProduct.stockStatusCode, "99")
    }

    /**
     * Every job the view model tracks is cancelled; an exception from one cancel is swallowed, so
     * the remaining jobs are still cancelled.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.jobs.forEach {
            try {
                it.cancel()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * When offline, only the network dialog is shown and no reload happens. Otherwise the list
     * scrolls to the top, reloads with the stored un-liked ids, and productPos goes back to -1,
     * matching refreshData.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsUtil.getInstance().logEventScreenFavoriteProduct()
        requireContext().let {
            if (!Utils.isHaveInternet(it)) {
                DialogUtils.showErrorNetWorkSystem(requireActivity())
                return
            }
            val listItem =
                PreferenceUtils.getUnlikeFavoriteItem()
            binding.nsvListProduct.fullScroll(View.FOCUS_UP)
            viewModel.getListFavoriteProduct(
                requireActivity(),
                adapterFavoriteProduct,
                deleteItemList = listItem
            )
            viewModel.productPos.value = -1
        }
    }

    /**
     * Builds the product URL from the item and color codes and hands it to the shared view model
     * with the favorite-to-web-view target.
     */
    override fun toOpenWebView(itemCode: String, colorCode: String) {
        mShareViewModel.selectItemFilter(
            ShareViewModel.FilterFragment(
                Constrans.createProductItem(itemCode, colorCode),
                ShareViewModel.FilterFragmentWebView.FAVORITEPRODUCTFRAGMENTTOWEBVIEW
            )
        )
    }

    override fun onItemClickedAddToCart(result: SearchResultsFavoriteProduct) {

        if (checkStatusButtonAddCart(result)) {
            // Nothing happens unless both itemCode and colorCode are non-null; a null itemSkuId is
            // passed on as the text "null" because of toString.
            result.itemCode?.let { itemCode ->
                result.colorCode?.let { colorCode ->
                    mShareViewModel.selectItemFilter(
                        ShareViewModel.FilterFragment(
                            Constrans.createProductAddCart(
                                itemCode,
                                colorCode
                            ),
                            ShareViewModel.FilterFragmentWebView.FAVORITE_PRODUCT_ADD_TO_CART,
                            size = result.sizeCode,
                            skuId = result.itemSkuId.toString()
                        )
                    )
                }
            }
        } else {
            // A detached fragment has no context, so the click is ignored.
            context?.let {
                if (Utils.isHaveInternet(it)) {
                    // Loading stays visible until an observer callback, a script result or an
                    // offline error hides it.
                    showLoading()
                    isErrorNetWorkFirst = true
                    // JavaScript must be enabled for the injected scripts and the interface; DOM
                    // storage and database are turned on for the page's own scripts.
                    binding.webView.apply {
                        settings.domStorageEnabled = true
                        settings.javaScriptEnabled = true
                        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                        settings.cacheMode = WebSettings.LOAD_DEFAULT
                        settings.databaseEnabled = true
                        settings.userAgentString = settings.userAgentString + " Example-app/3.0.0"

                    }
                    // Injected objects become visible to JavaScript only after the next page load,
                    // so the interface is added before loadUrl below.
                    handleResponseAddToCart(binding.webView)
                    binding.webView.webViewClient = object : WebViewClient() {

                        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                            isPageFinished = false
                            super.onPageStarted(view, url, favicon)
                        }

                        // If sizeCode is null, no script runs for this load.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            if (!isPageFinished) {
                                result.sizeCode?.let { sizeCode ->
                                    handleLogicAddToCart(sizeCode)
                                }
                                isPageFinished = true
                            }
                        }

                        // Errors received while online are ignored here; only the first error seen
                        // offline hides the loading and opens the network dialog.
                        override fun onReceivedError(
                            view: WebView?,
                            request: WebResourceRequest?,
                            error: WebResourceError?
                        ) {
                            super.onReceivedError(view, request, error)

                            context?.let { context ->
                                if (!Utils.isHaveInternet(context) && isErrorNetWorkFirst) {
                                    hideLoading()
                                    isErrorNetWorkFirst = false

                                    (activity as? MainActivity)?.let { activity ->
                                        DialogUtils.showErrorNetWorkSystem(
                                            activity
                                        )
                                    }
                                }

                            }
                        }

                        override fun onReceivedHttpAuthRequest(
                            view: WebView?,
                            handler: HttpAuthHandler?,
                            host: String?,
                            realm: String?
                        ) {
                            // Credentials go only to the app's own site; any other host is cancelled.
                            if (host != null && host.equals(Uri.parse(Constrans.URL_AOKI_WEB).host, ignoreCase = true)) {
                                handler?.proceed(
                                    Constrans.USERNAME_AUTHENTICATION,
                                    Constrans.PASSWORD_AUTHENTICATION
                                )
                            } else {
                                handler?.cancel()
                            }
                        }
                    }
                    // Null when either code is null, in which case no page is loaded.
                    val url = result.itemCode?.let { itemCode ->
                        result.colorCode?.let { colorCode ->
                            Constrans.createProductAddCart(itemCode, colorCode)
                        }
                    }
                    url?.apply {
                        basicAuthentication(this)
                    }


                } else {

                    (activity as? MainActivity)?.let { activity ->
                        DialogUtils.showErrorNetWorkSystem(
                            activity
                        )
                    }
                }
            }
        }
    }

    /**
     * Credentials.basic builds "Basic " plus the Base64 of username:password. loadUrl sends the
     * extra headers with this request only; auth challenges are handled by
     * onReceivedHttpAuthRequest.
     */
    private fun basicAuthentication(url: String) {
        val header = mutableMapOf<String, String>()
        header[Constrans.HEADER_AUTHORIZATION] = Credentials.basic(
            Constrans.USERNAME_AUTHENTICATION,
            Constrans.PASSWORD_AUTHENTICATION
        )
        binding.webView.loadUrl(url, header)
    }

    /**
     * Runs four scripts in order: the SCRIPT_WORLD_SHOPPING script, then the error and success
     * observers, then size selection, so both observers are in place before the add button can be
     * pressed.
     */
    fun handleLogicAddToCart(sizeCode: String) {
        binding.webView.evaluateJavascript(ScriptChooseSize.SCRIPT_WORLD_SHOPPING) {}
        // Any style change on the error modal calls handelAddToCardError. If the element is
        // missing, observe throws and no error observer is installed.
        binding.webView.evaluateJavascript(
            """
                   var target = document.getElementById('ajax-error-modal');
                   var observer = new MutationObserver(function(mutations) {
                           mutations.forEach(function(mutation) {
                                 if (mutation.attributeName === 'style') {
                                        GetResponseAddToCard.handelAddToCardError();
                                 }
                           });
                   });
                   observer.observe(target, { attributes: true });
        """
        ) {}
        // Waits for document ready, then watches only style changes on the first add_info element;
        // each mutation record in a batch calls handelAddToCardSuccess. With no such element,
        // nothing is observed.
        binding.webView.evaluateJavascript(
            """
               $(document).ready(function () {
                     var observer = new MutationObserver(function(mutations) {
                         mutations.forEach(function(mutationRecord) {
                                  GetResponseAddToCard.handelAddToCardSuccess();
                         });    
                     });
                     var coverTargets = document.getElementsByClassName('add_info');
                     if (coverTargets.length != 0) {
                          observer.observe(coverTargets[0], { attributes : true, attributeFilter : ['style'] });
                     }
               });
        """
        ) {}
        // evaluateJavascript passes the script's last expression as a JSON-encoded string. Only a
        // match with JavaScriptResponse.SUCCESS goes on to the click; any other result ends the
        // loading. Success itself is reported later by the observer, not by this callback.
        binding.webView.evaluateJavascript(ScriptChooseSize.scriptChooseSize(sizeCode)) { result ->
            if (result == JavaScriptResponse.SUCCESS.response) {
                // Clicks the add link only if it exists and lacks the disabled class; the last
                // expression, true or false, is returned to the callback.
                binding.webView.evaluateJavascript(
                    """
               var decisionElement = document.querySelector('.add a');
               var isClicked = false;
                if (decisionElement && !decisionElement.classList.contains('disabled')) {
                      decisionElement.click();
                      true;
                } else {
                      false;
                }
        """
                ) { result ->
                    if (result == JavaScriptResponse.FAIL.response) {
                        // A "false" result means the button could not be pressed: loading ends and
                        // an error dialog opens, and closing it reloads the list.
                        hideLoading()
                        context?.let { context ->
                            context.getString(R.string.message_dialog_error_add_to_cart)
                                .apply {
                                    DialogUtils.showOkDialog(
                                        requireActivity(),
                                        "",
                                        this,
                                        R.string.close_model
                                    ) {
                                        refreshData()
                                    }
                                }
                        }
                    }
                }
            } else {
                // Size selection did not report success, so the flow stops here with no dialog.
                hideLoading()
            }
        }

    }

    /**
     * The object is exposed as GetResponseAddToCard, the name the injected scripts call. Interface
     * methods are invoked off the UI thread, so each one posts to runOnUiThread before touching
     * the WebView or the fragment manager.
     */
    private fun handleResponseAddToCart(webView: WebView) {
        webView.addJavascriptInterface(
            GetResponseAddToCard(object : GetResponseAddToCard.ResponseInterface {
                // Asked by the success observer; reads the add_info element's HTML and sends it
                // back through getResponseSuccess.
                override fun handleSuccess() {
                    requireActivity().runOnUiThread {
                        webView.evaluateJavascript(
                            """
                       GetResponseAddToCard.getResponseSuccess(document.querySelector('.add_info').outerHTML);
        """, null
                        )
                    }

                }

                // Asked by the error observer; sends the ajax-error-modal HTML back through
                // getResponseError.
                override fun handleError() {
                    requireActivity().runOnUiThread {
                        webView.evaluateJavascript(
                            """
                   GetResponseAddToCard.getResponseError(document.getElementById('ajax-error-modal').outerHTML);
        """, null
                        )
                    }

                }

                // The HTML has its link target stripped before display, and this fragment is the
                // dismiss listener, so closing the dialog reloads the list.
                override fun showDialogSuccess(html: String) {
                    requireActivity().runOnUiThread {
                        DialogAddToCartSuccessFragment.showDialog(removeHrefAttribute(html)).apply {
                            onDismissDialogSuccess = this@FavoriteProductFragment
                        }.show(parentFragmentManager, null)
                        hideLoading()
                    }
                }

                // Online, the error dialog shows the page's HTML. Offline, a network dialog opens
                // only if onReceivedError has not already shown one; loading is hidden either way.
                override fun showDialogError(html: String) {
                    requireActivity().runOnUiThread {
                        if (Utils.isHaveInternet(requireContext())) {
                            DialogAddToCartErrorFragment.showDialog(html).apply {
                                onDismissDialogError = this@FavoriteProductFragment
                            }.show(parentFragmentManager, null)
                        } else {
                            if (isErrorNetWorkFirst) {
                                DialogUtils.showErrorNetWorkSystem(requireActivity())
                            }
                        }
                        hideLoading()
                    }
                }

            }),
            "GetResponseAddToCard"
        )
    }

    /**
     * Only the first anchor under add_info_inner_btn loses its href; other links stay. The result
     * is the outer HTML of every add_info element joined together, or an empty string if none
     * match.
     */
    private fun removeHrefAttribute(htmlContent: String): String {
        val doc: Document = Jsoup.parse(htmlContent)

        // First link inside the add-to-cart info button
        val anchorElement: Element? = doc.select(".add_info_inner_btn a").first()

        anchorElement?.removeAttr("href")

        return doc.select(".add_info").outerHtml()
    }

    /**
     * Both codes are checked for null first, so toString yields the real codes; the add-cart URL
     * is sent with the check-store target and the item's size.
     */
    override fun onItemClickedCheckStore(result: SearchResultsFavoriteProduct) {
        val itemCode = result.itemCode
        val colorCode = result.colorCode
        itemCode?.let {
            colorCode?.let {
                mShareViewModel.selectItemFilter(
                    ShareViewModel.FilterFragment(
                        Constrans.createProductAddCart(
                            result.itemCode.toString(),
                            result.colorCode.toString()
                        ),
                        ShareViewModel.FilterFragmentWebView.FAVORITE_PRODUCT_CHECK_STORE,
                        size = result.sizeCode
                    )
                )
            }
        }
    }

    /**
     * Closing the error dialog reloads the list, the same as closing the success dialog.
     */
    override fun dismissDialogError() {
        refreshData()
    }

    override fun dismissDialogSuccess() {
        refreshData()
    }

    /**
     * Repeats the onResume reload without the internet check or analytics, using the un-liked ids
     * stored in preferences, then scrolls to the top and resets productPos to -1.
     */
    internal fun refreshData() {
        val listItem =
            PreferenceUtils.getUnlikeFavoriteItem()
        viewModel.getListFavoriteProduct(
            requireActivity(),
            adapterFavoriteProduct,
            deleteItemList = listItem
        )
        binding.nsvListProduct.fullScroll(View.FOCUS_UP)
        viewModel.productPos.value = -1
    }
}
