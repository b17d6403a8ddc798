/*
 * Builds an empty list-screen bundle. parse ignores its bundle and returns a new anonymous
 * instance that holds no data.
 */
package com.seldedex.ma2.stamp_ui.view

import android.os.Bundle
import androidx.core.os.bundleOf
import kotlin.jvm.JvmStatic

abstract class NautilusStampCardListNavParams {
  companion object {
    @JvmStatic
    fun createBundle(): Bundle = bundleOf()

    @JvmStatic
    fun parse(value: Bundle): NautilusStampCardListNavParams =
        object : NautilusStampCardListNavParams() {}
  }
}
