package com.seldedex.ma2.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Splash Activity用のViewModel
 */
internal class SplashViewModel : ViewModel() {
    /**
     * Null means no error; a non-null pair holds the error flag and the dialog message, which may
     * be null.
     */
    private val _errorState = MutableLiveData<Pair<Boolean, String?>?>(null)
    val errorState: MutableLiveData<Pair<Boolean, String?>?> = _errorState

    /**
     * Generate MA2 process is failed.
     *
     * @param message String to specify dialog's message.
     */
    fun onError(message: String?) {
        _errorState.value = Pair(true, message)
    }

    /**
     * Fixed error state.
     */
    fun fixed() {
        _errorState.value = null
    }
}
