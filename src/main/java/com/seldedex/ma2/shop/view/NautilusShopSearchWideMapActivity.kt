/*
 * Hosts the wide-map search fragment, handing it the launch intent's extras unchanged; navigating
 * up finishes the activity before default handling.
 */
package com.seldedex.ma2.shop.view

import androidx.fragment.app.FragmentManager
import com.seldedex.ma2.core.location.NautilusLocationProvider
import com.seldedex.ma2.view.inner.FragmentContainerActivity

abstract class NautilusShopSearchWideMapActivity : FragmentContainerActivity(), NautilusLocationProvider {

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    override fun setupFragment(id: Int, fragmentManager: FragmentManager) {
        // The !! throws if the activity was started without extras.
        val fragment = NautilusShopSearchWideMapFragment.newInstance(intent.extras!!)

        fragmentManager.beginTransaction().apply {
            replace(id, fragment)
            commit()
        }
    }
}
