/*
 * Holds paging values for a staff-start favourites search and extends BaseParamRequest.
 */
package com.seldedex.ma2.api.model.request

data class ParamSearchFavoriteStaffStart (
        var countsPerPage: Int? = null,
        var currentPage: Int? = null
) : BaseParamRequest()
