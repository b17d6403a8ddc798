/*
 * Handles the Retrofit zipcode lookup. Every response or failure first re-enables the zipcode
 * button. An OK status fills the city field from the first result's address components and moves
 * focus to the street field. Every other outcome ends in the activity's zipcode network error.
 */
package com.seldedex.ma2.view.activity

import android.text.TextUtils
import com.seldedex.ma2.api.model.response.ZipcodeRespone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZipcodeCallback(private val activity: InputInfoActivity): Callback<ZipcodeRespone> {
    override fun onResponse(call: Call<ZipcodeRespone>, response: Response<ZipcodeRespone>) {
        activity.binding.civZipcode.setEnableButton()
        if (TextUtils.equals(response.body()?.status, "OK")) {
            try {
                var city = ""
                // Null results or components become an empty list and fail the size check. An
                // empty results list makes get(0) throw, and the catch shows the same error.
                val addressList = response.body()?.results?.get(0)?.addressComponents ?: listOf()
                if (addressList.size <= 1) {
                    activity.showZipCodeErrorNetwork()
                    return
                }
                // Joins the components between the first and the last, in reverse order
                for (i in addressList.size - 2 downTo 1) {
                    city += addressList[i].longName
                }
                activity.binding.civCity.setTextValue(city)
                activity.binding.civStreet.requestInputFocus()
            } catch (e: Exception) {
                activity.showZipCodeErrorNetwork()
            }
        } else {
            activity.showZipCodeErrorNetwork()
        }
    }

    override fun onFailure(call: Call<ZipcodeRespone>, t: Throwable) {
        activity.binding.civZipcode.setEnableButton()
        activity.showZipCodeErrorNetwork()
    }
}
