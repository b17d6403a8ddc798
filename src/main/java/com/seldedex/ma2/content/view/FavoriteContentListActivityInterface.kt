/*
 * A default method swaps a fresh favorite list fragment into a given container of the implementing
 * activity.
 */
package com.seldedex.ma2.content.view

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

interface FavoriteContentListActivityInterface: ContentListActivityInterface {
    interface Builder {
        fun createIntent(context: Context): Intent
    }

    fun transactFavoriteContentListFragment(containerViewId: Int) {
        // Implementers that aren't an AppCompatActivity get a silent no-op.
        val activity = this as? AppCompatActivity? ?: return

        activity.supportFragmentManager.beginTransaction().apply {
            replace(containerViewId, FavoriteContentListFragment.newInstance())
            commit()
        }
    }
}
