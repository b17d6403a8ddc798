/*
 * Fetches articles for a gender from the article API and publishes their items, or an empty list
 * if the response has none.
 */
package com.seldedex.ma2.view.fragment.topScreen

import com.seldedex.ma2.api.RetrofitApiArticle
import com.seldedex.ma2.api.model.response.ResponseArticle

suspend fun TopViewModel.loadArticle(
    gender: String
) {
    try {
        val service = RetrofitApiArticle.getInstance().retrofitService
        var dataArticle: ResponseArticle
        dataArticle = service.getArticle(
            genderType = gender
        )
        listItemArticle.value = dataArticle.item ?: listOf()
    } catch (e: Exception) {
    }
    // This runs after success and after any swallowed exception; after an exception,
    // listItemArticle keeps its old value.
    isLoadingArticle.value = false
}
