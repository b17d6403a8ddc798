/*
 * Holds UI state shared between screens: notification and coupon badge visibility, a pending
 * product-list deep link, a selected item index and a selected filter. Each is exposed read-only,
 * through LiveData or a getter, and changed only through this class's functions. Hiding a badge
 * while logged in also records a date through BadgeUtil. The deep link is a plain field, so
 * nothing is notified when it changes; it stays set until clearDeeplink resets it to null.
 */
package com.seldedex.ma2.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.seldedex.ma2.app.BadgeUtil
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.catagory.Category
import com.seldedex.ma2.utils.catagory.SubCategory

class ShareViewModel: ViewModel() {

    private var productListDeepLink: String? = null

    private val mutableNotificationBadge = MutableLiveData<Boolean>()

    val mNotificationBadge: LiveData<Boolean>
        get() = mutableNotificationBadge

    fun visibleNotificationBadge(visible: Boolean){
        // Skips equal values so observers are not notified twice with the same state. The value
        // starts as null, so the first call emits even when passing false.
        if (mutableNotificationBadge.value != visible) {
            mutableNotificationBadge.value = visible
        }
        // This runs on every hide call while logged in, even when the badge was already hidden, so
        // the stored date is refreshed each time.
        if(!visible && PreferenceUtils.isLogin) BadgeUtil.setLastDateShowNotification()
    }

    private val mutableCouponBadge = MutableLiveData<Boolean>()

    val mCouponBadge: LiveData<Boolean>
        get() = mutableCouponBadge

    fun visibleCouponBadge(visible: Boolean){
        if (mutableCouponBadge.value != visible) {
            mutableCouponBadge.value = visible
        }
        if(!visible && PreferenceUtils.isLogin) BadgeUtil.setLastDateCouponNotification()
    }

    val mProductListDeepLink: String? get() = productListDeepLink

    fun openProductList(deeplinkPath: String){
        if (productListDeepLink != deeplinkPath) {
            productListDeepLink = deeplinkPath
        }
    }

    fun clearDeeplink() {
        productListDeepLink = null
    }

    // Shares the coupon badge state
    val mMembershipBadge: LiveData<Boolean>
        get() = mutableCouponBadge

    private val mutableSelectedItem = MutableLiveData<Int>()
    val selectedItem: LiveData<Int> get() = mutableSelectedItem

    private val mutableSelectedFilter = MutableLiveData<FilterFragment>()
    val selectedFilterItem: LiveData<FilterFragment> get() = mutableSelectedFilter

    /**
     * Unlike the badge setters, this assigns without comparing, so observers are notified even
     * when the same index is selected again.
     */
    fun selectItem(item: Int) {
        mutableSelectedItem.value = item
    }

    fun selectItemFilter(item: FilterFragment) {
        mutableSelectedFilter.value = item
    }

    /**
     * Nullable constructor arguments are copied into non-null properties only when non-null.
     * Otherwise the defaults stay: smxPosition 0, size "", genderType 0. Passing genderType = null
     * keeps 0.
     */
    class FilterFragment(
        var url: String,
        var type: FilterFragmentWebView,
        subCategory: SubCategory? = null,
        category: Category? = null,
        genderType: Int? = 0,
        keyWord: String? = null,
        size: String? = null,
        var skuId: String = "",
        var tmpl: Int? = null,
        smxPosition: Int? = null
    ) {
        var smxPosition = 0
        var size = ""
        var genderType : Int = 0
        /**
         * These three stay uninitialized when their argument is null, and reading them then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var keyWord: String
        lateinit var subCategory: SubCategory
        lateinit var category: Category
        init {
            if (tmpl != null) {
                this.tmpl = tmpl
            }
            if (smxPosition != null) {
                this.smxPosition = smxPosition
            }
            if (size != null) {
                this.size = size
            }
            if (subCategory != null) {
                this.subCategory = subCategory
            }
            if (category != null) {
                this.category = category
            }
            if (genderType != null) {
                this.genderType = genderType
            }
            if (keyWord != null) {
                this.keyWord = keyWord
            }
        }
    }

    enum class FilterFragmentWebView {
        STAFFCOORDINATION,
        STAFFARTICLE,
        SEEMORESTAFF,
        SEEMOREARTICLE,
        ARRIVAL,
        SUBBANNER,
        BANNEROTHERLINKTYPEEXT,
        BANNER,
        FINDBYCATEGORY,
        FINDBYKEYWORD,
        SCANER,
        FAVORITEPRODUCTFRAGMENTTOWEBVIEW,
        FAVORITESHOPFRAGMENT_OPEN_WEBVIEW,
        PDF,
        TOPIC_STORE,
        TOPIC,
        FIND_LIST,
        FAVORITE_PRODUCT_CHECK_STORE,
        FAVORITE_PRODUCT_ADD_TO_CART,
        ADD_CARD,
        PRODUCT_DETAIL,
        APP_CHAT,
        NONE
    }
}
