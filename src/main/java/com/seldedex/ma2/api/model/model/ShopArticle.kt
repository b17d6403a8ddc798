/*
 * Plain mutable holder for one shop's ID, code and names.
 */
package com.seldedex.ma2.api.model.model

class ShopArticle {

    //店舗ID
    var shop_id: Int = 0
    //店舗コード
    var shop_code: String? = null
    //店舗名
    var name: String? = null
    //店舗名カナ
    var name_kana: String? = null
}
