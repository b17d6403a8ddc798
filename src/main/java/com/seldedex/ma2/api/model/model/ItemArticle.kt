/*
 * Gson-mapped article record nesting type, user, label, shop and image objects; unannotated
 * properties bind to same-named JSON keys.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

class ItemArticle {
    @SerializedName("article_id")
    var articleId: String? = null
    var first_published_at: String? = null
    var latest_published_at: String? = null
    @SerializedName("article_type")
    var articleType: ArticleType? = null
    var user: UserArticle? = null
    var label: LabelArticle? = null
    var shop: ShopArticle? = null
    var resized_main_images: ResizedMainImageArticle? = null
    var description: String? = null
    var title: String? = null
    /**
     * Non-null Int defaulting to 0, so an absent pv reads as 0 rather than null.
     */
    var pv: Int = 0
}
