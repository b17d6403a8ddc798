/*
 * Single-method callback; implementers react in onLogout.
 */
package com.seldedex.ma2.view.fragment

interface LogoutListener {
    fun onLogout()
}
