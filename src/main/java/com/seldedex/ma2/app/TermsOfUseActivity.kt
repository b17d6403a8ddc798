/*
 * Shows the terms-of-use text from a bundled asset and returns RESULT_OK to the caller when the
 * confirm button is tapped. Callers build the launching intent through the companion, which
 * records whether the screen is part of onboarding. onCreate reads that flag before configuring
 * the toolbar, because setup uses it to decide whether to offer a back arrow. During onboarding,
 * system back aborts onboarding before the screen closes. Outside onboarding, the toolbar arrow
 * and system back just close the screen without setting a result.
 */
package com.seldedex.ma2.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.appbar.MaterialToolbar
import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.appnavigation.NautilusOnboardingNavigation
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.view.NautilusView

/**
 * 利用規約画面.
 */
internal class TermsOfUseActivity : AppCompatActivity() {
    companion object {
        private const val TERMS_OF_USE_ASSETS_FILE_NAME = "terms_of_use.txt"
        private const val EXTRA_IS_ONBOARDING = "isOnboarding"

        /**
         * Onboarding 時に表示する利用規約画面を生成するインテントを作成
         *
         * @param context Contextインスタンス
         * @return Intentインスタンス
         */
        fun createOnboardingIntent(context: Context): Intent = Intent(context, TermsOfUseActivity::class.java).apply {
            putExtra(EXTRA_IS_ONBOARDING, true)
        }

        /**
         * Onboarding 完了後初回以降表示する利用規約画面を生成するインテントを作成
         *
         * @param context Contextインスタンス
         * @return Intentインスタンス
         */
        fun createIntent(context: Context): Intent = Intent(context, TermsOfUseActivity::class.java).apply {
            putExtra(EXTRA_IS_ONBOARDING, false)
        }
    }

    private var isOnboarding: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Nautilusの初期化が終わっていなさそうであるならアプリ全体の再起動をかける
        if (!NautilusConfig.isReady()) {
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            // Skips the rest of onCreate when the configuration is not ready, so no layout,
            // toolbar or listeners are set up.
            return
        }

        setContentView(R.layout.activity_terms_of_use)

        // Must be read before setup(toolbar), which checks it; a missing extra counts as not
        // onboarding.
        isOnboarding = intent.getBooleanExtra(EXTRA_IS_ONBOARDING, false)

        window.statusBarColor = NautilusView.color.statusBar

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setup(toolbar)

        val textView = findViewById<TextView>(R.id.terms_of_use_text_view)
        // Reads the whole asset on the main thread; use closes the reader even if reading throws.
        textView.text = assets.open(TERMS_OF_USE_ASSETS_FILE_NAME).bufferedReader().use { it.readText() }

        val confirmButton = findViewById<TextView>(R.id.confirm_terms_of_use_button)
        confirmButton.text = confirmButton.resources.getString(R.string.terms_of_use_button)
        // Only this button sets RESULT_OK; the other exits leave the activity's result unset.
        confirmButton.setOnClickListener {
            NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.TapTermsOfUseOK())
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }

        onBackPressedDispatcher.addCallback(this) {
            if (isOnboarding) {
                NautilusOnboardingNavigation.abortOnboaring()
            }
            // Disables itself before calling onBackPressed so the dispatcher falls through to the
            // default handling, which finishes the activity instead of re-entering this callback.
            isEnabled = false
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // ロギング
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowTermsOfUse())
    }

    /**
     * Finishes first, then lets the superclass handle up navigation; the toolbar's navigation
     * listener routes its taps here.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    /**
     * Colors the toolbar from NautilusView and, only when not onboarding, adds a tinted back
     * arrow.
     */
    private fun setup(toolbar: MaterialToolbar) {
        toolbar.title = toolbar.resources.getString(R.string.terms_of_use_title)
        toolbar.setBackgroundColor(NautilusView.color.topBar)
        toolbar.setTitleTextColor(NautilusView.color.onTopBar)
        if (!isOnboarding) {
            // オンボーディングの場合はToolbarからの遷移はさせない
            val drawable = ResourcesCompat.getDrawable(
                toolbar.resources,
                androidx.appcompat.R.drawable.abc_ic_ab_back_material,
                null
            )
            drawable?.let {
                DrawableCompat.wrap(drawable).run {
                    DrawableCompat.setTint(drawable, NautilusView.color.onTopBar)
                }
            }
            // A null drawable leaves the toolbar with no navigation icon.
            toolbar.navigationIcon = drawable
            toolbar.setNavigationOnClickListener {
                onSupportNavigateUp()
            }
        }
    }
}
