/*
 * Gson-mapped record combining label, shop, user, product and image fields. Properties without
 * @SerializedName bind to JSON keys of exactly their own snake_case names, so renaming one changes
 * the key it reads.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

class Item {
    @SerializedName("cid")
    var ciD: String? = null
    var label_id: String? = null
    var label_code: String? = null
    var label_name: String? = null
    @SerializedName("coordinate_genre")
    var coordiNateGenre: String? = null
    @SerializedName("coordinate_height")
    var coordiNateHeight: String? = null
    var shop_name: String? = null
    var shop_code: String? = null
    var shop_id: String? = null
    /**
     * pv is held as a String here, while ItemArticle holds pv as an Int.
     */
    var pv: String? = null
    var created_at: String? = null
    var team_post: String? = null
    /**
     * These lists stay null, not empty, when the key is absent.
     */
    var products: ArrayList<Product>? = null
    var resized_main_images: ArrayList<ResizedMainImage>? = null
    var user_age: String? = null
    var user_gender: String? = null
    var user_height: String? = null
    var image_url: String? = null
    var accept: String? = null
    var accept_at: String? = null
    var tags: ArrayList<String>? = null
    var user_id: String? = null
    var user_code: String? = null
    var user_name: String? = null
    var user_name_kana: String? = null
    var user_image_url: String? = null
    var user_resized_images: ArrayList<UserResizedImage>? = null
}
