/*
 * Holds the selected prefecture codes, seeded from the list given when the factory creates the
 * instance.
 */
package com.seldedex.ma2.shop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

class PrefectureViewModel(
    initializePrefectureCodes: List<Int>,
) : ViewModel() {
    private val prefectureCodes = mutableListOf<Int>()

    init {
        prefectureCodes.addAll(initializePrefectureCodes)
    }

    /**
     * The getter returns the backing mutable list itself, so a list read earlier reflects later
     * assignments. The setter copies the new codes into that list.
     */
    internal var selectedPrefectureCodeList: List<Int>
        get() = prefectureCodes
        set(prefCodeList) {
            prefectureCodes.clear()
            prefectureCodes.addAll(prefCodeList)
        }

    @Suppress("ktlint:standard:function-naming")
    internal companion object {
        /**
         * The codes are used only when the provider creates a new instance; a retained instance
         * keeps its current selection.
         */
        fun getFactory(prefCodeList: List<Int>): ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    PrefectureViewModel(prefCodeList)
                }
            }
    }
}
