/*
 * Holds one user record for Gson to fill from JSON: each SerializedName key maps a snake_case
 * field onto a mutable property, and nested objects are parsed into ResizedImages,
 * BackgroundImageUrls, Sns and IsPostedContents.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can
 * call. Keys missing from the JSON then keep their defaults: null for each string, empty lists,
 * and a new IsPostedContents rather than null. Height, age and is_team stay strings, so callers
 * must parse them.
 */
data class ItemStaffDetail(
    @SerializedName("user_id")var userId: String? = null,
    @SerializedName("brand_id")var brandId: String? = null,
    @SerializedName("label_id")var labelId: String? = null,
    @SerializedName("label_code")var labelCode: String? = null,
    @SerializedName("label_name")var labelName: String? = null,
    @SerializedName("shop_id")var shopId: String? = null,
    @SerializedName("shop_code")var shopCode: String? = null,
    @SerializedName("shop_name")var shopName: String? = null,
    @SerializedName("name")var name: String? = null,
    @SerializedName("name_kana")var nameKana: String? = null,
    @SerializedName("height")var height: String? = null,
    @SerializedName("gender")var gender: String? = null,
    @SerializedName("age")var age: String? = null,
    @SerializedName("profile")var profile: String? = null,
    @SerializedName("is_team")var isTeam: String? = null,
    @SerializedName("img")var img: String? = null,
    @SerializedName("resized_images")var resizedImages: ArrayList<ResizedImages> = arrayListOf(),
    @SerializedName("background_image_urls")var backgroundImageUrls: ArrayList<BackgroundImageUrls> = arrayListOf(),
    @SerializedName("user_detail_link_client_app")var userDetailLinkClientApp: String? = null,
    @SerializedName("link_value")var linkValue: String? = null,
    @SerializedName("display_value")var displayValue: String? = null,
    @SerializedName("sns")var sns: Sns? = null,
    @SerializedName("is_posted_contents")var isPostedContents: IsPostedContents? = IsPostedContents(),
    @SerializedName("user_attributes")var userAttributes: ArrayList<String> = arrayListOf(),
    @SerializedName("favorite_products")var favoriteProducts: ArrayList<String> = arrayListOf()
)
