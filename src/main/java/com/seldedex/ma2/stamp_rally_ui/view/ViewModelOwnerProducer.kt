/*
 * Wraps an owner-producing lambda, so each call runs the lambda again rather than reusing an
 * earlier result.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer(
        private val ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
