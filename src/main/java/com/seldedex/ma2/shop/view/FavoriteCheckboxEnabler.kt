/*
 * Keeps the favorite checkbox enabled only while favorite is false, so a favorited state cannot be
 * changed from it.
 */
package com.seldedex.ma2.shop.view

import android.widget.CheckBox

/**
 * お気に入りチェックボックスのenable/disableを制御する。
 */
internal class FavoriteCheckboxEnabler(private val checkbox: CheckBox) {
    fun update(favorite: Boolean) {
        // trueならチェックボックスをdisableにする。
        checkbox.isEnabled = !favorite
    }
}
