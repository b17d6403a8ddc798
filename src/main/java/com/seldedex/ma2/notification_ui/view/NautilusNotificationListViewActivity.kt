/*
 * Activity that hosts the notification list fragment and is launched through the Intent from
 * createIntent. If the module is still uninitialized, it asks the application to force a restart
 * when the application implements NautilusApplicationInterface. In that case it skips layout
 * setup. Otherwise it inflates its layout and places the list fragment in its container.
 */
package com.seldedex.ma2.notification_ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.notification_ui.R

class NautilusNotificationListViewActivity : AppCompatActivity(), NautilusNotificationListViewActivityInterface {

  companion object: NautilusNotificationListViewActivityInterface.Builder {
    @JvmStatic
    override fun createIntent(context: Context): Intent {
      return Intent(context, NautilusNotificationListViewActivity::class.java)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    if (NautilusConfig.moduleStatus == NautilusModuleStatus.UNINITIALIZED) {
      (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
      return
    }

    setContentView(R.layout.activity_nautilus_notification_list_view)

    transactNotificationListViewFragment(R.id.notification_list_container)
  }

  override fun onSupportNavigateUp(): Boolean {
    // Up navigation simply closes this activity.
    finish()
    return super.onSupportNavigateUp()
  }
}
