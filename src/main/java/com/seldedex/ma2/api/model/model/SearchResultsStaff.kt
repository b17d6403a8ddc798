/*
 * Holds one staff search result; every field is nullable with a default.
 */
package com.seldedex.ma2.api.model.model

data class SearchResultsStaff(

    //スタッフ登録アプリ内のID
    var staffStartId: Long? = null,
    //店員ID
    var staffId: String? = "",
    //座標ID
    var coordinateId: Long? = null,
    //登録日時
    var createDatetime: String? = null
)
