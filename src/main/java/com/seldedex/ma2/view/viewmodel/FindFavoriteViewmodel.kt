/*
 * Backs a favorites screen by loading the member's favorite shops and favorite products, looking
 * up a product's stock at the first favorite store, deleting favorite items, reading the cart
 * count and registering a product notification. Results reach the view only through the
 * MutableStateFlow fields, which carry Resource statuses, lists and load flags. shopCd1 to shopCd3
 * are shared state: getFavoriteShop and getListFavoriteProduct fill them from member info, and
 * getStockProduct filters stock by shopCd1, so stock lookups give matching results only after one
 * of those loads. Shop searches hand their results to listener objects that receive this view
 * model.
 */
package com.seldedex.ma2.view.viewmodel

import kotlin.jvm.internal.Ref
import android.app.Activity
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.seldedex.ma2.api.RetrofitApiCRM
import com.seldedex.ma2.api.RetrofitApiRegisterNotification
import com.seldedex.ma2.api.model.Utils.Utils
import com.seldedex.ma2.api.model.model.SearchResultsFavoriteProduct
import com.seldedex.ma2.api.model.request.ParamDeleteFavoriteItem
import com.seldedex.ma2.api.model.request.ParamGetMemberInfo
import com.seldedex.ma2.api.model.request.ParamGetStockRequest
import com.seldedex.ma2.api.model.request.ParamRequestCartCount
import com.seldedex.ma2.api.model.response.ResponeDeleteFavoriteItem
import com.seldedex.ma2.api.model.service.CRMApiService
import com.seldedex.ma2.ext.isChangeCard
import com.seldedex.ma2.ext.isSuccessCallApi
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.Shop
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.view.adapter.FavoriteProductAdapter
import java.net.ConnectException
import java.util.concurrent.CancellationException
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject
import retrofit2.HttpException

class FindFavoriteViewmodel
    (private val apiServiceCRM: CRMApiService = RetrofitApiCRM.getInstace().retrofitServiceCRM) :
    BaseViewmodel() {
    // The shop codes start as "-1" until member info is read, then hold the member's myStoreCd1 to
    // myStoreCd3 as text.
    var isFirst = true
    var shopCd1 = "-1"
    var shopCd2 = "-1"
    var shopCd3 = "-1"
    var HEIGHT = 100

    var resultCode_shop = MutableStateFlow(Resource())
    var mListFavoriteProduct = MutableStateFlow(ArrayList<SearchResultsFavoriteProduct>())
    val mListFavoriteStore = MutableStateFlow<List<Shop>>(emptyList())
    val mShowProgress = MutableStateFlow(false)
    val isLoadDoneProduct = MutableStateFlow(false)
    var productPos = MutableStateFlow(-1)

    //xoa san pham
    val deleteFavoriteErrorMessage = MutableStateFlow("")

    // stopAllJobs cancels every job in this list, but cancelled jobs are not removed from it.
    val jobs = mutableListOf<Job>()

    var cartCountNumber = MutableStateFlow(0)

    var resultCode_success = MutableStateFlow(Resource())

    // Takes HEIGHT's value once, at construction, so it starts at 100; changing HEIGHT later does
    // not update this flow.
    var height = MutableStateFlow(HEIGHT)

    // Does nothing for a guest; for a logged-in member it validates the token before asking for
    // the cart count.
    fun getCartCount() {
        if (PreferenceUtils.isLogin) {
            viewModelScope.launch {
                val checValidToken = Utils.checValidToken(apiService)
                if (!checValidToken.first) {
                    // A failed token check assigns a new flow object instead of setting value, so
                    // only code that reads resultCode after this point sees the failure.
                    resultCode = MutableStateFlow(checValidToken.second)
                    return@launch
                }
                try {
                    val body = ParamRequestCartCount().createPart()
                    val responeCartCount = apiService.fetchCartCount(body)
                    // A null errCode counts as a failure, and the error Resource is tagged
                    // "GetCart".
                    if (responeCartCount.errCode != null && isSuccessCallApi(responeCartCount.errCode)) {
                        // A missing item count is shown as 0.
                        cartCountNumber.value = responeCartCount.cartItemCount ?: 0
                    }else{
                        resultCode.value = Resource(Status.ERROR, responeCartCount.errCode, "GetCart")
                    }
                }catch (e: CancellationException) {
                    // Request was cancelled, this is expected behavior
                } catch (e: Exception) {
                    resultCode.value = Resource(Status.ERROR_NETWORK)
                }
            }
        }
    }
    // Runs in its own IO scope, not viewModelScope, so the request keeps going after the view
    // model is cleared; only an exact "success" body gives SUCCESS, any other body gives ERROR,
    // and any exception, cancellation included, gives ERROR_NETWORK.
    fun registerNotificationAddProductToCart(skuId: Int){
        CoroutineScope(Dispatchers.IO + Job()).launch{
            resultCode_success.value = Resource(Status.LOADING)
            try {
                val response =
                    RetrofitApiRegisterNotification.getInstance().retrofitService.getResponse(
                        itemSkuId = skuId
                    )
                if (response=="success"){
                    resultCode_success.value = Resource(Status.SUCCESS)
                }else{
                    resultCode_success.value = Resource(Status.ERROR)
                }
            }catch (e:Exception){
                resultCode_success.value = Resource(Status.ERROR_NETWORK)
            }

        }
    }
    fun getFavoriteShop() {
        stopAllJobs()
        var mStoreInfo1: Shop? = null
        var mStoreInfo2: Shop? = null
        var mStoreInfo3: Shop? = null
        viewModelScope.launch {
            resultCode_shop.value = Resource(Status.LOADING)
            // If the token check fails with RESET_PASSWORD, resultCode_shop is not updated and
            // stays at LOADING.
            var check = Utils.checValidToken(apiService)
            if (!check.first) {
                resultCode = MutableStateFlow(check.second)
                if(check.second.status != Status.RESET_PASSWORD){
                    resultCode_shop.value = check.second
                }
                return@launch
            }
            var isGetInfoMember =Utils.getInfoMember(apiService,resultCode)
            if (isGetInfoMember) {
                PreferenceUtils.getMemberInfoFull().apply {
                    // A member with no first favorite store gets SUCCESS and no shop search runs.
                    if (TextUtils.isEmpty(myStoreCd1))
                    {
                        resultCode_shop.value = Resource(Status.SUCCESS)
                        return@launch
                    }
                    shopCd1 = myStoreCd1.toString()
                    shopCd2 = myStoreCd2.toString()
                    shopCd3 = myStoreCd3.toString()
                }
                val storeCdList = mutableListOf<String>()
                // Picks the codes by which later slots are empty; for example, cd1 "A", cd2 "B"
                // and cd3 "" give [A, B], and an empty cd2 gives [A] even when cd3 is set; the
                // last branch is the exact opposite of the second, so one branch always runs.
                when{
                    shopCd2.isEmpty()-> {
                        storeCdList.clear()
                        storeCdList.add(shopCd1)
                    }
                    shopCd3.isEmpty()-> {
                        storeCdList.clear()
                        storeCdList.add(shopCd1)
                        storeCdList.add(shopCd2)
                    }
                    shopCd3.isNotEmpty() -> {
                        storeCdList.clear()
                        storeCdList.add(shopCd1)
                        storeCdList.add(shopCd2)
                        storeCdList.add(shopCd3)
                    }
                }
                // The shop results are not handled here; FavoriteShopResponseListener receives
                // them with three empty Ref holders.
                NautilusShop.searchShop(
                    0,
                    3,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    storeCdList,
                    null,
                    FavoriteShopResponseListener(
                        this@FindFavoriteViewmodel,
                        Ref.ObjectRef<Shop?>(),
                        Ref.ObjectRef<Shop?>(),
                        Ref.ObjectRef<Shop?>()
                    )
                )
            }else {
                // A failed member info read is also reported as SUCCESS on the shop flow.
                resultCode_shop.value = Resource(Status.SUCCESS)
                return@launch
            }
        }
    }

    fun getListFavoriteProduct(
        context: Activity,
        adapter: FavoriteProductAdapter,
        currentPage: Int = 1,
        perpage: Int = 0,
        cardNo: Int = 0,
        certifyId: String = "",
        deleteItemList: List<String> = mutableListOf()
    ) {
        // launch returns at once, so this outer try only covers stopAllJobs and starting the
        // coroutine; errors inside the coroutine go to the inner catches.
        try {
            stopAllJobs()
            viewModelScope.launch {
                // coroutineScope ties the async search to the member info call, so an exception in
                // either cancels the other and reaches the catch below.
                try { coroutineScope {
                resultCode.value = Resource(Status.LOADING)
                isLoadDoneProduct.value = false
                // The favorite product search starts first and runs while member info is fetched.
                val productResultDeferred = async {
                    searchFavoriteProduct(perpage, currentPage)
                }
                // On this early return coroutineScope still waits for the pending search, and
                // isLoadDoneProduct stays false.
                if(!(Utils.logoutWhenEmptyCardno())){
                    return@coroutineScope
                }
                val paramGetMemberInfo = ParamGetMemberInfo(
                    PreferenceUtils.getFaceToken(),
                    PreferenceUtils.getCardNo()
                )
                val memberInfor = apiService.getMemberInfo(paramGetMemberInfo.createPart())
                // Member info here overwrites the shop codes that getStockProduct filters by.
                shopCd1 = memberInfor.myStoreCd1.toString()
                shopCd2 = memberInfor.myStoreCd2.toString()
                shopCd3 = memberInfor.myStoreCd3.toString()
                if (isChangeCard(memberInfor.errCd)){
                    com.seldedex.ma2.utils.Utils.sendBroadcastChangeCard()
                }
                val productResult = productResultDeferred.await()
                var listProduct = productResult.searchResults
                // A null errCode throws here, and the catch below turns it into ERROR_NETWORK.
                if (isSuccessCallApi(productResult.errCode!!)) {
                    mListFavoriteProduct.value = productResult.searchResults
                    // Keep only the items that are not waiting to be deleted
                    listProduct = listProduct?.filter { deleteItemList.isEmpty() || !deleteItemList.contains(it.favoriteItemId.toString()) } as ArrayList<SearchResultsFavoriteProduct>
                    resultCode.value = Resource(Status.SUCCESS)
                    // The store search runs only when products remain after filtering and a first
                    // favorite store is set.
                    if (listProduct.size > 0 && shopCd1.isNotEmpty()) {
                        // The filtered list, adapter and activity go to
                        // FavoriteProductListResponseListener, which handles the search result for
                        // the first favorite store.
                        NautilusShop.searchShop(
                            0,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            listOf(shopCd1),
                            null,
                            FavoriteProductListResponseListener(
                                Ref.ObjectRef<ArrayList<SearchResultsFavoriteProduct>>().apply { element = listProduct },
                                this@FindFavoriteViewmodel,
                                adapter,
                                context
                            )
                        )
                    }
                    // The unfiltered list was emitted just above; this second emit replaces it
                    // with the filtered one.
                    mListFavoriteProduct.value = listProduct
                    isLoadDoneProduct.value = true
                }else{
                    isLoadDoneProduct.value = true
                }
                // Awaiting again returns the already finished result, so the search is not
                // repeated.
                getStatus(productResultDeferred.await().errCode.toString(), "find_favorite_product")
                } } catch (e: CancellationException) {
                    // Request was cancelled, this is expected behavior
                } catch (e: Exception) {
                    // Any other failure ends loading and reports a network error.
                    isLoadDoneProduct.value = true
                    resultCode.value = Resource(Status.ERROR_NETWORK)
                }
            }
        } catch (e: CancellationException) {
            // Request was cancelled, this is expected behavior
        } catch ( e: ConnectException) {
            isLoadDoneProduct.value = true
            resultCode.value = Resource(Status.ERROR_NETWORK)
        }
        catch (e: java.lang.Exception) {
            isLoadDoneProduct.value = true
            resultCode.value = Resource(Status.ERROR_NETWORK)
        }
    }

    // Runs on the IO dispatcher; setting StateFlow values from that thread is allowed.
    fun deleteFavoriteItems(favoriteDeleteItems: List<String>) {
        try {
            stopAllJobs()
            viewModelScope.launch(Dispatchers.IO) {
                resultCode.value = Resource(Status.LOADING)
                try {
                    // NO_WRAP keeps the encoded user:password pair on one line, which the Basic
                    // Authorization header needs.
                    val base64Encoded =
                        Base64.encodeToString(
                            ("API_USER:API_PASSWORD").toByteArray(
                                Charsets.UTF_8
                            ), Base64.NO_WRAP
                        )

                    val response = apiServiceCRM.deleteFavoriteItem(
                        "Basic $base64Encoded".trim(), ParamDeleteFavoriteItem(
                            favoriteDeleteItems
                        )
                    )
                    // Success is reported without reading the response.
                    resultCode.value = Resource(Status.SUCCESS)
                } catch (e: HttpException) {
                    // The error body is JSON with result, errCode and comment; it becomes
                    // "comment\n(errCode)", e.g. "Not found\n(E01)". A missing key throws
                    // JSONException, which the catch below absorbs, leaving the message
                    // unchanged.
                    try {
                    // With no HTTP response attached, no message is set and resultCode stays at
                    // LOADING.
                    if (e.response() != null) {
                        val errorJsonString = e.response()!!.errorBody()!!.string()
                        val jsonObject = JSONObject(errorJsonString)
                        val res = jsonObject.getInt("result")
                        val resErrCode = jsonObject.getString("errCode")
                        val comment = jsonObject.getString("comment")
                        val errorPWA =
                            ResponeDeleteFavoriteItem(res, resErrCode, comment)
                        deleteFavoriteErrorMessage.value =
                            "${errorPWA.comment}\n(${errorPWA.errCode})"
                    }
                    } catch (ex: java.lang.Exception) {
                        // A body that cannot be parsed ends in a network error.
                        resultCode.value = Resource(Status.ERROR_NETWORK)
                    }
                } catch (e: java.lang.Exception) {
                    // Non-HTTP failures such as connection errors end in a network error.
                    resultCode.value = Resource(Status.ERROR_NETWORK)
                }
            }
        } catch (e: java.lang.Exception) {
            // Only covers stopAllJobs and launching, because launch returns before the request
            // runs.
            resultCode.value = Resource(Status.ERROR_NETWORK)
        }
    }

    // storeCode 決定 CD1
    suspend fun getStockProduct(
        adapter: FavoriteProductAdapter?,
        posittionProduct: Int,
        itemCode: String?,
        colorCode: String?,
        sizeCode: String?,
        storeName: String?
    ): Pair<String, String> {
        try {

            // The second argument is the fixed "1", and a null code is sent as the text "null"
            // because toString is called on it.
            val paramGetStockProduct = ParamGetStockRequest(
                PreferenceUtils.getFaceToken(),
                "1",
                itemCode.toString(), colorCode.toString(), sizeCode.toString()
            )
            val getStockProductProduct =
                apiService.getStockProduct(paramGetStockProduct.createPart())

            // Returns a pair of stock code and store name; for example, shopCd1 "105" and a store
            // list entry with storeCode "105" and stockNumberCode "2" give ("2", that entry's
            // store name).
            val listStore = getStockProductProduct.storeList
            // With no store list, or no entry for shopCd1, stock is "0" and the given storeName is
            // returned as text.
            if (listStore == null) {
                return Pair("0", storeName.toString())
            } else {
                val newList =
                    listStore.filter { TextUtils.equals(shopCd1.toString(), it.storeCode) }

                if (newList.isEmpty()) {
                    return Pair("0", storeName.toString())
                }
                // Only the first matching store is used; a null stockNumberCode throws and ends in
                // the generic catch.
                return Pair(newList[0].stockNumberCode!!, newList[0].storeName.toString())
            }

        } catch (e: CancellationException) {
            // Cancellation and errors return two empty strings, which callers can tell apart from
            // the "0" stock of a known store.
            return Pair("", "")
            // Request was cancelled, this is expected behavior
        } catch (e: ConnectException){
            isLoadDoneProduct.value = true
            resultCode.value = Resource(Status.ERROR_NETWORK)
            return Pair("", "")
        }
        catch (e: java.lang.Exception) {
            isLoadDoneProduct.value = true
            resultCode.value = Resource(Status.ERROR_NETWORK)
            return Pair("", "")
        }
    }

    // Cancelling viewModelScope itself makes every later viewModelScope.launch in this view model
    // start already cancelled, so it should be called only when the screen is done.
    fun cancelAll() {
        try {
            viewModelScope.cancel()
        }catch (e: java.lang.Exception){

        }
    }
    // Failures while cancelling one job are ignored so the rest are still cancelled.
    fun stopAllJobs() {
        jobs.forEach { job ->
            try {
                job.cancel()
            }catch (e: java.lang.Exception){

            }
        }
    }
}
