/*
 * Lets an AppCompatActivity show the spot list fragment in a container, passing its intent extras
 * as the fragment's arguments.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import androidx.appcompat.app.AppCompatActivity

interface NautilusStampRallySpotListViewActivityInterface {
    /**
     * Does nothing on other classes; throws if the intent has no extras.
     */
    fun transactStampRallySpotListViewFragment(containerId: Int) {
        (this as? AppCompatActivity)?.let { activity ->
            val tx = activity.supportFragmentManager.beginTransaction()
            tx.replace(containerId, NautilusStampRallySpotListViewFragment.newInstance(activity.intent.extras!!))
            tx.commit()
        }
    }
}
