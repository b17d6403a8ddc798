/*
 * Shows the tutorial pages from the view model in a ViewPager2 with tab dots and logs a screen
 * event for each of the first three pages. The Next, Home, Login and Back controls all close the
 * screen through finishIntroduction. Before any of this, the screen checks that the SDK
 * configuration is ready. If it is not, it hands the activity to the application's force-restart
 * hook and builds no views.
 */
package com.seldedex.ma2.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.databinding.ActivityAppIntroductionBinding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.ga.GAFirstTimeConstant
import com.seldedex.ma2.view.adapter.IntroductionAdapter
import com.seldedex.ma2.view.viewmodel.IntroductionViewModel

/**
 * Onboarding tutorial pages (registered as the terms-of-use step of NautilusOnboardingNavigation).
 * It always ends with RESULT_OK; the login button adds extra_introduction_login so that the splash
 * opens the login screen afterwards.
 */
class AppIntroductionActivity : AppCompatActivity() {

    /**
     * Set in onCreate only after the configuration check passes; on the restart path it stays
     * uninitialized and must not be read.
     */
    lateinit var binding: ActivityAppIntroductionBinding

    /**
     * The provider returns the same IntroductionViewModel across configuration changes, and lazy
     * defers asking for it until first use.
     */
    val viewModel: IntroductionViewModel by lazy {
        ViewModelProvider(this)[IntroductionViewModel::class.java]
    }

    private val introductionAdapter = IntroductionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!NautilusConfig.isInitialized().get()) {
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            // Returning here skips all view setup, and what happens next is left to
            // onActivityForceRestart; nothing happens when the application does not implement that
            // interface.
            return
        }
        binding = ActivityAppIntroductionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The list is filled before the adapter is attached, so itemCount is already final when
        // the mediator builds the tabs.
        introductionAdapter.list = viewModel.getIntroductionData()
        binding.viewPager.adapter = introductionAdapter
        // The tabs only serve as page dots.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Pages after the third log no event.
                when (position) {
                    0 -> AnalyticsUtil.getInstance().logEventScreenIntro(GAFirstTimeConstant.SCREEN_NAME_INTRO_FIRST_VALUE)
                    1 -> AnalyticsUtil.getInstance().logEventScreenIntro(GAFirstTimeConstant.SCREEN_NAME_INTRO_SECOND_VALUE)
                    2 -> AnalyticsUtil.getInstance().logEventScreenIntro(GAFirstTimeConstant.SCREEN_NAME_INTRO_THIRD_VALUE)
                }
            }
        })

        // Next moves one page on; on the last page it ends the tutorial like the home button.
        binding.btnNext.setOnClickListener {
            val current = binding.viewPager.currentItem
            // With three pages, Next on page 0 goes to 1, on 1 goes to 2 and on 2 finishes; with
            // no pages, itemCount - 1 is -1, so the first tap finishes.
            if (current < introductionAdapter.itemCount - 1) {
                binding.viewPager.setCurrentItem(current + 1, true)
            } else {
                finishIntroduction(false)
            }
        }
        // Home ends the tutorial from any page, and only the login button passes true.
        binding.btnHome.setOnClickListener { finishIntroduction(false) }
        binding.btnLogin.setOnClickListener { finishIntroduction(true) }

        // Back ends the tutorial too, so onboarding goes on instead of stalling on the splash.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The callback is enabled from the start, so it replaces the default back behaviour on
            // every page, including the first.
            override fun handleOnBackPressed() {
                finishIntroduction(false)
            }
        })
    }

    private fun finishIntroduction(showLogin: Boolean) {
        // The extra is always set, false unless login was tapped, so the result intent carries it
        // on every path.
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(MainActivity.EXTRA_INTRODUCTION_LOGIN, showLogin)
        )
        finish()
    }
}
