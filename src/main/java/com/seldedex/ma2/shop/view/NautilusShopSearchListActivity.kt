/*
 * Hosts the shop search list fragment, built from the launching intent's extras, and closes on up
 * navigation.
 */
package com.seldedex.ma2.shop.view

import androidx.fragment.app.FragmentManager
import com.seldedex.ma2.view.inner.FragmentContainerActivity

class NautilusShopSearchListActivity : FragmentContainerActivity() {

    override fun setupFragment(id: Int, fragmentManager: FragmentManager) {
        // Throws if the intent was started without extras.
        val fragmentShell = NautilusShopSearchListFragment.newInstance(intent.extras!!)
        fragmentManager.beginTransaction()
            .replace(id, fragmentShell)
            .commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }
}
