/*
 * An activity that shows the shop list by placing a NautilusShopListFragment, built from the
 * intent's extras, into shop_container. The deprecated createIntent builds its intent through the
 * module router with a default bundle.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.view.ktx.ActivityUtils

class NautilusShopListActivity : AppCompatActivity() {

    companion object {
        @Deprecated(
            level = DeprecationLevel.WARNING,
            message = "Router経由の呼び出しに変更するため廃止します",
            replaceWith = ReplaceWith("NautilusShop.router.routeShopList(Context, Bundles)")
        )
        fun createIntent(
            context: Context
        ): Intent {
            val bundle = NautilusShopListNavParams.createBundle()
            return NautilusShop.router.routeShopList(context, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the module status check returns true, creation stops before any layout is set.
        if (ActivityUtils.checkModuleStatusOnActivityCreate(this)) {
            return
        }
        setContentView(R.layout.activity_nautilus_shop_list)
        // Extras are required; an intent without them throws here.
        val arguments = intent.extras!!
        supportFragmentManager.commit {
            replace(
                R.id.shop_container,
                NautilusShopListFragment.newInstance(arguments)
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation closes the activity rather than navigating to a parent screen.
        finish()
        return super.onSupportNavigateUp()
    }
}
