/*
 * Deferred action that puts a fixed drawable on a menu item and returns that item, as setIcon
 * does.
 */
package com.seldedex.ma2.app

import android.graphics.drawable.Drawable
import android.view.MenuItem

internal class MenuItemIconSetter (private val menuItem: MenuItem,private val icon:Drawable):()->MenuItem {
	override fun invoke(): MenuItem {
		return menuItem.setIcon(icon)
	}
}
