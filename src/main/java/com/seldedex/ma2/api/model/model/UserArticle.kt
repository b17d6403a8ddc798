/*
 * Mutable user holder where user_id and height default to 0, while every other field defaults to
 * null.
 */
package com.seldedex.ma2.api.model.model

class UserArticle {
    var user_id: Int = 0
    var user_code: String? = null
    var name: String? = null
    var name_kana: String? = null
    var image_url: String? = null
    var gender_code: Int? = null
    var gender_name: String? = null
    var height: Int = 0
}
