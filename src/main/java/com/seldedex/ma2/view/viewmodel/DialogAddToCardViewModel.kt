/*
 * Holds a dialog height as a StateFlow that starts at 500; updateHeight replaces the value the UI
 * observes.
 */
package com.seldedex.ma2.view.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DialogAddToCardViewModel : ViewModel() {
    private var _height = MutableStateFlow(500)
    var height: StateFlow<Int> = _height

    fun updateHeight(height: Int) {
        _height.value = height
    }
}
