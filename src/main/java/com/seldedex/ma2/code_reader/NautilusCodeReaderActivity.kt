/*
 * Base activity that hosts NautilusCodeReaderFragment, built from this activity's intent extras,
 * and closes on Up navigation. Subclasses must also meet the NautilusCameraPermissionProvider
 * contract.
 */
package com.seldedex.ma2.code_reader

import androidx.fragment.app.FragmentManager

import com.seldedex.ma2.core.NautilusCameraPermissionProvider
import com.seldedex.ma2.view.inner.FragmentContainerActivity

abstract class NautilusCodeReaderActivity : FragmentContainerActivity(), NautilusCameraPermissionProvider {
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    override fun setupFragment(id: Int, fragmentManager: FragmentManager) {
        // Starting this activity without extras throws here.
        val fragment = NautilusCodeReaderFragment.newInstance(intent.extras!!)
        val tx = fragmentManager.beginTransaction()
        tx.replace(id, fragment)
        tx.commit()
    }
}
