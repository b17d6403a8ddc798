/*
 * Supplies ViewModel creation extras on each call: the given producer's result when a producer was
 * passed, otherwise the activity's default extras.
 */
package com.seldedex.ma2.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProducer:(()-> CreationExtras)?,private val activity: ComponentActivity): ()-> CreationExtras{
	override fun invoke(): CreationExtras {
		return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
	}

}
