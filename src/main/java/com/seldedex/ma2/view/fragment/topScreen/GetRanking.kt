/*
 * Declares a suspend extension on TopViewModel whose body is empty.
 */
package com.seldedex.ma2.view.fragment.topScreen

suspend fun TopViewModel.loadRankingDetail(
) {
}
