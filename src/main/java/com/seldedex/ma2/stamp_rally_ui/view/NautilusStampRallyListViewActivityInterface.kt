/*
 * Lets an AppCompatActivity place the list container fragment into containerId, with its intent
 * extras as the fragment's arguments. Other implementers return early, and missing extras throw.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import androidx.appcompat.app.AppCompatActivity

interface NautilusStampRallyListViewActivityInterface {
    fun transactStampRallyListViewFragment(containerId: Int) {
        if (!(this is AppCompatActivity)) return
        val transaction = this.supportFragmentManager.beginTransaction()
        val extras = this.intent.extras!!
        transaction.replace(containerId, NautilusStampRallyListContainerFragment.newInstance(extras))
        transaction.commit()
    }
}
