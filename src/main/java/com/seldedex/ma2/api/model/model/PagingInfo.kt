package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

/**
 * ページング情報
 */
data class PagingInfo(
        /**
         * 該当件数
         */
        @SerializedName("totalCounts")
        var totalCounts: Int? = null,
        /**
         * 1ページ毎の表示件数
         */
        @SerializedName("countsPerPage")
        var countsPerPage: Int? = null,
        /**
         * 現在のページNo.
         */
        @SerializedName("currentPage")
        var currentPage: Int? = null,
        /**
         * 最大ページ数
         */
        @SerializedName("maxPage")
        var maxPage: Int? = 1
)
