/*
 * Registers adapter intent factories for onboarding: Privacy's for the introduction step,
 * Introduction's for terms of use, and Registration's for registration.
 */
package com.seldedex.ma2.navigation

import com.seldedex.ma2.app.MAApplication
import com.seldedex.ma2.appnavigation.NautilusOnboardingNavigation

fun MAApplication.addOnboardingNavigation() {
    NautilusOnboardingNavigation.registerIntroduction(NautilusOnboardingNavigationAdapter.Privacy.createIntent)
    NautilusOnboardingNavigation.registerTermsOfUse(NautilusOnboardingNavigationAdapter.Introduction.createIntent)
    NautilusOnboardingNavigation.registerRegistration(NautilusOnboardingNavigationAdapter.Registration.createIntent)

}
