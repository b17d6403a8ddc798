/*
 * Function object that returns the activity's default ViewModelProvider.Factory each time it is
 * invoked, wherever a factory lambda is expected.
 */
package com.seldedex.ma2.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModelFactory producer
 */
class ViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
