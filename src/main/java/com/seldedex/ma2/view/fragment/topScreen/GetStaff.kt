/*
 * Fetches staff items for a gender from the staff API and publishes them, or an empty list if the
 * response has none; loading ends either way.
 */
package com.seldedex.ma2.view.fragment.topScreen

import com.seldedex.ma2.api.RetrofitApiStuff
import com.seldedex.ma2.api.model.response.ResponeStaff

suspend fun TopViewModel.loadStaff(
    gender: String
) {
    try {
        val service = RetrofitApiStuff.getInstance().retrofitService
        var dataStuff: ResponeStaff
        dataStuff = service.getStuff(
            genderType = gender
        )
        listItemStuff.value = dataStuff.item ?: listOf()
    } catch (e: Exception) {
    }
    isLoadingStuff.value = false
}
