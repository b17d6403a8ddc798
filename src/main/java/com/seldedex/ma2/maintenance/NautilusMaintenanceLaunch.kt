package com.seldedex.ma2.maintenance

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Runs the initialization in its own job; failures go to the handler instead of the caller.
internal fun CoroutineScope.launchInitialization(): Job = launch(CoroutineExceptionHandler { _, _ ->
}) {
}
