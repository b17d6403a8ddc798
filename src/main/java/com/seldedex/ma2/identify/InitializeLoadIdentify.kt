package com.seldedex.ma2.identify

import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the stored identity on the IO dispatcher and updates the module status from the result.
 */
internal suspend fun NautilusIdentify.initializeLoadIdentify() {
    // A failed loadIdentify lands here rather than in the caller, and leaves the module
    // UNINITIALIZED.
    val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Plank.w("loadIdentify failed:" + exception.message)
            _moduleStatus = NautilusModuleStatus.UNINITIALIZED
        }
    }
    // A fresh scope with no parent Job, so a failure stops at this root coroutine's handler and
    // never cancels the caller.
    val job = CoroutineScope(Dispatchers.IO).launch(handler) {
        loadIdentify()
        // Fully initialized only when both a CId and a PId are available
        if (_currentCId != null && _currentUser?.pId != null) {
            _moduleStatus = NautilusModuleStatus.SUCCESS
        } else {
            _moduleStatus = NautilusModuleStatus.RESTRICTED
        }
    }
    // join returns normally even when the job failed; callers learn the outcome only from
    // _moduleStatus.
    job.join()
}
