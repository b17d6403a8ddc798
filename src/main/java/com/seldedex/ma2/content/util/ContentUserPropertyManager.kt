/*
 * Keeps one process-wide list of favorite contents and sends its IDs and titles to analytics as
 * user properties after every change. The merge method adds or removes items by their favorite
 * flag, while the replace method drops the list and copies the batch in whole; both then send and
 * return the object so calls can be chained.
 */
package com.seldedex.ma2.content.util

import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.content.view.ContentForView
import com.seldedex.ma2.tools.logging.Plank

object ContentUserPropertyManager {

    /**
     * Shared by both public methods; replace adds the batch without checking, so it can hold
     * repeated content IDs.
     */
    private val favoriteContentList = mutableListOf<ContentForView>()

    fun setFavoriteContentUserProperty(contentList: List<ContentForView>): ContentUserPropertyManager {
        // Items are applied in order, so for [A favorite, A not favorite] A is added and then
        // removed again.
        contentList.forEach { setFavoriteContentList(it) }

        sendUserProperty()

        return this
    }

    fun replaceFavoriteContentUserProperty(contentList: List<ContentForView>): ContentUserPropertyManager {
        favoriteContentList.clear()

        favoriteContentList.addAll(contentList)

        sendUserProperty()

        return this
    }

    private fun sendUserProperty() {
        try {
            NautilusAnalytics.setUserProperty("お気に入りコンテンツID", favoriteContentList.map { it.contentId })
            // A null title is sent as "-" so the title list keeps the same length and order as the
            // ID list.
            NautilusAnalytics.setUserProperty("お気に入りコンテンツタイトル", favoriteContentList.map { it.contentTitle ?: "-" })
            NautilusAnalytics.sendUserProperty()
        } catch (e: Exception) {
            // Failures are only logged, so the list change made before sending stays in place.
            Plank.de("sendUserProperty failed:" + e)
        }
    }

    private fun setFavoriteContentList(content: ContentForView) {
        val existsFavoriteContent = favoriteContentList.firstOrNull { it.contentId == content.contentId }

        // A null flag leaves the list unchanged, as does adding an item already present or
        // removing one that is absent.
        if (content.flagFavorite == true && existsFavoriteContent == null) {
            favoriteContentList.add(content)
        } else if (content.flagFavorite == false && existsFavoriteContent != null) {
            favoriteContentList.remove(existsFavoriteContent)
        }
    }
}
