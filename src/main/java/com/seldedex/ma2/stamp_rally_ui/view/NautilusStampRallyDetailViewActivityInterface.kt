/*
 * Default method that lets an activity put the detail fragment into a container, passing the
 * activity's intent extras as the fragment's arguments.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity

interface NautilusStampRallyDetailViewActivityInterface {
    fun transactStampRallyDetailViewFragment(@IdRes containerId: Int) {
        when (this) {
            is AppCompatActivity -> {
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        containerId,
                        NautilusStampRallyDetailViewFragment.newInstance(
                            intent.extras!!,
                        ),
                    )
                    .commit()
            }
            else -> {
                // Implementers that are not activities get no fragment.
                return
            }
        }
    }
}
