/*
 * Maps the app's running state to the intent for the next onboarding screen, so each state leads
 * to the step after the one being shown.
 */
package com.seldedex.ma2.navigation

import android.content.Intent

import com.seldedex.ma2.appnavigation.NautilusOnboardingNavigation
import com.seldedex.ma2.apputil.AppRunningState

/**
 * 状態に応じたオンボーディング画面のIntentを返します。
 * 遷移先がない状態の場合はnullを返します。
 */
fun NautilusOnboardingNavigation.navigate(state: AppRunningState): Intent? =
    when (state) {
        AppRunningState.INITIAL_LAUNCH -> navigateIntroduction()
        AppRunningState.INTRODUCTION_SHOWING -> navigateTermsOfUse()
        AppRunningState.TERMS_OF_USE_SHOWING -> navigateRegistration()
        // Custom entry states get no intent from this mapping.
        AppRunningState.CUSTOM_INITIAL_ENTRY_1 -> null // custom action
        AppRunningState.CUSTOM_INITIAL_ENTRY_2 -> null // custom action
        // Listing every state without an else makes a new state fail to compile until it is mapped
        // here.
        AppRunningState.MEMBER_REGISTRATION_SHOWING,
        AppRunningState.VERSION_UP,
        AppRunningState.NORMAL_LAUNCH,
        AppRunningState.CUSTOM_VERSION_UP_ENTRY_1,
        AppRunningState.CUSTOM_VERSION_UP_ENTRY_2
        -> null
    }
