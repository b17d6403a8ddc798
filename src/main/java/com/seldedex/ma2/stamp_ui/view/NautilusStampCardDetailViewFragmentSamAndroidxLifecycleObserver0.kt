/*
 * Adapts a one-argument function into a lifecycle Observer that forwards each value to it. Two
 * adapters are equal when they wrap the same function.
 */
package com.seldedex.ma2.stamp_ui.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class NautilusStampCardDetailViewFragmentSamAndroidxLifecycleObserver0(
      private val function: Function1<Any, Unit>
    ) : Observer<Any>, FunctionAdapter {
  override fun onChanged(p0: Any) {
    function.invoke(p0)
  }

  override fun getFunctionDelegate(): Function<*> = function

  /**
   * Equality and hashCode both go through the wrapped function, so adapters around one function
   * compare and hash alike.
   */
  override fun equals(other: Any?): Boolean =
      if (other is Observer<*> && other is FunctionAdapter) {
        getFunctionDelegate() == other.getFunctionDelegate()
      } else {
        false
      }

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
