/*
 * Holds the member page's state in MutableStateFlows that the screen collects, and refreshes that
 * state through the API. getInfoMyPage runs the member, rank, point, cart and favourite-staff
 * fetches one after another in a single coroutine, and a network failure in any of them is turned
 * into resultCode. Coupons load on their own path: getCoupon starts loadCoupons with a counter and
 * three empty holders, and filterListCoupon puts the merged result into listCoupon.
 */
package com.seldedex.ma2.view.viewmodel

import androidx.lifecycle.viewModelScope

import com.seldedex.ma2.api.model.ResponeMemberInfo
import com.seldedex.ma2.api.model.request.ParamGetInfoMemberRefer
import com.seldedex.ma2.api.model.request.ParamGetMemberInfo
import com.seldedex.ma2.api.model.request.ParamRequestCartCount
import com.seldedex.ma2.api.model.response.ResponeInfoReference
import com.seldedex.ma2.api.model.response.ResponeInfoReference2
import com.seldedex.ma2.api.model.response.ResponeInfoReference3
import com.seldedex.ma2.api.model.response.ResponeInfoReference4
import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.ext.isSuccessCallApi
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * State of the member page (会員証): member info, rank, point balances, cart count, the favourite
 * staff row and the coupon strip. The fetches themselves live beside it in
 * MyPageViewmodelGetMemberInfo.kt, FetchRankInfo.kt and MyPageViewmodelGetCoupon.kt.
 */
class MyPageViewmodel : BaseViewmodel() {

    var mMemberInfo = MutableStateFlow(ResponeMemberInfo())
    var isLoadDoneInFo = MutableStateFlow(false)
    var resultResponse = MutableStateFlow(Resource(Status.NOTHING))
    var isReload = MutableStateFlow(false)

    /**
     * The last member info stored by fetchMemberInfo.
     */
    val memberInfoFull: ResponeMemberInfo
        get() = PreferenceUtils.getMemberInfoFull()

    var textRank = MutableStateFlow("")
    var textNextRank = MutableStateFlow("")
    var textNextRankName = MutableStateFlow("")

    /**
     * if0100.do answers in four shapes (single entry or list for the point details); each flow
     * holds the reply parsed by the matching getPointInfo call.
     */
    var mPointInfo = MutableStateFlow(ResponeInfoReference())
    var mPointInfo2 = MutableStateFlow(ResponeInfoReference2())
    var mPointInfo3 = MutableStateFlow(ResponeInfoReference3())
    var mPointInfo4 = MutableStateFlow(ResponeInfoReference4())

    /**
     * Stays 0 until a logged-in fetch succeeds. A failed reply leaves the last value in place.
     */
    var cartCountNumber = MutableStateFlow(0)
    var isLoadDoneStaff = MutableStateFlow(false)

    var listCoupon = MutableStateFlow<List<Coupon>>(emptyList())
    var isLoadDoneCoupon = MutableStateFlow(false)
    var isCoupon = MutableStateFlow(false)

    /**
     * Refreshes everything shown above the coupon strip.
     */
    fun getInfoMyPage(paramGetMemberInfo: ParamGetMemberInfo) {
        viewModelScope.launch {
            // The steps run in order, so an exception in one skips every later step; a failing
            // member-info call leaves rank, points, cart and staff unchanged. kotlinx coroutine
            // cancellation is this same java.util.concurrent class, so it is caught before the
            // generic handler can report it as a network error.
            try {
                fetchMemberInfo(paramGetMemberInfo)
                fetchRankInfo(PreferenceUtils.getCardNo().toString())
                fetchPointInfo()
                fetchCartCount()
                fetchFavoriteStaff()
            } catch (cancel: CancellationException) {
                // cancelled together with the scope; nothing to report
            } catch (e: Exception) {
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
        }
    }

    /**
     * Tries the four reply shapes in turn; a reply that does not parse into one shape is asked
     * again for the next.
     */
    private suspend fun fetchPointInfo() {
        // Each attempt sends a new request. Only a JsonParseException moves on to the next shape,
        // and any other failure reaches getInfoMyPage's handler. For example, a reply that parses
        // only as the third shape costs three requests and fills mPointInfo3, while the other
        // three flows keep their earlier values.
        try {
            mPointInfo.value = apiService.getPointInfo(ParamGetInfoMemberRefer().createPart())
            return
        } catch (e: com.google.gson.JsonParseException) {
        }
        try {
            mPointInfo2.value = apiService.getPointInfo2(ParamGetInfoMemberRefer().createPart())
            return
        } catch (e: com.google.gson.JsonParseException) {
        }
        try {
            mPointInfo3.value = apiService.getPointInfo3(ParamGetInfoMemberRefer().createPart())
            return
        } catch (e: com.google.gson.JsonParseException) {
        }
        // This is the last shape, so its parse error is not caught here and surfaces as
        // ERROR_NETWORK.
        mPointInfo4.value = apiService.getPointInfo4(ParamGetInfoMemberRefer().createPart())
    }

    private suspend fun fetchCartCount() {
        // Guests send no request, and cartCountNumber keeps its value.
        if (!PreferenceUtils.isLogin) return
        val response = apiService.fetchCartCount(ParamRequestCartCount().createPart())
        // A null or failing errCode leaves the count unchanged. A successful reply without a count
        // gives 0.
        if (response.errCode?.isSuccessCallApi() == true) {
            cartCountNumber.value = response.cartItemCount ?: 0
        }
    }

    /**
     * Reloads the stored favourite staff so the staff row shows current details.
     */
    private suspend fun fetchFavoriteStaff() {
        val userId = PreferenceUtils.getFavoriteStaff()?.userId
        // With no stored staff, or an empty id, nothing is requested and isLoadDoneStaff is not
        // set.
        if (userId.isNullOrEmpty()) return
        val response = apiServiceStaff.detailStaff(userId = userId)
        // An empty item list keeps the stored staff as it is, but the row is still marked loaded.
        response.item.firstOrNull()?.let { PreferenceUtils.setFavoriteStaff(it) }
        isLoadDoneStaff.value = true
    }

    /**
     * Loads prize, private and common coupons; loadCoupons merges them once all three answered.
     */
    fun getCoupon() {
        isCoupon.value = true
        // Ref boxes give loadCoupons a writable slot for each category, each starting empty. The
        // IntRef starts at 0, and 3 is the number of categories it waits for.
        val emptyPrize = Ref.ObjectRef<List<Coupon>>().apply { element = emptyList() }
        val emptyPrivate = Ref.ObjectRef<List<Coupon>>().apply { element = emptyList() }
        val emptyCommon = Ref.ObjectRef<List<Coupon>>().apply { element = emptyList() }
        loadCoupons(Ref.IntRef(), 3, emptyPrize, emptyPrivate, emptyCommon)
    }

    /**
     * Coupons with a sort number come first, in sort-number order; those with sort number 0
     * follow, newest publication first. Ties fall back to use start, then coupon id.
     */
    fun filterListCoupon(
        listPrizeCoupon: List<Coupon>,
        listPrivateCoupon: List<Coupon>,
        listCommonCoupon: List<Coupon>
    ) {
        // XXX reads an ISO 8601 offset such as +09:00 or Z. A new formatter is built on every call
        // and passed to the date comparators.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.JAPAN)
        val all = listPrizeCoupon + listPrivateCoupon + listCommonCoupon
        // Worked example: coupons with sort numbers 2, 0, 1 and 0 come out as 1 and 2, followed by
        // the two 0 coupons, the one published later first. Among equal sort numbers, the later
        // publication wins before use start and id are compared.
        val sorted = all.filterNot(CouponSortNumberIsZero).sortedWith(
            CouponSortNumberComparator()
                .thenComparing(CouponPublishStartComparator(dateFormat).reversed())
                .thenComparing(CouponUseStartComparator(dateFormat))
                .thenComparing(CouponIdComparator())
        )
        val zero = all.filter(CouponSortNumberIsZero).sortedWith(
            CouponPublishStartComparator(dateFormat).reversed()
                .thenComparing(CouponUseStartComparator(dateFormat))
                .thenComparing(CouponIdComparator())
        )
        // Coupons with sort number 0 always follow the numbered ones, whatever their dates.
        listCoupon.value = sorted + zero
    }
}
