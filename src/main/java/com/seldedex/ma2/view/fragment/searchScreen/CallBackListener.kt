/*
 * Declares a single callback with no arguments, which implementers supply and callers invoke.
 */
package com.seldedex.ma2.view.fragment.searchScreen

interface CallBackListener {
    fun onCallBack()
}
