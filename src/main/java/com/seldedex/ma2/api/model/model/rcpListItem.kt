/*
 * Holds one list row whose fields all default to null; because every parameter has a default,
 * Kotlin also generates a no-argument constructor on the JVM.
 */
package com.seldedex.ma2.api.model.model

data class rcpListItem(

        var logNo: Long? = null,
        var buyYmd: Long? = null,
        var store: String? = null,
        var rcptNo: Long? = null,
        var firstItem: String? = null,
        var itemQy: Long? = null,
        var itemAm: Long? = null,
        var itemAmTax: Long? = null,
        var tenCd: String? = null


) {

}
