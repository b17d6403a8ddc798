/*
 * Maps the allowed strings of the initial list state setting to Material BottomSheetBehavior state
 * constants. fromConfigValue scans values() for an exact, case-sensitive match, so "expanded"
 * gives EXPANDED (STATE_EXPANDED), while "Expanded" or null gives null.
 */
package com.seldedex.ma2.shop.config

import com.google.android.material.bottomsheet.BottomSheetBehavior

enum class ShopSearchListInitialState(val configValue: String, val bottomSheetBehaviorState: Int) {
    COLLAPSED("collapsed", BottomSheetBehavior.STATE_COLLAPSED),
    HALF_EXPANDED("half_expanded", BottomSheetBehavior.STATE_HALF_EXPANDED),
    EXPANDED("expanded", BottomSheetBehavior.STATE_EXPANDED);

    companion object {
        fun fromConfigValue(configValue: String?): ShopSearchListInitialState? {
            values().forEach { shopSearchListInitialState ->
                if (shopSearchListInitialState.configValue == configValue) return shopSearchListInitialState
            }
            return null
        }
    }
}
