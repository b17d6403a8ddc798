/*
 * Collects the optional filters, paging and sort choice of a staff search request as mutable
 * properties, each bound to its wire key through Gson's SerializedName and marked with Expose. The
 * class has no methods: callers create it, set only the fields they need and serialize it. Every
 * property starts as null, so with Gson's default settings any unset filter is left out of the
 * JSON.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ParamStaffRequest {

    //担当者情報ID（option,default null）
    @SerializedName("cid")
    @Expose
    var cid: Int? = null

    //ユーザID（option,default null）
    @SerializedName("user_id")
    @Expose
    var userId: Int? = null

    //マーチャントID（option）
    @SerializedName("merchant_id")
    @Expose
    var merchantId: String? = null

    //取得件数（option）
    @SerializedName("count")
    @Expose
    var count: Int? = null

    //検索オフセット（option）
    @SerializedName("offset")
    @Expose
    var offset: Int? = null

    //ソート指定（option）
    //"新着順","ランダム"
    @SerializedName("sort")
    @Expose
    var sort: String? = null

    //追加フィールド（option）
    //custom_fields：カスタムフィールド
    //profile_fields：プロフィールフィールド
    //（カンマ区切りで複数指定可能）
    @SerializedName("add_fields")
    @Expose
    var addFields: String? = null

    //担当者ラベルID指定（option）
    @SerializedName("coordinate_label_id")
    @Expose
    var coordinateLabelId: Int? = null

    //ラベル指定（option）
    //(US→担当者の近況報告ラベル名称)
    @SerializedName("label")
    @Expose
    var label: String? = null

    //担当者ジャンル指定（option）
    @SerializedName("coordinate_genre")
    @Expose
    var coordinateGenre: Int? = null

    //キーワード検索（option）
    @SerializedName("keyword")
    @Expose
    var keyword: String? = null

    //商品コードから検索する場合（option）
    @SerializedName("product_code")
    @Expose
    var productCode: String? = null

    //店舗コード指定から検索する場合（Option,default null）
    @SerializedName("shop_code")
    @Expose
    var shopCode: String? = null

    //店舗新着順で検索する場合
    //from_date：新着順日付From
    //to_date：新着順日付To
    @SerializedName("from_date")
    @Expose
    var fromDate: String? = null
    /**
     * Upper date bound paired with fromDate; both are plain strings and no format is checked here.
     */
    @SerializedName("to_date")
    @Expose
    var toDate: String? = null

    //マスタコードから検索する場合
    //カテゴリ
    @SerializedName("category")
    @Expose
    var category: String? = null
    //親カテゴリ
    @SerializedName("parent_category")
    @Expose
    var parentCategory: String? = null
    //性別タイプ
    @SerializedName("gender")
    @Expose
    var gender: String? = null
    //性別タイプ(indiv_id=User側カスタムID)
    @SerializedName("user_gender")
    @Expose
    var userGender: String? = null
    //基準商品・アイテムID（ステアリング_基準アイテム）
    @SerializedName("base_product_code")
    @Expose
    var baseProductCode: String? = null

    /**
     * Age range goes out as two separate values; either may stay null and nothing here orders
     * them.
     */
    @SerializedName("from_age")
    @Expose
    var fromAge: Int? = null

    @SerializedName("to_age")
    @Expose
    var toAge: Int? = null

    /**
     * Height range follows the same two-value pattern as the age range.
     */
    @SerializedName("from_height")
    @Expose
    var fromHeight: Int? = null

    @SerializedName("to_height")
    @Expose
    var toHeight: Int? = null

    @SerializedName("tag")
    @Expose
    var tag: String? = null

    /**
     * Unlike coordinateLabelId, the tag ID is kept as a String.
     */
    @SerializedName("tag_id")
    @Expose
    var tagId: String? = null

    /**
     * Gson writes this dotted name as one literal key, user.skin_color, not as a field nested in a
     * user object; the two keys below work the same way.
     */
    @SerializedName("user.skin_color")
    @Expose
    var userSkinColor: String? = null

    @SerializedName("user.skin_type")
    @Expose
    var userSkinType: String? = null

    @SerializedName("user.eyelid")
    @Expose
    var userEyelid: String? = null

    @SerializedName("user_attributes")
    @Expose
    var userAttributes: String? = null

    @SerializedName("user_code")
    @Expose
    var userCode: String? = null

    /**
     * Rank is sent as a string like the other text filters.
     */
    @SerializedName("staff_rank")
    @Expose
    var staffRank: String? = null
}
