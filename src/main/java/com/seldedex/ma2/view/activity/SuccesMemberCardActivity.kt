/*
 * Shows a fixed success screen whose HTML-built text, with one phrase coloured blue, asks the user
 * to switch to the new members card in a store.
 */
package com.seldedex.ma2.view.activity

import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.seldedex.ma2.R
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface

class SuccesMemberCardActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When NautilusConfig is not initialized, the application is asked to force a restart and
        // no layout is set.
        if (!NautilusConfig.isInitialized().get()) {
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            return
        }
        setContentView(R.layout.member_card_success)
        val tv_success = findViewById<TextView>(R.id.tv_success)
        tv_success?.setText(
            Html.fromHtml("SAMPLEメンバーズアプリのご利用には、<font color='#167ED3'>新メンバーズカードへのお切り替え</font> をお願いします。 \nお手続きは、最寄りのSAMPLE店舗まで。"),
            TextView.BufferType.SPANNABLE
        )
    }
}
