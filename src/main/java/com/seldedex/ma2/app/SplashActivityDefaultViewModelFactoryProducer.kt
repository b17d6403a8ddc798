/*
 * Acts as a factory-producer function that reads the activity's current default ViewModelProvider
 * factory each time it is invoked.
 */
package com.seldedex.ma2.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class SplashActivityDefaultViewModelFactoryProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
