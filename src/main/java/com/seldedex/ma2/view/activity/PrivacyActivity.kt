/*
 * Shows the policy screen, but first checks NautilusConfig and, if it is not initialized, hands
 * the activity to the application for a forced restart and returns early. Once set up, the accept
 * button closes the screen and two buttons open WebViewActivity on different URLs. Each resume
 * logs a terms-of-use screen event.
 */
package com.seldedex.ma2.view.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.seldedex.ma2.R
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.databinding.ActivityPrivacyBinding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.Constrans

class PrivacyActivity : AppCompatActivity() {

    lateinit var binding: ActivityPrivacyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here leaves the lateinit binding unset, so nothing that reads binding may run
        // after this branch.
        if (!NautilusConfig.isInitialized().get()) {
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            return
        }

        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        findViewById<Toolbar>(R.id.topAppBar).apply {
            title = getString(R.string.title_header_policy)
        }
        binding.bPolicyAccept.setOnClickListener {
            finish()
        }

        binding.bReadPolicy.setOnClickListener {
            // Both web buttons pass the same toolbar and SSO flags; only the URL differs, term
            // services here and privacy policy below.
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("directUrl", Constrans.URL_AOKI_TERM_SERVICES)
                .putExtra("haveToolbar", true).putExtra("isNeedSSO", false)
            startActivity(intent)
        }


        binding.bRegisterFirst.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("directUrl", Constrans.URL_AOKI_PRIVACY_POLICY)
                .putExtra("haveToolbar", true).putExtra("isNeedSSO", false)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the web view logs the event again.
        AnalyticsUtil.getInstance().logEventScreenTermOfUse()
    }

}
