/*
 * Default method that lets an implementing activity replace a container's content with the detail
 * fragment, built from its intent extras.
 */
package com.seldedex.ma2.stamp_ui.view

import androidx.appcompat.app.AppCompatActivity

interface NautilusStampCardDetailViewActivityInterface {
    fun transactStampCardDetailViewFragment(containerId: Int) {
        // Implementers that are not activities do nothing.
        if (this !is AppCompatActivity) return
        supportFragmentManager.beginTransaction().apply {
            // Throws if the intent or its extras are null.
            replace(containerId, NautilusStampCardDetailViewFragment.newInstance(this@NautilusStampCardDetailViewActivityInterface.intent!!.extras!!))
            commit()
        }
    }
}
