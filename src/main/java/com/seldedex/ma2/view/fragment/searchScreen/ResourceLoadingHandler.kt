/*
 * Hides the fragment's loading indicator only when a resource reports RECOMMEND or NOTHING; every
 * other status leaves it unchanged.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status

internal class ResourceLoadingHandler(private val fragment: ListProductFindFragment) {
    fun handle(resource: Resource) {
        if (resource.status == Status.RECOMMEND || resource.status == Status.NOTHING) {
            fragment.hideLoading()
        }
    }
}
