/*
 * Gives the activity's ViewModelStore, fetched from the activity at each call rather than cached.
 */
package com.seldedex.ma2.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity):()-> ViewModelStore{
	override fun invoke(): ViewModelStore {
		return activity.viewModelStore
	}
}
