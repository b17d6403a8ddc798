/*
 * Hosts the shop search screen. If the module status check passes, onCreate sets the layout and
 * puts a NautilusShopSearchViewFragment, built from the launching Intent's extras, into the
 * container. Subclasses must supply location through NautilusLocationProvider.
 */
package com.seldedex.ma2.shop.view

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.seldedex.ma2.core.location.NautilusLocationProvider
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.view.ktx.ActivityUtils

/**
 * NautilusShopSearchViewActivityのインターフェイス。
 */
abstract class AbstractNautilusShopSearchViewActivity : AppCompatActivity(), NautilusLocationProvider {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this check returns true, onCreate stops here and skips both the layout and the
        // fragment transaction.
        if (ActivityUtils.checkModuleStatusOnActivityCreate(this)) return

        @LayoutRes val resId = R.layout.activity_nautilus_shop_search_view
        setContentView(resId)

        supportFragmentManager.commit {
            // extrasがnullの場合はNPEを投げる
            replace(R.id.shop_search_view_container, NautilusShopSearchViewFragment.newInstance(intent.extras!!))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The activity is finished before the superclass handles up navigation.
        finish()
        return super.onSupportNavigateUp()
    }
}
