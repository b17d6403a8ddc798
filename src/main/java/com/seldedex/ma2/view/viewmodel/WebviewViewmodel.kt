/*
 * Backs the in-app web pages through two services: the CRM service for sign-on and the shared
 * apiService for the cart count. getURL passes its sign-on result to the page through the url
 * shared flow. getCartCount validates the token before asking for the count. checkIdExit writes
 * the read state of hold-reservation pages into the same Room table that TakeoutViewModel reads.
 * The CRM service is a constructor parameter with a default, and Factory builds the view model
 * with that default.
 */
package com.seldedex.ma2.view.viewmodel

import android.util.Base64

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.seldedex.ma2.api.RetrofitApiCRM
import com.seldedex.ma2.api.model.Utils.Utils
import com.seldedex.ma2.api.model.request.ParamRequestCartCount
import com.seldedex.ma2.api.model.request.ParamUrlSSO
import com.seldedex.ma2.api.model.service.CRMApiService
import com.seldedex.ma2.db.DatabaseUtils
import com.seldedex.ma2.db.TakeoutAccessTable
import com.seldedex.ma2.ext.isSuccessCallApi
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Backs the in-app web pages: single sign-on into the EC site, the cart badge and the read state
 * of hold-reservation pages.
 */
class WebviewViewmodel(
    var apiServiceCRM: CRMApiService = RetrofitApiCRM.getInstace().retrofitServiceCRM
) : BaseViewmodel() {

    companion object {
        /**
         * Lets screens obtain the view model through ViewModelProvider, with the default CRM
         * service.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer { WebviewViewmodel() }
        }
    }

    /**
     * What the page should show after sign-on: a URL to load, an HTML page to load with the
     * session cookies, or "FAIL SSO" when sign-on failed.
     */
    val url = MutableSharedFlow<String>(extraBufferCapacity = 1)

    var cartCountNumber: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * Signs on (shop/AokiAppReceive/AokiAppLogin) and asks for the page at transitionUrl. The
     * session cookies arrive with the answer and are kept by RetrofitApiCRM.
     */
    fun getURL(transitionUrl: String) {
        viewModelScope.launch {
            try {
                // The Basic scheme expects user and password joined by a colon and Base64-encoded;
                // NO_WRAP keeps the header value on a single line.
                val base64Encoded = Base64.encodeToString(
                    ("API_USER:API_PASSWORD").toByteArray(Charsets.UTF_8), Base64.NO_WRAP
                )
                val body = apiServiceCRM.fetchUrlLogin(
                    "Basic $base64Encoded".trim(), ParamUrlSSO(transitionUrl)
                )
                // use closes the response body after it has been read as text. The flow has no
                // replay, so a result emitted while no page collects is lost.
                url.emit(body.use { it.string() })
            } catch (cancel: CancellationException) {
                // cancelled together with the scope; nothing to report
            } catch (e: Exception) {
                // Any exception, including a failed request, becomes the "FAIL SSO" marker
                // described on url.
                url.emit("FAIL SSO")
            }
        }
    }

    /**
     * A hold-reservation page opened from its QR code counts as read; it is stored when not
     * known yet.
     */
    fun checkIdExit(takeoutId: Int, accessKey: String) {
        // A hold-reservation page opened from its QR code is stored already read (1), with only
        // its id and access key. fetchListTakeout, by contrast, stores new entries as unread.
        viewModelScope.launch(Dispatchers.IO) {
            val dao = DatabaseUtils.getInstance()!!.TakeoutAccessDao()
            if (dao.isIdExist(takeoutId) == null) {
                dao.insert(TakeoutAccessTable(takeoutId = takeoutId, accessKey = accessKey, statusRed = 1))
            } else {
                dao.updateTakeoutAccessTable(takeoutId, 1)
            }
        }
    }

    fun getCartCount() {
        // When not logged in nothing is fetched, and cartCountNumber keeps its last value.
        if (PreferenceUtils.isLogin) {
            viewModelScope.launch {
                // checValidToken returns a pair. When the first value is false, its Resource is
                // reported and no cart request is sent.
                val validateToken = Utils.checValidToken(apiService)
                if (!validateToken.first) {
                    resultCode.value = validateToken.second
                    return@launch
                }
                try {
                    val response = apiService.fetchCartCount(ParamRequestCartCount().createPart())
                    if (response.errCode?.isSuccessCallApi() == true) {
                        cartCountNumber.value = response.cartItemCount ?: 0
                    } else {
                        // The failing error code is passed in message, with the API name GetCart.
                        resultCode.value = Resource(
                            status = Status.ERROR,
                            message = response.errCode,
                            apiName = "GetCart"
                        )
                    }
                } catch (cancel: CancellationException) {
                    // cancelled together with the scope; nothing to report
                } catch (e: Exception) {
                    resultCode.value = Resource(status = Status.ERROR_NETWORK)
                }
            }
        }
    }
}
