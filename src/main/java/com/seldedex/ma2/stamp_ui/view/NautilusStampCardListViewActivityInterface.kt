package com.seldedex.ma2.stamp_ui.view

import androidx.appcompat.app.AppCompatActivity

interface NautilusStampCardListViewActivityInterface {

    /**
     * Replaces the given container with a stamp card list fragment built from the activity's intent extras.
     */
    fun transactStampCardListViewFragment(containerId: Int) {

        // Other implementers get a no-op, since this needs an activity's fragment manager and
        // intent.
        if (this !is AppCompatActivity) return

        supportFragmentManager.beginTransaction().run {
            // Throws if the activity was started without extras.
            replace(containerId, NautilusStampCardListContainerFragment.newInstance(intent.extras!!))
            commit()
        }
    }

}
