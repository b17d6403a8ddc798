/*
 * Backs the top screen by loading banners, recommendations, new arrivals, rankings, staff and
 * article content, topic entries and the cart count. Each result goes into its own
 * MutableStateFlow, next to a loading flag that observers watch. Public entry points raise the
 * loading flag, then start work in viewModelScope or through a download or banner listener
 * callback, and that callback later calls a private parser or detail loader. Arrivals and rankings
 * arrive as downloaded TSV files parsed line by line, recommendations come from a Retrofit rule
 * call, and topics are scraped from a web page with Jsoup. Logout and cart requests report their
 * outcome through the inherited resultCode flow.
 */
package com.seldedex.ma2.view.fragment.topScreen

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.downloader.OnDownloadListener
import com.seldedex.ma2.api.RetrofitApiRecommend
import com.seldedex.ma2.api.model.Utils.Utils
import com.seldedex.ma2.api.model.model.Item
import com.seldedex.ma2.api.model.model.ItemArticle
import com.seldedex.ma2.api.model.model.SearchResultsProduct
import com.seldedex.ma2.api.model.model.TopicAoki
import com.seldedex.ma2.api.model.request.ParamLogout
import com.seldedex.ma2.api.model.request.ParamRequestCartCount
import com.seldedex.ma2.app.MAApplication
import com.seldedex.ma2.banner.Banner
import com.seldedex.ma2.banner.NautilusBanner
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.ext.isSuccessCallApi
import com.seldedex.ma2.ga.GA
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.FileUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.utils.model.ArrivalsObject
import com.seldedex.ma2.view.viewmodel.BaseViewmodel
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.jsoup.Jsoup

class TopViewModel : BaseViewmodel() {
    var MAIN_BANNER_TEXT = "メインバナー"
    var SUB_BANNER_TEXT = "販促バナー"
    var MALE_GENDER = "メンズ"
    var FEMALE_GENDER = "レディース"
    var SIZE_MAXM_GENDER = "SizeMAX"
    var BANNER_RECOMMENDED = "おすすめ"

    /**
     * Each banner list below is paired with its own loading flag, so every banner section can show
     * its spinner on its own.
     */
    var listBanner = MutableStateFlow<ArrayList<Banner>>(ArrayList())
    var isLoadingBanner = MutableStateFlow(false)

    var listSubBaaner = MutableStateFlow<ArrayList<Banner>>(ArrayList())
    var listBannerRecommended = MutableStateFlow<ArrayList<Banner>>(ArrayList())
    var isLoadingSubbaner = MutableStateFlow(false)
    var isLoadingRecommended = MutableStateFlow(true)

    var listArrival = MutableStateFlow<List<ArrivalsObject>>(listOf())
    var isLoadingArrival = MutableStateFlow(false)
    var listRanking = MutableStateFlow<List<ArrivalsObject>>(listOf())
    var isLoadingRanking = MutableStateFlow(false)

    var listItemStuff = MutableStateFlow<List<Item>>(listOf())
    var isLoadingStuff = MutableStateFlow(false)
    var isLoadingTopic = MutableStateFlow(false)
    var listTopicAoki = MutableStateFlow<List<TopicAoki>>(listOf())

    var listItemArticle = MutableStateFlow<List<ItemArticle>>(listOf())
    var isLoadingArticle = MutableStateFlow(false)

    /**
     * Filled together by getRecommend and cleared at the start of each call: listCode holds codes
     * trimmed at their last underscore, and itemCodes holds the full codes in the same order.
     */
    var listCode = arrayListOf<String>()
    var itemCodes = arrayListOf<String>()

    /**
     * Writable only within the module; recommends exposes the same flow read-only.
     */
    internal var _recommends = MutableStateFlow<List<SearchResultsProduct>>(listOf())
    var recommends: StateFlow<List<SearchResultsProduct>> = _recommends

    internal var _isLoadingRecommends = MutableStateFlow(true)
    var isLoadingRecommends: StateFlow<Boolean> = _isLoadingRecommends

    var cartCountNumber = MutableStateFlow(0)

    /**
     * Only the loading flag is set here; the banner list itself is filled later by the listener
     * built from this ViewModel and the gender.
     */
    fun getBanner(typeGender: String) {
        isLoadingBanner.value = true
        viewModelScope.launch {
            NautilusBanner.getBannerCategoryList(GetBannerCategoryListener(this@TopViewModel, typeGender))
        }
    }

    fun getArticle(gender: String){
        isLoadingArticle.value = true
        viewModelScope.launch {
            loadArticle(gender)
        }

    }

    /**
     * Resets both code lists and the recommendation flow before the request, so results from an
     * earlier call never mix with the new ones.
     */
    fun getRecommend(category: String,ref: String, gender: String? = null) {
        viewModelScope.launch {
            listCode.clear()
            itemCodes.clear()
            _recommends.value = listOf()
            _isLoadingRecommends.value = true
            try {
                val service = RetrofitApiRecommend.getInstance().retrofitService
                val response = service.getRecommendationRule(
                    tmpl = 5,
                    category = category,
                    k = Constrans.BASE_KEY,
                    cid = if(NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS) NautilusIdentify.currentCId.toString() else "",
                    uid = if(PreferenceUtils.isLogin) PreferenceUtils.getCardNo().toString() else "",
                    ref = ref
                )

                // When gender is null, no item passes the filter, so both code lists stay empty.
                response.items.forEach {
                    // Items are taken only while listCode has fewer than 6 entries. The check runs
                    // before each item, so at most 6 matching items are kept.
                    if(gender != null && listCode.size != 6) {
                        if(it.category?.contains(gender) == true) {

                            it.itemCode?.let { code ->
                                itemCodes.add(code)
                            }

                            it.itemCode?.let { code ->
                                val lastIndex = code.lastIndexOf("_")
                                // The code is cut at its last underscore, so "ABC123_01" becomes
                                // "ABC123". A code with no underscore gives lastIndex -1, and
                                // substring then throws; the outer catch turns that into loading
                                // false.
                                listCode.add(code.substring(0,lastIndex))
                            }
                        }
                    }
                }

                // The detail load runs in a separate coroutine after the codes are collected. On
                // success the loading flag is not cleared by this method.
                viewModelScope.launch {
                    loadRecommendDetail()
                }

            } catch (e: CancellationException) {
                // Both failure paths only clear the loading flag and leave the lists as they were
                // after the reset.
                _isLoadingRecommends.value = false
            } catch (e: Exception) {
                _isLoadingRecommends.value = false
            }
        }

    }

    // region Sub banner
    fun getBannerRecommended(typeGender: String) {
        // The recommended banner flag starts true by default, and it is set true again here before
        // the listener runs.
        isLoadingRecommended.value = true
        viewModelScope.launch {
            NautilusBanner.getBannerCategoryList(
                GetBannerRecommendedCategoryListener(
                    this@TopViewModel,
                    typeGender
                )
            )
        }
    }

    fun getSubBanner(typeGender: String) {
        isLoadingSubbaner.value = true
        viewModelScope.launch {
            NautilusBanner.getBannerCategoryList(
                SubBannerCategoryListener(
                    this@TopViewModel,
                    typeGender
                )
            )
        }
    }

    /**
     * Visible within the module. typeBanner is handed to the listener along with this ViewModel,
     * so the listener knows which banner flow the fetched list belongs to.
     */
    internal fun getListBanner(catagoryId: Int, typeBanner: String) {
        NautilusBanner.getBannerList(catagoryId, GetListBannerListener(typeBanner, this))
    }
    //endregion

    // region RankingAndArrival
    fun getArrivals(mTypeGender: String) {
        // "SMX" is matched exactly and goes to the SMX download. Every other value downloads the
        // shared feed and is filtered by gender when it is parsed.
        isLoadingArrival.value = true
        if (TextUtils.equals("SMX", mTypeGender)) {
            getArrivalsSmx(mTypeGender)
        } else {
            FileUtils.downloadFile(
                FileUtils.URL_BASE_S3 + "top_newarrivals.tsv", FileUtils.localTSVFile, "top_newarrivals.tsv",
                object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        getArrival(mTypeGender)
                    }

                    override fun onError(error: com.downloader.Error) {
                        // A failed download publishes an empty list and ends loading, so the
                        // section does not wait forever.
                        listArrival.value = arrayListOf()
                        isLoadingArrival.value = false
                    }
                }
            )
        }

    }

    fun getRankings(mTypeGender: String) {
        isLoadingRanking.value = true
        // Same split as getArrivals: an exact "SMX" uses the SMX ranking file, and any other value
        // uses the shared one.
        if (TextUtils.equals("SMX", mTypeGender)) {
            getRankingsSmx(mTypeGender)
        } else {
            FileUtils.downloadFile(
                FileUtils.URL_BASE_S3 + "top_ranking.tsv", FileUtils.localTSVFile, "top_ranking.tsv",
                object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        getRanking(mTypeGender)
                    }

                    override fun onError(error: com.downloader.Error) {
                        listRanking.value = arrayListOf()
                        isLoadingRanking.value = false
                    }
                }
            )
        }

    }

    /*Load new arrival resource with smx gender*/
    fun getArrivalsSmx(mTypeGender: String) {
        // The SMX feed is saved under the same local file name as the regular arrivals download.
        // The parser is then called with "SMX", so every parsed row is kept.
        isLoadingArrival.value = true
        FileUtils.downloadFile(
            FileUtils.URL_BASE_S3 + "SMX_top_newarrivals.tsv", FileUtils.localTSVFile, "top_newarrivals.tsv",
            object : OnDownloadListener {
                override fun onDownloadComplete() {
                    getArrival("SMX")
                }

                override fun onError(error: com.downloader.Error) {
                    listArrival.value = arrayListOf()
                    isLoadingArrival.value = false
                }
            }
        )
    }

    /*Load ranking resource with smx gender*/
    fun getRankingsSmx(mTypeGender: String) {
        // Mirrors getArrivalsSmx for rankings: the SMX file is stored under the regular ranking
        // name and parsed with "SMX".
        isLoadingRanking.value = true
        FileUtils.ranking
        FileUtils.downloadFile(
            FileUtils.URL_BASE_S3 + "SMX_top_ranking.tsv", FileUtils.localTSVFile, "top_ranking.tsv",
            object : OnDownloadListener {
                override fun onDownloadComplete() {
                    getRanking("SMX")
                }

                override fun onError(error: com.downloader.Error) {
                    listRanking.value = arrayListOf()
                    isLoadingRanking.value = false
                }
            }
        )
    }


    private fun getArrival(mTypeGender: String) {
        val fileArrivals = FileUtils.fileArrivals
        // If the file is absent, the method returns early, leaving listArrival and
        // isLoadingArrival as they were.
        if (!fileArrivals.exists()) return
        val sb = StringBuilder()
        val tempList = ArrayList<ArrivalsObject>()
        val br = BufferedReader(FileReader(fileArrivals))
        var strLine: String? = br.readLine()
        while (strLine != null) {
            sb.append(strLine).append("\n")
            // Column 0 is never read. Columns 1 to 9 are required, and 10 to 12 fall back to "". A
            // row with 11 columns fills the tenth field and leaves the last two empty, while a row
            // with fewer than 10 columns throws and is skipped by the empty catch.
            val listCol = strLine.split("\t")
            try {

                val itemArrivalObject = ArrivalsObject(
                    listCol[1], listCol[2], listCol[3], listCol[4],
                    listCol[5], listCol[6], listCol[7], listCol[8], listCol[9],
                    if (listCol.size > 10) listCol[10] else "",
                    if (listCol.size > 11) listCol[11] else "",
                    if (listCol.size > 12) listCol[12] else ""
                )

                // This is a substring test on the gender string. A row whose categoryCode is ""
                // matches any gender, because every string contains "". The value "SMX" keeps all
                // rows.
                if (mTypeGender.contains(itemArrivalObject.categoryCode) || mTypeGender.contains("SMX")) {
                    tempList.add(itemArrivalObject)
                }
            } catch (e: Exception) {
            }
            strLine = br.readLine()
        }
        br.close()
        // The list is published only after the whole file has been read, so observers see one
        // complete update.
        listArrival.value = tempList
        isLoadingArrival.value = false
    }

    private fun getRanking(mTypeGender: String) {
        val ranking = FileUtils.ranking
        // As with arrivals, a missing ranking file returns without publishing or clearing the
        // loading flag.
        if (!ranking.exists()) return
        val sb = StringBuilder()
        val tempList = ArrayList<ArrivalsObject>()
        val br = BufferedReader(FileReader(ranking))
        var strLine: String? = br.readLine()
        while (strLine != null) {
            sb.append(strLine).append("\n")
            val listCol = strLine.split("\t")

            try {
                val itemArrivalObject = ArrivalsObject(
                    listCol[1], listCol[2], listCol[3], listCol[4],
                    listCol[5], listCol[6], listCol[7], listCol[8], listCol[9],
                    if (listCol.size > 10) listCol[10] else "",
                    if (listCol.size > 11) listCol[11] else "",
                    if (listCol.size > 12) listCol[12] else ""
                )

                // Same filter as getArrival: substring match on categoryCode, or every row when
                // the gender contains "SMX".
                if (mTypeGender.contains(itemArrivalObject.categoryCode) || mTypeGender.contains("SMX")) {
                    tempList.add(itemArrivalObject)
                }
            } catch (e: Exception) {
            }
            strLine = br.readLine()

        }
        br.close()
        listRanking.value = tempList
        isLoadingRanking.value = false
        // The detail load starts only after listRanking has been set, so it runs against the
        // freshly parsed rows.
        viewModelScope.launch {
            loadRankingDetail()
        }


    }
    //endregion

    //region Stuff
    fun getStaff(gender: String) {
        // The flag is set before the coroutine starts; clearing it is left to loadStaff.
        isLoadingStuff.value = true
        viewModelScope.launch {
            loadStaff(gender)
        }

    }
    //endregion

    //region Shopping cart
    fun getCartCount() {
        // Nothing happens when the user is not logged in, so cartCountNumber keeps its previous
        // value.
        if (PreferenceUtils.isLogin) {
            viewModelScope.launch {
                //1 Check token
                val pairCheckToken = Utils.checValidToken(apiService)
                // The token is checked before any cart request, and an invalid token ends the
                // coroutine with the code from the check.
                if (!pairCheckToken.first) {
                    resultCode = MutableStateFlow(pairCheckToken.second)
                    return@launch
                }

                try {
                    // The member info call must complete without throwing, or the catch blocks
                    // handle the failure before the cart is fetched.
                    Utils.getInfoMember(apiService)
                    //2 Create request body
                    val body = ParamRequestCartCount().createPart()

                    // Call api
                    val responseCartCount = apiService.fetchCartCount(body)
                    // A null errCode skips the success branch and falls through to the ERROR
                    // result with a null code.
                    responseCartCount.errCode?.let {
                        if (it.isSuccessCallApi()) {
                            // A successful response with no count shows 0 rather than the previous
                            // number.
                            cartCountNumber.value = responseCartCount.cartItemCount ?: 0
                            return@launch
                        }
                    }
                    resultCode.value =
                        Resource(Status.ERROR, responseCartCount.errCode, "GetCart")
                } catch (e: CancellationException) {
                    // cancellation leaves the result untouched
                } catch (e: Exception) {
                    // Any other exception is reported as a network error, tagged with no source
                    // name.
                    this@TopViewModel.resultCode.value = Resource(Status.ERROR_NETWORK)
                }
            }
        }
    }
    //endregion
    fun sendLogoutBroadcast() {
        // The action has no target package, so delivery depends on which receivers registered for
        // it.
        val intent = Intent()
        intent.action = "com.aoki_style.www.aokimembers.logout"
        MAApplication.self().sendBroadcast(intent)
    }

    fun sendNewCardBroadcast(memberCode: String) {
        val intent = Intent()
        intent.action = "com.aoki_style.www.aokimembers.newcard"
        // Setting the package limits delivery to this app's own receivers, which receive the
        // member code as an extra.
        intent.setPackage(MAApplication.self().packageName)
        intent.putExtra("extra_member_code", memberCode)
        MAApplication.self().sendBroadcast(intent)
    }

    fun logoutApp() {
        viewModelScope.launch {
            logout()
        }
    }

    /**
     * Suspends so that callers inside a coroutine can wait for the outcome. logoutApp wraps it for
     * callers that cannot wait.
     */
    suspend fun logout() {
        try {
            val service = apiService
            val body = ParamLogout().createPart()
            val response = service.logout(body)
            // The result is compared as text, so only a result whose string form is exactly "0"
            // counts as success. Only then are the stored login state, cookies and analytics user
            // info cleared.
            if (TextUtils.equals(response.result.toString(), "0")) {
                PreferenceUtils.logout()
                Utils.clearCookieLogout()
                GA.setUpUserInfo()
                resultCode.value = Resource(Status.SUCCESS, response.errCode, "Logout")
            } else {
                resultCode.value = Resource(Status.ERROR, response.errCode, "Logout")
            }
        } catch (e: Exception) {
            // Any exception publishes a Resource built with its default arguments, without an
            // error code or source tag.
            resultCode.value = Resource()
        }
    }

    fun getListTopic() {
        isLoadingTopic.value = false
        // Runs on the IO dispatcher because the Jsoup fetch blocks. Only IOException is caught
        // here.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = Jsoup.connect("https://www.retailer.example/shop/topics").get()
                // Only the first ul with class "list" is read. If none exists, the empty list is
                // still published.
                val ulElements = result.select("ul.list").first()
                val list = arrayListOf<TopicAoki>()
                ulElements?.run {
                    val liElements = select("li")
                    liElements.forEach {
                        val date = it.selectFirst("span")?.text()
                        val category = it.selectFirst("em")?.text()
                        val title = it.selectFirst("a")?.text()
                        // Jsoup's attr on a selection returns the href of the first matching link,
                        // or "" when there is none. The text fields are null when their tag is
                        // missing.
                        val url = it.select("a").attr("href")
                        list.add(TopicAoki(date,category, url, title))
                    }
                }
                listTopicAoki.value = list
                isLoadingTopic.value = false
            } catch (e: IOException) {
                isLoadingTopic.value = false
            }
        }
    }
}
