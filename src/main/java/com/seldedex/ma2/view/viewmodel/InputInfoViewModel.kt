/*
 * Declares an empty ViewModel with no state or methods.
 */
package com.seldedex.ma2.view.viewmodel

import androidx.lifecycle.ViewModel

class InputInfoViewModel : ViewModel()
