/*
 * Maps onboarding steps to functions that build each step's activity intent from the calling
 * activity.
 */
package com.seldedex.ma2.navigation

import android.app.Activity
import android.content.Intent
import com.seldedex.ma2.app.TermsOfUseActivity
import com.seldedex.ma2.app.UserAttributeActivity
import com.seldedex.ma2.view.activity.AppIntroductionActivity
import com.seldedex.ma2.view.activity.PrivacyActivity

/**
 * Every adapter shown ignores the string map argument.
 */
sealed class NautilusOnboardingNavigationAdapter(
    val createIntent: (Activity, Map<String, String>) -> Intent?
) {
    /**
     * Registration and TermsOfUse go through their activity's own onboarding factory, while
     * Introduction and Privacy build plain explicit intents.
     */
    object Registration : NautilusOnboardingNavigationAdapter(
        createIntent = { activity, _ -> UserAttributeActivity.createOnboardingIntent(activity) }
    )
    object Introduction : NautilusOnboardingNavigationAdapter(
        createIntent = { activity, _ -> Intent(activity, AppIntroductionActivity::class.java) }
    )
    object Privacy : NautilusOnboardingNavigationAdapter(
        createIntent = { activity, _ -> Intent(activity, PrivacyActivity::class.java) }
    )
    object TermsOfUse : NautilusOnboardingNavigationAdapter(
        createIntent = { activity, _ -> TermsOfUseActivity.createOnboardingIntent(activity) }
    )
}
