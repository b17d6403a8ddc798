/*
 * Contract for the notification list activity: a Builder that makes its launch Intent, and a
 * default method that replaces the given container's content with a new list fragment. That method
 * does nothing unless the implementer is an AppCompatActivity.
 */
package com.seldedex.ma2.notification_ui.view

import android.content.Context
import android.content.Intent

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity

interface NautilusNotificationListViewActivityInterface {
  interface Builder {
    fun createIntent(context: Context): Intent
  }

  fun transactNotificationListViewFragment(@IdRes containerId: Int) {

    (this as? AppCompatActivity)?.also {
      it.supportFragmentManager.beginTransaction().also { fragmentTransaction ->
        fragmentTransaction.replace(containerId, NautilusNotificationListViewFragment.newInstance())
        fragmentTransaction.commit()
      }
    }
  }
}
