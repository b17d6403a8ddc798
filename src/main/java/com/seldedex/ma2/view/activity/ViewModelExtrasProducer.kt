/*
 * Gives ViewModel creation its CreationExtras: the caller's producer when one is passed, otherwise
 * the activity's default extras.
 */
package com.seldedex.ma2.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * ViewModelExtras producer
 */
class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The producer is invoked on every call.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
