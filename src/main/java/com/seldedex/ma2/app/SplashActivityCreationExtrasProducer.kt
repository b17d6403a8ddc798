/*
 * Acts as a creation-extras function, returning the supplied producer's result when one is given
 * and otherwise the activity's default ViewModel creation extras.
 */
package com.seldedex.ma2.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class SplashActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
