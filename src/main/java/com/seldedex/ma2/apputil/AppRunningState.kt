/*
 * Maps each launch and onboarding phase to a stored string and back again. AppSettings saves
 * progressValue and restores the enum through fromProgressValue.
 */
package com.seldedex.ma2.apputil

enum class AppRunningState(val progressValue: String) {
    /**
     * 初回起動時
     */
    INITIAL_LAUNCH("initialLaunch"),
    /**
     * イントロダクション表示中
     */
    INTRODUCTION_SHOWING("introductionShowing"),
    /**
     * 利用規約表示中
     */
    TERMS_OF_USE_SHOWING("termsOfUseShowing"),
    /**
     * 会員登録表示中
     */
    MEMBER_REGISTRATION_SHOWING("memberRegistrationShowing"),
    /**
     * バージョンアップ時
     */
    VERSION_UP("versionUp"),
    /**
     * 通常起動
     */
    NORMAL_LAUNCH("normalLaunch"),
    /**
     * カスタム初回起動入口1
     */
    CUSTOM_INITIAL_ENTRY_1("customInitialEntry1"),
    /**
     * カスタム初回起動入口2
     */
    CUSTOM_INITIAL_ENTRY_2("customInitialEntry2"),
    /**
     * カスタムバージョンアップ入口1
     */
    CUSTOM_VERSION_UP_ENTRY_1("customVersionUpEntry1"),
    /**
     * カスタムバージョンアップ入口2
     */
    CUSTOM_VERSION_UP_ENTRY_2("customVersionUpEntry2");

    companion object {
        /**
         * Generates a one-argument overload for Java callers that falls back to INITIAL_LAUNCH.
         */
        @JvmOverloads
        fun fromProgressValue(value: String?, fallbackDefault: AppRunningState = INITIAL_LAUNCH): AppRunningState {
            // Each progressValue must stay unique because find returns the first match. A null or
            // unrecognised value such as "foo" matches nothing, so fallbackDefault is returned.
            val state = values().find { it.progressValue == value }
            return state ?: fallbackDefault
        }
    }
}
