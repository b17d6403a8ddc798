/*
 * Function object that returns the activity's ViewModelStore on each call, so ViewModels are
 * stored with that activity.
 */
package com.seldedex.ma2.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ViewModelStore producer
 */
class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
